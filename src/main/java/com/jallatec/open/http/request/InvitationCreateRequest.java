/* Body for creating a vehicle share invitation. */
package com.jallatec.open.http.request;

/**
 * All four fields are free text that stays null until set; shareType and linkType are not limited
 * to known values here.
 */
public class InvitationCreateRequest {
    private String shareType;
    private String vin;
    private String alias;
    private String linkType;

    public String getShareType() { return shareType; }
    public void setShareType(String shareType) { this.shareType = shareType; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getLinkType() { return linkType; }
    public void setLinkType(String linkType) { this.linkType = linkType; }
}
