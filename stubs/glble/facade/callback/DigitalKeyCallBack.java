/*
 * Stand-in for the digital-key SDK's key callback (not the real SDK). Every event does nothing
 * unless overridden.
 */
package glble.facade.callback;

public abstract class DigitalKeyCallBack {
    public void onAuthComplete() { }
    public void reportState(byte[] status) { }
    public void onControlResult(byte[] result) { }
    public void onError(String errorCode) { }
    public void onTboxError(String cmdId, String errorCode) { }
    public void onTboxResponseACK(byte[] cmdId, String seq, String mark, byte[] data) { }
    public void controlScalabilityResult(byte[] result) { }
    public void controlCalibResult(byte[] status, byte[] result) { }
    public void onPeSwitchResult(int type, int status, byte[] result) { }
    public void rpaStatus(byte[] data) { }
    public void rpaVehicleData(byte[] data) { }
    public void sendData(byte[] cmd, int cmdType) { }
    public void reSendData(byte[] cmd) { }
    public void onWriteSuccess(byte[] justWrite) { }
    public void onWriteFailure(String error) { }
}
