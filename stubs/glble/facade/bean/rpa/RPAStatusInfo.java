/*
 * Stand-in for the digital-key SDK's remote-parking status parser (not the real SDK). The
 * stand-in's report is five bytes: control, out mode, phone status, phone battery and result
 * (0 accepted, 1 refused).
 */
package glble.facade.bean.rpa;

public class RPAStatusInfo {
    private final int rpaControl;
    private final int rpaOutMode;
    private final int phoneStatus;
    private final int phoneBattery;
    private final int rpaResult;

    public RPAStatusInfo(byte[] data) {
        rpaControl = at(data, 0);
        rpaOutMode = at(data, 1);
        phoneStatus = at(data, 2);
        phoneBattery = at(data, 3);
        rpaResult = at(data, 4);
    }

    static int at(byte[] b, int i) {
        return b != null && i < b.length ? b[i] & 0xFF : 0;
    }
}
