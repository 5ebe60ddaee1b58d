/*
 * Stand-in for the digital-key SDK's scan/connect callback (not the real SDK). Every event does
 * nothing unless overridden.
 */
package glble.facade.callback;

public abstract class BLEScanConnectCallback {
    public void onScanDevice(String bleMac, int pepsStatus, int lockStatus) { }
    public void onScanFinished(boolean scanResult, int code) { }
    public void onDisConnected(boolean isActiveDisConnected, int status) { }
    public void onConnectComplete(String bleMac) { }
    public void onConnectFail(int exceptionCode, String exceptionDescription) { }
}
