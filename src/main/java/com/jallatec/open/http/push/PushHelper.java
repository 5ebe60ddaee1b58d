/*
 * Wraps the push SDK reached through PushApiFactory. initPush creates the implementation from a
 * class name and starts the cloud channel. registerDeviceAlias fetches the device config for the
 * client id, saves the returned alias to preferences and binds it, and exitPush later reads that
 * saved alias to leave push. Calls into the created push API run only when HttpConfig.pushEnabled
 * is set and the API is non-null.
 */
package com.jallatec.open.http.push;

import android.content.Context;

import com.dalvotia.CommonOpenApi;
import com.dalvotia.utils.CommonLogUtils;
import com.jallatec.open.http.HttpApi;
import com.jallatec.open.http.base.HttpConfig;
import com.jallatec.open.http.response.DeviceConfigResponse;
import com.jallatec.open.http.utils.HttpUtils;
import com.jallatec.open.http.utils.LogUtils;
import com.jallatec.open.http.utils.PrefsUtils;
import com.geely.push.api.PushApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PushHelper {

    /**
     * Class name handed to PushApiFactory in initPush to select the push implementation.
     */
    public static final String ALI_PUSH_IMPL_CLASS = "com.geely.push.ali.PushAliImpl";

    /**
     * 初始化Push相关内容
     * @param context
     * @param appKey APP KEY
     * @param appSecret 开发者Secret
     */
    public static void initPush(Context context, String appKey, String appSecret){
        // The implementation is created even when push is disabled; only starting the cloud
        // channel is skipped then.
        PushApiFactory.getInstance().creatPushBaseApi(context, ALI_PUSH_IMPL_CLASS);
        if(HttpConfig.pushEnabled && PushApiFactory.getInstance().getPushBaseApi() != null){
            PushApiFactory.getInstance().getPushBaseApi().initCloudChannel(context, appKey, appSecret);
        }
    }

    /**
     * 退出PUSH
     */
    public static void exitPush() {
        // This is the alias saved by registerDeviceAlias, or an empty string if none was ever
        // stored.
        String alias = PrefsUtils.getInstance().getString(PrefsUtils.KEY_PUSH_ALIAS, "");
        if (HttpConfig.pushEnabled && PushApiFactory.getInstance().getPushBaseApi() != null) {
            PushApiFactory.getInstance().getPushBaseApi().exitAliPush(alias);
        }
    }

    /**
     * 如果开启了push，绑定别名
     */
    public static void setPushAlias(String alias) {
        if (HttpConfig.pushEnabled && PushApiFactory.getInstance().getPushBaseApi() != null) {
            PushApiFactory.getInstance().getPushBaseApi().initAliPushAlias(alias);
        }
    }

    /**
     * 获取设备配置，保存并绑定返回的别名
     */
    public static void registerDeviceAlias() {
        //设备初始化
        if (HttpConfig.pushEnabled) {
            String clientId = CommonOpenApi.getInstance().getClientId();
            CommonLogUtils.d("other", "deviceConfig开始调用，alipush clientId:" + clientId);
            // Without a client id no request is made; only the log line above is written.
            if (!HttpUtils.isNotEmpty(clientId)) {
                return;
            }
            // The request runs on the io scheduler and its result is handled on the Android main
            // thread.
            HttpApi.getDeviceConfig(clientId, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DeviceConfigResponse>() {
                        @Override
                        public void accept(DeviceConfigResponse deviceInitResponse) throws Exception {
                            // pushEnabled is checked again because it may change while the request
                            // is in flight. The alias is saved before binding, so exitPush can
                            // still find it even if setPushAlias skips binding because no push API
                            // exists.
                            if (HttpConfig.pushEnabled && null != deviceInitResponse && deviceInitResponse.getSuccess()) {
                                if (null != deviceInitResponse.getData()) {
                                    String aliasName = deviceInitResponse.getData().getAliasName();
                                    if (HttpUtils.isNotEmpty(aliasName)) {
                                        //保存别名到本地
                                        PrefsUtils.getInstance().putString(PrefsUtils.KEY_PUSH_ALIAS, aliasName);
                                        //绑定别名
                                        setPushAlias(aliasName);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures are only logged; nothing retries the request or clears the
                            // saved alias.
                            LogUtils.e("other", "初始化设备接口接口" + (null != throwable ? throwable.getMessage() : ""));
                        }
                    });
        }
    }

}
