/*
 * Runs the chat input bar: the send button replaces the add button while the input holds text,
 * the emoji and add buttons toggle their panels in the bottom layout (hiding the keyboard), and
 * the voice icon swaps the input for the hold-to-talk button once RECORD_AUDIO is granted (asked
 * with request code 111, which ChatActivity answers by calling audioIvClick). While a panel and
 * the keyboard swap places the content layout keeps its height, so the list does not jump.
 */
package com.norrovia.call.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.norrovia.call.R;
import com.norrovia.call.other.SDKAPI;
import com.norrovia.call.view.RecordButton;
import com.norrovia.call.view.StateButton;

/**
 * Set up by calling with() and then the bind methods in a chain. All of them must have run before
 * the user types, taps or records, because the listeners reach into the other bound views
 * directly.
 */
public class ChatUiHelper {
    /**
     * Each string is inserted whole by bindEmojiData, and the panel gets one equal-width cell per
     * entry.
     */
    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D",
            "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDE4F"};

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private LinearLayout mContentLayout;
    private StateButton mSendButton;
    private EditText mEditText;
    private RelativeLayout mBottomLayout;
    private LinearLayout mEmojiLayout;
    private LinearLayout mAddLayout;
    private ImageView mAddButton;
    private ImageView mEmojiButton;
    private RecordButton mAudioButton;
    private ImageView mAudioIv;

    /**
     * Keeps the activity for creating emoji views and the input method service for the keyboard
     * calls.
     */
    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper helper = new ChatUiHelper();
        helper.mActivity = activity;
        helper.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return helper;
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    public ChatUiHelper bindToSendButton(StateButton sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim makes whitespace-only input count as empty, so typing only spaces keeps the
                // add button instead of send.
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                mSendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                mAddButton.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field while a panel is open closes the panel and opens the
                // keyboard, with the content height locked during the swap.
                if (event.getAction() == MotionEvent.ACTION_UP && mBottomLayout.isShown()) {
                    lockContentHeight();
                    hideBottomLayout(true);
                    unlockContentHeightDelayed();
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mAddLayout);
            }
        });
        return this;
    }

    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        mEmojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mEmojiLayout);
            }
        });
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        mAudioButton = audioButton;
        return this;
    }

    public ChatUiHelper bindAudioIv(ImageView audioIv, final Activity activity) {
        mAudioIv = audioIv;
        // Starts on the configured voice icon, which audioIvClick swaps with the voice-to-keyboard
        // icon.
        mAudioIv.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getVoiceButtonResouce());
        mAudioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without RECORD_AUDIO the click only asks for the permission; the switch to
                // talking happens later, when the result arrives.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    audioIvClick();
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 111);
                }
            }
        });
        return this;
    }

    /**
     * Fills the emoji panel; a tap inserts that emoji at the cursor.
     */
    public ChatUiHelper bindEmojiData() {
        // Must run after bindEmojiLayout and bindEditText, since it fills mEmojiLayout now and
        // each tap writes to mEditText.
        for (final String emoji : EMOJI) {
            TextView view = new TextView(mActivity);
            view.setText(emoji);
            view.setTextSize(26);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSelectionStart returns -1 when the field has no selection, and max then
                    // puts the emoji at the start.
                    mEditText.getText().insert(Math.max(0, mEditText.getSelectionStart()), emoji);
                }
            });
            // Width 0 with weight 1 gives every cell the same share of the row.
            mEmojiLayout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    /**
     * Switches between typing (input shown, voice icon) and talking (hold-to-talk button shown,
     * keyboard icon, keyboard and panels hidden).
     */
    public void audioIvClick() {
        // isShown is true only while the button and all its ancestors are visible, so this reads
        // the current mode.
        if (mAudioButton.isShown()) {
            mAudioButton.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
            mAudioIv.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getVoiceButtonResouce());
            showSoftInput();
        } else {
            mEditText.setVisibility(View.GONE);
            // Send is hidden and add is shown whatever text was typed, because the input itself is
            // hidden.
            mSendButton.setVisibility(View.GONE);
            mAddButton.setVisibility(View.VISIBLE);
            mAudioButton.setVisibility(View.VISIBLE);
            mAudioIv.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getVoicetokeyButtonResouce());
            // false keeps hideBottomLayout from reopening the keyboard that the next line closes.
            hideBottomLayout(false);
            hideSoftInput();
        }
    }

    public void hideBottomLayout(boolean showSoftInput) {
        // Does nothing when the panel area is already hidden, so the keyboard is not reopened in
        // that case either.
        if (mBottomLayout.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
            // Resets the emoji icon, which togglePanel may have switched to the keyboard picture.
            mEmojiButton.setBackgroundResource(SDKAPI.getInstance().getJCUIConfigVo().getEmojiButtonResouce());
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void hideSoftInput() {
        // Closes whatever keyboard is attached to the window of the input field.
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void showSoftInput() {
        // Focus comes first, so the input method is attached to this field when it is asked to
        // show.
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    /**
     * Opens the panel (closing the other one and the keyboard), or, if it is already open, closes
     * it and brings the keyboard back. The emoji icon shows the keyboard while the emoji panel is open.
     */
    private void togglePanel(LinearLayout panel) {
        // Locked before the visibility changes below, so the list keeps its height while the
        // keyboard and panel trade places.
        lockContentHeight();
        // Closes only when this very panel is open. With the other panel open, the else branch
        // just swaps them: with emoji open, a tap on add shows add without closing the area.
        if (mBottomLayout.isShown() && panel.isShown()) {
            hideBottomLayout(true);
        } else {
            // Leaves talking mode first, so the text input is back when the panel later closes.
            if (mAudioButton.isShown()) {
                audioIvClick();
            }
            mEmojiLayout.setVisibility(panel == mEmojiLayout ? View.VISIBLE : View.GONE);
            mAddLayout.setVisibility(panel == mAddLayout ? View.VISIBLE : View.GONE);
            mEmojiButton.setBackgroundResource(panel == mEmojiLayout ? R.mipmap.ic_keyboard
                    : SDKAPI.getInstance().getJCUIConfigVo().getEmojiButtonResouce());
            mBottomLayout.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
        unlockContentHeightDelayed();
    }

    private void lockContentHeight() {
        // Pins the current pixel height and drops the weight. There is no requestLayout here; the
        // visibility changes that follow trigger the layout pass that uses these params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        params.height = mContentLayout.getHeight();
        params.weight = 0;
    }

    private void unlockContentHeightDelayed() {
        // Runs 200 ms later, so the keyboard or panel change has taken effect before the content
        // height is freed.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentLayout.getLayoutParams()).weight = 1;
                // Applies the restored weight, so the content layout takes up the remaining space
                // again.
                mContentLayout.requestLayout();
            }
        }, 200);
    }
}
