/*
 * Singleton entry point used by the host app. init stores the keys and server addresses, opens the
 * message database and counts started activities to restart the WebSocket service when needed.
 * connectIM either reuses cached credentials or logs in over HTTP, then starts
 * JWebSocketClientService, which reads socket_url, id and pwd from this instance. HTTP callbacks
 * post result codes to mHandler, which shows toasts or stores the credentials on its Looper
 * thread. Also keeps the UI config in memory and shared preferences, edits customer data, and
 * closes the database and service in onDestroy.
 */
package com.norrovia.call.other;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norrovia.call.activity.ChatActivity;
import com.norrovia.call.model.JCUIConfigVo;
import com.norrovia.call.model.JCUserInfo;
import com.norrovia.call.model.LoginResponseBean;
import com.norrovia.call.util.LogUtil;
import com.norrovia.call.util.SharedPreferencesUtils;
import com.norrovia.call.util.StringConstantResource;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * SDK对外API的统一入口
 */
public class SDKAPI {
    /**
     * Null until init passes validation; if construction or opening throws it is left null or
     * partly opened.
     */
    private static DataBase4Message mDataBase4Message;

    /**
     * Static application context, assigned first in init even when the arguments fail validation,
     * so the failure toast has a context.
     */
    public static Context context;
    public String appkey = "";
    public String accessid = "";
    public String language = "";
    public String id = "";
    public String pwd = "";
    private JCUIConfigVo jcuiConfigVo = null;
    public String socket_url = "";
    public String api_url = "";
    public String from_id = "";
    /**
     * "start" after a valid init and "" after a failed one; connectIM refuses to run while it is
     * null or empty.
     */
    public static String initState;//初始化状态，若初始化失败不可进行接下来的操作！
    private static SDKAPI mInstance;

    /**
     * Created lazily; the second null check inside the lock stops two racing threads from each
     * creating an instance.
     */
    public static SDKAPI getInstance() {
        if (mInstance == null) {
            synchronized (SDKAPI.class) {
                if (mInstance == null) {
                    mInstance = new SDKAPI();
                }
            }
        }
        return mInstance;
    }

    public boolean debug = false;

    /**
     * 获取数据库实例
     *
     * @return
     */
    public static DataBase4Message getMessageDB() {
        return mDataBase4Message;
    }

    /**
     * 初始化APP配置
     *
     * @param appKey      分配的appkey ,非空
     * @param accessId    应用的唯一标示,非空
     * @param language    选择的语言,非空
     * @param socketUrl   socket地址,非空
     * @param apiUrl      网络请求地址,非空
     * @param fromId         用户设置的的第三方id，可不填
     */
    public void init(Application application, final String appKey, final String accessId, final String language, final String socketUrl, final String apiUrl, final String fromId) {
        context = application.getApplicationContext();

        if (application != null
                && !TextUtils.isEmpty(appKey)
                && !TextUtils.isEmpty(accessId)
                && !TextUtils.isEmpty(language)
                && !TextUtils.isEmpty(socketUrl)
                && !TextUtils.isEmpty(apiUrl)
        ) {
            this.appkey = appKey;
            this.accessid = accessId;
            this.language = language;
            // A JVM system property named im.socketUrl, if set, overrides the argument; if unset,
            // socketUrl is stored as given.
            this.socket_url = System.getProperty("im.socketUrl", socketUrl);
            this.api_url = System.getProperty("im.apiUrl", apiUrl);
            // fromId is not validated and may be empty or null.
            this.from_id = fromId;
            try {
                // Both a write and a read handle are opened; any exception is only printed, and
                // init still sets initState to "start".
                mDataBase4Message = new DataBase4Message(context);
                mDataBase4Message.openWriteDB();
                mDataBase4Message.openReadDB();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            initState = "start";
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    count++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (!JWebSocketClientService.serviceAlive && count > 0) {
                        startJWebSClientService();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    count--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        } else {
            initState = "";
            Toast.makeText(context, "初始化失败,初始化参数必须！", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Each onActivityStarted adds one and each onActivityStopped subtracts one; for example, two
     * started and one stopped gives 1.
     */
    public int count = 0;//Activity的总数

    /**
     * Message codes that the HTTP callbacks send to mHandler; each matches a case in
     * handleMessage.
     */
    public static final int LOGIN_SUCCEE = 1000;
    public static final int LOGIN_FAILED = 1001;
    public static final int SAVE_SUCCEE = 1002;
    public static final int SAVE_FAILED = 1003;

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that first calls
     * getInstance; network results are handled there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_SUCCEE:
                    String json = (String) msg.obj;
                    Gson gson = new Gson();
                    // msg.obj is the response's data field, itself a JSON string parsed into
                    // DataBean; a null result skips the whole branch without a toast.
                    LoginResponseBean.DataBean data = gson.fromJson(json, LoginResponseBean.DataBean.class);
                    if (data != null) {
                        // id and pwd are set before the service starts because initWebSocket reads
                        // them. They are then cached with the guest id so the next connectIM can
                        // skip the HTTP login.
                        id = data.getUser_id();
                        pwd = data.getPassword();
                        startJWebSClientService();
                        SharedPreferencesUtils.setSharedPreferencesDataString(context, "temp.sharedpreferences", "user_id", data.getUser_id());
                        SharedPreferencesUtils.setSharedPreferencesDataString(context, "temp.sharedpreferences", "user_pwd", data.getPassword());
                        SharedPreferencesUtils.setSharedPreferencesDataString(context, "temp.sharedpreferences", "guest_id", msg.getData().getString("guest_id"));
                    }
                    break;
                case LOGIN_FAILED:
                    Toast.makeText(context, "登录失败", Toast.LENGTH_LONG).show();
                    break;
                case SAVE_SUCCEE:
                    Toast.makeText(context, "修改成功", Toast.LENGTH_LONG).show();
                    break;

                case SAVE_FAILED:
                    Toast.makeText(context, "修改失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * 连接IM,通过此方法进行注册或登录
     *
     * @param jcUserInfo 连接IM所需客户信息，非空
     */
    public void connectIM(final JCUserInfo jcUserInfo) {
        // init must have succeeded first; otherwise only a toast is shown.
        if (TextUtils.isEmpty(initState)) {
            Toast.makeText(context, "请先初始化SDK！", Toast.LENGTH_LONG).show();
            return;
        }
        String temp_user_id = SharedPreferencesUtils.getSharedPreferencesDataString(context, "temp.sharedpreferences", "user_id");
        String temp_pwd = SharedPreferencesUtils.getSharedPreferencesDataString(context, "temp.sharedpreferences", "user_pwd");
        String temp_guest_id = SharedPreferencesUtils.getSharedPreferencesDataString(context, "temp.sharedpreferences", "guest_id");
        // The cached login is reused unless the caller names another guest than the one it was made for.
        if (!TextUtils.isEmpty(temp_user_id) && (TextUtils.isEmpty(jcUserInfo.getThird_party_guest_id()) || jcUserInfo.getThird_party_guest_id().equals(temp_guest_id))) {
            // For example, with cached guest "g1", a caller passing "g1" or an empty guest id
            // reuses the cached id and password, while "g2" sends a new login request.
            id = temp_user_id;
            pwd = temp_pwd;
            startJWebSClientService();
            LogUtil.d("====id======" + temp_user_id);
        } else {
            Gson g = new Gson();
            String json = g.toJson(jcUserInfo);
            LogUtil.d("=connectIM=json=" + json);
            // The user info goes as the JSON body; only the access id, app key and from_type go in
            // the query string.
            String url = StringConstantResource.login_url + "?access_id=" + accessid + "&app_key=" + appkey + "&from_type=app";
            OkHttpUtils.postString()
                    .url(url)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(json)
                    .build()
                    .connTimeOut(10000)
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // Results are not acted on here but posted to mHandler, which handles
                            // them on its Looper thread.
                            String body = response.body().string();
                            LoginResponseBean mLoginResponseBean = g.fromJson(body, LoginResponseBean.class);
                            // Any code beginning with "0" counts as success, for example "0" or
                            // "000"; anything else or an unparseable body sends LOGIN_FAILED.
                            if (mLoginResponseBean != null && mLoginResponseBean.getCode().startsWith("0")) {
                                String data = mLoginResponseBean.getData();
                                Message msg = mHandler.obtainMessage();
                                msg.what = LOGIN_SUCCEE;
                                msg.obj = data;
                                // The guest id travels in the message bundle so the handler can
                                // record which guest the cached credentials belong to.
                                msg.getData().putString("guest_id", jcUserInfo.getThird_party_guest_id());
                                mHandler.sendMessage(msg);
                            } else {
                                mHandler.sendEmptyMessage(LOGIN_FAILED);
                            }
                            // Returning null means onResponse always receives null.
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.d("==eee=" + e);
                            mHandler.sendEmptyMessage(LOGIN_FAILED);
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            LogUtil.d("==onResponse=" + response);
                        }
                    });

        }
    }

    /**
     * Exceptions from startService are printed and swallowed, so a failed start leaves
     * serviceAlive unchanged.
     */
    private void startJWebSClientService() {
        try {
            Intent intent = new Intent(context, JWebSocketClientService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopJWebSClientService() {
        Intent intent = new Intent(context, JWebSocketClientService.class);
        context.stopService(intent);
    }

    /**
     * 跳转到聊天页面
     *
     * @param mActivity 非空
     */
    public void startMessage(Activity mActivity) {
        Intent intent = new Intent(mActivity, ChatActivity.class);
        mActivity.startActivity(intent);
    }


    /**
     * 用户信息的修改
     *
     * @param jcUserInfo 修改时所常用到的用户信息，非空
     */
    public void editCustomer(JCUserInfo jcUserInfo) {
        Gson mGson = new Gson();
        String json = mGson.toJson(jcUserInfo);
        // Each field is URL-encoded through encodeParam, where a null field becomes the text
        // "null". The same user info is also sent as the JSON body.
        String url = StringConstantResource.modify_url
                + "?access_id=" + getInstance().accessid
                + "&app_key=" + getInstance().appkey
                + "&from_type=app"
                + "&user_id=" + encodeParam(jcUserInfo.getUser_id())
                + "&third_party_guest_id=" + encodeParam(jcUserInfo.getThird_party_guest_id())
                + "&nick_name=" + encodeParam(jcUserInfo.getNick_name())
                + "&head_imgurl=" + encodeParam(jcUserInfo.getHead_imgurl())
                + "&sex=" + encodeParam(jcUserInfo.getSex())
                + "&phone=" + encodeParam(jcUserInfo.getPhone())
                + "&country=" + encodeParam(jcUserInfo.getCountry())
                + "&province=" + encodeParam(jcUserInfo.getProvince())
                + "&email=" + encodeParam(jcUserInfo.getEmail());
        LogUtil.d("=editCustomer=rtt=" + url);
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .connTimeOut(10000)
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String body = response.body().string();
                        LogUtil.d("===" + body);
                        LoginResponseBean mLoginResponseBean = mGson.fromJson(body, LoginResponseBean.class);
                        // Same success rule as login; SAVE_SUCCEE carries the data string, but the
                        // handler only shows a toast.
                        if (mLoginResponseBean != null && mLoginResponseBean.getCode().startsWith("0")) {
                            String data = mLoginResponseBean.getData();
                            Message msg = mHandler.obtainMessage();
                            msg.what = SAVE_SUCCEE;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(SAVE_FAILED);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("==eee=" + e);
                        mHandler.sendEmptyMessage(SAVE_FAILED);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        LogUtil.d("==onResponse=" + response);
                    }
                });
    }

    /**
     * 对查询参数做URL编码，null 按 "null" 处理
     */
    private static String encodeParam(Object value) {
        // String.valueOf turns null into "null", and URLEncoder encodes a space as '+', so "a b"
        // becomes "a+b". If UTF-8 were unsupported, the raw text is returned.
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }


    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setJCUIConfigVo(JCUIConfigVo jcuiConfigVo) {
        // A null argument leaves both the cached and the persisted config unchanged; otherwise
        // both are replaced.
        if (jcuiConfigVo != null) {
            this.jcuiConfigVo = jcuiConfigVo;
            String uiconfig = new Gson().toJson(jcuiConfigVo);
            SharedPreferencesUtils.setSharedPreferencesDataString(context, "temp.sharedpreferences", "uiconfig", uiconfig);
        }
    }

    /**
     * Lookup order is the in-memory copy, then the persisted JSON, then a new default. The result
     * is cached, so it never returns null and reads preferences at most once after a null field.
     */
    public JCUIConfigVo getJCUIConfigVo() {
        if (this.jcuiConfigVo != null) {
            return jcuiConfigVo;
        }
        JCUIConfigVo jcuiConfigVo = null;
        try {
            String uiconfig = SharedPreferencesUtils.getSharedPreferencesDataString(context, "temp.sharedpreferences", "uiconfig");
            LogUtil.d("--getJCUIConfigVo--" + uiconfig);
            Gson g = new Gson();
            jcuiConfigVo = g.fromJson(uiconfig, JCUIConfigVo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.jcuiConfigVo = jcuiConfigVo;
        if (this.jcuiConfigVo == null) {
            this.jcuiConfigVo = new JCUIConfigVo();
        }
        return this.jcuiConfigVo;
    }


    /**
     * Closes both database handles without nulling the field. Stopping the service runs its
     * onDestroy, which sets serviceAlive false.
     */
    public void onDestroy() {
        if (mDataBase4Message != null) {
            mDataBase4Message.closeWriteDB();
            mDataBase4Message.closeReadDB();
        }
        stopJWebSClientService();
    }
}
