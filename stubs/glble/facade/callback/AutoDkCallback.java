/*
 * Stand-in for the digital-key SDK's key-fetch callback (not the real SDK). Progress steps, then
 * one key delivery or onError.
 */
package glble.facade.callback;

import glble.facade.bean.BleKeyBean;
import glble.facade.bean.DkRequestException;

public interface AutoDkCallback {
    void onError(DkRequestException e);
    void onActiveDKStatus();
    void onActiveStart();
    void onActiveFail();
    void onActiveSuccess();
    void onDKCreate();
    void onAuthDK();
    void onDKDetails();
    void onRefreshDk();
    void onDKMaterDetail(BleKeyBean bleKeyBean);
    void onDKShareDetail(BleKeyBean bleKeyBean);
    void onDKVerifyDetail(BleKeyBean bleKeyBean);
}
