/*
 * Stand-in for the digital-key SDK's key bean (not the real SDK). In this stand-in a key's dkId is
 * the first 16 characters of its key data (dkData).
 */
package glble.facade.bean;

public class BleKeyBean {
    private String dkId;
    private String dkData;
    private String txKey;
    private String idkey;
    private String vin;
    private String phoneId;
    private String remark;

    public BleKeyBean(String dkData, String txKey, String idkey, String vin, String phoneId, String remark) {
        this.dkId = dkData == null ? null : dkData.substring(0, Math.min(16, dkData.length()));
        this.dkData = dkData;
        this.txKey = txKey;
        this.idkey = idkey;
        this.vin = vin;
        this.phoneId = phoneId;
        this.remark = remark;
    }

    public String getDkId() { return dkId; }
    public String getDkData() { return dkData; }
    public String getTxKey() { return txKey; }
    public String getIdkey() { return idkey; }
    public String getVin() { return vin; }
    public String getPhoneId() { return phoneId; }
    public String getRemark() { return remark; }
}
