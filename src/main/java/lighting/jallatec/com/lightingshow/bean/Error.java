/*
 * Holds a server error as a code and a message, and moves it between components through Android's
 * Parcel. getMessage appends the code in parentheses, while getMessageOriginal returns the bare
 * text; isInhibition matches one fixed code.
 */
package lighting.jallatec.com.lightingshow.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 错误对象
 */
public class Error implements Parcelable {

    private static final int RESULT_INHIBITION = 16009;

    private int code;
    private String message;

    public Error() {
    }

    /**
     * 将错误码转换成错误消息内容字符
     *
     * @return 错误消息文本
     */
    private String code2Msg() {
        // With message "Timeout" and code 500 this yields "Timeout (500)"; a null message gives
        // "null (500)".
        return message + " (" + code + ")";
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return code2Msg();
    }

    /**
     * 直接返回message（不带 ”（code）”）
     *
     * @return message
     */
    public String getMessageOriginal() {
        return message;
    }

    public boolean isInhibition() {
        return code == RESULT_INHIBITION;
    }

    public void setCode(Integer code) {
        // The Integer is unboxed here, so passing null throws NullPointerException.
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor, which reads code first and then
        // message.
        dest.writeInt(this.code);
        dest.writeString(this.message);
    }

    protected Error(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
    }

    public static final Creator<Error> CREATOR = new Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel source) {
            return new Error(source);
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };
}
