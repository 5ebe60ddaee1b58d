/*
 * Stand-in for the security SDK's init config (not the real SDK): environment, app id and
 * certificate kind.
 */
package com.jallatec.iwallsdk.entity;

public class IWallConfig {
    private final EnvType envType;
    private final String appId;
    private final CertType certType;

    public IWallConfig(EnvType envType, String appId, CertType certType) {
        this.envType = envType;
        this.appId = appId;
        this.certType = certType;
    }

    @Override
    public String toString() {
        return "IWallConfig{" + envType + ", appId=" + appId + ", " + certType + "}";
    }
}
