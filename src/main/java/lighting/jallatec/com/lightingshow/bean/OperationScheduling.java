/* The scheduling switches of an online light show request (none are read yet). */
package lighting.jallatec.com.lightingshow.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writing nothing and reading nothing keep the two sides of the Parcel in step; a round trip gives
 * back a fresh empty object.
 */
public class OperationScheduling implements Parcelable {

    public OperationScheduling() {
    }

    protected OperationScheduling(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, hence zero.
        return 0;
    }

    /**
     * The static CREATOR field is where Android's Parcel code finds the factory; createFromParcel
     * reads nothing from the source.
     */
    public static final Creator<OperationScheduling> CREATOR = new Creator<OperationScheduling>() {
        @Override
        public OperationScheduling createFromParcel(Parcel source) {
            return new OperationScheduling(source);
        }

        @Override
        public OperationScheduling[] newArray(int size) {
            return new OperationScheduling[size];
        }
    };
}
