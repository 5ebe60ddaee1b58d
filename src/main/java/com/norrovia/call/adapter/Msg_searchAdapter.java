/*
 * Result list of MsgSearchActivity: each stored text message with its sent time, every occurrence
 * of the search key highlighted.
 */
package com.norrovia.call.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norrovia.call.R;
import com.norrovia.call.model.Message;
import com.norrovia.call.model.TextMsgBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Msg_searchAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * The search text to highlight. setkey replaces it, but rows show the new key only when they
     * are bound again.
     */
    private String key;

    public Msg_searchAdapter(List<Message> data, String key) {
        super(R.layout.chat_item_search, data);
        this.key = key;
    }

    public void setkey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        helper.setText(R.id.chat_search_time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getSentTime())));
        // Every item is cast to TextMsgBody. String.valueOf turns a null message into the text
        // null, so the code below always has a string.
        String text = String.valueOf(((TextMsgBody) item.getBody()).getMessage());
        SpannableString span = new SpannableString(text);
        // An empty key is skipped, which also stops indexOf from matching the same position
        // forever.
        if (!TextUtils.isEmpty(key)) {
            int color = getContext().getResources().getColor(R.color.chat_search_key);
            // Matching is case-sensitive and resumes after each hit, so hits never overlap: the
            // key aa in aaaa marks positions 0 and 2.
            for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
                span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        helper.setText(R.id.chat_search_text, span);
    }
}
