/*
 * Stand-in for the digital-key SDK's vehicle status parser (not the real SDK). The stand-in's
 * report has one byte per field, in the order of the fields below; missing bytes read as 0.
 */
package glble.facade.bean;

public class VehicleStatusBean {
    public static final int SIZE = 16;
    public static final int EPB = 0, DOOR_DRIVER = 1, DOOR_PASSENGER = 2, DOOR_DRIVER_REAR = 3,
            DOOR_PASSENGER_REAR = 4, WIN_DRIVER = 5, WIN_PASSENGER = 6, WIN_DRIVER_REAR = 7,
            WIN_PASSENGER_REAR = 8, TRUNK = 9, HOOD = 10, MIRROR = 11, WARN = 12, BREAK_LIGHT = 13,
            LOW_BEAM = 14, INNER_LIGHT = 15;

    private final int ePBStatus;
    private final int doorLockStatusDriver;
    private final int doorLockStatusPassenger;
    private final int doorLockStatusDriverRear;
    private final int doorLockStatusPassengerRear;
    private final int winStatusDriver;
    private final int winStatusPassenger;
    private final int winStatusDriverRear;
    private final int winStatusPassengerRear;
    private final int trunkOpenStatus;
    private final int engineHoodOpenStatus;
    private final int mirror;
    private final int warnStatus;
    private final int breakLight;
    private final int lowBeamLight;
    private final int innerLight;

    public VehicleStatusBean(byte[] status) {
        ePBStatus = at(status, EPB);
        doorLockStatusDriver = at(status, DOOR_DRIVER);
        doorLockStatusPassenger = at(status, DOOR_PASSENGER);
        doorLockStatusDriverRear = at(status, DOOR_DRIVER_REAR);
        doorLockStatusPassengerRear = at(status, DOOR_PASSENGER_REAR);
        winStatusDriver = at(status, WIN_DRIVER);
        winStatusPassenger = at(status, WIN_PASSENGER);
        winStatusDriverRear = at(status, WIN_DRIVER_REAR);
        winStatusPassengerRear = at(status, WIN_PASSENGER_REAR);
        trunkOpenStatus = at(status, TRUNK);
        engineHoodOpenStatus = at(status, HOOD);
        mirror = at(status, MIRROR);
        warnStatus = at(status, WARN);
        breakLight = at(status, BREAK_LIGHT);
        lowBeamLight = at(status, LOW_BEAM);
        innerLight = at(status, INNER_LIGHT);
    }

    private static int at(byte[] b, int i) {
        return b != null && i < b.length ? b[i] & 0xFF : 0;
    }

    public int getePBStatus() { return ePBStatus; }
    public int getDoorLockStatusDriver() { return doorLockStatusDriver; }
    public int getDoorLockStatusPassenger() { return doorLockStatusPassenger; }
    public int getDoorLockStatusDriverRear() { return doorLockStatusDriverRear; }
    public int getDoorLockStatusPassengerRear() { return doorLockStatusPassengerRear; }
    public int getWinStatusDriver() { return winStatusDriver; }
    public int getWinStatusPassenger() { return winStatusPassenger; }
    public int getWinStatusDriverRear() { return winStatusDriverRear; }
    public int getWinStatusPassengerRear() { return winStatusPassengerRear; }
    public int getTrunkOpenStatus() { return trunkOpenStatus; }
    public int getEngineHoodOpenStatus() { return engineHoodOpenStatus; }
    public int getMirror() { return mirror; }
    public int getWarnStatus() { return warnStatus; }
    public int getBreakLight() { return breakLight; }
    public int getLowBeamLight() { return lowBeamLight; }
    public int getInnerLight() { return innerLight; }
}
