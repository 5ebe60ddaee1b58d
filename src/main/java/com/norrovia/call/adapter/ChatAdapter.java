/*
 * Chat list adapter. Rows sent by this user (senderId ChatActivity.mSenderId) use chat_item_send,
 * all others chat_item_receive. A row shows the sent time, the avatar and one bubble: text, a
 * picture (image, or a video's thumbnail) or a voice clip with its duration; own rows also show
 * SENDING as a spinner and FAILED as a warning icon. Colours and bubbles come from the SDK's
 * JCUIConfigVo. Taps on a bubble go to the activity's OnItemChildClickListener.
 */
package com.norrovia.call.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norrovia.call.R;
import com.norrovia.call.activity.ChatActivity;
import com.norrovia.call.model.AudioMsgBody;
import com.norrovia.call.model.ImageMsgBody;
import com.norrovia.call.model.JCUIConfigVo;
import com.norrovia.call.model.Message;
import com.norrovia.call.model.MsgSendStatus;
import com.norrovia.call.model.MsgType;
import com.norrovia.call.model.TextMsgBody;
import com.norrovia.call.model.VideoMsgBody;
import com.norrovia.call.other.SDKAPI;
import com.norrovia.call.util.BitmapUtil;
import com.norrovia.call.util.ImageSize;
import com.norrovia.call.util.LogUtil;
import com.norrovia.call.util.ThreadPoolManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    private static final int TYPE_SEND = 1;
    private static final int TYPE_RECEIVE = 2;
    private final Context mContext;

    public ChatAdapter(Context context, List<Message> data) {
        // Layout id 0 is passed because onCreateDefViewHolder picks the send or receive layout for
        // each view type.
        super(0, data);
        mContext = context;
        // Registers the three bubble views, so taps on them reach the child click listener; the
        // time, avatar and status views are not registered.
        addChildClickViewIds(R.id.chat_item_content_text, R.id.chat_item_pic, R.id.chat_item_audio);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // ChatActivity.mSenderId must be set before the list binds. A message whose senderId is
        // null or different counts as received.
        return ChatActivity.mSenderId.equals(getData().get(position).getSenderId()) ? TYPE_SEND : TYPE_RECEIVE;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType == TYPE_SEND ? R.layout.chat_item_send : R.layout.chat_item_receive);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        JCUIConfigVo ui = SDKAPI.getInstance().getJCUIConfigVo();
        // The view type decides the styling rather than a second sender check, so the styling
        // always matches the layout that was inflated.
        boolean isSend = helper.getItemViewType() == TYPE_SEND;
        helper.setText(R.id.chat_item_time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getSentTime())));
        helper.setTextColor(R.id.chat_item_time, mContext.getResources().getColor(ui.getTimeTextColor()));
        ImageView header = helper.getView(R.id.chat_item_header);
        // A recycled row first gets the configured default avatar. Received rows then replace it
        // once the sender's imgUrl loads, and own rows keep it.
        header.setImageResource(ui.getCustomImageResouce());
        if (!isSend) {
            loadImage(header, item.getImgUrl(), false, false);
        }

        MsgType type = item.getMsgType();
        // Exactly one bubble stays visible for TEXT, IMAGE, VIDEO and AUDIO, and any other type
        // hides all three.
        helper.setGone(R.id.chat_item_content_text, type != MsgType.TEXT);
        helper.setGone(R.id.chat_item_pic, type != MsgType.IMAGE && type != MsgType.VIDEO);
        helper.setGone(R.id.chat_item_audio, type != MsgType.AUDIO);
        // Clears a picture left over from the row's previous message, so it is not shown while the
        // new one loads.
        helper.setImageDrawable(R.id.chat_item_pic, null);
        // Own rows take the custom bubble and text colour, and received rows take the system ones.
        int bubble = isSend ? ui.getCustomMsgBackResouce() : ui.getSystemMsgBackgroundResouce();
        int textColor = mContext.getResources().getColor(isSend ? ui.getCustomMsgTextColor() : ui.getSystemMsgTextColor());
        if (type == MsgType.TEXT) {
            TextMsgBody body = (TextMsgBody) item.getBody();
            String text = body.getMessage() == null ? "" : body.getMessage();
            // evaluation text (mode "1") is HTML holding the link that a tap opens
            helper.setText(R.id.chat_item_content_text, "1".equals(body.getMode()) ? Html.fromHtml(text) : text);
            helper.setTextColor(R.id.chat_item_content_text, textColor);
            helper.setBackgroundResource(R.id.chat_item_content_text, bubble);
        } else if (type == MsgType.IMAGE) {
            ImageMsgBody body = (ImageMsgBody) item.getBody();
            String path = body.getThumbPath();
            // A local thumbnail path wins over the remote URL. loadImage reads a path that does
            // not start with http from disk.
            loadImage(helper.getView(R.id.chat_item_pic), TextUtils.isEmpty(path) ? body.getThumbUrl() : path, false, true);
        } else if (type == MsgType.VIDEO) {
            VideoMsgBody body = (VideoMsgBody) item.getBody();
            String path = body.getLocalPath();
            // Only a video file that is still on disk gets its first frame extracted. Otherwise
            // the remote thumbnail loads as an ordinary image, for example after the local file
            // was deleted.
            boolean local = !TextUtils.isEmpty(path) && new File(path).exists();
            loadImage(helper.getView(R.id.chat_item_pic), local ? path : body.getThumbUrl(), local, true);
        } else if (type == MsgType.AUDIO) {
            AudioMsgBody body = (AudioMsgBody) item.getBody();
            // The duration is followed by a double-quote mark, so 5 shows as 5 with a trailing
            // quote.
            helper.setText(R.id.chat_item_duration, body.getDuration() + "\"");
            helper.setTextColor(R.id.chat_item_duration, textColor);
            helper.setBackgroundResource(R.id.chat_item_audio, bubble);
            // ivAudio shows one fixed frame facing the row's side, while the bubble background
            // goes on chat_item_audio above.
            helper.setBackgroundResource(R.id.ivAudio, isSend ? R.mipmap.audio_animation_list_right_3 : R.mipmap.audio_animation_list_left_3);
        }
        if (isSend) {
            // Only own rows touch these views. The spinner shows only while SENDING and the
            // warning only when FAILED; any other status hides both.
            helper.setGone(R.id.chat_item_progress, item.getSentStatus() != MsgSendStatus.SENDING);
            helper.setGone(R.id.chat_item_fail, item.getSentStatus() != MsgSendStatus.FAILED);
        }
    }

    /**
     * Shows a picture decoded on the shared pool: a local file, the first frame of a local video
     * (video true) or a remote http(s) URL fetched with the shared OkHttp client. With fit the view
     * is resized to BitmapUtil's chat size. A view rebound to another source meanwhile is left alone.
     */
    public static void loadImage(final ImageView view, final String source, final boolean video, final boolean fit) {
        // The tag is written before the empty check. A load still running for this view's previous
        // source then sees a different tag and drops its bitmap, even when the new source is
        // empty.
        view.setTag(R.id.chat_item_pic, source);
        if (TextUtils.isEmpty(source)) {
            return;
        }
        // Fetching and decoding run on the shared pool, and the view is touched only later, on the
        // UI thread, through post.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    if (video) {
                        // MINI_KIND asks for a small thumbnail of the video file at source.
                        bitmap = ThumbnailUtils.createVideoThumbnail(source, MediaStore.Images.Thumbnails.MINI_KIND);
                    } else if (source.startsWith("http")) {
                        // The call is synchronous because it already runs on a pool thread;
                        // try-with-resources closes the response.
                        try (Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(source).build()).execute()) {
                            bitmap = decode(response.body().bytes());
                        }
                    } else {
                        bitmap = decode(Okio.buffer(Okio.source(new File(source))).readByteArray());
                    }
                } catch (Exception e) {
                    // Any failure, such as a network error or a missing file, is only logged and
                    // leaves bitmap null, which the UI step ignores.
                    LogUtil.d("loadImage " + source + " " + e);
                }
                final Bitmap result = bitmap;
                // The target size is worked out on the worker thread, so the UI step only has to
                // apply it.
                final ImageSize size = fit ? BitmapUtil.getImageSize(result) : null;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing happens when decoding failed or when the view was rebound to
                        // another source while this one loaded.
                        if (result == null || !source.equals(view.getTag(R.id.chat_item_pic))) {
                            return;
                        }
                        if (size != null) {
                            // With fit, the view takes BitmapUtil's size before the bitmap is set,
                            // so the bubble is laid out once at that size.
                            view.getLayoutParams().width = size.getWidth();
                            view.getLayoutParams().height = size.getHeight();
                            view.requestLayout();
                        }
                        view.setImageBitmap(result);
                    }
                });
            }
        });
    }

    private static Bitmap decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Samples by the longest side divided by 1024. For 3000x2000 that is 2, which decodes to
        // about 1500x1000, and any side up to 2047 keeps 1. BitmapFactory rounds down to a power
        // of two, so 4000 gives 3, which is used as 2. Bytes that cannot be decoded report a width
        // of -1, so the sample stays 1 and the second pass returns null.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
