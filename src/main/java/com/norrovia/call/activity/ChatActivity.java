/*
 * Drives a customer-service chat screen: it shows a message list, sends text, image, video and
 * voice messages, and updates each one's delivery status. Outgoing items are added to the adapter
 * at once and registered in mLocalMessageMap under a millisecond-timestamp dataid that also
 * becomes their sent time. Text goes out as JSON over the WebSocket client taken from the bound
 * JWebSocketClientService, while media is uploaded by HTTP. Server replies, upload results and
 * status polls reach the UI only through mHandler, which matches replies back to map entries by
 * that dataid. Binding the service fetches a skill id by HTTP, and the handler then sends a
 * requestService frame with it.
 */
package com.norrovia.call.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.norrovia.call.R;
import com.norrovia.call.adapter.ChatAdapter;
import com.norrovia.call.model.AudioMsgBody;
import com.norrovia.call.model.FileMsgBody;
import com.norrovia.call.model.ImageMsgBody;
import com.norrovia.call.model.Message;
import com.norrovia.call.model.MsgBean;
import com.norrovia.call.model.MsgBean.DataBean;
import com.norrovia.call.model.MsgBean.DataBean.BodyBean;
import com.norrovia.call.model.MsgBean.ExtBean;
import com.norrovia.call.model.MsgReciveBean;
import com.norrovia.call.model.MsgSendStatus;
import com.norrovia.call.model.MsgType;
import com.norrovia.call.model.TextMsgBody;
import com.norrovia.call.model.VideoMsgBody;
import com.norrovia.call.other.JWebSocketClient;
import com.norrovia.call.other.JWebSocketClientService;
import com.norrovia.call.other.SDKAPI;
import com.norrovia.call.util.Base64Util;
import com.norrovia.call.util.ChatUiHelper;
import com.norrovia.call.util.FileUtils;
import com.norrovia.call.util.GetFilePathFromUri;
import com.norrovia.call.util.LogUtil;
import com.norrovia.call.util.StringConstantResource;
import com.norrovia.call.view.MediaManager;
import com.norrovia.call.view.RecordButton;
import com.norrovia.call.view.StateButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import static com.norrovia.call.model.MsgSendStatus.SENDING;
import static com.norrovia.call.model.MsgSendStatus.SENT;
import static com.norrovia.call.model.MsgType.AUDIO;
import static com.norrovia.call.model.MsgType.FILE;
import static com.norrovia.call.model.MsgType.IMAGE;
import static com.norrovia.call.model.MsgType.TEXT;
import static com.norrovia.call.model.MsgType.VIDEO;
import static com.norrovia.call.util.PopupUtils.initViewWindow;
import static com.norrovia.call.util.PopupUtils.mViewWindow;
import static com.norrovia.call.util.PopupUtils.showViewWindow;

public class ChatActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Captures the href value of the first anchor tag, allowing other attributes before it; for
     * `<a class="x" href="p">` group 1 is `p`. Single-quoted or unquoted href values do not match.
     */
    private static final String HTML_LINK_REGEX = "<a\\s+(?:[^>]*?\\s+)?href=\"([^\"]*)\"";

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each must
     * stay distinct. REQUEST_CODE_VEDIO is the code takePic uses for still-photo capture, and
     * REQUEST_CODE_FILE is the code takeVideo uses for system video capture.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    public static final int REQUEST_CODE_FILE = 2222;
    public static final int REQUEST_SEARCH_MSG = 2223;
    public static final int REQUEST_VIDEO_RECORD = 2224;
    public static final String TAG = "ChatActivity";
    /**
     * Sender id stamped on every outgoing message by getBaseSendMessage; the audio click handler
     * treats senderId "1" as sent and anything else as received, and incoming messages get "2".
     */
    public static final String mSenderId = "1";
    public static final String mTargetId = "2";
    /**
     * Values for android.os.Message.what that are handled by mHandler; they are posted from the
     * WebSocket callback, the HTTP callbacks and MessageSendThread, so none may clash with each
     * other.
     */
    public static final int RESULT_MESSAGE = 3001;
    public static final int RESULT_UPLOAD_IMG = 3002;
    public static final int RESULT_UPLOAD_IMG_FAILED = 3003;
    public static final int RESULT_GET_SKILL = 3004;
    public static final int RESULT_GET_SKILL_FAILED = 3005;
    public static final int RESULT_UPLOAD_FILE = 3006;
    public static final int RESULT_UPLOAD_FILE_FAILED = 3007;
    public static final int MESSAGE_SEND_STATUS = 3008;


    /**
     * View references filled in by init(); every other setup method reads them, so init() must run
     * first.
     */
    LinearLayout mLeavmsgLinearLayout;
    RelativeLayout mGalyBottomLayout;
    RelativeLayout mPicBottomLayout;
    RelativeLayout mVideolBottomLayout;
    RelativeLayout mTomanBottomLayout;
    ImageView mIvEmo;
    ImageView mIvAudio;
    ImageView mIvAdd;
    EditText mEtContent;
    StateButton mBtnSend;
    RecordButton mBtnAudio;
    RelativeLayout mBackView;
    TextView mTitleView;
    TextView mEvaTextView;
    TextView mLeavmsgTextView;
    LinearLayout mLlContent;
    SwipeRefreshLayout mSwipeRefresh;
    RecyclerView mRvChat;
    RelativeLayout mRlBottomLayout;
    LinearLayout mLlAdd;
    LinearLayout mLlEmotion;
    RelativeLayout mWaitRelativeLayout;
    TextView mPullTextView;
    TextView mWaitView;
    LinearLayout mAllbackLinearLayout;
    RelativeLayout mAlltitleView;
    ImageView mBackImageView;
    ImageView mGalayImageView;
    ImageView mTakePicImageView;
    ImageView mVideoImageView;
    ImageView mTomanImageView;
    RelativeLayout mMsgRecordBottomLayout;

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so it
     * runs on the main looper; background callbacks hand work to it so that adapter and view
     * changes happen on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULT_MESSAGE: {
                    // msg.obj is the text between the body tags cut out in onMessage; a parse that
                    // yields null ends this case with no effect.
                    MsgReciveBean recive = new Gson().fromJson((String) msg.obj, MsgReciveBean.class);
                    if (recive == null) {
                        break;
                    }
                    String action = recive.getAction();
                    // A sendMessage frame acknowledges an outgoing message; its data_id is the
                    // dataid key that sendIm put into the frame and that the sender put into
                    // mLocalMessageMap.
                    if (action.equals("sendMessage")) {
                        String dataid = recive.getData_id();
                        synchronized (mLocalMessageMap) {
                            if (mLocalMessageMap.containsKey(dataid)) {
                                Message sendMsg = mLocalMessageMap.get(dataid);
                                // Placeholder entries added by the rlLocation click and by
                                // requestServeid have no body, so acknowledgements for them are
                                // not stored or redrawn; real messages are only written to the
                                // database once the server acknowledges them.
                                if (sendMsg.getBody() != null) {
                                    SDKAPI.getMessageDB().addMessage(sendMsg);
                                    sendMsg.setSentStatus(SENT);
                                    // Marking the entry SENT also lets MessageSendThread pick it
                                    // up on its next pass, post MESSAGE_SEND_STATUS and reset it
                                    // to DEFAULT.
                                    mLocalMessageMap.replace(dataid, sendMsg);
                                    updateMsgBySentTime(sendMsg);
                                }
                            }
                        }
                    } else if (action.equals("sessionMessage")) {
                        // Fallback text shown when a text or evaluation message arrives with an
                        // empty msg field.
                        String defaultText = "你好啊";
                        MsgReciveBean.DataBean data = recive.getData();
                        if (data == null) {
                            break;
                        }
                        // data.body is itself a JSON string, so it is parsed a second time into
                        // BodyBean; an empty or unparseable body ends the case.
                        String body = data.getBody();
                        if (TextUtils.isEmpty(body)) {
                            break;
                        }
                        MsgReciveBean.DataBean.BodyBean bodyBean = new Gson().fromJson(body, MsgReciveBean.DataBean.BodyBean.class);
                        if (bodyBean == null) {
                            break;
                        }
                        String msgtype = bodyBean.getMsgtype();
                        Message reciveMsg = new Message();
                        // Incoming messages reuse the SDK id as uuid, the same value outgoing ones
                        // get, so getMessages(SDKAPI.getInstance().id) in onRefresh and chat_pull
                        // returns both directions.
                        reciveMsg.setUuid(SDKAPI.getInstance().id);
                        reciveMsg.setSenderId("2");
                        reciveMsg.setTargetId("0");
                        reciveMsg.setSentTime(data.getTime());
                        reciveMsg.setSentStatus(SENT);
                        reciveMsg.setMsgId(data.getMsg_id());
                        // sender_info is another nested JSON string; when it does not parse, the
                        // avatar URL is set to an empty string rather than left unset.
                        MsgReciveBean.DataBean.SenderinfoBean senderInfo = new Gson().fromJson(data.getSender_info(), MsgReciveBean.DataBean.SenderinfoBean.class);
                        if (senderInfo != null) {
                            reciveMsg.setImgUrl(senderInfo.getHead_imgurl());
                        } else {
                            reciveMsg.setImgUrl("");
                        }

                        // A plain text reply also hides the leave-message bar, which the wait,
                        // exception and timeout types show.
                        if (msgtype.equals("text")) {
                            mLeavmsgLinearLayout.setVisibility(View.GONE);
                            reciveMsg.setMsgType(TEXT);
                            // The msg field is Base64 text; it is decoded, then every "&nbsp;"
                            // entity is removed before display.
                            String text = !TextUtils.isEmpty(bodyBean.getMsg()) ? Base64Util.decodeToString(bodyBean.getMsg()) : defaultText;
                            TextMsgBody tm = new TextMsgBody();
                            tm.setMessage(text.replace("&nbsp;", ""));
                            // Mode "0" marks text that does nothing when tapped; the item click
                            // listener returns early for it.
                            tm.setMode("0");
                            reciveMsg.setBody(tm);
                            // Of all the sessionMessage types, only text and image are written to
                            // the message database, so only these survive a history reload.
                            SDKAPI.getMessageDB().addMessage(reciveMsg);
                            mAdapter.addData(reciveMsg);
                            notifydata();
                        } else if (msgtype.equals("image")) {
                            reciveMsg.setMsgType(IMAGE);
                            ImageMsgBody im = new ImageMsgBody();
                            im.setThumbUrl(bodyBean.getUrl());
                            reciveMsg.setBody(im);
                            SDKAPI.getMessageDB().addMessage(reciveMsg);
                            mAdapter.addData(reciveMsg);
                            notifydata();
                        } else if (msgtype.equals("video") || msgtype.equals("voice")) {
                            // 视频和语音消息不在此处显示
                        } else if (msgtype.equals("evaluation")) {
                            // Evaluation text is shown with mode "1", which makes the item click
                            // listener look for an href in it and open that link in WebActivity;
                            // it is not stored, so a reload drops it.
                            reciveMsg.setMsgType(TEXT);
                            String text = !TextUtils.isEmpty(bodyBean.getMsg()) ? Base64Util.decodeToString(bodyBean.getMsg()) : defaultText;
                            TextMsgBody tm = new TextMsgBody();
                            tm.setMessage(text.replace("&nbsp;", ""));
                            tm.setMode("1");
                            reciveMsg.setBody(tm);
                            mAdapter.addData(reciveMsg);
                            notifydata();
                        } else if (msgtype.equals("leave_word")) {
                            // leave_word adds no list item; it only reveals the leave-message bar
                            // whose button opens LeaveMsgActivity.
                            mLeavmsgLinearLayout.setVisibility(View.VISIBLE);
                        } else if (msgtype.equals("connect")) {
                            // A connect frame assigns the agent: ext must mention "another" before
                            // it is parsed, and the chosen id becomes mFrom_id, the to_uid of
                            // later sends and uploads.
                            String ext = data.getExt();
                            if (ext.contains("another")) {
                                MsgReciveBean.DataBean.ExtBean extBean = new Gson().fromJson(ext, MsgReciveBean.DataBean.ExtBean.class);
                                if (extBean != null && extBean.getAnother() != null) {
                                    if (!TextUtils.isEmpty(extBean.getAnother().getUser_id())) {
                                        mFrom_id = extBean.getAnother().getUser_id();
                                    }
                                    if (!TextUtils.isEmpty(extBean.getAnother().getService_id())) {
                                        // Checked after user_id, so when both are non-empty the
                                        // service_id wins.
                                        mFrom_id = extBean.getAnother().getService_id();
                                    }
                                    Log.e("wy", "extstring=======" + mFrom_id);
                                    String nickName = extBean.getAnother().getNick_name();
                                    if (!TextUtils.isEmpty(nickName)) {
                                        // The title becomes the agent nickname followed by a
                                        // suffix string; without a nickname a generic title is
                                        // used.
                                        mTitleView.setText(nickName + getString(R.string.chat_string14));
                                    } else {
                                        mTitleView.setText(getString(R.string.chat_string1));
                                    }
                                }
                            }
                        } else if (msgtype.equals("welcome")) {
                            // welcome, wait, repo_timeout and timeout_warn all build the same
                            // prefixed text item; none of them is stored, and an empty msg adds
                            // nothing.
                            if (!TextUtils.isEmpty(bodyBean.getMsg())) {
                                String text = Base64Util.decodeToString(bodyBean.getMsg());
                                reciveMsg.setMsgType(TEXT);
                                TextMsgBody tm = new TextMsgBody();
                                tm.setMessage(getString(R.string.chat_string15) + text.replace("&nbsp;", ""));
                                tm.setMode("0");
                                reciveMsg.setBody(tm);
                                mAdapter.addData(reciveMsg);
                                notifydata();
                            }
                        } else if (msgtype.equals("wait")) {
                            // Unlike welcome, wait also shows the leave-message bar, even if its
                            // text is empty.
                            mLeavmsgLinearLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(bodyBean.getMsg())) {
                                String text = Base64Util.decodeToString(bodyBean.getMsg());
                                reciveMsg.setMsgType(TEXT);
                                TextMsgBody tm = new TextMsgBody();
                                tm.setMessage(getString(R.string.chat_string15) + text.replace("&nbsp;", ""));
                                tm.setMode("0");
                                reciveMsg.setBody(tm);
                                mAdapter.addData(reciveMsg);
                                notifydata();
                            }
                        } else if (msgtype.equals("front_wait_data")) {
                            // The queue notice is not added to the list; its decoded text goes
                            // into the wait banner, which onResume hides again.
                            mLeavmsgLinearLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(bodyBean.getMsg())) {
                                String text = Base64Util.decodeToString(bodyBean.getMsg());
                                mWaitRelativeLayout.setVisibility(View.VISIBLE);
                                mWaitView.setText(text);
                            }
                        } else if (msgtype.equals("exception")) {
                            // An exception frame shows the leave-message bar and, when a nickname
                            // is present, appends an offline suffix to it in the title.
                            mLeavmsgLinearLayout.setVisibility(View.VISIBLE);
                            String ext = data.getExt();
                            if (ext.contains("another")) {
                                MsgReciveBean.DataBean.ExtBean extBean = new Gson().fromJson(ext, MsgReciveBean.DataBean.ExtBean.class);
                                if (extBean != null && extBean.getAnother() != null) {
                                    String nickName = extBean.getAnother().getNick_name();
                                    Log.e("wy", "KEFU_OFFLINE=======" + nickName);
                                    if (!TextUtils.isEmpty(nickName)) {
                                        mTitleView.setText(nickName + getString(R.string.chat_string16));
                                    }
                                }
                            }
                        } else if (msgtype.equals("repo_timeout")) {
                            mLeavmsgLinearLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(bodyBean.getMsg())) {
                                String text = Base64Util.decodeToString(bodyBean.getMsg());
                                reciveMsg.setMsgType(TEXT);
                                TextMsgBody tm = new TextMsgBody();
                                tm.setMessage(getString(R.string.chat_string15) + text.replace("&nbsp;", ""));
                                tm.setMode("0");
                                reciveMsg.setBody(tm);
                                mAdapter.addData(reciveMsg);
                                notifydata();
                            }
                        } else if (msgtype.equals("timeout_warn")) {
                            // Same text handling as repo_timeout, but the leave-message bar is
                            // left as it is.
                            if (!TextUtils.isEmpty(bodyBean.getMsg())) {
                                String text = Base64Util.decodeToString(bodyBean.getMsg());
                                reciveMsg.setMsgType(TEXT);
                                TextMsgBody tm = new TextMsgBody();
                                tm.setMessage(getString(R.string.chat_string15) + text.replace("&nbsp;", ""));
                                tm.setMode("0");
                                reciveMsg.setBody(tm);
                                mAdapter.addData(reciveMsg);
                                notifydata();
                            }
                        }
                    }
                    break;
                }
                case RESULT_GET_SKILL:
                    // The skill id from getskill arrives here on the main thread and is used at
                    // once to ask the server for an agent.
                    requestServeid(String.valueOf(msg.obj));
                    break;
                case RESULT_GET_SKILL_FAILED:
                    Toast.makeText(ChatActivity.this, getString(R.string.chat_string12), Toast.LENGTH_LONG).show();
                    break;
                // Carries the sendfile reply; the dataid is the server's tmp_id, which is the
                // dataid that sendfile posted as tmp_id, so it finds the local entry.
                case RESULT_UPLOAD_FILE: {
                    Bundle bundle = msg.getData();
                    String url = bundle.getString("url");
                    String dataid = bundle.getString("dataid");
                    String msgtype = bundle.getString("msgtype");
                    String thumburl = bundle.getString("thumburl");
                    synchronized (mLocalMessageMap) {
                        if (mLocalMessageMap.containsKey(dataid)) {
                            Message sendMsg = mLocalMessageMap.get(dataid);
                            // The cast depends on msgtype, so the server's msg_type must match the
                            // body class the sender created: "image" for ImageMsgBody, "video" for
                            // VideoMsgBody, "voice" for AudioMsgBody.
                            if (msgtype.equals("image")) {
                                ((ImageMsgBody) sendMsg.getBody()).setThumbUrl(url);
                            } else if (msgtype.equals("video")) {
                                ((VideoMsgBody) sendMsg.getBody()).setRemoteUrl(url);
                                ((VideoMsgBody) sendMsg.getBody()).setThumbUrl(thumburl);
                            } else if (msgtype.equals("voice")) {
                                ((AudioMsgBody) sendMsg.getBody()).setRemoteUrl(url);
                            }
                            // Media messages are persisted only after a successful upload, with
                            // the remote URL filled in, so reloaded history can show them from the
                            // server.
                            sendMsg.setSentStatus(SENT);
                            mLocalMessageMap.replace(dataid, sendMsg);
                            SDKAPI.getMessageDB().addMessage(sendMsg);
                            updateMsgBySentTime(sendMsg);
                        }
                    }
                    break;
                }
                case RESULT_UPLOAD_FILE_FAILED:
                    Toast.makeText(ChatActivity.this, getString(R.string.chat_string13), Toast.LENGTH_LONG).show();
                    break;
                // Posted by MessageSendThread with the message's sent time, so the matching row is
                // redrawn with its new status.
                case MESSAGE_SEND_STATUS:
                    if (mAdapter != null) {
                        int position = 0;
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            Message sendMsg = mAdapter.getData().get(i);
                            // The scan keeps the last index whose sent time equals msg.obj; if no
                            // row matches, position stays 0 and the first row is refreshed.
                            if (msg.obj.equals(sendMsg.getSentTime())) {
                                position = i;
                            }
                        }
                        mAdapter.notifyItemChanged(position);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private ChatAdapter mAdapter;

    ChatUiHelper mUiHelper;
    Uri cameraUri;
    Uri videoUri;
    List<Message> mReceiveMsgList = new ArrayList<>();

    /**
     * Looks up every view and attaches this activity as the click listener; onClick switches on
     * the view id, so a clickable view added here also needs a branch there.
     */
    public void init(){
        mLeavmsgLinearLayout=findViewById(R.id.liuyan_ll);
        mWaitRelativeLayout=findViewById(R.id.chat_wait_rl);
        mWaitView=findViewById(R.id.chat_wait);
        mBackView =  findViewById(R.id.common_toolbar_back);
        mTitleView =  findViewById(R.id.common_toolbar_title);
        mEvaTextView=findViewById(R.id.chat_eva);
        mLeavmsgTextView= findViewById(R.id.chat_leamsg);
        mLlContent =  findViewById(R.id.llContent);
        mRvChat =  findViewById(R.id.rv_chat_list);
        mEtContent =  findViewById(R.id.et_content);
        mRlBottomLayout=findViewById(R.id.bottom_layout);
        mIvAdd=findViewById(R.id.ivAdd);
        mIvEmo=findViewById(R.id.ivEmo);
        mBtnSend=findViewById(R.id.btn_send);
        mIvAudio=findViewById(R.id.ivAudio);
        mBtnAudio=findViewById(R.id.btnAudio);
        mLlEmotion=findViewById(R.id.rlEmotion);
        mLlAdd=findViewById(R.id.llAdd);
        mSwipeRefresh =  findViewById(R.id.swipe_chat);
        mGalyBottomLayout = findViewById(R.id.rlPhoto);
        mPicBottomLayout = findViewById(R.id.rlVideo);
        mVideolBottomLayout = findViewById(R.id.rlFile);
        mTomanBottomLayout = findViewById(R.id.rlLocation);

        mPullTextView = findViewById(R.id.chat_pull);
        mAllbackLinearLayout = findViewById(R.id.chat_allback);
        mGalayImageView = findViewById(R.id.ivPhoto);
        mTakePicImageView = findViewById(R.id.ivVideo);
        mVideoImageView = findViewById(R.id.ivFile);
        mTomanImageView = findViewById(R.id.ivLocation);

        mAlltitleView=findViewById(R.id.common_toolbar);
        mBackImageView=findViewById(R.id.common_toolbar_back_iv);

        mMsgRecordBottomLayout=findViewById(R.id.rlrecord);
        mBackView.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mLeavmsgTextView.setOnClickListener(this);
        mGalyBottomLayout.setOnClickListener(this);
        mPicBottomLayout.setOnClickListener(this);
        mVideolBottomLayout.setOnClickListener(this);
        mTomanBottomLayout.setOnClickListener(this);
        mPullTextView.setOnClickListener(this);
        mMsgRecordBottomLayout.setOnClickListener(this);
    }

    /**
     * Themes the screen from the SDK's JCUIConfigVo; the colour getters are passed to getColor, so
     * they must return colour resource ids, not colour values.
     */
    public void initResource(){

        mAllbackLinearLayout.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getChatBackgroundResouce());
        mAlltitleView.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getTitleBackgroundResouce());
        mBackImageView.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getTitleBackDrawable());
        mTitleView.setTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getTitleTextColor()));

        mGalayImageView.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getGalaryButtonResouce());
        mTakePicImageView.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getTakepicButtonResouce());
        mVideoImageView.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getVideoButtonResouce());
        mTomanImageView.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getTomanResouce());

        mBtnAudio.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getSendVoiceResouce());
        mBtnAudio.setTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getSendVoiceTextColor()));
        mBtnAudio.setText(SDKAPI.getInstance().getJCUIConfigVo().getSendVoiceText());

        mEtContent.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getMsgEditResouce());
        mEtContent.setTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getMsgEditTextColor()));

        mIvEmo.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getEmojiButtonResouce());
        mIvAdd.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getAddButtonResouce());

        mWaitRelativeLayout.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getWaitBackResouce());
        mWaitView.setTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getWaitTextColor()));

        mLeavmsgTextView.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgButtonResouce());
        mLeavmsgTextView.setTextColor(getResources().getColor(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgButtonTextcolor()));
        mLeavmsgTextView.setText(SDKAPI.getInstance().getJCUIConfigVo().getLeaveMsgButtonText());

    }

    @Override
    public void onClick(View v) {
        // The field is cleared only after its text has been passed on; sendTextMsg adds the item
        // even when the text is empty.
        if (v.getId() == R.id.btn_send){
            sendTextMsg(mEtContent.getText().toString());
            mEtContent.setText("");
        }else if (v.getId()==R.id.rlPhoto){

            // On Android 11 and later the gallery is opened with ACTION_PICK on MediaStore images
            // without a storage permission check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                intent.putExtra("requestCode", REQUEST_CODE_IMAGE);
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
            }else {
                // Before Android 11 reading storage needs READ_EXTERNAL_STORAGE; without it a
                // rationale dialog appears, and the confirm button requests it with code 108,
                // whose grant opens the picker in onRequestPermissionsResult.
                boolean havePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? true : false;
                if (havePermission) {
                    Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                    intent1.putExtra("requestCode", REQUEST_CODE_IMAGE);
                    intent1.setType("image/*");
                    startActivityForResult(intent1, REQUEST_CODE_IMAGE);
                } else {
                    new AlertDialog.Builder(this).setMessage("请求媒体权限：用于发送视频/图片。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 108);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setNegativeButton("取消", null).create().show();
                }
            }
        }else if (v.getId()==R.id.rlVideo){
            // Taking a photo needs CAMERA; a refused check asks through a dialog with code 109,
            // which resumes at takePic when granted.
            boolean havePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED?true:false;
            if (havePermission) {
                takePic();
            } else{

                new AlertDialog.Builder(this).setMessage("请求相机权限：用于发送视频/图片。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(ChatActivity.this,new String[]{Manifest.permission.CAMERA},109);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton("取消", null).create().show();
            }
        }

        else if (v.getId()==R.id.rlFile){
            // The recording screen also needs CAMERA, asked with code 110; a grant opens
            // VideoRecordActivity, whose result returns under REQUEST_VIDEO_RECORD.
            boolean havePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED?true:false;
            if (havePermission) {
                Intent intent = new Intent(this, VideoRecordActivity.class);
                startActivityForResult(intent, REQUEST_VIDEO_RECORD);
            } else{

                new AlertDialog.Builder(this).setMessage("请求相机权限：用于发送视频/图片。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(ChatActivity.this,new String[]{Manifest.permission.CAMERA},110);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton("取消", null).create().show();
            }
        }
        else if (v.getId()==R.id.rlLocation){
            // Sends a fixed text string with a body-less placeholder in the map, so the server's
            // acknowledgement is matched but neither stored nor shown as a local message.
            String dataid=""+System.currentTimeMillis();
            synchronized (mLocalMessageMap) {
                Message sendMsg = new Message();
                mLocalMessageMap.put(dataid, sendMsg);
            }
            sendIm("text",getString(R.string.chat_string7),dataid);
        }
        else if (v.getId()==R.id.chat_leamsg){

            startActivity(new Intent(ChatActivity.this, LeaveMsgActivity.class));
        }

        else if (v.getId()==R.id.chat_pull){
            mSwipeRefresh.setRefreshing(true);

            // Replaces the adapter contents with the full stored history for this SDK id; messages
            // that were never persisted, such as evaluation or welcome text, disappear.
            ArrayList<Message> mlist = SDKAPI.getMessageDB().getMessages(SDKAPI.getInstance().id);
            mAdapter.setNewInstance(mlist);
            mSwipeRefresh.setRefreshing(false);
        }
        else if (v.getId()==R.id.common_toolbar_back){
            finish();

        }
        else if (v.getId()==R.id.rlrecord){

            // The search screen returns the chosen message's sent time, which onActivityResult
            // uses to scroll to it.
            Intent intent = new Intent(this, MsgSearchActivity.class);
            startActivityForResult(intent, REQUEST_SEARCH_MSG);
        }
        // Every click, whichever branch ran, is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init must come before initContent and initResource because both read the views it finds;
        // bindService starts the chain that fetches the skill id and then requests an agent.
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_chat);
        init();
        initContent();
        bindService();
        initResource();
        // The flags are reset here so that the MessageSendThread started next keeps looping until
        // stopMessageSendThread, called from onDestroy, clears the run flag.
        mMessageSendThreadFlag=true;
        mMessageSendThreadEndFlag=false;
        new Thread(new MessageSendThread()).start();

    }

    /**
     * The first flag keeps MessageSendThread's loop alive; the second is set by the thread only
     * after it leaves the loop, and stopMessageSendThread waits on it.
     */
    volatile boolean mMessageSendThreadFlag=true;
    volatile boolean mMessageSendThreadEndFlag=false;
    // 轮询发送状态：已发送的通知刷新，发送中超过10秒的标记为失败
    public class MessageSendThread implements Runnable{
        @Override
        public void run() {
            // Every 500 ms the loop scans mLocalMessageMap while holding its lock, so handler code
            // that changes statuses under the same lock cannot interleave with a scan.
            while (mMessageSendThreadFlag) {
                synchronized (mLocalMessageMap) {
                    for(Map.Entry<String,Message> entry:mLocalMessageMap.entrySet()){
                        Message msg = entry.getValue();
                        // A SENT entry triggers one row refresh and is then set to DEFAULT, so the
                        // next pass does not post it again; the entry stays in the map.
                        if (msg !=null && msg.getSentStatus()!=null && msg.getSentStatus() == SENT){
                            android.os.Message hmsg = mHandler.obtainMessage();
                            hmsg.what = MESSAGE_SEND_STATUS;
                            hmsg.obj = msg.getSentTime();
                            mHandler.sendMessage(hmsg);
                            msg.setSentStatus(MsgSendStatus.DEFAULT);
                        }else if (msg !=null && msg.getSentStatus()!=null && msg.getSentStatus() == SENDING && (System.currentTimeMillis() - msg.getSentTime() > 10000)){
                            android.os.Message hmsg = mHandler.obtainMessage();
                            hmsg.what = MESSAGE_SEND_STATUS;
                            hmsg.obj = msg.getSentTime();
                            mHandler.sendMessage(hmsg);
                            msg.setSentStatus(MsgSendStatus.FAILED);
                        }
                    }
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Set only after the loop exits, so it signals that no further scan will touch the
            // map.
            mMessageSendThreadEndFlag=true;
        }
    }

    /**
     * Clears the run flag and then blocks the calling thread, polling every 40 ms until the loop
     * reports it has ended; that can take up to one 500 ms sleep of the loop.
     */
    public void stopMessageSendThread(){
        mMessageSendThreadFlag=false;
        while (!mMessageSendThreadEndFlag) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both banners start hidden on every resume; later server frames make them visible again.
        mLeavmsgLinearLayout.setVisibility(View.GONE);
        mWaitRelativeLayout.setVisibility(View.GONE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKey();
            }
        }, 200);
    }

    private JWebSocketClientService jWebSClientService;
    private JWebSocketClient client;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    /**
     * Once bound, the service's client is kept for sendIm and requestServeid, and its callback
     * feeds incoming frames into mHandler.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("服务与活动成功绑定");
            // getskill is asynchronous, so its reply reaches requestServeid through mHandler only
            // after client has been assigned below.
            getskill();
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
            jWebSClientService.setCallback(new JWebSocketClientService.Callback() {
                @Override
                public void onMessage(String message) {

                    // The JSON payload is the text between the first "<body>" and the last
                    // "</body>"; adding 6, the length of "<body>", skips the tag. For
                    // "<body>abc</body>" the start is 6, the end 9, and the result "abc". A frame
                    // without both tags in that order is ignored.
                    int bodyStart = message.indexOf("<body>")+6;
                    if (!message.contains("<body>") || message.lastIndexOf("</body>") < bodyStart){
                        return;
                    }
                    int bodyEnd = message.lastIndexOf("</body>");
                    String result_stringv2 = message.substring(bodyStart,bodyEnd);
                    LogUtil.d("===onMessage===result_stringv2==="+result_stringv2);
                    android.os.Message hmsg = mHandler.obtainMessage();
                    hmsg.what = RESULT_MESSAGE;
                    hmsg.obj = result_stringv2;
                    mHandler.sendMessage(hmsg);

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            LogUtil.d("服务与活动成功断开");
        }
    };

    /**
     * BIND_AUTO_CREATE creates JWebSocketClientService if it is not running; serviceConnection's
     * onServiceConnected then runs on the main thread.
     */
    private void bindService() {
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void unbindService() {
        if (serviceConnection!=null){
            unbindService(serviceConnection);
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing the binding here ends the connection made in onCreate, and the status thread
        // started there is stopped.
        super.onDestroy();
        unbindService();
        stopMessageSendThread();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each code resumes the action its dialog began: 108 opens the image picker, 109 takes a
        // photo, 110 opens the recorder and 111 calls mUiHelper.audioIvClick. Only the first
        // result entry is read, since each request asks for a single permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 108) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.putExtra("requestCode", REQUEST_CODE_IMAGE);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                //判断是否被永久拒绝
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    // shouldShowRequestPermissionRationale returning false after a denial means
                    // the system will no longer show the prompt, so the user is pointed to the
                    // settings screen.
                    Toast.makeText(this, "请去设置界面打开权限", Toast.LENGTH_LONG).show();
                }
            }
        }
        else if (requestCode == 109) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePic();

            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                //判断是否被永久拒绝
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    Toast.makeText(this, "请去设置界面打开权限", Toast.LENGTH_LONG).show();
                }
            }
        }
        else if (requestCode == 110) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, VideoRecordActivity.class);
                startActivityForResult(intent, REQUEST_VIDEO_RECORD);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                //判断是否被永久拒绝
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    Toast.makeText(this, "请去设置界面打开权限", Toast.LENGTH_LONG).show();
                }
            }
        }
        else if (requestCode == 111) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                mUiHelper.audioIvClick();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                //判断是否被永久拒绝
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    Toast.makeText(this, "请去设置界面打开权限", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    protected void initContent() {

        // The adapter starts empty; it is filled only by live messages and by explicit reloads
        // from the database.
        mAdapter = new ChatAdapter(this, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(layoutManager);
        mRvChat.setAdapter(mAdapter);

        // Pulling the list down runs onRefresh, which reloads the full history.
        mSwipeRefresh.setOnRefreshListener(this);

        initChatUi();

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps are routed by the tapped item's message type; text needs mode not "0" and
                // an href, images and videos open the shared popup viewer, and audio toggles
                // playback.
                MsgType msgType = mAdapter.getItem(position).getMsgType();
                if (msgType == TEXT) {

                    String mode = ((TextMsgBody)mAdapter.getItem(position).getBody()).getMode();
                    // Mode "0" items are ordinary chat text and ignore taps; only evaluation
                    // items, created with mode "1", go on to the link check.
                    if (!"1".equals(mode)){
                        return;
                    }else {

                        String text = ((TextMsgBody)mAdapter.getItem(position).getBody()).getMessage();
                        if (!text.contains("href=")){
                            return;
                        }
                        // extractLinks returns an empty string when the regex does not match, and
                        // that empty URL is still passed on; quote characters are stripped before
                        // WebActivity gets it.
                        String url = extractLinks(text);
                        LogUtil.d("======url====="+url);
                        Intent intent = new Intent(ChatActivity.this, WebActivity.class);
                        intent.putExtra("url", url.replace("\"",""));
                        startActivity(intent);
                    }
                } else if (msgType == IMAGE) {
                    // The popup is built with both the local path and the remote URL; a sent image
                    // has the path and, after upload, a URL, while a received one has only the
                    // URL.
                    String path =((ImageMsgBody)mAdapter.getItem(position).getBody()).getThumbPath();
                    String url =((ImageMsgBody)mAdapter.getItem(position).getBody()).getThumbUrl();
                    initViewWindow(ChatActivity.this,url,path,"","","image");
                    // The same tap opens the popup anchored to mEvaTextView or, if it is already
                    // showing, closes it.
                    if (!mViewWindow.isShowing()) {
                        showViewWindow(mEvaTextView);
                    }  else {
                        mViewWindow.dismiss();
                    }
                } else if (msgType == VIDEO) {
                    String path =((VideoMsgBody)mAdapter.getItem(position).getBody()).getLocalPath();
                    String url =((VideoMsgBody)mAdapter.getItem(position).getBody()).getRemoteUrl();
                    initViewWindow(ChatActivity.this,"","",url,path,"video");
                    if (!mViewWindow.isShowing()) {
                        showViewWindow(mEvaTextView);
                    }  else {
                        mViewWindow.dismiss();
                    }
                } else if (msgType == MsgType.AUDIO) {

                    // Direction comes from the clicked item: senderId "1" selects the right-hand
                    // animation set, anything else the left-hand one.
                    final boolean isSend = mAdapter.getItem(position).getSenderId().equals(mSenderId);
                    // ivAudio non-null means a clip is playing, so this tap stops it: the icon is
                    // reset to its still frame, the reference cleared and the player reset.
                    if (ivAudio != null) {

                        if (isSend) {
                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                        } else {
                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                        }
                        ivAudio = null;
                        MediaManager.reset();

                    } else {
                        // The icon is looked up inside the tapped row's view, and the player is
                        // reset before the new clip starts so two clips never overlap.
                        ivAudio =  view.findViewById(R.id.ivAudio);

                        MediaManager.reset();
                        if (isSend) {
                            ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list);

                        } else {
                            ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
                        }
                        // The background was just set to an animation-list drawable, which is why
                        // the cast to AnimationDrawable holds.
                        AnimationDrawable drawable = (AnimationDrawable) ivAudio.getBackground();
                        drawable.start();
                        // A recorded clip plays from its local file; a message without a local
                        // path plays from its remote URL.
                        String path = ((AudioMsgBody)mAdapter.getData().get(position).getBody()).getLocalPath();
                        if (TextUtils.isEmpty(path)){
                            path = ((AudioMsgBody)mAdapter.getData().get(position).getBody()).getRemoteUrl();
                        }
                        MediaManager.playSound(ChatActivity.this, path, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {

                                // When playback ends, the icon returns to its still frame, the
                                // reference is cleared so the next tap plays, and the player is
                                // released.
                                if (isSend) {
                                    ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                                } else {
                                    ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                                }
                                ivAudio = null;
                                MediaManager.release();
                            }
                        });
                    }

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Replaces the list with all stored messages for this SDK id and then ends the refresh
        // spinner.
        ArrayList<Message> mList =SDKAPI.getMessageDB().getMessages(SDKAPI.getInstance().id);
        mAdapter.setNewInstance(mList);
        mSwipeRefresh.setRefreshing(false);
    }

    private void initChatUi() {
        // 绑定控件
        mUiHelper = ChatUiHelper.with(this);
        // Hands the input views to ChatUiHelper, which manages the emoji, add and audio panels and
        // the send button state.
        mUiHelper.bindContentLayout(mLlContent)
                .bindToSendButton(mBtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd)
                .bindToEmojiButton(mIvEmo)
                .bindAudioBtn(mBtnAudio)
                .bindAudioIv(mIvAudio, this)
                .bindEmojiData();
        // 底部布局弹出,聊天列表上滚
        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // A smaller bottom means the list shrank because the keyboard or a panel opened;
                // the scroll to the last item is posted so it runs after layout, and is skipped
                // while a search jump is in progress.
                if (bottom < oldBottom) {
                    if (mMsgSearchFlag) {
                        return;
                    }
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        // 点击空白区域关闭键盘
        mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes the panels and the keyboard and resets the emoji icon;
                // returning false lets the RecyclerView still handle scrolling.
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                mEtContent.clearFocus();
                mIvEmo.setBackgroundResource(R.mipmap.ic_emoji);
                return false;
            }
        });

        // 语音按钮的监听
        mBtnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(final String audioPath, final int time) {

                LogUtil.d("录音结束回调");
                // The recorder's file is checked 200 ms after the callback, and only an existing
                // file is sent as a voice message.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (new File(audioPath).exists()){
                            sendAudioMessage(audioPath,time);
                        }

                    }
                },200);
            }
        });
    }

    public void notifydata() {

        // Scrolls to the item count, one past the last index, then redraws all rows; callers add
        // data to the adapter before calling it.
        mRvChat.smoothScrollToPosition(mRvChat.getAdapter().getItemCount());
        mAdapter.notifyDataSetChanged();
    }

public void takePic () {
    // Launches the system camera to write a PNG named from the current time (yyyyMMddHHmmss) under
    // the external cache's images/photos folder.
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    String name = "IMG_" + new
            SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
    String fileUrl=getExternalCacheDir().getAbsolutePath()+File.separator+"images"
            +File.separator+"photos";
    File outputImage = new File(fileUrl);//路径
    if (!outputImage.exists()) {
        outputImage.mkdirs();
    }

    File file =new File(outputImage.getPath(), name);
    // The authority is the package name plus ".fileprovider", so it must match a provider declared
    // for the app; the URI is kept in cameraUri because the result intent may carry no data.
    cameraUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", file);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
    intent.putExtra("requestCode", REQUEST_CODE_VEDIO);
    startActivityForResult(intent, REQUEST_CODE_VEDIO);

}
    /**
     * Records with the system camera into videos/photos in the external cache; without CAMERA it
     * asks with code 100 and returns without starting capture.
     */
    public void takeVideo() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ChatActivity.this, new String[]
                    {Manifest.permission.CAMERA},100);
            return;
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String name = "Video_" + new
                SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
        String fileUrl=getExternalCacheDir().getAbsolutePath()+File.separator+"videos"
                +File.separator+"photos";
        File outputImage = new File(fileUrl);//路径
        if (!outputImage.exists()) {
            outputImage.mkdirs();
        }

        File file =new File(outputImage.getPath(), name);
        videoUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        intent.putExtra("requestCode", REQUEST_CODE_FILE);
        startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_IMAGE:
                if (data == null) {
                    return;
                }
                // The picked content URI is resolved to a file path, which the upload in
                // sendImageMessage then opens as a File.
                Uri selectedImage = data.getData();
                if (selectedImage != null) {

                    String filePath = GetFilePathFromUri.getFileAbsolutePath(this, selectedImage);
                    sendImageMessage(filePath);
                    LogUtil.d("获取到的文件路径:" + filePath);
                }
                break;
            case REQUEST_CODE_VEDIO:
                // Reads the output URI saved by takePic rather than the result intent, which may
                // carry no data.
                if (cameraUri != null) {
                    String filePath = GetFilePathFromUri.getFileAbsolutePath(this, cameraUri);
                    LogUtil.d("获取到的文件路径REQUEST_CODE_VEDIO:" + filePath);
                    sendImageMessage(filePath);
                }
                break;
            case REQUEST_CODE_FILE:
                if (videoUri != null) {
                    // For this code the recorded video's path is only resolved and logged; nothing
                    // is sent.
                    String filePath = GetFilePathFromUri.getFileAbsolutePath(this, videoUri);
                    LogUtil.d("REQUEST_CODE_FILE==:" + filePath);
                }
                break;
            case REQUEST_VIDEO_RECORD:
                // VideoRecordActivity returns the recorded file path in the "path" extra; an empty
                // path sends nothing.
                String videoPath = data.getExtras().getString("path");
                if (!TextUtils.isEmpty(videoPath)) {
                    Log.e("wy", "REQUEST_VIDEO_RECORD==:" + videoPath);
                    sendVedioMessage(videoPath);
                }
                break;
            case REQUEST_SEARCH_MSG:

                // The chosen message's sent time is looked up; if it is a key in mLocalMessageMap
                // it was sent in this session and should already be in the list, otherwise the
                // stored history is loaded first. Without a match the jump goes to row 0.
                long stime = data.getExtras().getLong("time");
                int position = 0;
                if (mLocalMessageMap.containsKey(""+stime)) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        Message msg = mAdapter.getData().get(i);
                        if (stime == msg.getSentTime()){
                            position = i;
                        }
                    }
                }else {
                    ArrayList<Message> mList = SDKAPI.getMessageDB().getMessages(SDKAPI.getInstance().id);
                    mAdapter.setNewInstance(mList);
                    mSwipeRefresh.setRefreshing(false);
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        Message msg = mAdapter.getData().get(i);
                        if (stime == msg.getSentTime()){
                            position = i;
                        }
                    }
                }
                // Raised for 2000 ms so that the layout listener's scroll-to-bottom does not
                // override the jump to the found message.
                mMsgSearchFlag=true;
                mRvChat.smoothScrollToPosition(position);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMsgSearchFlag = false;
                    }
                },2000);
                break;

        }
    }


    private void sendTextMsg(String text) {

        // The item is shown at once in SENDING state; the server acknowledgement, or the 10-second
        // timeout in MessageSendThread, changes it later.
        Message msg = getBaseSendMessage(TEXT);


        String dataid=""+System.currentTimeMillis();
        // The sent time is overwritten with the dataid's value so that updateMsgBySentTime and
        // MESSAGE_SEND_STATUS, which match rows by sent time, find the same message the map holds
        // under dataid. Keys are unique only per millisecond: two sends in the same millisecond
        // share one entry.
        msg.setSentTime(Long.parseLong(dataid));

        TextMsgBody tm = new TextMsgBody();
        tm.setMessage(text);
        msg.setBody(tm);
        mAdapter.addData(msg);

        synchronized (mLocalMessageMap) {
            mLocalMessageMap.put(dataid, msg);
        }

        // If the socket is closed, sendIm sends nothing and the item stays SENDING until the
        // timeout marks it FAILED.
        sendIm("text",text,dataid);

    }

    private void sendImageMessage(String imagePath) {

        // The local path is shown at once; RESULT_UPLOAD_FILE later fills in the remote URL and
        // marks it SENT.
        Message msg = getBaseSendMessage(IMAGE);

        String dataid=""+System.currentTimeMillis();
        msg.setSentTime(Long.parseLong(dataid));
        ImageMsgBody im = new ImageMsgBody();
        im.setThumbPath(imagePath);
        msg.setBody(im);
        mAdapter.addData(msg);

        synchronized (mLocalMessageMap) {
            mLocalMessageMap.put(dataid, msg);
        }

        // The dataid goes to the server as tmp_id, which is how the upload reply finds this entry.
        sendfile("image",imagePath,dataid);
    }


    private void sendVedioMessage(String vedioPath) {

        // Same flow as images: shown from the local path, uploaded through sendfile as "video",
        // and completed with a remote and thumb URL by RESULT_UPLOAD_FILE.
        Message msg = getBaseSendMessage(VIDEO);

        String dataid=""+System.currentTimeMillis();
        msg.setSentTime(Long.parseLong(dataid));

        VideoMsgBody body = new VideoMsgBody();
        body.setLocalPath(vedioPath);

        msg.setBody(body);
        mAdapter.addData(msg);

        synchronized (mLocalMessageMap) {
            mLocalMessageMap.put(dataid, msg);
        }

        sendfile("video",vedioPath,dataid);
    }

    private void sendFileMessage(String from, String to, String path) {
        // File messages skip mLocalMessageMap and the upload; updateMsg marks them SENT after a
        // fixed delay.
        Message msg = getBaseSendMessage(FILE);

        msg.setSentTime(System.currentTimeMillis());

        FileMsgBody body = new FileMsgBody();
        body.setLocalPath(path);
        body.setDisplayName(FileUtils.getFileName(path));
        body.setSize(FileUtils.getFileLength(path));

        msg.setBody(body);
        mAdapter.addData(msg);
        updateMsg(msg);
    }

    private void sendAudioMessage(String audioPath, int duration) {
        // The duration from RecordButton is stored with the clip, which is uploaded as "voice";
        // the server reply supplies the remote URL.
        Message msg = getBaseSendMessage(AUDIO);
        String dataid=""+System.currentTimeMillis();
        msg.setSentTime(Long.parseLong(dataid));

        AudioMsgBody body = new AudioMsgBody();
        body.setLocalPath(audioPath);
        body.setDuration(duration);

        msg.setBody(body);
        mAdapter.addData(msg);

        synchronized (mLocalMessageMap) {
            mLocalMessageMap.put(dataid, msg);
        }

        sendfile("voice",audioPath,dataid);
    }


    private Message getBaseSendMessage(MsgType msgType) {

        // Every outgoing message starts as SENDING with the SDK id as uuid, sender "1" and target
        // "0"; the type-specific senders then set the body and replace the sent time.
        Message msg = new Message();

        msg.setUuid(SDKAPI.getInstance().id);
        msg.setSenderId(mSenderId);
        msg.setTargetId("0");
        msg.setSentTime(System.currentTimeMillis());
        msg.setSentStatus(SENDING);
        msg.setMsgType(msgType);
        return msg;
    }

    private Message getBaseReceiveMessage(MsgType msgType) {

        // Builds an incoming-style message with a random uuid, sender "2" and target "1".
        Message msg = new Message();

        msg.setUuid(UUID.randomUUID()+"");

        msg.setSenderId("2");
        msg.setTargetId("1");
        msg.setSentTime(System.currentTimeMillis());
        msg.setSentStatus(SENDING);
        msg.setMsgType(msgType);
        return msg;
    }


    // 模拟更新信息状态,实际场景中根据api来更新
    private void updateMsg(final Message message) {

        // Scrolls to the end now, then after 2000 ms marks the message SENT and redraws the last
        // row whose uuid equals its uuid; since outgoing messages share the SDK id as uuid, that
        // is the last such row.
        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                message.setSentStatus(SENT);
                int position = 0;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    Message msg = mAdapter.getData().get(i);
                    if (message.getUuid().equals(msg.getUuid())){
                        position = i;
                    }
                }
                mAdapter.notifyItemChanged(position);
            }
        }, 2000);
    }

    private void updateMsgBySentTime(final Message message) {


        // Finds the row by sent time, which the senders set equal to the dataid; the last equal
        // row wins, and with no match row 0 is redrawn. Must run on the main thread because it
        // notifies the adapter.
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            Message msg = mAdapter.getData().get(i);
            if (message.getSentTime() == msg.getSentTime()){
                position = i;
            }
        }
        mAdapter.notifyItemChanged(position);
    }

    public void sendIm(String msgtype,String data,String dataid) {
        hideKey();

        // Scrolls to one past the last index, so the just-added item comes into view.
        mRvChat.smoothScrollToPosition(mRvChat.getAdapter().getItemCount());
        // Nothing is sent while the client is missing or closed; no retry or queue exists here.
        if (client != null&&client.isOpen()) {
            MsgBean msgbean = new MsgBean();

            msgbean.setData_id(dataid);
            msgbean.setAction("sendMessage");
            DataBean databean = new DataBean();
            BodyBean bodybean = new BodyBean();

            // The text is Base64-encoded, matching the decode on received messages; the file
            // fields are sent as empty strings for plain text.
            bodybean.setMsg(Base64Util.encodeToString(data));
            bodybean.setMsgtype(msgtype);
            bodybean.setFile_host("");
            bodybean.setFile_name("");
            bodybean.setFile_path("");
            bodybean.setFile_size("");
            bodybean.setFile_type("");

            databean.setFrom_uid(SDKAPI.getInstance().id);
            databean.setOperator_id(SDKAPI.getInstance().id);
            // mFrom_id is the current agent id, replaced when a connect frame arrives.
            databean.setTo_uid(mFrom_id);
            databean.setType("chat");
            databean.setFrom_type("app");

            databean.setBody(bodybean);
            msgbean.setData(databean);

            ExtBean extbean = new ExtBean();
            msgbean.setExt(extbean);

            String json = new Gson().toJson(msgbean);
            LogUtil.d("===sendIm=json====="+json);
            client.send(json);

        }
    }

    private ImageView ivAudio;

    public void hideKey() {

    }

    /**
     * Default recipient used by sendIm and sendfile until a connect frame names an agent.
     */
    private String mFrom_id="10000";
    /**
     * Shared by the main thread and MessageSendThread; besides being concurrent, every compound
     * read-and-update is wrapped in synchronized on the map itself so a status scan never sees
     * half an update.
     */
    private ConcurrentHashMap<String, Message> mLocalMessageMap = new ConcurrentHashMap<String, Message>();
    public void uploadfile(String msgtype,String imagePath){

        // Uploads a file by multipart POST with the access id, app key and message type in the
        // query string; the reply is handed to mHandler as RESULT_UPLOAD_IMG or
        // RESULT_UPLOAD_IMG_FAILED.
        final File file = new File(imagePath);

        // Integer.valueOf throws NumberFormatException if the SDK id is not a decimal integer.
        String urlst = StringConstantResource.upload_url + "?access_id=" + SDKAPI.getInstance().accessid + "&app_key=" + SDKAPI.getInstance().appkey + "&from_type=12&store_type=2&compression_is=false&msg_type="+msgtype+"&operating_account=" +Integer.valueOf(SDKAPI.getInstance().id);
        LogUtil.d("==url="+urlst);
        // Both timeouts are 5 * 60 * 1000 = 300000 ms, five minutes, so a large file can upload on
        // a slow link.
        OkHttpUtils
                .post()
                .url(urlst)
                .addHeader("Content-Type", " multipart/form-data")
                .addFile("file", file.getName(), file)
                .build()
                .connTimeOut(5 * 60 * 1000L)
                .readTimeOut(5 * 60 * 1000L)
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        // A reply whose code is "0" yields the "data" object as a string; any
                        // other code posts the failure message.
                        String result_string = response.body().string();
                        LogUtil.d("===" + result_string);
                        JSONObject jsonobj = new JSONObject(result_string);
                        String code = jsonobj.getString("code");
                        if (code.equals("0")) {
                            String data = String.valueOf(jsonobj.getJSONObject("data"));
                            android.os.Message msg = mHandler.obtainMessage();
                            msg.what = RESULT_UPLOAD_IMG;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(RESULT_UPLOAD_IMG_FAILED);
                        }

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.d("==eee=" + e);
                        mHandler.sendEmptyMessage(RESULT_UPLOAD_IMG_FAILED);
                    }

                    @Override
                    public void onResponse(Object response, int i) {

                    }
                });
    }

    public void sendfile(String msgtype,String imagePath,String dataid) {
        mRvChat.smoothScrollToPosition(mRvChat.getAdapter().getItemCount());

        // Posts the file plus routing fields by multipart; the reply returns through mHandler as
        // RESULT_UPLOAD_FILE or RESULT_UPLOAD_FILE_FAILED.
        final File file = new File(imagePath);

        Map<String,String> param_post = new HashMap();
        param_post.put("access_id",SDKAPI.getInstance().accessid);
        // tmp_id carries the local dataid so the reply can name the map entry it belongs to.
        param_post.put("tmp_id",dataid);
        param_post.put("to_uid",mFrom_id);
        param_post.put("site_id",SDKAPI.getInstance().from_id);
        param_post.put("from_uid",SDKAPI.getInstance().id);
        param_post.put("file_name",file.getName());
        param_post.put("type","chat");
        param_post.put("msg_type",msgtype);
        param_post.put("from_type","12");
        param_post.put("from_id",SDKAPI.getInstance().from_id);

        LogUtil.d("======sendurl map==="+new Gson().toJson(param_post));

        OkHttpUtils
                .post()
                .url(StringConstantResource.sendfile_url)
                .addHeader("Content-Type", " multipart/form-data")
                .params(param_post)
                .addFile("file", file.getName(), file)
                .build()
                .connTimeOut(5 * 60 * 1000L)
                .readTimeOut(5 * 60 * 1000L)
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        String result_string = response.body().string();
                        LogUtil.d("===" + result_string);
                        JSONObject jsonobj = new JSONObject(result_string);
                        // The "data" value is read as a string and parsed again; only state
                        // "success" forwards url, tmp_id, msg_type and thumb_media_url, while any
                        // other state, or no state, counts as a failure.
                        JSONObject data = new JSONObject(jsonobj.getString("data"));
                        if(data.has("state")){
                            String state = data.getString("state");
                            if (state.equals("success")) {
                               String url = data.getString("url");
                                String tmp_id = data.getString("tmp_id");
                                String msg_type = data.getString("msg_type");
                                // getString throws if thumb_media_url is absent, so a success
                                // reply must include the field even for images and voice.
                                String thumb_media_url = data.getString("thumb_media_url");

                                android.os.Message hmsg = mHandler.obtainMessage();
                                hmsg.what = RESULT_UPLOAD_FILE;
                                Bundle bundle = new Bundle();
                                bundle.putString("url",url);
                                bundle.putString("dataid",tmp_id);
                                bundle.putString("msgtype",msg_type);
                                bundle.putString("thumburl",thumb_media_url);
                                hmsg.setData(bundle);
                                mHandler.sendMessage(hmsg);
                            } else {
                                mHandler.sendEmptyMessage(RESULT_UPLOAD_FILE_FAILED);
                            }
                        }else {
                            mHandler.sendEmptyMessage(RESULT_UPLOAD_FILE_FAILED);
                        }


                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.d("==eee=" + e);
                        mHandler.sendEmptyMessage(RESULT_UPLOAD_FILE_FAILED);
                    }

                    @Override
                    public void onResponse(Object response, int i) {

                    }
                });
    }


    public void getskill() {
        // Posts the access id and app key; a code "0" reply yields data.skill_id, which mHandler
        // passes to requestServeid, and anything else shows a failure toast.
        String urlst = StringConstantResource.skill_url + "?access_id=" + SDKAPI.getInstance().accessid + "&app_key=" + SDKAPI.getInstance().appkey;
        LogUtil.d("=getskill=url="+urlst);
        OkHttpUtils
                .post()
                .url(urlst)
                .addHeader("Content-Type", " multipart/form-data")
                .build()
                .connTimeOut(5 * 60 * 1000L)
                .readTimeOut(5 * 60 * 1000L)
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        String result_string = response.body().string();
                        LogUtil.d("===" + result_string);
                        JSONObject jsonobj = new JSONObject(result_string);
                        String code = jsonobj.getString("code");
                        if (code.equals("0")) {
                            String data = jsonobj.getString("data");
                            JSONObject datamsg = new JSONObject(data);
                            String skill_id= datamsg.getString("skill_id");
                            android.os.Message msg = mHandler.obtainMessage();
                            msg.what = RESULT_GET_SKILL;
                            msg.obj = skill_id;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(RESULT_GET_SKILL_FAILED);
                        }

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.d("==eee=" + e);
                        mHandler.sendEmptyMessage(RESULT_GET_SKILL_FAILED);
                    }

                    @Override
                    public void onResponse(Object response, int i) {

                    }
                });
    }

    public void requestServeid(String skill) {
        // Asks the server for an agent for the skill over the socket; if the socket is not open,
        // nothing is sent.
        if (client != null&&client.isOpen()) {
            MsgBean msgbean = new MsgBean();
            String dataid=""+System.currentTimeMillis();
            // A body-less placeholder is registered under the request's data_id, so any
            // sendMessage acknowledgement with that id is matched but not stored or drawn.
            synchronized (mLocalMessageMap) {
                Message sendMsg = new Message();
                mLocalMessageMap.put(dataid, sendMsg);
            }
            msgbean.setData_id(dataid);
            msgbean.setAction("requestService");
            DataBean databean = new DataBean();

            databean.setOperator_id(SDKAPI.getInstance().id);
            databean.setAccess_id(SDKAPI.getInstance().accessid);
            databean.setSkill_id(skill);
            databean.setLang(SDKAPI.getInstance().language);
            msgbean.setData(databean);

            String json = new Gson().toJson(msgbean);
            LogUtil.d("===requestServeid====="+json);
            client.send(json);
        }
    }


    public String extractLinks(String rawHtml) {
        // Returns group 1 of the first match, the href value, or an empty string when no anchor
        // with a double-quoted href is found.
        Pattern p = Pattern.compile(HTML_LINK_REGEX);
        Matcher m = p.matcher(rawHtml);
        if(m.find()){
            return m.group(1);
        }else {
            return "";
        }
    }

    /**
     * True during the 2000 ms after a search jump; while set, the layout listener skips its
     * scroll-to-bottom.
     */
    boolean mMsgSearchFlag = false;

}
