/*
 * Status response holding the current temperature, start and booking flags, and a nested Model
 * with a list of SettingModel entries, each of which may carry TimerData entries.
 * isTokenUnavailable reports token trouble only through the wrapped ServiceResult. The toString
 * methods nest: FridgeStatus prints its own fields and then each setting's text, and each setting
 * prints each of its timers. Every printed line ends in "\n\r".
 */
package com.jallatec.open.http.response;

import java.util.ArrayList;
import java.util.List;

public class FridgeStatus extends BaseResponse {
    /**
     * When this is null, isTokenUnavailable returns false.
     */
    private ServiceResult serviceResult;

    /**
     * Package-private, unlike serviceResult, so toString and same-package code read them directly;
     * every value is kept as a string.
     */
    String currentTemp;
    String activeStatus;
    String bookingActive;
    Model fridgeModel;

    public ServiceResult getServiceResult() {
        return serviceResult;
    }

    /**
     * Does not call the superclass version; the result depends only on serviceResult.
     */
    @Override
    public boolean isTokenUnavailable() {
        return serviceResult != null && serviceResult.isTokenUnavailable();
    }

    public void setServiceResult(ServiceResult serviceResult) {
        this.serviceResult = serviceResult;
    }

    public String getCurrentTemp() {
        return currentTemp;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public String getBookingActive() {
        return bookingActive;
    }

    public Model getFridgeModel() {
        return fridgeModel;
    }

    public void setCurrentTemp(String currentTemp) {
        this.currentTemp = currentTemp;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setBookingActive(String bookingActive) {
        this.bookingActive = bookingActive;
    }

    public void setFridgeModel(Model fridgeModel) {
        this.fridgeModel = fridgeModel;
    }

    public static class Model {
        String pae;
        /**
         * Starts as an empty list. FridgeStatus.toString reads its size directly, so that method
         * relies on the list being non-null.
         */
        List<SettingModel> setting = new ArrayList<>();

        public String getPae() {
            return pae;
        }

        public List<SettingModel> getSetting() {
            return setting;
        }

        public void setPae(String pae) {
            this.pae = pae;
        }

        public void setSetting(List<SettingModel> setting) {
            this.setting = setting;
        }

    }

    public static class SettingModel {
        String model;
        String operation;
        String pae;
        String temp;
        String stCycle;
        String scheduledTime;
        String nowTimerId;
        String duration;

        String updateTime;
        /**
         * No default, unlike Model.setting; while it is null, toString prints no timer lines.
         */
        List<TimerData> timerDataList;

        public String getDuration() {
            return duration;
        }

        public String getModel() {
            return model;
        }

        public String getNowTimerId() {
            return nowTimerId;
        }

        public String getOperation() {
            return operation;
        }

        public String getPae() {
            return pae;
        }

        public String getScheduledTime() {
            return scheduledTime;
        }

        public String getStCycle() {
            return stCycle;
        }

        public String getTemp() {
            return temp;
        }

        public List<TimerData> getTimerDataList() {
            return timerDataList;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setNowTimerId(String nowTimerId) {
            this.nowTimerId = nowTimerId;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setPae(String pae) {
            this.pae = pae;
        }

        public void setScheduledTime(String scheduledTime) {
            this.scheduledTime = scheduledTime;
        }

        public void setStCycle(String stCycle) {
            this.stCycle = stCycle;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public void setTimerDataList(List<TimerData> timerDataList) {
            this.timerDataList = timerDataList;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * The first three fields always print, as "null" when unset; the remaining ones print only
         * when non-empty. Each timer line is prefixed with its index: a timer whose only field is
         * timerId "7" gives "timerDataList:[0]TimerId:7\n\r\n\r", because the timer's own line
         * ending is followed by another.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Reservation Mode:").append(pae).append("\n\r");
            stringBuilder.append("Operating Mode:").append(model).append("\n\r");
            stringBuilder.append("Operating State:").append(operation).append("\n\r");

            if (temp != null && !temp.isEmpty()) {
                stringBuilder.append("Temperature:").append(temp).append("\n\r");
            }
            if (stCycle != null && !stCycle.isEmpty()) {
                stringBuilder.append("Operating Cycle:").append(stCycle).append("\n\r");
            }
            if (scheduledTime != null && !scheduledTime.isEmpty()) {
                stringBuilder.append("Start Time:").append(scheduledTime).append("\n\r");
            }
            if (nowTimerId != null && !nowTimerId.isEmpty()) {
                stringBuilder.append("nowTimerId:").append(nowTimerId).append("\n\r");
            }
            if (timerDataList != null) {
                for (int i = 0; i < timerDataList.size(); i++) {
                    stringBuilder.append("timerDataList:").append("[").append(i).append("]").append(timerDataList.get(i).toString()).append("\n\r");
                }
            }
            return stringBuilder.toString();
        }
    }

    public static class TimerData {
        String timerActivation;
        String dayofWeek;
        String startTimeofDay;

        public String getTimerId() {
            return timerId;
        }

        String timerId;

        public String getDayofWeek() {
            return dayofWeek;
        }

        public String getStartTimeofDay() {
            return startTimeofDay;
        }

        public String getTimerActivation() {
            return timerActivation;
        }

        public void setDayofWeek(String dayofWeek) {
            this.dayofWeek = dayofWeek;
        }

        public void setStartTimeofDay(String startTimeofDay) {
            this.startTimeofDay = startTimeofDay;
        }

        public void setTimerActivation(String timerActivation) {
            this.timerActivation = timerActivation;
        }

        public void setTimerId(String timerId) {
            this.timerId = timerId;
        }

        /**
         * Every field here is optional, so a timer whose fields are all null or empty prints as an
         * empty string.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            if (timerId != null && !timerId.isEmpty()) {
                stringBuilder.append("TimerId:").append(timerId).append("\n\r");
            }
            if (timerActivation != null && !timerActivation.isEmpty()) {
                stringBuilder.append("TimerActivation:").append(timerActivation).append("\n\r");
            }
            if (dayofWeek != null && !dayofWeek.isEmpty()) {
                stringBuilder.append("dayofWeek:").append(dayofWeek).append("\n\r");
            }
            if (startTimeofDay != null && !startTimeofDay.isEmpty()) {
                stringBuilder.append("startTimeofDay:").append(startTimeofDay).append("\n\r");
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Reads fridgeModel.pae and setting directly rather than through the getters.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Startup State:").append(activeStatus).append("\n\r");
        stringBuilder.append("Reservation Status:").append(bookingActive).append("\n\r");
        stringBuilder.append("currentTemp:").append(currentTemp).append("\n\r");

        // Without a model, only the three status lines are printed. With one setting, the output
        // gains "Last Setting:[0]" followed by that setting's text and an extra "\n\r".
        if (fridgeModel != null) {
            stringBuilder.append("Reservation Mode:").append(fridgeModel.pae).append("\n\r");
            for (int i = 0; i < fridgeModel.setting.size(); i++) {
                stringBuilder.append("Last Setting:").append("[").append(i).append("]").append(fridgeModel.setting.get(i).toString()).append("\n\r");
            }
        }
        return stringBuilder.toString();
    }
}
