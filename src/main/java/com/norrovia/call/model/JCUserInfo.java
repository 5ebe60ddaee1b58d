/*
 * Carries one user's identifiers, profile, location, language, app key and access id as strings,
 * plus an integer sex code, and moves them between Android components as a Parcelable.
 * writeToParcel writes the thirteen values in a fixed order, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them back in that same order. The two lists must
 * stay aligned.
 */
package com.norrovia.call.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JCUserInfo implements Parcelable {

    /**
     * Relies on the field initialisers, so each string starts empty rather than null and sex
     * starts at 0.
     */
    public JCUserInfo() {
    }

    //接入者id
    private String user_id = "";
    //第三方guestId
    private String third_party_guest_id = "";
    //用户名
    private String nick_name = "";
    //用户性别
    private int sex = 0;
    //头像地址
    private String head_imgurl = "";

    //手机号
    private String phone = "";

    //国家
    private String country = "";

    //省份
    private String province = "";

    //城市
    private String city = "";

    //邮箱
    private String email = "";

    //语言
    private String lang = "";

    //第三方key
    private String app_key = "";

    //第三方token
    private String access_id = "";

    /**
     * Reads in exactly the order writeToParcel writes, so adding, removing or reordering a field
     * on one side alone shifts every later value; for example, a string would be read where the
     * int sex was written. A string set to null before writing comes back as null, not as the
     * empty-string default.
     */
    protected JCUserInfo(Parcel in) {
        user_id = in.readString();
        third_party_guest_id = in.readString();
        nick_name = in.readString();
        // sex is the only int and sits fourth in the sequence, between nick_name and head_imgurl.
        sex = in.readInt();
        head_imgurl = in.readString();
        phone = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        email = in.readString();
        lang = in.readString();
        app_key = in.readString();
        access_id = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<JCUserInfo> CREATOR = new Creator<JCUserInfo>() {
        @Override
        public JCUserInfo createFromParcel(Parcel in) {
            return new JCUserInfo(in);
        }

        @Override
        public JCUserInfo[] newArray(int size) {
            return new JCUserInfo[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    /**
     * Setters store whatever they receive, including null, which replaces the empty-string
     * default.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHead_imgurl() {
        return head_imgurl;
    }

    public void setHead_imgurl(String head_imgurl) {
        this.head_imgurl = head_imgurl;
    }

    public String getThird_party_guest_id() {
        return third_party_guest_id;
    }

    public void setThird_party_guest_id(String third_party_guest_id) {
        this.third_party_guest_id = third_party_guest_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getAccess_id() {
        return access_id;
    }

    public void setAccess_id(String access_id) {
        this.access_id = access_id;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A reader on the other side takes values by position, not by name, so user_id must stay
        // first, matching the constructor's first readString.
        parcel.writeString(user_id);
        parcel.writeString(third_party_guest_id);
        parcel.writeString(nick_name);
        parcel.writeInt(sex);
        parcel.writeString(head_imgurl);
        parcel.writeString(phone);
        parcel.writeString(country);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(email);
        parcel.writeString(lang);
        parcel.writeString(app_key);
        parcel.writeString(access_id);
    }
}
