/*
 * Holds the outcome of a requested vehicle service: an operationResult code compared against the
 * RESULT_ constants, plus an optional Error. Each is-method tests operationResult against one
 * constant, except isSuccess, which accepts both success and submit. Token availability comes from
 * the Error's code through the inherited invalid-code check. Parceling carries operationResult and
 * error.
 */
package lighting.jallatec.com.lightingshow.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceResult extends BaseResponse implements Parcelable {

    public static final int RESULT_ACHIEVEMENT = 19;  // 灯光秀成就
    public static final int RESULT_ACTIVE = 8;  // 灯光秀激活/重新激活
    public static final int RESULT_CANCEL_FRIENDS = 20;  // 取消联名
    public static final int RESULT_CAR_BIND = 12;  // 车辆绑定
    public static final int RESULT_CHARGE = 16;  // 充电
    public static final int RESULT_DIAGNOSTICS_STATUS = 6;  // 诊断
    public static final int RESULT_ENGINE_START = 4;  // 打火成功
    public static final int RESULT_ENGINE_STOP = 5;  // 熄火成功
    public static final int RESULT_FAILURE = 2;  // 失败
    public static final int RESULT_OTHER_DEVICE = 18;  // 灯光秀其他联动硬件设备
    public static final int RESULT_FRIENDS = 11;  // 车辆联名
    public static final int RESULT_PM25 = 14;  // pm25
    public static final int RESULT_POI = 9;  // 兴趣点消息推送
    public static final int RESULT_SENT_TO_TEM = 3;  // 转发车机端
    public static final int RESULT_SUBMIT = 1;  // 提交
    public static final int RESULT_SUCCESS = 0;  // 成功

    /**
     * 充电/诊断状态更新
     */
    public static final int RESULT_UPDATE_STATUS = 15;

    /**
     * Starts at -1, which matches none of the RESULT_ constants, so every is-check returns false
     * until a value is set.
     */
    private int operationResult = -1;
    private Error error;
    /**
     * 扩展字段
     */
    String message;
    String msg;

    public ServiceResult() {
    }

    public Error getError() {
        return error;
    }

    public int getOperationResult() {
        return operationResult;
    }

    public boolean isDiagnostics() {
        return operationResult == RESULT_DIAGNOSTICS_STATUS;
    }

    public boolean isEngineStart() {
        return operationResult == RESULT_ENGINE_START;
    }

    public boolean isEngineStop() {
        return operationResult == RESULT_ENGINE_STOP;
    }

    public boolean isFailure() {
        return operationResult == RESULT_FAILURE;
    }

    public boolean isSentToTEM() {
        return operationResult == RESULT_SENT_TO_TEM;
    }

    public boolean isSubmit() {
        return operationResult == RESULT_SUBMIT;
    }

    public boolean isSuccess() {
        // Submit counts as success: an operationResult of 1 returns true here, as does 0, while 2
        // (failure) returns false.
        return this.operationResult == RESULT_SUCCESS || this.operationResult == RESULT_SUBMIT;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTokenUnavailable() {
        // Returns false when no Error is present; an Error with code 30008 returns true, and one
        // with 16009 returns false.
        return error != null && isInvalidCode(error.getCode());
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setOperationResult(int operationResult) {
        this.operationResult = operationResult;
    }

    @Override
    public String toString() {
        return "ServiceResult{" +
                "operationResult=" + operationResult +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", msg='" + msg + '\'' +
                ", code=" + code +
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
        // The order is operationResult and then error, and the Parcel constructor must read them
        // in that same order.
        dest.writeInt(this.operationResult);
        dest.writeParcelable(this.error, flags);
    }

    /**
     * Fields not read here keep their defaults, so message and msg stay null and code stays 0.
     */
    protected ServiceResult(Parcel in) {
        this.operationResult = in.readInt();
        // A null error written by writeParcelable comes back as null.
        this.error = in.readParcelable(Error.class.getClassLoader());
    }

    public static final Creator<ServiceResult> CREATOR = new Creator<ServiceResult>() {
        @Override
        public ServiceResult createFromParcel(Parcel source) {
            return new ServiceResult(source);
        }

        @Override
        public ServiceResult[] newArray(int size) {
            return new ServiceResult[size];
        }
    };
}
