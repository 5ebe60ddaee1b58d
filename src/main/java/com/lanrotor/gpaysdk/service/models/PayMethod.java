/*
 * Parcelable holder for a pay method's terminal type, code and name. Only a Parcel can fill it,
 * and only the code and name are exposed.
 */
package com.lanrotor.gpaysdk.service.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PayMethod implements Parcelable {
    /**
     * Package-private fields that this class assigns only in the Parcel constructor.
     */
    String terminalType;
    String payMethodCode;
    String payMethodName;

    public String getPayMethodCode() {
        return payMethodCode;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them. Reordering either side
     * would shift values into the wrong fields.
     */
    protected PayMethod(Parcel in) {
        terminalType = in.readString();
        payMethodCode = in.readString();
        payMethodName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(terminalType);
        dest.writeString(payMethodCode);
        dest.writeString(payMethodName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayMethod> CREATOR = new Creator<PayMethod>() {
        @Override
        public PayMethod createFromParcel(Parcel in) {
            return new PayMethod(in);
        }

        @Override
        public PayMethod[] newArray(int size) {
            return new PayMethod[size];
        }
    };
}
