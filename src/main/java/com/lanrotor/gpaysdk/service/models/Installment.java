/*
 * Parcelable wrapper for one stage count. writeToParcel writes the int, the Parcel constructor
 * reads it back, and CREATOR builds instances from a Parcel.
 */
package com.lanrotor.gpaysdk.service.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 花呗分期期数
 */
public class Installment implements Parcelable {
    private int stage;

    public int getStage() {
        return stage;
    }

    protected Installment(Parcel in) {
        // Must stay in step with writeToParcel, which writes only this int.
        stage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Installment> CREATOR = new Creator<Installment>() {
        @Override
        public Installment createFromParcel(Parcel in) {
            return new Installment(in);
        }

        @Override
        public Installment[] newArray(int size) {
            return new Installment[size];
        }
    };
}
