/*
 * Collects a leave-a-message form (name, email, phone, content) and posts it to the message
 * endpoint. init binds the views and click listeners, then initResource styles them from the SDK's
 * UI config. A tap on the commit view validates the trimmed fields and, if they pass, commit sends
 * the JSON. The network callback reports the outcome to mHandler as RESULT_SUCCESS or
 * RESULT_FAILED, and the handler turns that into a toast on the main thread.
 */
package com.norrovia.call.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norrovia.call.R;
import com.norrovia.call.other.SDKAPI;
import com.norrovia.call.util.Base64Util;
import com.norrovia.call.util.LogUtil;
import com.norrovia.call.util.StringConstantResource;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

public class LeaveMsgActivity extends Activity implements View.OnClickListener {
    LinearLayout mAllLinearLayout;
    RelativeLayout mTitleRelativeLayout;
    ImageView mBackView;
    TextView mTitleView;
    TextView mCommitView;
    TextView mTextView1;
    TextView mTextView2;
    TextView mTextView3;
    EditText mNameEditText;
    EditText mEmailEditText;
    EditText mPhoneEditText;
    EditText mContentEditText;

    /**
     * Message codes passed as msg.what from the network callback to mHandler; the handler ignores
     * any other value.
     */
    public final static int RESULT_SUCCESS = 1;
    public final static int RESULT_FAILED = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavemsg);
        init();
    }

    public void init() {
        mAllLinearLayout = findViewById(R.id.liuyan_ll);
        mTitleRelativeLayout = findViewById(R.id.liuyan_rl);
        mBackView = findViewById(R.id.liuyan_back);
        mTitleView = findViewById(R.id.liuyan_title);
        mCommitView = findViewById(R.id.liuyan_comit);
        mTextView1 = findViewById(R.id.liuyan_tv1);
        mTextView2 = findViewById(R.id.liuyan_tv2);
        mTextView3 = findViewById(R.id.liuyan_tv3);
        mNameEditText = findViewById(R.id.liuyan_et1);
        mEmailEditText = findViewById(R.id.liuyan_et2);
        mPhoneEditText = findViewById(R.id.liuyan_et3);
        mContentEditText = findViewById(R.id.liuyan_et4);
        mBackView.setOnClickListener(this);
        mCommitView.setOnClickListener(this);
        // Must run after the findViewById calls above, because initResource dereferences every
        // view it styles.
        initResource();
    }

    public void initResource() {
        // Every value from getJCUIConfigVo is used as a resource reference: drawables go to
        // setBackgroundResource, colors are resolved through getResources().getColor, and hint
        // values are passed to setHint.
        mAllLinearLayout.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgBackgroundResouce());
        mTitleRelativeLayout.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgTitleBackgroundResouce());
        mBackView.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgTitleBackResouce());
        mTitleView.setTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgTitleTextColor()));
        mCommitView.setTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgcommitTextColor()));

        mNameEditText.setHint(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgEdtNameText());
        mNameEditText.setHintTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgEdtNameTextColor()));

        mEmailEditText.setHint(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgEdtEmailText());
        mEmailEditText.setHintTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgEdtEmailTextColor()));

        mPhoneEditText.setHint(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgEdtPhoneText());
        mPhoneEditText.setHintTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgEdtPhoneTextColor()));

        mContentEditText.setHint(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgEdtContentText());
        mContentEditText.setHintTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgEdtContentTextColor()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.liuyan_back) {
            finish();
        } else if (v.getId() == R.id.liuyan_comit) {
            String name = mNameEditText.getText().toString().trim();
            String email = mEmailEditText.getText().toString().trim();
            String phone = mPhoneEditText.getText().toString().trim();
            String content = mContentEditText.getText().toString().trim();


            // Checks run in a fixed order and only the first failure is shown: name, then phone,
            // then content must be non-empty after trimming, while email may be blank. A phone
            // longer than 11 characters is rejected, e.g. "123456789012" (12 characters) shows
            // liuyan_string17, while "12345678901" passes to commit.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, getString(R.string.liuyan_string12), Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, getString(R.string.liuyan_string13), Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, getString(R.string.liuyan_string14), Toast.LENGTH_LONG).show();
            } else if (phone.length() > 11){
                Toast.makeText(this, getString(R.string.liuyan_string17), Toast.LENGTH_LONG).show();
            } else {
                commit(name, email, phone, content);
            }
        }
        // Runs for every click, including back and a failed validation, so each tap is reported to
        // the Sensors Data tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void commit(String name, String email, String phone, String content) {
        Map map = new HashMap();
        // Company and user identity come from the SDKAPI singleton's accessid, from_id and id; the
        // form values arrive here already trimmed by onClick.
        map.put("company_id", SDKAPI.getInstance().accessid);
        map.put("from_id", SDKAPI.getInstance().from_id);
        map.put("from_name","");
        map.put("user_id", SDKAPI.getInstance().id);
        map.put("nick_name", name);
        map.put("from_type", 12);
        map.put("message_email", email);
        map.put("message_phone", phone);
        map.put("msg_content", content);

        String json = new Gson().toJson(map);
        LogUtil.d("==json=" + json);
        // The form JSON is Base64-encoded into the data parameter of the URL; the POST body itself
        // is only the fixed string "msg" sent with a JSON media type.
        String url = StringConstantResource.leavemsg_url + "&data=" + Base64Util.encodeToString(json);

        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("msg")
                .build()
                .connTimeOut(10000)
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        LogUtil.d("===" + string);
                        // Success requires a JSON object whose offline_id is present and
                        // non-empty; a missing key and an empty value both post RESULT_FAILED,
                        // e.g. {"offline_id":"42"} succeeds and {"offline_id":""} fails.
                        JSONObject object = new JSONObject(string);
                        if(object.has("offline_id")){
                            if(!TextUtils.isEmpty(object.getString("offline_id"))) {
                                mHandler.sendEmptyMessage(RESULT_SUCCESS);
                            }else{
                                mHandler.sendEmptyMessage(RESULT_FAILED);
                            }
                        }else{
                            mHandler.sendEmptyMessage(RESULT_FAILED);
                        }
                        // The outcome has already been posted to mHandler, so nothing is returned
                        // for onResponse to act on.
                        return null;
                    }
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.d("==eee="+e);
                        // A transport error is reported the same way as a rejected reply, so the
                        // user sees the same failure toast.
                        mHandler.sendEmptyMessage(RESULT_FAILED);
                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        LogUtil.d("==onResponse="+o);
                    }
                });
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so the default
     * constructor binds it to the main looper; the toasts below run there whatever thread the
     * callback posts from.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULT_SUCCESS:
                    Toast.makeText(LeaveMsgActivity.this, getString(R.string.liuyan_string15), Toast.LENGTH_LONG).show();
                    break;
                case RESULT_FAILED:
                    Toast.makeText(LeaveMsgActivity.this, getString(R.string.liuyan_string16), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards intents delivered to the running instance to the Sensors Data push helper after
        // the platform's own handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
