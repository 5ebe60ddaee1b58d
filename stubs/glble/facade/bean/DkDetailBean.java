/*
 * Stand-in for the key details the digital-key SDK's server returns (not the real SDK). The
 * stand-in's in-process key service keeps one per created key.
 */
package glble.facade.bean;

public class DkDetailBean {
    private final String digitalKey;
    private final String communicateKey;
    private final String identityKey;
    private final String vin;
    private final String temId;
    public transient String phoneId;
    public transient boolean active;

    public DkDetailBean(String digitalKey, String communicateKey, String identityKey, String vin, String temId, String phoneId) {
        this.digitalKey = digitalKey;
        this.communicateKey = communicateKey;
        this.identityKey = identityKey;
        this.vin = vin;
        this.temId = temId;
        this.phoneId = phoneId;
    }

    /** Same rule as BleKeyBean: the first 16 characters of the key data. */
    public String getDkId() { return digitalKey.substring(0, 16); }
    public String getDigitalKey() { return digitalKey; }
    public String getCommunicateKey() { return communicateKey; }
    public String getIdentityKey() { return identityKey; }
    public String getVin() { return vin; }
    public String getTemId() { return temId; }
}
