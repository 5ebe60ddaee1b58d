/* One service parameter of an online light show request (none are read yet). */
package lighting.jallatec.com.lightingshow.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No fields: writeToParcel writes nothing and the Parcel constructor reads nothing, so
 * unparcelling yields a new empty instance.
 */
public class OnlineShowParameter implements Parcelable {

    public OnlineShowParameter() {
    }

    protected OnlineShowParameter(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are carried.
        return 0;
    }

    /**
     * Android looks up this public static field, under exactly this name, to rebuild instances
     * from a Parcel; newArray returns an array of nulls.
     */
    public static final Creator<OnlineShowParameter> CREATOR = new Creator<OnlineShowParameter>() {
        @Override
        public OnlineShowParameter createFromParcel(Parcel source) {
            return new OnlineShowParameter(source);
        }

        @Override
        public OnlineShowParameter[] newArray(int size) {
            return new OnlineShowParameter[size];
        }
    };
}
