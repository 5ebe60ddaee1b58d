/*
 * Searches the current user's stored chat history for text messages that contain the typed input,
 * and returns the chosen message's sent time to the caller. Every text change runs search, which
 * reloads messages from SDKAPI's message database, filters them into searchlists and hands that
 * list and the key to Msg_searchAdapter. Tapping a result sets RESULT_OK with a time extra and
 * finishes, so a caller that started this activity for a result receives that time.
 */
package com.norrovia.call.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norrovia.call.R;
import com.norrovia.call.adapter.Msg_searchAdapter;
import com.norrovia.call.model.Message;
import com.norrovia.call.model.MsgType;
import com.norrovia.call.model.TextMsgBody;
import com.norrovia.call.other.SDKAPI;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MsgSearchActivity extends Activity implements View.OnClickListener {
    LinearLayout mAllLinearLayout;
    LinearLayout mTitleLinearLayout;
    TextView mBackView;
    EditText mEditText;
    ImageView mSearchView;
    ImageView mCancelView;
    RecyclerView rv;
    /**
     * Reused by every search: it is cleared, refilled and given to the adapter again, so the
     * adapter and this field share one list.
     */
    List<Message> searchlists = new ArrayList<>();
    Msg_searchAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_record);
        init();
    }

    public void init() {
        rv= findViewById(R.id.msg_search_rv);
        mAllLinearLayout = findViewById(R.id.msg_search_ll);
        mTitleLinearLayout = findViewById(R.id.msg_search_ll1);
        mBackView = findViewById(R.id.msg_search_cancel);
        mSearchView = findViewById(R.id.msg_search_ivser);
        mEditText = findViewById(R.id.msg_search_et);
        mCancelView = findViewById(R.id.msg_search_ivdel);
        mBackView.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search runs on each keystroke, before the clear icon is toggled; the icon shows
                // only while the field has text.
                search(s.toString());
                if(TextUtils.isEmpty(s.toString())){
                    mCancelView.setVisibility(View.GONE);
                }else{
                    mCancelView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEditText.addTextChangedListener(textWatcher);
        // Starts with an empty list and an empty key, so nothing is listed until the user types.
        mAdapter = new Msg_searchAdapter(new ArrayList<Message>(), "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                // Reads from the adapter's current data, which is searchlists, and returns the
                // tapped message's sent time as the time extra.
                intent.putExtra("time", ((Message) adapter.getData().get(position)).getSentTime());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.msg_search_cancel) {
            finish();
        } else if (v.getId() == R.id.msg_search_ivdel) {
            mEditText.setText("");
            mCancelView.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void search(String key) {
        if (!TextUtils.isEmpty(key)) {
            // The whole history for SDKAPI.getInstance().id is fetched again on each call instead
            // of narrowing earlier results, e.g. typing "ab" runs one full scan for "a" and
            // another for "ab".
            List<Message> messages = SDKAPI.getMessageDB().getMessages(SDKAPI.getInstance().id);
            searchlists.clear();
            // keep only text messages that contain the search key
            for(int i=0;i<messages.size();i++){
                Message message = messages.get(i);
                if(message.getMsgType()== MsgType.TEXT) {
                    // The cast is reached only for TEXT messages. Matching uses String.contains,
                    // so it is case-sensitive and any substring counts, e.g. key "lo" matches
                    // "Hello" but not "LOW".
                    TextMsgBody textMsgBody = (TextMsgBody) messages.get(i).getBody();
                    if(textMsgBody.getMessage().contains(key)){
                        searchlists.add(messages.get(i));
                    }
                }
            }
            // The adapter receives the key along with the matching messages.
            mAdapter.setkey(key);
            mAdapter.setNewInstance(searchlists);
            mAdapter.notifyDataSetChanged();
        }else{
            // Empty input clears the results instead of listing every message.
            searchlists.clear();
            mAdapter.setNewInstance(searchlists);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes intents delivered to the running instance on to the Sensors Data push
        // auto-tracking helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
