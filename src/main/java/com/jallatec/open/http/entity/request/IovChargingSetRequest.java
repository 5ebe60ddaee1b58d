/*
 * Builds the parameter object for a vehicle charging-setting call. Each static factory and
 * constructor fills a different subset of String fields and sets bizType to a kind code: "1"
 * charge now with a target soc, "2" reservation list, "3" preference window, "4" travel plan, "5"
 * charge-now-once, "6" the rbc timing requests. Fields a constructor does not touch stay null. The
 * rbc constructors route start and end times into either scheduledTime/endTime or
 * rbcStartTime/rbcEndTime by rbc and blank the other pair with empty strings. Setters allow later
 * changes without that routing.
 */
package com.jallatec.open.http.entity.request;

import android.text.TextUtils;

import com.jallatec.open.http.entity.ScheduleReservationBean;
import com.jallatec.open.http.request.BaseRequest;

import java.util.List;

public class IovChargingSetRequest extends BaseRequest {

    /**
     * vin : Vin
     * pin : 域策略
     * timestamp : 时间戳
     * command : 充电指令
     * bizType : 充电功能参数类型
     * sessionId : 会话Id
     * timerId : 预约
     * startTime : 开始时间
     * endTime : 结束时间
     * timerActivation : 启用禁用
     * scheduleList : 非默认预约内容
     */

    public String soc;
    public String vin;
    public String pin;
    public String timestamp;
    public String command;
    public String bizType;
    public String sessionId;
    public String timerId;
    public String startTime;
    public String endTime;
    public String timerActivation;
    /**
     * Filled by the travel-plan constructors and by the rbc constructors when rbc is "1". It
     * becomes "" when rbc is "2".
     */
    public String scheduledTime;
    /**
     * Kept by reference from the caller; set by the reservation, travel-plan and modify
     * constructors only.
     */
    public List<ScheduleReservationBean> scheduleList;
    /**
     * bw through vts are set only by the bizType "4" constructors. bw is always copied there,
     * while the others are skipped when empty.
     */
    public String bw;
    public String sh;
    public String bwl;
    public String vst;
    public String vet;
    public String ac;
    public String vts;
    /**
     * The rbc fields have package access, so outside code reaches them only through their getters
     * and setters. rbc selects which time pair the bizType "6" constructors fill.
     */
    String rbc;
    String rbcModel;
    String rbcStartTime;
    String rbcEndTime;
    String rbcTarget;

    /**
     * 立即充电
     *
     * @param vin       车架号
     * @param command   指令
     * @param sessionId 会话id
     */
    public static IovChargingSetRequest createChargingNowOnceRequest(String vin, String pin,
                                                                     String command, String sessionId) {
        // Calls the five-argument constructor with bizType "5", so soc, timestamp and every timing
        // field stay null.
        return new IovChargingSetRequest(vin, pin, command, "5", sessionId);
    }

    /**
     * 创建立即充电请求
     *
     * @param vin       车架号
     * @param soc       请求的电量
     * @param timestamp 时间戳
     * @param command   指令
     * @param sessionId 会话id
     */
    public static IovChargingSetRequest createChargingNowRequest(String vin, String pin, String soc,
                                                                 String timestamp, String command,
                                                                 String sessionId) {
        // Routes to the seven-argument constructor with bizType "1". The kind code is inserted
        // between soc and timestamp, so the argument order there differs from this method's.
        return new IovChargingSetRequest(vin, pin, soc, "1", timestamp, command, sessionId);
    }

    /**
     * 创建预约请求
     */
    public static IovChargingSetRequest createChargingReservationRequest(String vin, String pin,
                                                                         String timestamp,
                                                                         String command,
                                                                         String sessionId,
                                                                         String timerId,
                                                                         List<ScheduleReservationBean> scheduleList) {
        // Uses the list constructor with bizType "2". The schedule list is stored as given, with
        // no copy and no null check.
        return new IovChargingSetRequest(vin, pin, timestamp, command, "2", sessionId, timerId,
                scheduleList);
    }

    /**
     * 创建充电优先请求
     */
    public static IovChargingSetRequest creatChargingPreferentialRequest(String vin, String pin,
                                                                         String timestamp,
                                                                         String command,
                                                                         String sessionId,
                                                                         String timerId,
                                                                         String startTime,
                                                                         String endTime,
                                                                         String timerActivation) {
        // Uses the ten-argument constructor with bizType "3"; scheduleList stays null and every
        // argument is copied as given, empty strings included.
        return new IovChargingSetRequest(vin, pin, timestamp, command, "3", sessionId, timerId,
                startTime, endTime, timerActivation);
    }

    /**
     * 创建行程计划
     *
     * @param vin           车架号
     * @param pin           策略：域策略
     * @param timestamp     时间戳
     * @param command       电机状态
     * @param sessionId     会话id
     * @param timerId       预约id
     * @param scheduleList  多个行程
     * @param bw            启用禁用
     * @param sh            启用禁用
     * @param scheduledTime 计划时间
     * @param bwl           启用禁用
     * @param vst           启用禁用
     * @param vet           启用禁用
     */
    @Deprecated
    public static IovChargingSetRequest createTravelPlanRequest(String vin, String pin,
                                                                String timestamp,
                                                                String command,
                                                                String sessionId,
                                                                String timerId,
                                                                List<ScheduleReservationBean> scheduleList,
                                                                String bw,
                                                                String sh,
                                                                String scheduledTime,
                                                                String bwl,
                                                                String vst,
                                                                String vet) {
        // Passes an empty ac, which the constructor's emptiness check then leaves null. This form
        // never sets vts.
        return new IovChargingSetRequest(vin, pin, timestamp, command, "4", sessionId, timerId,
                scheduleList, bw, sh, scheduledTime, bwl, vst, vet, "");
    }

    /**
     * 创建行程计划
     *
     * @param vin           车架号
     * @param pin           策略：域策略
     * @param timestamp     时间戳
     * @param command       电机状态
     * @param sessionId     会话id
     * @param timerId       预约id
     * @param scheduleList  多个行程
     * @param bw            启用禁用
     * @param scheduledTime 计划时间
     * @param bwl           启用禁用
     * @param vst           启用禁用
     * @param vet           启用禁用
     */
    @Deprecated
    public static IovChargingSetRequest createTravelPlanRequestV2(String vin, String pin,
                                                                  String timestamp,
                                                                  String command,
                                                                  String sessionId,
                                                                  String timerId,
                                                                  List<ScheduleReservationBean> scheduleList,
                                                                  String bw,
                                                                  String scheduledTime,
                                                                  String bwl,
                                                                  String vst,
                                                                  String vet,
                                                                  String ac) {
        // Takes ac instead of sh: the empty sh passed here is skipped, so sh stays null while ac
        // is stored when non-empty.
        return new IovChargingSetRequest(vin, pin, timestamp, command, "4", sessionId, timerId,
                scheduleList, bw, "", scheduledTime, bwl, vst, vet, ac);
    }

    /**
     * 创建行程计划
     *
     * @param vin           车架号
     * @param pin           策略：域策略
     * @param timestamp     时间戳
     * @param command       电机状态
     * @param sessionId     会话id
     * @param timerId       预约id
     * @param scheduleList  多个行程
     * @param bw            启用禁用
     * @param sh            启用禁用
     * @param scheduledTime 计划时间
     * @param bwl           启用禁用
     * @param vst           启用禁用
     * @param vet           启用禁用
     */
    public static IovChargingSetRequest createTravelPlanRequest(String vin, String pin,
                                                                String timestamp,
                                                                String command,
                                                                String sessionId,
                                                                String timerId,
                                                                List<ScheduleReservationBean> scheduleList,
                                                                String bw,
                                                                String sh,
                                                                String scheduledTime,
                                                                String bwl,
                                                                String vst,
                                                                String vet,
                                                                String vts) {
        // Passes vts through and an empty ac, so ac stays null. By the same guard, a vts of ""
        // also leaves vts null.
        return new IovChargingSetRequest(vin, pin, timestamp, command, "4", sessionId, timerId,
                scheduleList, bw, sh, scheduledTime, bwl, vst, vet, vts, "");
    }

    /**
     * 创建行程计划
     *
     * @param vin           车架号
     * @param pin           策略：域策略
     * @param timestamp     时间戳
     * @param command       电机状态
     * @param sessionId     会话id
     * @param timerId       预约id
     * @param scheduleList  多个行程
     * @param bw            启用禁用
     * @param scheduledTime 计划时间
     * @param bwl           启用禁用
     * @param vst           启用禁用
     * @param vet           启用禁用
     */
    public static IovChargingSetRequest createTravelPlanRequestV2(String vin, String pin,
                                                                  String timestamp,
                                                                  String command,
                                                                  String sessionId,
                                                                  String timerId,
                                                                  List<ScheduleReservationBean> scheduleList,
                                                                  String bw,
                                                                  String scheduledTime,
                                                                  String bwl,
                                                                  String vst,
                                                                  String vet,
                                                                  String vts,
                                                                  String ac) {
        // Like the V2 form above with vts added: sh is forced empty and so stays null, while vts
        // and ac are kept when non-empty.
        return new IovChargingSetRequest(vin, pin, timestamp, command, "4", sessionId, timerId,
                scheduleList, bw, "", scheduledTime, bwl, vst, vet, vts, ac);
    }


    /**
     * 创建一个充电请求
     *
     * @param vin       车架号
     * @param soc       请求的电量
     * @param timestamp 时间戳
     * @param command   指令
     * @param sessionId 会话id
     */
    public IovChargingSetRequest(String vin, String pin, String soc, String bizType,
                                 String timestamp, String command, String sessionId) {
        // Leaves timerId, scheduleList and every time field null; createChargingNowRequest reaches
        // this with bizType "1".
        this.vin = vin;
        this.pin = pin;
        this.soc = soc;
        this.bizType = bizType;
        this.timestamp = timestamp;
        this.command = command;
        this.sessionId = sessionId;
    }

    public IovChargingSetRequest(String vin, String pin, String command,
                                 String bizType, String sessionId) {
        // Minimal form with no soc and no timestamp; createChargingNowOnceRequest uses it with
        // bizType "5".
        this.vin = vin;
        this.pin = pin;
        this.bizType = bizType;
        this.command = command;
        this.sessionId = sessionId;
    }

    /**
     * 充电优先
     */
    public IovChargingSetRequest(String vin, String pin, String timestamp,
                                 String command, String bizType, String sessionId,
                                 String timerId, String startTime,
                                 String endTime, String timerActivation) {
        // All ten values are assigned directly, so empty strings are stored as "". This differs
        // from the travel-plan constructors, which skip empty values.
        this.vin = vin;
        this.pin = pin;
        this.timestamp = timestamp;
        this.command = command;
        this.bizType = bizType;
        this.sessionId = sessionId;
        this.timerId = timerId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timerActivation = timerActivation;
    }

    /**
     * @param vin          车架号
     * @param timestamp    时间戳
     * @param scheduleList 对应创建的预约表
     */
    public IovChargingSetRequest(String vin, String pin, String timestamp,
                                 String command, String bizType, String sessionId,
                                 String timerId, List<ScheduleReservationBean> scheduleList) {
        // scheduleList is kept by reference, so later edits by the caller change this request.
        this.vin = vin;
        this.pin = pin;
        this.timestamp = timestamp;
        this.command = command;
        this.bizType = bizType;
        this.sessionId = sessionId;
        this.timerId = timerId;
        this.scheduleList = scheduleList;
    }

    /**
     * rbc ：
     * 1、rbc = 1：时间写入 scheduledTime 和 endTime
     * 2、rbc = 2：时间写入 rbcStartTime 和 rbcEndTime
     * rbcTarget 为 1 时不设置结束时间
     */
    public IovChargingSetRequest(String vin, String pin, String command, String sessionId, String rbcStartTime, String rbcEndTime, String rbc, String rbcTarget) {
        this.vin = vin;
        this.pin = pin;
        // Every rbc constructor fixes the kind to "6"; callers cannot choose another bizType
        // through them.
        this.bizType = "6";
        this.command = command;
        this.sessionId = sessionId;
        this.rbc = rbc;
        this.rbcTarget = rbcTarget;
        // A null rbc throws NullPointerException here, because switching on a null String does.
        // Any value other than "1" or "2" leaves all four time fields null.
        switch (rbc) {
            case "1": {
                this.scheduledTime = rbcStartTime;
                // TextUtils.equals is null-safe, so a null rbcTarget keeps the end time; only
                // exactly "1" blanks it.
                this.endTime = TextUtils.equals("1", this.rbcTarget) ? "" : rbcEndTime;
                // Example: rbc "1", rbcTarget "1", start A, end B give scheduledTime A, endTime
                // "", rbcEndTime "" and startTime "", while rbcStartTime stays null.
                this.rbcEndTime = "";
                this.startTime = "";
                break;
            }
            case "2": {
                // Case "2" fills the rbc pair instead and blanks endTime and scheduledTime.
                // startTime is not touched in this case, so it stays null rather than "".
                this.rbcStartTime = rbcStartTime;
                this.rbcEndTime = TextUtils.equals("1", this.rbcTarget) ? "" : rbcEndTime;
                this.endTime = "";
                this.scheduledTime = "";
                break;
            }
        }

    }

    /**
     * rbc ：
     * 1、rbc = 1：时间写入 scheduledTime 和 endTime
     * 2、rbc = 2：时间写入 rbcStartTime 和 rbcEndTime
     * rbcModel 为 1 时不设置开始时间，rbcTarget 为 1 时不设置结束时间
     */
    public IovChargingSetRequest(String vin, String pin, String command, String sessionId, String scheduledTime, String endTime, String rbc, String rbcTarget, String rbcModel) {
        // The scheduledTime and endTime parameters shadow the fields, so the unqualified names on
        // the right-hand sides below are the arguments.
        this.vin = vin;
        this.pin = pin;
        this.bizType = "6";
        this.command = command;
        this.sessionId = sessionId;
        this.rbc = rbc;
        this.rbcTarget = rbcTarget;
        this.rbcModel = rbcModel;
        // Same switch rules as the eight-argument form: rbc must be non-null, and values other
        // than "1" or "2" set no time field.
        switch (rbc) {
            case "1": {
                // rbcModel "1" blanks the start time. For example, rbc "1", rbcModel "1",
                // rbcTarget "0" with times A and B yield scheduledTime "" and endTime B.
                this.scheduledTime = TextUtils.equals(rbcModel, "1") ? "" : scheduledTime;
                this.endTime = TextUtils.equals("1", this.rbcTarget) ? "" : endTime;
                this.rbcEndTime = "";
                this.startTime = "";
                break;
            }
            case "2": {
                // The same model and target rules apply to the rbc pair. For example, rbc "2",
                // rbcModel "0", rbcTarget "1" give rbcStartTime A and rbcEndTime "".
                this.rbcStartTime = TextUtils.equals(rbcModel, "1") ? "" : scheduledTime;
                this.rbcEndTime = TextUtils.equals("1", this.rbcTarget) ? "" : endTime;
                this.endTime = "";
                this.scheduledTime = "";
                break;
            }
        }

    }

    /**
     * rbc 固定为 2 的充电时段请求
     */
    public IovChargingSetRequest(String vin, String pin,
                                 String command, String sessionId, String rbcStartTime, String rbcEndTime) {
        this.vin = vin;
        this.pin = pin;
        this.bizType = "6";
        this.command = command;
        this.sessionId = sessionId;
        // rbc is set without branching, so only the rbc time pair is filled. scheduledTime,
        // endTime and startTime stay null rather than "".
        this.rbc = "2";
        this.rbcStartTime = rbcStartTime;
        this.rbcEndTime = rbcEndTime;
    }

    /**
     * 修改预约，包含定时和周期的修改
     */
    public IovChargingSetRequest(String vin, String pin,
                                 String command, String sessionId, String rbc, String timerId, String rbcStartTime, String rbcEndTime,
                                 List<ScheduleReservationBean> scheduleList) {
        // Copies rbc, timerId, both rbc times and the schedule list as given. There is no rbc
        // switch here, and the other time pair is not blanked.
        this.vin = vin;
        this.pin = pin;
        this.bizType = "6";
        this.command = command;
        this.sessionId = sessionId;
        this.rbc = rbc;
        this.timerId = timerId;
        this.rbcStartTime = rbcStartTime;
        this.rbcEndTime = rbcEndTime;
        this.scheduleList = scheduleList;
    }

    /**
     * Travel-plan constructor without vts. bw is always assigned, but sh, command, scheduledTime,
     * bwl, vst, vet and ac are copied only when TextUtils.isEmpty is false. A null or "" value
     * therefore leaves the field null; for example, command "" keeps command null.
     */
    @Deprecated
    public IovChargingSetRequest(String vin, String pin,
                                 String timestamp, String command,
                                 String bizType, String sessionId, String timerId,
                                 List<ScheduleReservationBean> scheduleList,
                                 String bw, String sh, String scheduledTime, String bwl, String vst, String vet, String ac) {
        this.vin = vin;
        this.pin = pin;
        this.bizType = bizType;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
        this.timerId = timerId;
        this.scheduleList = scheduleList;
        this.bw = bw;
        if (!TextUtils.isEmpty(sh)) {
            this.sh = sh;
        }
        // command is guarded only in the two travel-plan constructors; every other constructor
        // copies it unconditionally.
        if (!TextUtils.isEmpty(command)) {
            this.command = command;
        }
        if (!TextUtils.isEmpty(scheduledTime)) {
            this.scheduledTime = scheduledTime;
        }
        if (!TextUtils.isEmpty(bwl)) {
            this.bwl = bwl;
        }
        if (!TextUtils.isEmpty(vst)) {
            this.vst = vst;
        }
        if (!TextUtils.isEmpty(vet)) {
            this.vet = vet;
        }
        if (!TextUtils.isEmpty(ac)) {
            this.ac = ac;
        }
    }

    /**
     * Uses the same guarded copying as the deprecated form, plus vts; the current
     * createTravelPlanRequest and createTravelPlanRequestV2 factories reach it.
     */
    public IovChargingSetRequest(String vin, String pin,
                                 String timestamp, String command,
                                 String bizType, String sessionId, String timerId,
                                 List<ScheduleReservationBean> scheduleList,
                                 String bw, String sh, String scheduledTime, String bwl, String vst, String vet, String vts, String ac) {
        this.vin = vin;
        this.pin = pin;
        this.bizType = bizType;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
        this.timerId = timerId;
        this.scheduleList = scheduleList;
        this.bw = bw;
        if (!TextUtils.isEmpty(sh)) {
            this.sh = sh;
        }
        if (!TextUtils.isEmpty(command)) {
            this.command = command;
        }
        if (!TextUtils.isEmpty(scheduledTime)) {
            this.scheduledTime = scheduledTime;
        }
        if (!TextUtils.isEmpty(bwl)) {
            this.bwl = bwl;
        }
        if (!TextUtils.isEmpty(vst)) {
            this.vst = vst;
        }
        if (!TextUtils.isEmpty(vet)) {
            this.vet = vet;
        }
        // vts follows the same rule: an empty value leaves the field null rather than storing "".
        if (!TextUtils.isEmpty(vts)) {
            this.vts = vts;
        }
        if (!TextUtils.isEmpty(ac)) {
            this.ac = ac;
        }
    }

    /**
     * Defaults bizType to "1"; every other field, soc included, stays null until a setter fills
     * it.
     */
    public IovChargingSetRequest() {
        bizType = "1";
    }

    public String getAc() {
        return ac;
    }

    /**
     * Returns the kind code chosen at construction, or whatever setBizType stored later.
     */
    public String getBizType() {
        return bizType;
    }

    public String getBw() {
        return bw;
    }

    public String getBwl() {
        return bwl;
    }

    public String getCommand() {
        return command;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPin() {
        return pin;
    }

    /**
     * Null unless an rbc constructor or setRbc ran. The switching constructors only route times
     * for "1" or "2".
     */
    public String getRbc() {
        return rbc;
    }

    public String getRbcEndTime() {
        return rbcEndTime;
    }

    /**
     * Only the nine-argument rbc constructor stores rbcModel; every other constructor leaves it
     * null.
     */
    public String getRbcModel() {
        return rbcModel;
    }

    public String getRbcStartTime() {
        return rbcStartTime;
    }

    public String getRbcTarget() {
        return rbcTarget;
    }

    public List<ScheduleReservationBean> getScheduleList() {
        return scheduleList;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSh() {
        return sh;
    }

    public String getSoc() {
        return soc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimerActivation() {
        return timerActivation;
    }

    public String getTimerId() {
        return timerId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVet() {
        return vet;
    }

    public String getVin() {
        return vin;
    }

    public String getVst() {
        return vst;
    }

    public String getVts() {
        return vts;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    /**
     * Changing the kind afterwards does not clear fields that were filled for the previous kind.
     */
    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBw(String bw) {
        this.bw = bw;
    }

    public void setBwl(String bwl) {
        this.bwl = bwl;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Setting rbc after construction does not move times between the scheduledTime/endTime and
     * rbcStartTime/rbcEndTime pairs. That routing happens only inside the constructors.
     */
    public void setRbc(String rbc) {
        this.rbc = rbc;
    }

    public void setRbcEndTime(String rbcEndTime) {
        this.rbcEndTime = rbcEndTime;
    }

    public void setRbcModel(String rbcModel) {
        this.rbcModel = rbcModel;
    }

    public void setRbcStartTime(String rbcStartTime) {
        this.rbcStartTime = rbcStartTime;
    }

    public void setRbcTarget(String rbcTarget) {
        this.rbcTarget = rbcTarget;
    }

    /**
     * Stores the caller's list reference; later edits to that list change this request.
     */
    public void setScheduleList(List<ScheduleReservationBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimerActivation(String timerActivation) {
        this.timerActivation = timerActivation;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVet(String vet) {
        this.vet = vet;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setVst(String vst) {
        this.vst = vst;
    }

    public void setVts(String vts) {
        this.vts = vts;
    }

}
