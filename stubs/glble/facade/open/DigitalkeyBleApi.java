/*
 * Stand-in for the Bluetooth digital-key SDK facade (not the real SDK; no radio is used). It
 * simulates one vehicle in range and the key service in process:
 * - key service: createDigitalkey makes a key for (this phone, vin, temId), activeDigitalkey
 *   activates it, obtainDkDetails / getDigitalkeyLine hand it out, reAuth moves it to a new phone
 *   id. Answers are BaseResult with code "0", or an error code. Without an app id and licence
 *   (createNetAPI) every request answers "401".
 * - keys on the phone: saveDkInfo keeps keys by VIN; setDigitalKey loads the key to use.
 * - vehicle: scan finds it only with a key loaded, connect links it, auth accepts only an
 *   activated key of the key service. Then it runs control commands (type 1: [0, id]: 1 lock,
 *   2 unlock, 3 open trunk, 4 toggle hazard lights, 5 close windows, 6 open windows; type 3: PE
 *   switch) and remote parking requests, answering through the registered callbacks and then
 *   reporting its status (layout in VehicleStatusBean).
 * Callbacks run synchronously on the calling thread. getCurrentStatus is the link state:
 * 0 none, 1 connected, 2 authenticated.
 */
package glble.facade.open;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dalvotia.BaseResult;
import com.dalvotia.utils.CommonConfig;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import glble.facade.bean.BleKeyBean;
import glble.facade.bean.DkDetailBean;
import glble.facade.bean.DkRequestException;
import glble.facade.bean.VehicleStatusBean;
import glble.facade.callback.AutoDkCallback;
import glble.facade.callback.BLEScanConnectCallback;
import glble.facade.callback.DigitalKeyCallBack;
import glble.facade.utils.Tools;
import io.reactivex.Flowable;

public class DigitalkeyBleApi {
    private static final String TAG = "DigitalkeyBleApi";
    private static DigitalkeyBleApi instance;

    private final Context context;
    private final SecureRandom random = new SecureRandom();
    private CommonConfig commonConfig;
    private boolean debugLog;
    private String appId;
    private String license;

    private final Map<String, DkDetailBean> keyService = new LinkedHashMap<>();
    private final Map<String, BleKeyBean> savedKeys = new LinkedHashMap<>();
    private BleKeyBean loadedKey;

    private final List<BLEScanConnectCallback> bleCallbacks = new CopyOnWriteArrayList<>();
    private DigitalKeyCallBack dkCallback;
    private String scanMac;
    private boolean found;
    private int linkState;
    private boolean peEnabled;
    // Doors locked (1), everything else 0; EPB applied (1).
    private final byte[] vehicle = {1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private DigitalkeyBleApi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DigitalkeyBleApi createDkAPI(Context context) {
        if (instance == null) {
            instance = new DigitalkeyBleApi(context);
        }
        return instance;
    }

    /** Only after createDkAPI. */
    public static synchronized DigitalkeyBleApi getDkInstance() {
        if (instance == null) {
            throw new IllegalStateException("createDkAPI(context) must be called first");
        }
        return instance;
    }

    public DigitalkeyBleApi createNetAPI(String appId, String license, String secret) {
        this.appId = appId;
        this.license = license;
        return this;
    }

    public CommonConfig getCommonConfig() {
        return commonConfig;
    }

    /** A config without mobileId gets this install's id (16 random bytes kept in preferences). */
    public void setCommonConfig(CommonConfig config) {
        if (config.getMobileId() == null) {
            SharedPreferences sp = context.getSharedPreferences("glble_stand_in", Context.MODE_PRIVATE);
            String id = sp.getString("mobileId", null);
            if (id == null) {
                id = randomHex(16);
                sp.edit().putString("mobileId", id).apply();
            }
            byte[] bytes = new byte[id.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(id.substring(2 * i, 2 * i + 2), 16);
            }
            config.setMobileId(bytes);
        }
        commonConfig = config;
    }

    public void setLogStatus(boolean debug, boolean upload, String appId) {
        debugLog = debug;
    }

    private void log(String msg) {
        if (debugLog) {
            Log.d(TAG, msg);
        }
    }

    private String phoneId() {
        return commonConfig == null ? "" : Tools.BytesToHex(commonConfig.getMobileId());
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Tools.BytesToHex(b);
    }

    // ---- key service ----

    private boolean netReady() {
        return appId != null && !appId.isEmpty() && license != null && !license.isEmpty();
    }

    private static <T> BaseResult<T> answer(String code, String message, T data) {
        BaseResult<T> r = new BaseResult<>();
        r.setCode(code);
        r.setMessage(message);
        r.setData(data);
        return r;
    }

    private <T> Flowable<BaseResult<T>> request(Callable<BaseResult<T>> work) {
        return Flowable.fromCallable(() -> {
            if (!netReady()) {
                return answer("401", "app id or licence missing", null);
            }
            synchronized (DigitalkeyBleApi.this) {
                return work.call();
            }
        });
    }

    private DkDetailBean keyOf(String vin, String phoneId) {
        for (DkDetailBean k : keyService.values()) {
            if (k.getVin().equals(vin) && k.phoneId.equals(phoneId)) {
                return k;
            }
        }
        return null;
    }

    private static Map<String, Object> summary(DkDetailBean k) {
        Map<String, Object> m = new HashMap<>();
        m.put("digitalKeyId", k.getDkId());
        m.put("vin", k.getVin());
        m.put("active", k.active);
        return m;
    }

    public Flowable<BaseResult<Map<String, Object>>> createDigitalkey(String phoneId, String vin, String temId) {
        return request(() -> {
            if (vin == null || temId == null || phoneId == null || phoneId.isEmpty()) {
                return answer("400", "phoneId, vin and temId are required", null);
            }
            DkDetailBean k = keyOf(vin, phoneId);
            if (k == null) {
                k = new DkDetailBean(randomHex(24), randomHex(16), randomHex(16), vin, temId, phoneId);
                keyService.put(k.getDkId(), k);
            }
            return answer("0", "ok", summary(k));
        });
    }

    public Flowable<BaseResult<Map<String, Object>>> activeDigitalkey(String phoneId, String vin, String temId) {
        return request(() -> {
            DkDetailBean k = keyOf(vin, phoneId);
            if (k == null || !k.getTemId().equals(temId)) {
                return answer("404", "no key for this phone and vehicle", null);
            }
            k.active = true;
            return answer("0", "ok", summary(k));
        });
    }

    public Flowable<BaseResult<Map<String, Object>>> activeDKStatus(String vin, String temId) {
        return request(() -> {
            DkDetailBean k = keyOf(vin, phoneId());
            if (k == null || !k.getTemId().equals(temId)) {
                return answer("404", "no key for this phone and vehicle", null);
            }
            return answer("0", "ok", summary(k));
        });
    }

    public Flowable<BaseResult<Map<String, Object>>> reAuth(String oldPhoneId, String newPhoneId, String digitalKeyId) {
        return request(() -> {
            DkDetailBean k = keyService.get(digitalKeyId);
            if (k == null || !k.phoneId.equals(oldPhoneId) || newPhoneId == null) {
                return answer("404", "no such key for the old phone id", null);
            }
            k.phoneId = newPhoneId;
            return answer("0", "ok", summary(k));
        });
    }

    public Flowable<BaseResult<DkDetailBean>> obtainDkDetails(String digitalKeyId) {
        return request(() -> {
            DkDetailBean k = keyService.get(digitalKeyId);
            if (k == null || !k.phoneId.equals(phoneId())) {
                return answer("404", "no such key for this phone", null);
            }
            return answer("0", "ok", k);
        });
    }

    /** Delivers this phone's most recently created active key as a master key. */
    public void getDigitalkeyLine(AutoDkCallback callback) {
        callback.onDKDetails();
        DkDetailBean latest = null;
        synchronized (this) {
            for (DkDetailBean k : keyService.values()) {
                if (k.active && k.phoneId.equals(phoneId())) {
                    latest = k;
                }
            }
        }
        if (!netReady()) {
            callback.onError(new DkRequestException("401", "app id or licence missing"));
        } else if (latest == null) {
            callback.onError(new DkRequestException("404", "no active key for this phone"));
        } else {
            callback.onDKMaterDetail(createDKInfo(latest.getDigitalKey(), latest.getCommunicateKey(),
                    latest.getIdentityKey(), latest.getVin(), latest.phoneId, ""));
        }
    }

    // ---- keys on the phone ----

    public BleKeyBean createDKInfo(String dk, String communicationKey, String identityKey, String vin, String phoneId, String remark) {
        return new BleKeyBean(dk, communicationKey, identityKey, vin, phoneId, remark);
    }

    public void createAndSaveDkInfo(String dk, String communicationKey, String identityKey, String vin, String phoneId, String remark) {
        saveDkInfo(createDKInfo(dk, communicationKey, identityKey, vin, phoneId, remark));
    }

    public synchronized void saveDkInfo(BleKeyBean key) {
        savedKeys.put(key.getVin(), key);
    }

    public synchronized List<BleKeyBean> getMasterBleKeyAll() {
        return new ArrayList<>(savedKeys.values());
    }

    public synchronized BleKeyBean getMasterBleKey(String vin) {
        return savedKeys.get(vin);
    }

    /** The saved key whose id (dkId) is gid, or null. */
    public synchronized BleKeyBean getMasterBleKeyGid(String gid) {
        for (BleKeyBean k : savedKeys.values()) {
            if (k.getDkId().equals(gid)) {
                return k;
            }
        }
        return null;
    }

    public synchronized void deleteDigitalKeyWithVin(String vin) {
        if (savedKeys.remove(vin) == null) {
            throw new IllegalArgumentException("no key saved for vin " + vin);
        }
    }

    public synchronized void setDigitalKey(String dkData, String txKey, String idKey, String vin) {
        loadedKey = createDKInfo(dkData, txKey, idKey, vin, phoneId(), "");
    }

    public synchronized void clearDigitalKey() {
        loadedKey = null;
    }

    /** Drops the loaded key and every saved key. */
    public synchronized void logout() {
        loadedKey = null;
        savedKeys.clear();
    }

    // ---- vehicle link ----

    public boolean isSupportBle() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth(boolean enable) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter != null) {
                if (enable) adapter.enable(); else adapter.disable();
            }
        } catch (SecurityException e) {
            log("enableBluetooth: " + e);
        }
    }

    /** Only the MAC filter is applied; a null MAC accepts the vehicle of the loaded key. */
    public void setBleScanRule(String name, String mac, boolean fuzzy, int rssi, String uuid, int retry, int timeoutMs) {
        scanMac = mac;
    }

    public void registerBleCallback(BLEScanConnectCallback callback) {
        bleCallbacks.add(callback);
    }

    public void unregisterBleCallback(BLEScanConnectCallback callback) {
        bleCallbacks.remove(callback);
    }

    /** Only the latest key callback receives events. */
    public void registerDKCallback(DigitalKeyCallBack callback) {
        dkCallback = callback;
    }

    /** The simulated vehicle's MAC, derived from the loaded key's VIN. */
    private String vehicleMac() {
        int h = loadedKey.getVin() == null ? 0 : loadedKey.getVin().hashCode();
        return String.format("C0:DE:%02X:%02X:%02X:%02X", (h >> 24) & 0xFF, (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
    }

    public void scanOrConnectBle() {
        int code = !isBlueEnable() ? 1 : loadedKey == null ? 2 : (scanMac != null && !scanMac.equalsIgnoreCase(vehicleMac())) ? 3 : 0;
        found = code == 0;
        if (found) {
            String mac = vehicleMac();
            for (BLEScanConnectCallback c : bleCallbacks) {
                c.onScanDevice(mac, peEnabled ? 1 : 0, vehicle[VehicleStatusBean.DOOR_DRIVER]);
            }
        }
        for (BLEScanConnectCallback c : bleCallbacks) {
            c.onScanFinished(found, code);
        }
    }

    public void connectBle() {
        if (linkState > 0) {
            return;
        }
        if (!found || loadedKey == null) {
            for (BLEScanConnectCallback c : bleCallbacks) {
                c.onConnectFail(-1, "vehicle not found, scan first");
            }
            return;
        }
        linkState = 1;
        String mac = vehicleMac();
        for (BLEScanConnectCallback c : bleCallbacks) {
            c.onConnectComplete(mac);
        }
    }

    public void startDigitalKeyAuth() {
        DigitalKeyCallBack cb = dkCallback;
        if (linkState == 0 || loadedKey == null) {
            if (cb != null) cb.onError("not connected");
            return;
        }
        DkDetailBean k;
        synchronized (this) {
            k = keyService.get(loadedKey.getDkId());
        }
        if (k == null || !k.active || !k.getDigitalKey().equals(loadedKey.getDkData())
                || !k.getCommunicateKey().equals(loadedKey.getTxKey())) {
            if (cb != null) cb.onError("key rejected by vehicle");
            return;
        }
        linkState = 2;
        if (cb != null) {
            cb.onAuthComplete();
            cb.reportState(vehicle.clone());
        }
    }

    public void disConnectBLE() {
        if (linkState == 0) {
            return;
        }
        linkState = 0;
        found = false;
        for (BLEScanConnectCallback c : bleCallbacks) {
            c.onDisConnected(true, 0);
        }
    }

    public int getCurrentStatus() {
        return linkState;
    }

    /** Answers onError unless authenticated, else tells the callback the frame was written. */
    private DigitalKeyCallBack written(byte[] frame, int type) {
        DigitalKeyCallBack cb = dkCallback;
        if (cb == null) {
            return null;
        }
        if (linkState != 2) {
            cb.onWriteFailure("not authenticated");
            cb.onError("not authenticated");
            return null;
        }
        cb.sendData(frame, type);
        cb.onWriteSuccess(frame);
        return cb;
    }

    public void sendControlCommand(int type, byte[] data) {
        DigitalKeyCallBack cb = written(data, type);
        if (cb == null) {
            return;
        }
        if (type == 3 && data.length > 0) {
            peEnabled = data[0] != 0;
            cb.onPeSwitchResult(data[0], peEnabled ? 1 : 0, new byte[]{(byte) 0x90, 0x00});
            return;
        }
        if (type != 1 || data.length < 2) {
            cb.onError("unsupported command type " + type);
            return;
        }
        int id = data[1] & 0xFF;
        boolean ok = true;
        switch (id) {
            case 1: setDoors(1); break;
            case 2: setDoors(0); break;
            case 3: vehicle[VehicleStatusBean.TRUNK] = 1; break;
            case 4: vehicle[VehicleStatusBean.WARN] ^= 1; break;
            case 5: setWindows(0); break;
            case 6: setWindows(2); break;
            default: ok = false;
        }
        // [type, id, status(2), error(2), 0, 0]; unknown ids: status 1, error 5.
        cb.onControlResult(new byte[]{1, (byte) id, 0, (byte) (ok ? 0 : 1), 0, (byte) (ok ? 0 : 5), 0, 0});
        if (ok) {
            cb.reportState(vehicle.clone());
        }
    }

    private void setDoors(int v) {
        Arrays.fill(vehicle, VehicleStatusBean.DOOR_DRIVER, VehicleStatusBean.DOOR_PASSENGER_REAR + 1, (byte) v);
    }

    private void setWindows(int v) {
        Arrays.fill(vehicle, VehicleStatusBean.WIN_DRIVER, VehicleStatusBean.WIN_PASSENGER_REAR + 1, (byte) v);
    }

    /**
     * The vehicle refuses parking (result 1) when the phone battery is under 10 %. With
     * needResponse it answers the status report and the parking data (state = accepted control,
     * no obstacle seen).
     */
    public void sendRpaReq(byte[] control, boolean needResponse, byte[] phoneStatus, byte[] battery, String tag) {
        DigitalKeyCallBack cb = written(control, 4);
        if (cb == null || !needResponse) {
            return;
        }
        int level = battery.length > 0 ? battery[0] & 0xFF : 0;
        boolean refused = level < 10;
        cb.rpaStatus(new byte[]{control[0], control.length > 1 ? control[1] : 0,
                phoneStatus.length > 0 ? phoneStatus[0] : 0, (byte) level, (byte) (refused ? 1 : 0)});
        byte[] data = new byte[14];
        Arrays.fill(data, (byte) 0xFF);
        data[0] = refused ? 0 : control[0];
        data[1] = vehicle[VehicleStatusBean.EPB];
        cb.rpaVehicleData(data);
    }
}
