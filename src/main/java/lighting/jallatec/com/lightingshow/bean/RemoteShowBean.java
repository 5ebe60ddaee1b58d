/*
 * Models a pushed lighting-show message or remote result: vehicle and session identifiers, a
 * free-form content string, a verification flag, a timestamp, a group tag, an optional nested
 * ServiceResult and a POI list. Token availability is delegated to the nested ServiceResult, so a
 * bean without one never reports an unavailable token. The bean is Parcelable and writes its
 * fields in a fixed order that the Parcel constructor reads back.
 */
package lighting.jallatec.com.lightingshow.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RemoteShowBean extends BaseResponse implements Parcelable {

    /**
     * 远程灯光秀
     */
    public static final String SERVICE_TRS = "TRS";
    /**
     * These four constants carry the same numbers that group holds; a group of 0 comes only from a
     * bean whose group was never set.
     */
    public static final int TAG_ADVERTISE = 1;
    public static final int TAG_REMOTE_CONTROL = 2;
    public static final int TAG_WARNING = 3;
    public static final int TAG_OTHER = 4;

    protected String vin;

    protected String serviceId;

    protected String sessionId;

    protected String content; //用来存放其他服务返回的字段

    /**
     * 是否成功验证
     */
    protected Boolean verifyResult;

    /**
     * A primitive long, so an unset timestamp reads as 0 rather than null.
     */
    private long messageTimeStamp;

    protected int group; // 推送类型：1广告，2远程，3预警，4其他

    protected ServiceResult serviceResult;

    private List<PoiResult> pois;

    public RemoteShowBean() {
    }

    public String getContent() {
        return content;
    }

    public int getGroup() {
        return group;
    }

    public long getMessageTimeStamp() {
        return messageTimeStamp;
    }

    public List<PoiResult> getPois() {
        return pois;
    }

    public String getServiceId() {
        return serviceId;
    }

    public ServiceResult getServiceResult() {
        return serviceResult;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Boolean getVerifyResult() {
        return verifyResult;
    }

    public String getVin() {
        return vin;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTokenUnavailable() {
        // The short-circuit keeps a missing serviceResult from throwing and yields false; with an
        // Error code of 30007 inside the serviceResult, the result is true.
        return serviceResult != null && serviceResult.isTokenUnavailable();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setMessageTimeStamp(long messageTimeStamp) {
        this.messageTimeStamp = messageTimeStamp;
    }

    public void setPois(List<PoiResult> pois) {
        this.pois = pois;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceResult(ServiceResult serviceResult) {
        this.serviceResult = serviceResult;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVerifyResult(Boolean verifyResult) {
        this.verifyResult = verifyResult;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // The nested serviceResult and pois are rendered through their own toString methods, and
        // null fields print as "null".
        return "RemoteShowBean{" +
                "vin='" + vin + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", content='" + content + '\'' +
                ", verifyResult=" + verifyResult +
                ", messageTimeStamp=" + messageTimeStamp +
                ", group=" + group +
                ", serviceResult=" + serviceResult +
                ", pois=" + pois +
                '}';
    }

    /***********************************************************************
     * Implementations of         Parcelable
     ***********************************************************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vin);
        dest.writeString(this.serviceId);
        dest.writeString(this.sessionId);
        dest.writeString(this.content);
        // writeValue keeps a null verifyResult distinct from false.
        dest.writeValue(this.verifyResult);
        dest.writeLong(this.messageTimeStamp);
        dest.writeInt(this.group);
        // A null serviceResult is written as a null marker and comes back as null from
        // readParcelable.
        dest.writeParcelable(this.serviceResult, flags);
        dest.writeTypedList(this.pois);
    }

    /**
     * Reads in the same order that writeToParcel wrote; adding a field means inserting it at
     * matching positions in both methods, or every later field shifts.
     */
    protected RemoteShowBean(Parcel in) {
        this.vin = in.readString();
        this.serviceId = in.readString();
        this.sessionId = in.readString();
        this.content = in.readString();
        this.verifyResult = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.messageTimeStamp = in.readLong();
        this.group = in.readInt();
        this.serviceResult = in.readParcelable(ServiceResult.class.getClassLoader());
        // A list written as null comes back as null, and an empty list comes back as a new empty
        // ArrayList.
        this.pois = in.createTypedArrayList(PoiResult.CREATOR);
    }

    public static final Creator<RemoteShowBean> CREATOR = new Creator<RemoteShowBean>() {
        @Override
        public RemoteShowBean createFromParcel(Parcel source) {
            return new RemoteShowBean(source);
        }

        @Override
        public RemoteShowBean[] newArray(int size) {
            return new RemoteShowBean[size];
        }
    };
}
