/*
 * Builds the remote lighting-show control request and carries it across process boundaries as a
 * Parcelable. The public constructor stamps the current time in milliseconds, sets the creator to
 * "tc" and creates an empty OperationScheduling. The command defaults to "start", and
 * setStopCommand switches it to "stop" and returns the same object for chaining. Service
 * parameters can be set as a list or, through an overload, as a single-item list. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package lighting.jallatec.com.lightingshow.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 灯光秀远程控制对象
 */
public class OnlineShowRequest implements Parcelable {

    private String serviceIdStr;
    private String serviceId;  // 灯光秀具体服务
    private String userId;  // 用户id

    private String timestamp;  // 时间戳

    /**
     * Stays "start" unless setStopCommand or setCommand changes it.
     */
    private String command = "start"; // 开始 or 停止

    private String creator;  //  "tc"
    private String pin;//  pin码
    private String sessionId;
    private Boolean latest;
    private String traceId; //溯源id
    private OperationScheduling operationScheduling;//设定服务的一些开关
    private List<OnlineShowParameter> serviceParameters;

    public OnlineShowRequest(String serviceId) {
        // Epoch milliseconds as text, so a time of 1234567 ms gives "1234567"; it is set once here
        // and changes only through setTimestamp.
        this.timestamp = String.valueOf(new Date().getTime());
        this.serviceId = serviceId;
        this.creator = "tc";
        // Non-null after this constructor, though setOperationScheduling can replace it with any
        // value, including null.
        operationScheduling = new OperationScheduling();
    }

    private String getServiceIdStr() {
        return serviceIdStr;
    }

    public String getCommand() {
        return command;
    }

    public String getCreator() {
        return creator;
    }

    public OperationScheduling getOperationScheduling() {
        return operationScheduling;
    }

    public String getPin() {
        return pin;
    }

    public String getServiceId() {
        return serviceId;
    }

    public List<OnlineShowParameter> getServiceParameters() {
        return serviceParameters;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUserId() {
        return userId;
    }

    public Boolean isLatest() {
        return latest;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setLatest(Boolean latest) {
        this.latest = latest;
    }

    public void setOperationScheduling(OperationScheduling operationScheduling) {
        this.operationScheduling = operationScheduling;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceParameters(List<OnlineShowParameter> onlineShowParameters) {
        this.serviceParameters = onlineShowParameters;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns this so that a request can be built and switched to stop in one expression, e.g. new
     * OnlineShowRequest(id).setStopCommand().
     */
    public OnlineShowRequest setStopCommand() {
        this.command = "stop";
        return this;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wraps one parameter in a new single-element ArrayList and replaces any earlier list instead
     * of appending to it; a null argument still yields a list that holds null.
     */
    public void setServiceParameters(OnlineShowParameter onlineShowParameter) {
        List<OnlineShowParameter> list = new ArrayList<>();
        list.add(onlineShowParameter);
        this.serviceParameters = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, and reading them back in a different order would
        // mix up values, so a new field must go at the same position here and in the Parcel
        // constructor.
        dest.writeString(this.serviceIdStr);
        dest.writeString(this.serviceId);
        dest.writeString(this.userId);
        dest.writeString(this.timestamp);
        dest.writeString(this.creator);
        dest.writeString(this.pin);
        dest.writeString(this.sessionId);
        dest.writeString(this.command);
        // writeValue keeps a null Boolean distinct from false, which a plain boolean write could
        // not do.
        dest.writeValue(this.latest);
        dest.writeString(this.traceId);
        dest.writeParcelable(this.operationScheduling, flags);
        // writeTypedList records a null list as absent, and createTypedArrayList reads it back as
        // null.
        dest.writeTypedList(this.serviceParameters);
    }

    /**
     * Rebuilds the request in the exact order that writeToParcel used; it bypasses the public
     * constructor, so timestamp and creator come from the parcel rather than being generated
     * again.
     */
    protected OnlineShowRequest(Parcel in) {
        this.serviceIdStr = in.readString();
        this.serviceId = in.readString();
        this.userId = in.readString();
        this.timestamp = in.readString();
        this.creator = in.readString();
        this.pin = in.readString();
        this.sessionId = in.readString();
        this.command = in.readString();
        this.latest = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.traceId = in.readString();
        this.operationScheduling = in.readParcelable(OperationScheduling.class.getClassLoader());
        this.serviceParameters = in.createTypedArrayList(OnlineShowParameter.CREATOR);
    }

    public static final Creator<OnlineShowRequest> CREATOR = new Creator<OnlineShowRequest>() {
        @Override
        public OnlineShowRequest createFromParcel(Parcel source) {
            return new OnlineShowRequest(source);
        }

        @Override
        public OnlineShowRequest[] newArray(int size) {
            return new OnlineShowRequest[size];
        }
    };

    @Retention(RetentionPolicy.CLASS)
    public @interface ServiceId {

    }
}
