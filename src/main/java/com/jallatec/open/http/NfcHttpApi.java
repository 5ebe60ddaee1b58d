/* Digital-key / NFC calls of TspEdgeNfcSDK, each handed to the matching IovHttpApi method. */
package com.jallatec.open.http;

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
import com.jallatec.open.http.response.BaseResult;
import com.jallatec.open.http.response.NFCCardResponse;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Holds no state: every method is static and returns the IovHttpApi Observable unchanged, adding
 * no threading, retry or error mapping, so subscribers choose schedulers and handle failures
 * themselves.
 */
public class NfcHttpApi {
    /** Create a digital key. */
    public static Observable<BaseResult<DigitalkeyInfo>> createDigitalKey(CreateDigitaKeyBody body) {
        return IovHttpApi.createDigitalKey(body);
    }

    /** Pass data for a digital key. */
    public static Observable<BaseResult<NFCPassEntity>> getPassData(GetPassDataRequestbody body) {
        // Takes the same body type as getSyncInfo; only the IovHttpApi method called and the reply
        // type differ.
        return IovHttpApi.getPassData(body);
    }

    public static Observable<BaseResult<NFCAppletResponse>> nfcAppletInit(NFCAppletEntity entity) {
        return IovHttpApi.nfcAppletInit(entity);
    }

    /**
     * Nothing here orders this call after nfcAppletInit, so any required sequence between the
     * applet calls is up to the caller.
     */
    public static Observable<BaseResult<NFCPersonalizeResponse>> nfcPersonalize(NFCPersonalizeEntity entity) {
        return IovHttpApi.nfcPersonalize(entity);
    }

    /** Delete a digital key. */
    public static Observable<BaseResult> deleteDigitalKey(String keyId) {
        // Returns a raw BaseResult with no type argument, so callers get the envelope with no
        // typed payload.
        return IovHttpApi.deleteDigitalKey(keyId);
    }

    public static Observable<BaseResult<DigitalKeyStatus>> getDigitalKeyStatus(String keyId) {
        return IovHttpApi.getDigitalKeyStatus(keyId);
    }

    /**
     * The params map is handed over as given; this layer adds no defaults and checks no keys.
     */
    public static Observable<BaseResult<DigitalKeyList>> getDigitalKeyList(Map<String, Object> params) {
        return IovHttpApi.getDigitalKeyList(params);
    }

    /** Sync (report) the keys held on the phone. */
    public static Observable<BaseResult<SyncInfo>> getSyncInfo(GetPassDataRequestbody body) {
        // Despite the get prefix this sends the pass-data body and returns SyncInfo, not
        // NFCPassEntity.
        return IovHttpApi.getSyncInfo(body);
    }

    /** State of the pass created for the key. */
    public static Observable<BaseResult<NFCPassEntity>> queryDigitalKey(String id) {
        return IovHttpApi.queryDigitalKey(id);
    }

    /**
     * Lock, unlock and write all take three Strings in the same order (instance id, command id,
     * signature); swapped arguments still compile, so keep the order at each call site.
     */
    public static Observable<BaseResult<NFCCardResponse>> lockNfcCard(String instanceId, String commandId, String signature) {
        return IovHttpApi.lockNfcCard(instanceId, commandId, signature);
    }

    public static Observable<BaseResult<NFCCardResponse>> unlockNfcCard(String instanceId, String commandId, String signature) {
        return IovHttpApi.unlockNfcCard(instanceId, commandId, signature);
    }

    public static Observable<BaseResult<NFCCardResponse>> writeNfcCard(String instanceId, String commandId, String signature) {
        return IovHttpApi.writeNfcCard(instanceId, commandId, signature);
    }
}
