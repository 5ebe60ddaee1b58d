/*
 * Holds one vehicle's remote-function status as a mutable Serializable bean tied to a VIN. Most
 * fields are Integer codes, a few are String codes and one is a String-to-String map, each with a
 * plain getter and setter. Every field except inhibitionState starts as null, so callers must tell
 * an unreported value from a reported one. Four boolean helpers turn raw codes into switches. The
 * journal-log, overheat and live-detection checks need a non-null matching value, while the
 * position-upload check treats null as on. toString dumps every field for logging.
 */
package com.jallatec.open.http.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 指令状态：启用 禁用
 *
 */
public class VehicleState implements Serializable {
    /**
     * 车机日志上传
     */
    private static final int JOURNEY_LOG_ON = 1;
    /**
     * 停车强制通风
     */
    private static final int OVERHEAT_ON = 1;
    /**
     * 位置上传状态
     */
    public static final int POSITION_UPLOAD_ON = 1;

    /**
     * Identifier of the vehicle this state belongs to; like every field except inhibitionState it
     * stays null until its setter runs.
     */
    private String vin;
    // 车辆唤醒
    private Integer activateState;
    // 禁用启用
    private Integer inhibitionState = 0;
    // 车辆防盗
    private Integer ImmobilizationState;
    // 发动机指令
    private Integer engineState;
    // 电源模式
    private Integer powerMode;
    // 开关窗
    private Integer svtState;
    //位置上报状态
    private Integer positionUploadState;
    //行程日志上传
    private Integer journalLogState;
    // 停车强制通风
    private Integer overheatState;
    // 智能驾驶辅助
    private Integer liveDetectionState;
    // 睿舒模式
    private Integer parkComfortState;
    // 代客泊车
    private Integer valetModeState;
    // 声浪
    private Integer vstdState;
    //露营模式
    private Integer campingModeActive;
    //漂移模式
    private Integer driftModeActive;
    //蓝牙数字钥匙
    private Integer btActive;
    //车辆寻车
    private String carLocatorActive;
    //蓝牙开关温
    private Integer btTempActive;
    //脉冲暖风
    private Integer pulseHeatActive;
    //场景防撞
    private Integer rvsEnable;
    //主电源
    private Integer batteryMainActive;
    //远程控制塑造
    private String rmacActive;
    //用户自助挪车
    private Integer moveCarActive;
    //代人挪车授权
    private String moveCarAuthActive;
    //预约代人挪车
    private String moveCarPreAuthActive;
    //充电健康管理
    private Integer healthChargingActive;
    //倒车影像
    private Integer prkgCameraActive;
    //漂移模式
    private HashMap<String, String> driftModeActives;


    /**
     * Returns the raw code or null when none was set; no helper in this class interprets it, so
     * callers compare it themselves.
     */
    public Integer getActivateState() {
        return activateState;
    }

    public Integer getBatteryMainActive() {
        return batteryMainActive;
    }

    public Integer getBtActive() {
        return btActive;
    }

    public Integer getBtTempActive() {
        return btTempActive;
    }

    public Integer getCampingModeActive() {
        return campingModeActive;
    }

    /**
     * This status is a String rather than an Integer, so compare it with equals, not ==; the same
     * holds for getRmacActive, getMoveCarAuthActive and getMoveCarPreAuthActive.
     */
    public String getCarLocatorActive() {
        return carLocatorActive;
    }

    public Integer getDriftModeActive() {
        return driftModeActive;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through the result show up in
     * this object and in toString.
     */
    public HashMap<String, String> getDriftModeActives() {
        return driftModeActives;
    }

    public Integer getEngineState() {
        return engineState;
    }

    public Integer getHealthChargingActive() {
        return healthChargingActive;
    }

    /**
     * Reads the field spelled with a capital I; the setter and toString use the same spelling, so
     * a rename must touch all three.
     */
    public Integer getImmobilizationState() {
        return ImmobilizationState;
    }

    /**
     * The field starts at 0 rather than null, so this is the one getter that returns a value on a
     * fresh instance, unless setInhibitionState(null) was called.
     */
    public Integer getInhibitionState() {
        return inhibitionState;
    }

    /**
     * Raw journal-log code; isJournalLogEnabled is the null-safe way to test it against the on
     * value 1.
     */
    public Integer getJournalLogState() {
        return journalLogState;
    }

    /**
     * Raw driving-assistance code; the enabled check below treats 2, not 1, as on.
     */
    public Integer getLiveDetectionState() {
        return liveDetectionState;
    }

    public Integer getMoveCarActive() {
        return moveCarActive;
    }

    public String getMoveCarAuthActive() {
        return moveCarAuthActive;
    }

    public String getMoveCarPreAuthActive() {
        return moveCarPreAuthActive;
    }

    public Integer getOverheatState() {
        return overheatState;
    }

    public Integer getParkComfortState() {
        return parkComfortState;
    }

    /**
     * Raw code; isPositionUpload counts null as enabled, so do not read null here as off.
     */
    public Integer getPositionUploadState() {
        return positionUploadState;
    }

    public Integer getPowerMode() {
        return powerMode;
    }

    public Integer getPrkgCameraActive() {
        return prkgCameraActive;
    }

    public Integer getPulseHeatActive() {
        return pulseHeatActive;
    }

    public String getRmacActive() {
        return rmacActive;
    }

    public Integer getRvsEnable() {
        return rvsEnable;
    }

    public Integer getSvtState() {
        return svtState;
    }

    public Integer getValetModeState() {
        return valetModeState;
    }

    public String getVin() {
        return vin;
    }

    public Integer getVstdState() {
        return vstdState;
    }

    /**
     * 启用　行车日志上传
     */
    public boolean isJournalLogEnabled() {
        // Checks null first because comparing a null Integer with the int constant would unbox and
        // throw NullPointerException. For example, null gives false, 1 gives true and 0 gives
        // false.
        if ((null != journalLogState) && (journalLogState == JOURNEY_LOG_ON)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 智驾辅助是否开启
     */
    public boolean isLiveDetectionEnable() {
        // Only the literal 2 counts as on: 2 returns true, while 1, 0 or null return false. The
        // null check guards the unboxing compare.
        if (liveDetectionState != null && liveDetectionState == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否开启了强制通风
     */
    public boolean isOverHeatEnabled() {
        // Same null-safe pattern as the journal check, against OVERHEAT_ON (1): null or 0 give
        // false, 1 gives true.
        if ((null != overheatState) && (overheatState == OVERHEAT_ON)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否开启定期上传位置，未设置时视为开启
     */
    public boolean isPositionUpload() {
        // The short-circuit OR returns true for null without unboxing. A value of 1 also returns
        // true, and any other value such as 0 returns false.
        return positionUploadState == null || positionUploadState == POSITION_UPLOAD_ON;
    }

    public void setActivateState(Integer activateState) {
        this.activateState = activateState;
    }

    public void setBatteryMainActive(Integer batteryMainActive) {
        this.batteryMainActive = batteryMainActive;
    }

    public void setBtActive(Integer btActive) {
        this.btActive = btActive;
    }

    public void setBtTempActive(Integer btTempActive) {
        this.btTempActive = btTempActive;
    }

    public void setCampingModeActive(Integer campingModeActive) {
        this.campingModeActive = campingModeActive;
    }

    public void setCarLocatorActive(String carLocatorActive) {
        this.carLocatorActive = carLocatorActive;
    }

    public void setDriftModeActive(Integer driftModeActive) {
        this.driftModeActive = driftModeActive;
    }

    /**
     * Stores the caller's map reference, so later edits to that map change this state.
     */
    public void setDriftModeActives(HashMap<String, String> driftModeActives) {
        this.driftModeActives = driftModeActives;
    }

    public void setEngineState(Integer engineState) {
        this.engineState = engineState;
    }

    public void setHealthChargingActive(Integer healthChargingActive) {
        this.healthChargingActive = healthChargingActive;
    }

    /**
     * The parameter is lowercase while the field is capitalized, so no this. prefix is needed to
     * tell them apart.
     */
    public void setImmobilizationState(Integer immobilizationState) {
        ImmobilizationState = immobilizationState;
    }

    /**
     * Passing null overrides the default 0 and makes getInhibitionState return null.
     */
    public void setInhibitionState(Integer inhibitionState) {
        this.inhibitionState = inhibitionState;
    }

    public void setJournalLogState(Integer journalLogState) {
        this.journalLogState = journalLogState;
    }

    /**
     * Storing 1 here does not make isLiveDetectionEnable true; only 2 does.
     */
    public void setLiveDetectionState(Integer liveDetectionState) {
        this.liveDetectionState = liveDetectionState;
    }

    public void setMoveCarActive(Integer moveCarActive) {
        this.moveCarActive = moveCarActive;
    }

    public void setMoveCarAuthActive(String moveCarAuthActive) {
        this.moveCarAuthActive = moveCarAuthActive;
    }

    public void setMoveCarPreAuthActive(String moveCarPreAuthActive) {
        this.moveCarPreAuthActive = moveCarPreAuthActive;
    }

    public void setOverheatState(Integer overheatState) {
        this.overheatState = overheatState;
    }

    public void setParkComfortState(Integer parkComfortState) {
        this.parkComfortState = parkComfortState;
    }

    /**
     * Setting null puts isPositionUpload back to its default of true.
     */
    public void setPositionUploadState(Integer positionUploadState) {
        this.positionUploadState = positionUploadState;
    }

    public void setPowerMode(Integer powerMode) {
        this.powerMode = powerMode;
    }

    public void setPrkgCameraActive(Integer prkgCameraActive) {
        this.prkgCameraActive = prkgCameraActive;
    }

    public void setPulseHeatActive(Integer pulseHeatActive) {
        this.pulseHeatActive = pulseHeatActive;
    }

    public void setRmacActive(String rmacActive) {
        this.rmacActive = rmacActive;
    }

    public void setRvsEnable(Integer rvsEnable) {
        this.rvsEnable = rvsEnable;
    }

    public void setSvtState(Integer svtState) {
        this.svtState = svtState;
    }

    public void setValetModeState(Integer valetModeState) {
        this.valetModeState = valetModeState;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setVstdState(Integer vstdState) {
        this.vstdState = vstdState;
    }

    @Override
    public String toString() {
        // Builds one line from all 29 fields. The five String fields are wrapped in single quotes,
        // nulls print as null, and the map prints through its own toString.
        return "VehicleState{" +
                "vin='" + vin + '\'' +
                ", activateState=" + activateState +
                ", inhibitionState=" + inhibitionState +
                ", ImmobilizationState=" + ImmobilizationState +
                ", engineState=" + engineState +
                ", powerMode=" + powerMode +
                ", svtState=" + svtState +
                ", positionUploadState=" + positionUploadState +
                ", journalLogState=" + journalLogState +
                ", overheatState=" + overheatState +
                ", liveDetectionState=" + liveDetectionState +
                ", parkComfortState=" + parkComfortState +
                ", valetModeState=" + valetModeState +
                ", vstdState=" + vstdState +
                ", campingModeActive=" + campingModeActive +
                ", driftModeActive=" + driftModeActive +
                ", btActive=" + btActive +
                ", carLocatorActive='" + carLocatorActive + '\'' +
                ", btTempActive=" + btTempActive +
                ", pulseHeatActive=" + pulseHeatActive +
                ", rvsEnable=" + rvsEnable +
                ", batteryMainActive=" + batteryMainActive +
                ", rmacActive='" + rmacActive + '\'' +
                ", moveCarActive=" + moveCarActive +
                ", moveCarAuthActive='" + moveCarAuthActive + '\'' +
                ", moveCarPreAuthActive='" + moveCarPreAuthActive + '\'' +
                ", healthChargingActive=" + healthChargingActive +
                ", prkgCameraActive=" + prkgCameraActive +
                ", driftModeActives=" + driftModeActives +
                '}';
    }
}
