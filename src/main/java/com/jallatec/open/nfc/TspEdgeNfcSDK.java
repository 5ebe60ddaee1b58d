/*
 * Exposes the digital-key and NFC card operations as methods on one shared instance, each
 * returning the Observable that a static NfcHttpApi method produces. The instance holds no fields, so
 * the calls share no state and need no order. Only createDigitalkey builds its request itself,
 * filling a body from the caller's arguments plus the device's id and model; every other method
 * passes its arguments on unchanged.
 */
package com.jallatec.open.nfc;

import com.dalvotia.CommonOpenApi;
import com.dalvotia.utils.HexUtil;
import com.jallatec.open.http.entity.SyncInfo;
import com.jallatec.open.http.entity.nfc.CreateDigitaKeyBody;
import com.jallatec.open.http.entity.nfc.DigitalKeyList;
import com.jallatec.open.http.entity.nfc.DigitalKeyStatus;
import com.jallatec.open.http.entity.nfc.DigitalkeyInfo;
import com.jallatec.open.http.entity.nfc.GetPassDataRequestbody;
import com.jallatec.open.http.entity.nfc.NFCAppletEntity;
import com.jallatec.open.http.entity.nfc.NFCAppletResponse;
import com.jallatec.open.http.entity.nfc.NFCPassEntity;
import com.jallatec.open.http.entity.nfc.NFCPersonalizeEntity;
import com.jallatec.open.http.entity.nfc.NFCPersonalizeResponse;
import com.jallatec.open.http.NfcHttpApi;
import com.jallatec.open.http.response.BaseResult;
import com.jallatec.open.http.response.NFCCardResponse;
import com.jallatec.open.http.utils.SystemUtil;

import io.reactivex.Observable;

import java.util.Map;

/**
 * NFC 接口
 */
public class TspEdgeNfcSDK  {

    /**
     * The JVM initializes this nested class, and so builds the single instance, only when
     * getInstance first reads mInstance; class initialization runs once, so every caller gets the
     * same object.
     */
    private static class TspEdgeNfcSDKHolder{
        private static final TspEdgeNfcSDK mInstance =  new TspEdgeNfcSDK();
    }


    public static TspEdgeNfcSDK getInstance(){
        return TspEdgeNfcSDKHolder.mInstance;
    }

    /**
     * 申请创建数字钥匙
     * @param vin
     * @param temId
     * @param source
     * @return
     */
    public Observable<BaseResult<DigitalkeyInfo>> createDigitalkey(String vin,String temId,String source){
        // The phone id is rebuilt on every call as the hex-string form of the mobile id that
        // CommonOpenApi reports, not kept from an earlier call.
        String phoneId = HexUtil.toHexString(CommonOpenApi.getInstance().getMobileId());
        CreateDigitaKeyBody body = new CreateDigitaKeyBody();
        body.setVin(vin);
        body.setTemId(temId);
        body.setPhoneId(phoneId);
        // The model string is read from SystemUtil at call time; vin, temId and source are copied
        // from the arguments without checks, so a null argument reaches the body as null.
        body.setPhoneModel(SystemUtil.getDeviceString());
        body.setSource(source);
        // The filled body goes to NfcHttpApi.createDigitalKey and its Observable is returned as is.
        return NfcHttpApi.createDigitalKey(body);
    }

    /**
     *  删除数字钥匙
     * @param keyId  数字钥匙标识ID
     * @return
     */
    public Observable<BaseResult> delDigitalKey( String keyId){
        return NfcHttpApi.deleteDigitalKey(keyId);
    }

    /**
     * 根据数字钥匙ID查询数字钥匙状态
     * @param keyId
     * @return
     */
    public Observable<BaseResult<DigitalKeyStatus>> getDigitalKeyStatus(String keyId){
        return NfcHttpApi.getDigitalKeyStatus(keyId);
    }

    /**
     * 获取数字钥匙列表
     * @param params
     * @return
     */
    public Observable<BaseResult<DigitalKeyList>> getDigtalKeyList(Map<String, Object> params){
        // The params map is passed on with no keys added or checked.
        return NfcHttpApi.getDigitalKeyList(params);
    }

    /**
     * 申请用户的Pass数据
     * @param requestbody
     * @return
     */
    public Observable<BaseResult<NFCPassEntity>> getNFCPassData(GetPassDataRequestbody requestbody){
        return NfcHttpApi.getPassData(requestbody);
    }

    /**
     * 禁用数字钥匙
     * @param instanceId
     * @param commandId
     * @param signature
     * @return
     */
    public Observable<BaseResult<NFCCardResponse>> lockNFCCard(String instanceId, String commandId, String signature)
    {
        // lockNFCCard, unlockNFCCard and writeNFCCard take the same three strings in the same
        // order and differ only in the NfcHttpApi method they call.
        return NfcHttpApi.lockNfcCard(instanceId,commandId,signature);
    }

    /**
     * 查询创建PASS的状态
     * @param vin
     * @return
     */
    public Observable<BaseResult<NFCPassEntity>> queryPassInfo(String vin){
        return NfcHttpApi.queryDigitalKey(vin);
    }

    /**
     * 数字钥匙的同步操作
     * @param requestbody
     * @return
     */
    public Observable<BaseResult<SyncInfo>> syncKey(GetPassDataRequestbody requestbody){
        return NfcHttpApi.getSyncInfo(requestbody);
    }

    /**
     * 启用数字钥匙
     * @param instanceId 数字钥匙ID
     * @param commandId
     * @param signature 签名
     * @return
     */
    public Observable<BaseResult<NFCCardResponse>> unlockNFCCard(String instanceId, String commandId, String signature)
    {
        return NfcHttpApi.unlockNfcCard(instanceId,commandId,signature);
    }

    /**
     * 校验applet
     * @param requestbody
     * @return
     */
    public Observable<BaseResult<NFCAppletResponse>> verifyNFCApplet(NFCAppletEntity requestbody){
        return NfcHttpApi.nfcAppletInit(requestbody);
    }

    /**
     * 校验个人化
     * @param requestbody
     * @return
     */
    public Observable<BaseResult<NFCPersonalizeResponse>> verifyNFCPersonalize(NFCPersonalizeEntity requestbody){
        return NfcHttpApi.nfcPersonalize(requestbody);
    }


    /**
     * Takes instanceId, commandId and signature like the lock and unlock calls but hands them to
     * writeNfcCard, returning the same NFCCardResponse result type.
     */
    public Observable<BaseResult<NFCCardResponse>> writeNFCCard(String instanceId, String commandId, String signature){
        return NfcHttpApi.writeNfcCard(instanceId,commandId,signature);
    }




}
