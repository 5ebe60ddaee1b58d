// Request body for creating a digital key for a vehicle on this phone.
package com.jallatec.open.http.entity.nfc;

/**
 * A plain mutable holder: every field starts null and each setter stores its argument unchecked,
 * so any field the caller leaves unset stays null when the body goes to createDigitalKey.
 */
public class CreateDigitaKeyBody {
    private String vin;
    private String temId;
    private String phoneId;
    private String phoneModel;
    /**
     * Free text as set by the caller; this class defines and checks no allowed values.
     */
    private String source;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getTemId() {
        return temId;
    }

    public void setTemId(String temId) {
        this.temId = temId;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
