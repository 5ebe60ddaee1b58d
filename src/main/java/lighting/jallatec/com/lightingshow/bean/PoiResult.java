/* A point of interest in a remote light show reply (none are read yet). */
package lighting.jallatec.com.lightingshow.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable without state: nothing is written, nothing is read, and a round trip returns a new
 * empty object.
 */
public class PoiResult implements Parcelable {

    public PoiResult() {
    }

    protected PoiResult(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors inside.
        return 0;
    }

    /**
     * Android finds the factory through this static CREATOR field; newArray gives an array filled
     * with nulls.
     */
    public static final Creator<PoiResult> CREATOR = new Creator<PoiResult>() {
        @Override
        public PoiResult createFromParcel(Parcel source) {
            return new PoiResult(source);
        }

        @Override
        public PoiResult[] newArray(int size) {
            return new PoiResult[size];
        }
    };
}
