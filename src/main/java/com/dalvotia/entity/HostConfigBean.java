/*
 * Holds host-building strings and boolean flags as a Parcelable, grouped as gen1, gen2 and private
 * sets with mutual-auth, single-auth and cert parts, plus two CN prefixes and one more single-auth
 * prefix. writeToParcel flattens 32 values, 23 strings and 9 booleans stored as bytes, in one
 * fixed order, and both the Parcel constructor and readFromParcel read them back in that same
 * order. CREATOR connects the constructor to Android's unmarshalling. hostEnv and
 * gen1AuthEnvCNTrends are not in the parcel.
 */
package com.dalvotia.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HostConfigBean implements Parcelable {
    public String hostEnv = "";
    public String suffix="";
    public String suffixTest ="";

    /**
     * Each group is a prefix, a suffix and an EnvTrends flag; strings start empty and flags start
     * true, so a group that is never set gives empty text and true.
     */
    public String gen1MutualAuthPrefix = "";
    public String gen1MutualAuthSuffix = "";
    public boolean gen1MutualAuthEnvTrends = true;

    public String gen1SingleAuthPrefix = "";
    public String gen1SingleAuthSuffix = "";
    public boolean gen1SingleAuthEnvTrends = true;

    public String gen1MutualAuthCNPrefix = "";
    public String gen1SingleAuthCNPrefix = "";
    //cn 区域使用，判断环境
    public boolean gen1AuthEnvCNTrends = true;

    public String gen1CertPrefix = "";
    public boolean gen1CertEnvTrends = true;
    public String gen1CertSuffix = "";

    public String gen2MutualAuthPrefix = "";
    public String gen2MutualAuthSuffix = "";
    public boolean gen2MutualAuthEnvTrends = true;

    public String gen2SingleAuthPrefix = "";
    public String gen2SingleAuthSuffix = "";
    public boolean gen2SingleAuthEnvTrends = true;

    public String gen2CertPrefix = "";
    public boolean gen2CertEnvTrends = true;
    public String gen2CertSuffix = "";

    public String privateMutualAuthPrefix = "";
    public String privateMutualAuthSuffix = "";
    public boolean privateMutualAuthEnvTrends = true;

    public String privateSingleAuthPrefix = "";
    public String privateSingleAuthSuffix = "";
    public boolean privateSingleAuthEnvTrends = true;

    public String privateCertPrefix = "";
    public boolean privateCertEnvTrends = true;
    public String privateCertSuffix = "";

    public String icceFunsionSingleAuthPrefix = "";


    public HostConfigBean() {
    }

    /**
     * Fills an existing bean from a parcel in the exact order writeToParcel used, so the first
     * read takes the first value written. It mirrors the Parcel constructor line for line: a field
     * added to one must go at the same place in the other and in writeToParcel, or every later
     * read gets the wrong value.
     */
    public void readFromParcel(Parcel source) {
        this.suffix = source.readString();
        this.suffixTest = source.readString();
        this.gen1MutualAuthPrefix = source.readString();
        this.gen1MutualAuthSuffix = source.readString();
        // readByte() != 0 turns any nonzero byte into true; with the 1 or 0 written by
        // writeToParcel, true comes back as true and false as false.
        this.gen1MutualAuthEnvTrends = source.readByte() != 0;
        this.gen1SingleAuthPrefix = source.readString();
        this.gen1SingleAuthSuffix = source.readString();
        this.gen1SingleAuthEnvTrends = source.readByte() != 0;
        this.gen1MutualAuthCNPrefix = source.readString();
        this.gen1SingleAuthCNPrefix = source.readString();
        this.gen1CertPrefix = source.readString();
        this.gen1CertEnvTrends = source.readByte() != 0;
        this.gen1CertSuffix = source.readString();
        this.gen2MutualAuthPrefix = source.readString();
        this.gen2MutualAuthSuffix = source.readString();
        this.gen2MutualAuthEnvTrends = source.readByte() != 0;
        this.gen2SingleAuthPrefix = source.readString();
        this.gen2SingleAuthSuffix = source.readString();
        this.gen2SingleAuthEnvTrends = source.readByte() != 0;
        this.gen2CertPrefix = source.readString();
        this.gen2CertEnvTrends = source.readByte() != 0;
        this.gen2CertSuffix = source.readString();
        this.privateMutualAuthPrefix = source.readString();
        this.privateMutualAuthSuffix = source.readString();
        this.privateMutualAuthEnvTrends = source.readByte() != 0;
        this.privateSingleAuthPrefix = source.readString();
        this.privateSingleAuthSuffix = source.readString();
        this.privateSingleAuthEnvTrends = source.readByte() != 0;
        this.privateCertPrefix = source.readString();
        this.privateCertEnvTrends = source.readByte() != 0;
        this.privateCertSuffix = source.readString();
        this.icceFunsionSingleAuthPrefix = source.readString();

    }

    /**
     * Zero tells Android the parcel holds no file descriptors; only strings and bytes are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: suffix is value 1, suffixTest 2, gen1MutualAuthPrefix
        // 3, gen1MutualAuthSuffix 4 and the gen1MutualAuthEnvTrends byte 5. A reader that skips or
        // swaps one value shifts every value after it. A null field is written as a null marker
        // and read back as null, not as the empty default.
        dest.writeString(this.suffix);
        dest.writeString(this.suffixTest);

        dest.writeString(this.gen1MutualAuthPrefix);
        dest.writeString(this.gen1MutualAuthSuffix);
        dest.writeByte(this.gen1MutualAuthEnvTrends ? (byte) 1 : (byte) 0);

        dest.writeString(this.gen1SingleAuthPrefix);
        dest.writeString(this.gen1SingleAuthSuffix);
        dest.writeByte(this.gen1SingleAuthEnvTrends ? (byte) 1 : (byte) 0);

        // The two CN prefixes are written back to back with no flag byte between them.
        dest.writeString(this.gen1MutualAuthCNPrefix);
        dest.writeString(this.gen1SingleAuthCNPrefix);

        dest.writeString(this.gen1CertPrefix);
        dest.writeByte(this.gen1CertEnvTrends ? (byte) 1 : (byte) 0);
        dest.writeString(this.gen1CertSuffix);

        dest.writeString(this.gen2MutualAuthPrefix);
        dest.writeString(this.gen2MutualAuthSuffix);
        dest.writeByte(this.gen2MutualAuthEnvTrends ? (byte) 1 : (byte) 0);

        dest.writeString(this.gen2SingleAuthPrefix);
        dest.writeString(this.gen2SingleAuthSuffix);
        dest.writeByte(this.gen2SingleAuthEnvTrends ? (byte) 1 : (byte) 0);

        dest.writeString(this.gen2CertPrefix);
        dest.writeByte(this.gen2CertEnvTrends ? (byte) 1 : (byte) 0);
        dest.writeString(this.gen2CertSuffix);

        dest.writeString(this.privateMutualAuthPrefix);
        dest.writeString(this.privateMutualAuthSuffix);
        dest.writeByte(this.privateMutualAuthEnvTrends ? (byte) 1 : (byte) 0);

        dest.writeString(this.privateSingleAuthPrefix);
        dest.writeString(this.privateSingleAuthSuffix);
        dest.writeByte(this.privateSingleAuthEnvTrends ? (byte) 1 : (byte) 0);

        dest.writeString(this.privateCertPrefix);
        dest.writeByte(this.privateCertEnvTrends ? (byte) 1 : (byte) 0);
        dest.writeString(this.privateCertSuffix);

        // Last of the 32 values, so a field appended after it must also be read last in both
        // readers.
        dest.writeString(this.icceFunsionSingleAuthPrefix);
    }

    /**
     * Used by CREATOR. Field initializers run before these reads, so every parceled field is
     * overwritten while hostEnv stays "" and gen1AuthEnvCNTrends stays true.
     */
    public HostConfigBean(Parcel in) {
        this.suffix = in.readString();
        this.suffixTest = in.readString();
        this.gen1MutualAuthPrefix = in.readString();
        this.gen1MutualAuthSuffix = in.readString();
        this.gen1MutualAuthEnvTrends = in.readByte() != 0;
        this.gen1SingleAuthPrefix = in.readString();
        this.gen1SingleAuthSuffix = in.readString();
        this.gen1SingleAuthEnvTrends = in.readByte() != 0;
        this.gen1MutualAuthCNPrefix = in.readString();
        this.gen1SingleAuthCNPrefix = in.readString();
        this.gen1CertPrefix = in.readString();
        this.gen1CertEnvTrends = in.readByte() != 0;
        this.gen1CertSuffix = in.readString();
        this.gen2MutualAuthPrefix = in.readString();
        this.gen2MutualAuthSuffix = in.readString();
        this.gen2MutualAuthEnvTrends = in.readByte() != 0;
        this.gen2SingleAuthPrefix = in.readString();
        this.gen2SingleAuthSuffix = in.readString();
        this.gen2SingleAuthEnvTrends = in.readByte() != 0;
        this.gen2CertPrefix = in.readString();
        this.gen2CertEnvTrends = in.readByte() != 0;
        this.gen2CertSuffix = in.readString();
        this.privateMutualAuthPrefix = in.readString();
        this.privateMutualAuthSuffix = in.readString();
        this.privateMutualAuthEnvTrends = in.readByte() != 0;
        this.privateSingleAuthPrefix = in.readString();
        this.privateSingleAuthSuffix = in.readString();
        this.privateSingleAuthEnvTrends = in.readByte() != 0;
        this.privateCertPrefix = in.readString();
        this.privateCertEnvTrends = in.readByte() != 0;
        this.privateCertSuffix = in.readString();
        this.icceFunsionSingleAuthPrefix = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild beans from a parcel.
     * createFromParcel passes the parcel to the Parcel constructor, and newArray returns an array
     * of the given size filled with nulls.
     */
    public static final Parcelable.Creator<HostConfigBean> CREATOR = new Parcelable.Creator<HostConfigBean>() {
        @Override
        public HostConfigBean createFromParcel(Parcel source) {
            return new HostConfigBean(source);
        }

        @Override
        public HostConfigBean[] newArray(int size) {
            return new HostConfigBean[size];
        }
    };
}
