/*
 * Shows the evaluation layout and can send an evaluation request through the public comit method.
 * comit turns a map of session and user keys into JSON, Base64-encodes it into the data query
 * parameter of eva_url and issues a GET with a 10-second connect timeout. The reply is logged and
 * parsed into a LoginResponseBean.
 */
package com.norrovia.call.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.norrovia.call.R;
import com.norrovia.call.model.LoginResponseBean;
import com.norrovia.call.util.Base64Util;
import com.norrovia.call.util.LogUtil;
import com.norrovia.call.util.StringConstantResource;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EvaluateActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void comit() {
        // All five keys are always put into the map, so the JSON has the same set of fields on
        // every call.
        Map map = new HashMap();
        map.put("session_single_id", "");
        map.put("user_type", "");
        map.put("to_uid", "");
        map.put("from_uid", "");
        map.put("from_type", "");

        String json = new Gson().toJson(map);
        LogUtil.d("==json="+json);
        // The JSON travels Base64-encoded as the data query parameter, not in a request body.
        String url = StringConstantResource.eva_url +"?data="+ Base64Util.encodeToString(json);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .connTimeOut(10000)
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole reply body as text, logs it and parses it into a
                        // LoginResponseBean; the method then returns null.
                        String string = response.body().string();
                        LogUtil.d("==="+string);
                        LoginResponseBean loginResponseBean = new Gson().fromJson(string, LoginResponseBean.class);

                        return null;
                    }
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network failures are only logged; no retry or user-visible message
                        // follows.
                        LogUtil.d("==eee="+e);
                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        LogUtil.d("==onResponse="+o);

                    }
                });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes intents delivered to an already-running instance on to the Sensors Data push
        // auto-tracking helper, after the platform handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
