/*
 * Implements each car-sharing operation of CarShareNetApi by forwarding to a static SharingApi
 * call and returning its Observable unchanged. Simple queries pass their arguments straight
 * through. The accept, cancel, extend, reject, finish, force-finish and delete operations first
 * build a fastjson JSONObject and send it as an application/json okhttp RequestBody. Optional
 * string fields follow one rule: a null or whitespace-only value is left out of the body, and any
 * other value is sent untrimmed. A static instance holds the Context, which the Context
 * constructor writes and getContext reads.
 */
package com.jallatec.carShare;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvotia.CommonOpenApi;
import com.dalvotia.utils.HexUtil;
import com.jallatec.carShare.api.SharingApi;
import com.jallatec.carShare.entity.BindVehicleList;
import com.jallatec.carShare.entity.CarShareResult;
import com.jallatec.carShare.entity.CarSharingBase64;
import com.jallatec.carShare.entity.CreateSharingRequestBody;
import com.jallatec.carShare.entity.ReturnCarStatus;
import com.jallatec.carShare.entity.SharingDetail;
import com.jallatec.carShare.entity.SharingInfo;
import com.jallatec.carShare.entity.SharingList;
import com.jallatec.carShare.entity.SharingPlatform;
import com.jallatec.carShare.entity.SharingProgressList;
import com.jallatec.carShare.entity.SharingReference;
import com.jallatec.carShare.entity.SharingUrl;
import com.jallatec.carShare.entity.SubCreateSharingRequestBody;
import com.jallatec.carShare.entity.UpdateSharingRequestBody;
import com.jallatec.iwallsdk.CipherEngine;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

// Loaded reflectively by CarShareNetApi.createCarShareNetAPI under this exact name.
public class a extends CarShareNetApi{

    /**
     * Shared holder of the Context, created on first use by getInstance; getContext reads only
     * this object's context.
     */
    private static a instance;
    private Context context;

    private boolean isT = false;

    public static a getInstance() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /**
     * Used by getInstance; leaves context null until a Context constructor runs.
     */
    public a(){

    }

    /**
     * Stores the Context on the static instance rather than on the object being built. The object
     * that CarShareNetApi keeps and the static instance are therefore two objects, and getContext
     * still works from either.
     */
    public a(Context context){
        a.getInstance().context = context;
    }


    @Override
    public Observable<CarShareResult<SharingList>> getVehicleSharingList() {
        return SharingApi.getSharingList();
    }

    /**
     * Throws RuntimeException until a Context constructor has run; reads the static instance, not
     * this object's own field.
     */
    public Context getContext(){
        if (instance.context == null){
            throw new RuntimeException("Context is null! Please call the init() method");
        } else {
            return instance.context;
        }
    }

    @Override
    public Observable<CarShareResult<SharingPlatform>> getVehicleSharingPlatform(String shareId) {
        return SharingApi.getSharingPlatform(shareId);
    }

    @Override
    public Observable<CarShareResult<ReturnCarStatus>> getVehicleStatus(String vin, int userType,String uid){
        // A null uid is sent as an empty string rather than left out, unlike the JSON-body methods
        // below.
        String uidToUse = (uid != null) ? uid : "";
        return SharingApi.getVehicleStatus(vin,userType,uidToUse);
    }

    @Override
    public Observable<CarShareResult> createCarSharing(CreateSharingRequestBody body) {
        return SharingApi.createSharing(body);
    }

    @Override
    public Observable<CarShareResult> subCreateCarSharing(SubCreateSharingRequestBody subCreateCarSharingReqBody) {
        return SharingApi.createSubSharing(subCreateCarSharingReqBody);
    }

    @Override
    public Observable<CarShareResult<SharingReference>> subCarSharingReference(String vin,String uid) {
        // Sent as a string map: vin is always added, even when null, while uid is added only if it
        // has a non-whitespace character.
        Map<String,String> params = new HashMap<>();
        params.put("vin",vin);
        if(!(uid == null || uid.trim().length() <= 0 || uid.trim().equals(""))){
            params.put("uid",uid);
        }
        return SharingApi.querySharingReference(params);
    }

    @Override
    public Observable<CarShareResult> acceptCarSharing(String shareId, String phoneModel,
                                                       String osVersion,String uid,String toUserPhoto,String toUserName){
        // Builds the accept body from shareId, the cipher engine's device id as phoneId, and the
        // optional fields below.
        JSONObject params = new JSONObject();
        params.put("shareId", shareId);
        params.put("phoneId",CipherEngine.newInstance(2).getDeviceID(32));//调用接口获取手机编号传参

        // The phone model and OS version are wrapped in their own object and stored as that
        // object's JSON text. For example, model X and version 13 give a phoneModel value that is
        // the text of an object holding those two pairs, not a nested object.
        JSONObject brandEntry = new JSONObject();
        brandEntry.put("phoneModel", phoneModel);
        brandEntry.put("osVersion", osVersion);

        params.put("phoneModel",brandEntry.toJSONString());

        // This blank check is shared by every optional field: null, an empty string and a run of
        // spaces are skipped, while a value with spaces around a 7 is sent with its spaces kept.
        if(!(uid == null || uid.trim().length() <= 0 || uid.trim().equals(""))){
            params.put("uid",uid);
        }
        if(!(toUserPhoto == null || toUserPhoto.trim().length() <= 0 || toUserPhoto.trim().equals(""))){
            params.put("toUserPhoto",toUserPhoto);
        }
        if(!(toUserName == null || toUserName.trim().length() <= 0 || toUserName.trim().equals(""))){
            params.put("toUserName",toUserName);
        }

        // Serialized with fastjson's toString and sent as UTF-8, since okhttp uses UTF-8 when the
        // media type names no charset.
        return SharingApi.acceptSharing(RequestBody.create(MediaType.parse("application/json"), params.toString()));
    }

    @Override
    public Observable<CarShareResult> acceptCarSharing(String shareId, String phoneModel,
                                                       String osVersion,String uid,String toUserPhone, String toUserPhoto, String toUserName){
        // Same body as the six-argument overload, with toUserPhone added under the same blank
        // rule.
        JSONObject params = new JSONObject();
        params.put("shareId", shareId);
        // The device id is fetched from the cipher engine on each call; createCarShareNetAPI is
        // where that engine is initialized.
        params.put("phoneId",CipherEngine.newInstance(2).getDeviceID(32));//调用接口获取手机编号传参

        JSONObject brandEntry = new JSONObject();
        brandEntry.put("phoneModel", phoneModel);
        brandEntry.put("osVersion", osVersion);

        params.put("phoneModel",brandEntry.toJSONString());
        if(!(uid == null || uid.trim().length() <= 0 || uid.trim().equals(""))){
            params.put("uid",uid);
        }
        if(!(toUserPhone == null || toUserPhone.trim().length() <= 0 || toUserPhone.trim().equals(""))){
            params.put("toUserPhone",toUserPhone);
        }
        if(!(toUserPhoto == null || toUserPhoto.trim().length() <= 0 || toUserPhoto.trim().equals(""))){
            params.put("toUserPhoto",toUserPhoto);
        }
        if(!(toUserName == null || toUserName.trim().length() <= 0 || toUserName.trim().equals(""))){
            params.put("toUserName",toUserName);
        }

        return SharingApi.acceptSharing(RequestBody.create(MediaType.parse("application/json"), params.toString()));
    }

    @Override
    public Observable<CarShareResult> acceptCarSharingDk15(String shareId, String phoneModel,
                                                       String osVersion,String uid,String toUserPhone, String toUserPhoto, String toUserName){
        JSONObject params = new JSONObject();
        params.put("shareId", shareId);
        // The only difference from the overload above: phoneId is the hex string of
        // CommonOpenApi's mobile id instead of the cipher engine's device id.
        params.put("phoneId", HexUtil.encodeHexStr(CommonOpenApi.getInstance().getMobileId()));//调用接口获取手机编号传参//适配15

        JSONObject brandEntry = new JSONObject();
        brandEntry.put("phoneModel", phoneModel);
        brandEntry.put("osVersion", osVersion);

        params.put("phoneModel", brandEntry.toJSONString());
        // From here on, the optional-field handling matches the seven-argument acceptCarSharing
        // exactly.
        if(!(uid == null || uid.trim().length() <= 0 || uid.trim().equals(""))){
            params.put("uid",uid);
        }
        if(!(toUserPhone == null || toUserPhone.trim().length() <= 0 || toUserPhone.trim().equals(""))){
            params.put("toUserPhone",toUserPhone);
        }
        if(!(toUserPhoto == null || toUserPhoto.trim().length() <= 0 || toUserPhoto.trim().equals(""))){
            params.put("toUserPhoto",toUserPhoto);
        }
        if(!(toUserName == null || toUserName.trim().length() <= 0 || toUserName.trim().equals(""))){
            params.put("toUserName",toUserName);
        }

        return SharingApi.acceptSharing(RequestBody.create(MediaType.parse("application/json"), params.toString()));
    }

    @Override
    public Observable<CarShareResult> verifyAcceptor(String shareId, String phone, String name) {
        // A null phone or name becomes an empty string, so SharingApi always gets non-null values
        // for these two.
        String phoneToUse = (phone != null) ? phone : "";
        String nameToUse = (name != null) ? name : "";
        return SharingApi.verifyAcceptor(shareId, phoneToUse, nameToUse);
    }

    @Override
    public Observable<CarShareResult> cancelCarSharing(String shareId, int userType,String uid){
        JSONObject params = new JSONObject();
        params.put("shareId", shareId);
        // userType is always sent as a JSON number; uid is sent only when non-blank.
        params.put("userType",userType);
        if(!(uid == null || uid.trim().length() <= 0 || uid.trim().equals(""))){
            params.put("uid",uid);
        }
        return SharingApi.cancelSharing(RequestBody.create(MediaType.parse("application/json"), params.toString()));
    }

    @Override
    public Observable<CarShareResult> extendCarSharingTime(String shareId, long endTime, int userType) {
        JSONObject params = new JSONObject();
        params.put("shareId", shareId);
        // endTime is passed through unchanged as a JSON number; no range or unit check happens
        // here.
        params.put("endTime", endTime);
        params.put("userType",userType);

        return SharingApi.extendSharingTime(RequestBody.create(MediaType.parse("application/json"), params.toString()));
    }

    @Override
    public Observable<CarShareResult> updateCarSharing(UpdateSharingRequestBody updateCarSharingReqBody) {
        return SharingApi.updateSharing(updateCarSharingReqBody);
    }

    @Override
    public Observable<CarShareResult> rejectCarSharing(String shareId,String uid, String toUserPhone, String toUserPhoto, String toUserName, String remark){
        // Only shareId is always put; each of the other five fields is included only when
        // non-blank, so a call with the rest all null sends just shareId.
        JSONObject params = new JSONObject();
        params.put("shareId", shareId);
        if(!(uid == null || uid.trim().length() <= 0 || uid.trim().equals(""))){
            params.put("uid",uid);
        }
        if(!(toUserPhone == null || toUserPhone.trim().length() <= 0 || toUserPhone.trim().equals(""))){
            params.put("toUserPhone",toUserPhone);
        }
        if(!(toUserPhoto == null || toUserPhoto.trim().length() <= 0 || toUserPhoto.trim().equals(""))){
            params.put("toUserPhoto",toUserPhoto);
        }
        if(!(toUserName == null || toUserName.trim().length() <= 0 || toUserName.trim().equals(""))){
            params.put("toUserName",toUserName);
        }
        if(!(remark == null || remark.trim().length() <= 0 || remark.trim().equals(""))){
            params.put("remark",remark);
        }
        return SharingApi.rejectSharing(RequestBody.create(MediaType.parse("application/json"), params.toString()));
    }

    @Override
    public Observable<CarShareResult<ReturnCarStatus>> finishCarSharing(String shareId, int userType,String uid, String returnAddress, String returnLongitude, String returnLatitude, String remark) {
        // Return location fields stay strings here. A blank longitude or latitude is dropped on
        // its own, so a body can hold one coordinate without the other.
        JSONObject params = new JSONObject();
        params.put("shareId", shareId);
        params.put("userType",userType);
        if(!(uid == null || uid.trim().length() <= 0 || uid.trim().equals(""))){
            params.put("uid",uid);
        }
        if(!(returnAddress == null || returnAddress.trim().length() <= 0 || returnAddress.trim().equals(""))){
            params.put("returnAddress",returnAddress);
        }
        if(!(returnLongitude == null || returnLongitude.trim().length() <= 0 || returnLongitude.trim().equals(""))){
            params.put("returnLongitude",returnLongitude);
        }
        if(!(returnLatitude == null || returnLatitude.trim().length() <= 0 || returnLatitude.trim().equals(""))){
            params.put("returnLatitude",returnLatitude);
        }
        // remark uses the same blank rule, so a remark made only of spaces is not sent.
        if(!(remark == null || remark.trim().length() <= 0 || remark.trim().equals(""))){
            params.put("remark",remark);
        }
        return SharingApi.finishSharing(RequestBody.create(MediaType.parse("application/json"), params.toString()));
    }

    @Override
    public Observable<CarShareResult> forceFinishCarSharing(String shareId, int userType,String uid) {
        // Same body shape as cancelCarSharing, sent to the force-finish call.
        JSONObject params = new JSONObject();
        params.put("shareId", shareId);
        params.put("userType",userType);
        if(!(uid == null || uid.trim().length() <= 0 || uid.trim().equals(""))){
            params.put("uid",uid);
        }
        return SharingApi.forceFinishSharing(RequestBody.create(MediaType.parse("application/json"), params.toString()));
    }

    @Override
    public Observable<CarShareResult<SharingDetail>> getCarSharingDetail(String shareId, int userType) {
        return SharingApi.getSharingDetail(shareId,userType);
    }

    @Override
    public Observable<CarShareResult<SharingInfo>> getCarSharingInfo(String shareId) {
        return SharingApi.getSharingInfo(shareId);
    }

    @Override
    public Observable<CarShareResult<BindVehicleList>> getBindVehicleList() {
        return SharingApi.getBindVehicleList();
    }

    @Override
    public Observable<CarShareResult<SharingProgressList>> getSharingInProgress(int pageNo, int pageSize) {
        // pageNo and pageSize are forwarded without checks, as in the three paging methods below.
        return SharingApi.getSharingInProgressList(pageNo,pageSize);
    }

    @Override
    public Observable<CarShareResult<SharingProgressList>> getAcceptSharingInProgress(int pageNo, int pageSize) {
        return SharingApi.getAcceptSharingInProgressList(pageNo,pageSize);
    }

    @Override
    public Observable<CarShareResult<SharingProgressList>> getSharingHistories(int pageNo, int pageSize) {
        return SharingApi.getSharingHistories(pageNo,pageSize);
    }

    @Override
    public Observable<CarShareResult<SharingProgressList>> getAcceptSharingHistories(int pageNo, int pageSize) {
        return SharingApi.getAcceptSharingHistories(pageNo,pageSize);
    }

    @Override
    public Observable<CarShareResult> deleteCarSharingHistories(List<String> shareIds, int userType, String uid) {
        // A null list becomes an empty JSON array, so the body always carries the key. The ids go
        // under the singular key shareId; for example, two ids give a two-element array.
        JSONArray shareIdsJson = new JSONArray();
        if(shareIds != null){
            shareIdsJson.addAll(shareIds);
        }
        JSONObject param =new JSONObject();
        param.put("shareId", shareIdsJson);
        param.put("userType", userType);
        if(!(uid == null || uid.trim().length() <= 0 || uid.trim().equals(""))){
            param.put("uid",uid);
        }
        return SharingApi.deleteSharingHistories(RequestBody.create(MediaType.parse("application/json"), param.toString()));
    }

    @Override
    public Observable<CarShareResult<SharingUrl>> getShareUrl(String shareId) {
        return SharingApi.getSocialSharingInfo(shareId);
    }

    @Override
    public Observable<CarShareResult<CarSharingBase64>> uploadBase64File(String base64Str, String fileName) {
        // Both entries are put as given, so a null base64 text or file name reaches SharingApi as
        // a null map value.
        Map<String,String> params = new HashMap<>();
        params.put("file",base64Str);
        params.put("fileName",fileName);
        return SharingApi.uploadBase64File(params);
    }
}
