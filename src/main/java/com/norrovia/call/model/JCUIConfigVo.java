/*
 * Holds the Android resource ids that style the chat screen, its more-options panel, the voice and
 * text input controls, the message bubbles, the waiting state and the leave-message form. Each
 * value is an int from the generated R class: drawable or mipmap ids for backgrounds and icons,
 * R.color ids for text colors and R.string ids for labels, never a resolved color or literal text.
 * The constructor gives each field a packaged default, and a caller changes single entries through
 * the matching setter. Each getter returns the stored id unchanged.
 */
package com.norrovia.call.model;

import com.norrovia.call.R;

/**
 * A plain mutable holder with no validation, no static state and no equals or hashCode override,
 * so two instances with identical settings still compare unequal, and a change made to one
 * instance never reaches another.
 */
public class JCUIConfigVo {

    //会话界面 start
    //会话界面消息列表背景
    private int chatBackgroundResouce;
    //会话标题栏背景
    private int titleBackgroundResouce;
    //会话返回按钮
    private int titleBackDrawable;
    //会话标题颜色
    private int titleTextColor;

    //更多界面 背景
    private int tomanResouce;
    //更多界面 拍摄
    private int takepicButtonResouce;
    //更多界面 图片
    private int galaryButtonResouce;
    //更多界面 视频
    private int videoButtonResouce;

    //发送语音按钮
    private int voiceButtonResouce;
    //发送语音按钮 切换回键盘
    private int voicetokeyButtonResouce;
    //发送语音按钮底色
    private int sendVoiceResouce;
    //发送语音按钮文字颜色
    private int sendVoiceTextColor;
    //发送语音按钮文字值
    private int sendVoiceText;

    //发送信息的输入框圆角
    private int msgEditResouce;
    //发送信息的输入框中文字颜色
    private int msgEditTextColor;

    //表情按钮
    private int emojiButtonResouce;
    //加号按钮
    private int addButtonResouce;

    //用户接待时等待状态背景
    private int waitBackResouce;
    //用户接待时等待状态文字颜色
    private int waitTextColor;

    //用户头像
    private int customImageResouce;
    //时间颜色
    private int timeTextColor;

    //系统消息背景
    private int systemMsgBackgroundResouce;
    //系统消息文字颜色
    private int systemMsgTextColor;
    //用户消息背景
    private int customMsgBackResouce;
    //用户消息文字颜色
    private int customMsgTextColor;


    //留言界面按钮底色
    private int leaveMsgButtonResouce;
    //留言界面按钮文字颜色
    private int leaveMsgButtonTextcolor;
    //留言界面按钮文字
    private int leaveMsgButtonText;

    //留言界面背景
    private int leaveMsgBackgroundResouce;
    //留言界面提交按钮颜色
    private int leaveMsgcommitTextColor;
    //留言界面标题背景resouces
    private int leaveMsgTitleBackgroundResouce;
    //留言界面标题返回按钮resouces
    private int leaveMsgTitleBackResouce;
    //留言界面标题文字colore
    private int leaveMsgTitleTextColor;

    //留言界面姓名 文字
    private int leaveMsgEdtNameText;
    //留言界面姓名 文字颜色
    private int leaveMsgEdtNameTextColor;

    //留言界面邮箱 文字
    private int leaveMsgEdtEmailText;
    //留言界面邮箱 文字颜色
    private int leaveMsgEdtEmailTextColor;

    //留言界面手机 文字
    private int leaveMsgEdtPhoneText;
    //留言界面手机 文字颜色
    private int leaveMsgEdtPhoneTextColor;

    //留言界面留言 文字
    private int leaveMsgEdtContentText;
    //留言界面留言 文字颜色
    private int leaveMsgEdtContentTextColor;

    /**
     * Seeds all 41 fields with packaged defaults, so an object that is never customised still
     * returns a usable id from every getter; without these assignments each field would stay 0,
     * which Android never uses as a valid resource id.
     */
    public JCUIConfigVo() {

        // The chat title settings are kept apart from the leave-message title settings further
        // down, so restyling one screen's bar leaves the other untouched; the chat title text
        // defaults to black, while the leave-message title text defaults to white.
        this.chatBackgroundResouce = R.drawable.chat_background;
        this.titleBackgroundResouce = R.drawable.chat_title_background;
        // The back arrow comes from the mipmap set while the title background comes from
        // drawables; the field only stores an int, so nothing here records or checks which
        // resource type a replacement id belongs to.
        this.titleBackDrawable = R.mipmap.ic_title_back;
        // Text colors throughout are R.color ids, not ARGB values; the setters store whatever int
        // arrives without checking, so a raw color such as 0xFF000000 would be kept as if it were
        // an id.
        this.titleTextColor = R.color.black;


        this.galaryButtonResouce = R.drawable.chat_galaybtn_background;
        this.takepicButtonResouce = R.drawable.chat_takepicbtn_background;
        this.videoButtonResouce = R.drawable.chat_videobtn_background;
        this.tomanResouce = R.drawable.chat_tomanbtn_background;

        // Two separate icons are kept for the voice button and for its switch-back-to-keyboard
        // state; replacing only one leaves the other at its default.
        this.voiceButtonResouce =  R.mipmap.ic_audio;
        this.voicetokeyButtonResouce =  R.mipmap.ic_keyboard;
        this.sendVoiceResouce = R.drawable.shape_session_btn_voice;
        this.sendVoiceTextColor = R.color.black;
        // Like the other Text fields, this holds a string resource id rather than the label
        // itself, so a custom label has to exist as a string resource and its R.string id is what
        // goes to the setter.
        this.sendVoiceText = R.string.chat_string2;

        this.msgEditResouce = R.drawable.message_shap_chat_bg;
        this.msgEditTextColor = R.color.black;

        this.emojiButtonResouce =  R.mipmap.ic_emoji;
        this.addButtonResouce =  R.mipmap.ic_add;

        this.waitBackResouce = R.drawable.chat_wait_background;
        this.waitTextColor = R.color.black;

        this.timeTextColor = R.color.gray_dark2;

        // System messages and the user's own messages take separate bubble and text color
        // settings, so the two sides can be styled apart; they default to the receive and send
        // bubble drawables respectively.
        this.systemMsgBackgroundResouce = R.drawable.msg_receive2;
        this.systemMsgTextColor = R.color.black;
        this.customMsgBackResouce = R.drawable.msg_send2;
        this.customMsgTextColor = R.color.black;
        // Only one avatar entry exists in this class, and its default comes from the mipmap set
        // rather than drawables.
        this.customImageResouce = R.mipmap.ic_head_default_right;

        // The leave-message button keeps its own background, text color and label, independent of
        // the send-voice button configured above.
        this.leaveMsgButtonResouce = R.drawable.circle_pink;
        this.leaveMsgButtonTextcolor = R.color.black;
        this.leaveMsgButtonText = R.string.liuyan_string1;

        this.leaveMsgBackgroundResouce = R.drawable.leavemsg_background;
        this.leaveMsgTitleBackgroundResouce = R.drawable.leavemsg_title_background;
        this.leaveMsgTitleBackResouce = R.mipmap.arrow_left_white;
        this.leaveMsgTitleTextColor = R.color.white;
        this.leaveMsgcommitTextColor = R.color.white;

        // The four form inputs, name, email, phone and content, each get one string id and one
        // color id; all four colors default to black, and changing one input's look means setting
        // both of its members.
        this.leaveMsgEdtNameText = R.string.liuyan_string18;
        this.leaveMsgEdtNameTextColor = R.color.black;
        this.leaveMsgEdtEmailText = R.string.liuyan_string6;
        this.leaveMsgEdtEmailTextColor = R.color.black;
        this.leaveMsgEdtPhoneText = R.string.liuyan_string8;
        this.leaveMsgEdtPhoneTextColor = R.color.black;
        this.leaveMsgEdtContentText = R.string.liuyan_string10;
        this.leaveMsgEdtContentTextColor = R.color.black;
    }


    /**
     * Returns either the constructor default or the last value passed to the setter, with no
     * fallback if a caller stored 0 or another non-resource int.
     */
    public int getChatBackgroundResouce() {
        return chatBackgroundResouce;
    }

    /**
     * Setters apply immediately to this instance only, with no range check; the only way back to a
     * default is to set the default id again or build a new instance.
     */
    public void setChatBackgroundResouce(int chatBackgroundResouce) {
        this.chatBackgroundResouce = chatBackgroundResouce;
    }

    public int getTitleBackgroundResouce() {
        return titleBackgroundResouce;
    }

    public void setTitleBackgroundResouce(int titleBackgroundResouce) {
        this.titleBackgroundResouce = titleBackgroundResouce;
    }

    public int getTitleBackDrawable() {
        return titleBackDrawable;
    }

    public void setTitleBackDrawable(int titleBackDrawable) {
        this.titleBackDrawable = titleBackDrawable;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public int getTomanResouce() {
        return tomanResouce;
    }

    public void setTomanResouce(int tomanResouce) {
        this.tomanResouce = tomanResouce;
    }

    public int getGalaryButtonResouce() {
        return galaryButtonResouce;
    }

    public void setGalaryButtonResouce(int galaryButtonResouce) {
        this.galaryButtonResouce = galaryButtonResouce;
    }

    public int getTakepicButtonResouce() {
        return takepicButtonResouce;
    }

    public void setTakepicButtonResouce(int takepicButtonResouce) {
        this.takepicButtonResouce = takepicButtonResouce;
    }

    public int getVideoButtonResouce() {
        return videoButtonResouce;
    }

    public void setVideoButtonResouce(int videoButtonResouce) {
        this.videoButtonResouce = videoButtonResouce;
    }

    public int getVoiceButtonResouce() {
        return voiceButtonResouce;
    }

    public void setVoiceButtonResouce(int voiceButtonResouce) {
        this.voiceButtonResouce = voiceButtonResouce;
    }

    public int getVoicetokeyButtonResouce() {
        return voicetokeyButtonResouce;
    }

    public void setVoicetokeyButtonResouce(int voicetokeyButtonResouce) {
        this.voicetokeyButtonResouce = voicetokeyButtonResouce;
    }

    public int getSendVoiceResouce() {
        return sendVoiceResouce;
    }

    public void setSendVoiceResouce(int sendVoiceResouce) {
        this.sendVoiceResouce = sendVoiceResouce;
    }

    public int getSendVoiceTextColor() {
        return sendVoiceTextColor;
    }

    public void setSendVoiceTextColor(int sendVoiceTextColor) {
        this.sendVoiceTextColor = sendVoiceTextColor;
    }

    public int getSendVoiceText() {
        return sendVoiceText;
    }

    public void setSendVoiceText(int sendVoiceText) {
        this.sendVoiceText = sendVoiceText;
    }

    public int getMsgEditResouce() {
        return msgEditResouce;
    }

    public void setMsgEditResouce(int msgEditResouce) {
        this.msgEditResouce = msgEditResouce;
    }

    public int getMsgEditTextColor() {
        return msgEditTextColor;
    }

    public void setMsgEditTextColor(int msgEditTextColor) {
        this.msgEditTextColor = msgEditTextColor;
    }

    public int getEmojiButtonResouce() {
        return emojiButtonResouce;
    }

    public void setEmojiButtonResouce(int emojiButtonResouce) {
        this.emojiButtonResouce = emojiButtonResouce;
    }

    public int getAddButtonResouce() {
        return addButtonResouce;
    }

    public void setAddButtonResouce(int addButtonResouce) {
        this.addButtonResouce = addButtonResouce;
    }

    public int getWaitBackResouce() {
        return waitBackResouce;
    }

    public void setWaitBackResouce(int waitBackResouce) {
        this.waitBackResouce = waitBackResouce;
    }

    public int getWaitTextColor() {
        return waitTextColor;
    }

    public void setWaitTextColor(int waitTextColor) {
        this.waitTextColor = waitTextColor;
    }

    public int getSystemMsgBackgroundResouce() {
        return systemMsgBackgroundResouce;
    }

    public void setSystemMsgBackgroundResouce(int systemMsgBackgroundResouce) {
        this.systemMsgBackgroundResouce = systemMsgBackgroundResouce;
    }

    public int getSystemMsgTextColor() {
        return systemMsgTextColor;
    }

    public void setSystemMsgTextColor(int systemMsgTextColor) {
        this.systemMsgTextColor = systemMsgTextColor;
    }

    public int getCustomMsgBackResouce() {
        return customMsgBackResouce;
    }

    public void setCustomMsgBackResouce(int customMsgBackResouce) {
        this.customMsgBackResouce = customMsgBackResouce;
    }

    public int getCustomMsgTextColor() {
        return customMsgTextColor;
    }

    public void setCustomMsgTextColor(int customMsgTextColor) {
        this.customMsgTextColor = customMsgTextColor;
    }

    public int getCustomImageResouce() {
        return customImageResouce;
    }

    public void setCustomImageResouce(int customImageResouce) {
        this.customImageResouce = customImageResouce;
    }

    public int getLeaveMsgButtonResouce() {
        return leaveMsgButtonResouce;
    }

    public void setLeaveMsgButtonResouce(int leaveMsgButtonResouce) {
        this.leaveMsgButtonResouce = leaveMsgButtonResouce;
    }

    public int getLeaveMsgButtonText() {
        return leaveMsgButtonText;
    }

    public void setLeaveMsgButtonText(int leaveMsgButtonText) {
        this.leaveMsgButtonText = leaveMsgButtonText;
    }

    /**
     * The lowercase c in Textcolor matches the field name; callers must use this exact spelling,
     * because no getLeaveMsgButtonTextColor exists.
     */
    public int getLeaveMsgButtonTextcolor() {
        return leaveMsgButtonTextcolor;
    }

    public void setLeaveMsgButtonTextcolor(int leaveMsgButtonTextcolor) {
        this.leaveMsgButtonTextcolor = leaveMsgButtonTextcolor;
    }

    public int getLeaveMsgBackgroundResouce() {
        return leaveMsgBackgroundResouce;
    }

    public void setLeaveMsgBackgroundResouce(int leaveMsgBackgroundResouce) {
        this.leaveMsgBackgroundResouce = leaveMsgBackgroundResouce;
    }

    /**
     * The lowercase c in commit matches the field, unlike the title and button accessors beside
     * it, so the exact spelling matters here too.
     */
    public int getLeaveMsgcommitTextColor() {
        return leaveMsgcommitTextColor;
    }

    public void setLeaveMsgcommitTextColor(int leaveMsgcommitTextColor) {
        this.leaveMsgcommitTextColor = leaveMsgcommitTextColor;
    }

    public int getLeaveMsgTitleBackgroundResouce() {
        return leaveMsgTitleBackgroundResouce;
    }

    public void setLeaveMsgTitleBackgroundResouce(int leaveMsgTitleBackgroundResouce) {
        this.leaveMsgTitleBackgroundResouce = leaveMsgTitleBackgroundResouce;
    }

    public int getLeaveMsgTitleBackResouce() {
        return leaveMsgTitleBackResouce;
    }

    public void setLeaveMsgTitleBackResouce(int leaveMsgTitleBackResouce) {
        this.leaveMsgTitleBackResouce = leaveMsgTitleBackResouce;
    }

    public int getLeaveMsgTitleTextColor() {
        return leaveMsgTitleTextColor;
    }

    public void setLeaveMsgTitleTextColor(int leaveMsgTitleTextColor) {
        this.leaveMsgTitleTextColor = leaveMsgTitleTextColor;
    }

    public int getLeaveMsgEdtNameText() {
        return leaveMsgEdtNameText;
    }

    public void setLeaveMsgEdtNameText(int leaveMsgEdtNameText) {
        this.leaveMsgEdtNameText = leaveMsgEdtNameText;
    }

    public int getLeaveMsgEdtNameTextColor() {
        return leaveMsgEdtNameTextColor;
    }

    public void setLeaveMsgEdtNameTextColor(int leaveMsgEdtNameTextColor) {
        this.leaveMsgEdtNameTextColor = leaveMsgEdtNameTextColor;
    }

    public int getLeaveMsgEdtEmailText() {
        return leaveMsgEdtEmailText;
    }

    public void setLeaveMsgEdtEmailText(int leaveMsgEdtEmailText) {
        this.leaveMsgEdtEmailText = leaveMsgEdtEmailText;
    }

    public int getLeaveMsgEdtEmailTextColor() {
        return leaveMsgEdtEmailTextColor;
    }

    public void setLeaveMsgEdtEmailTextColor(int leaveMsgEdtEmailTextColor) {
        this.leaveMsgEdtEmailTextColor = leaveMsgEdtEmailTextColor;
    }

    public int getLeaveMsgEdtPhoneText() {
        return leaveMsgEdtPhoneText;
    }

    public void setLeaveMsgEdtPhoneText(int leaveMsgEdtPhoneText) {
        this.leaveMsgEdtPhoneText = leaveMsgEdtPhoneText;
    }

    public int getLeaveMsgEdtPhoneTextColor() {
        return leaveMsgEdtPhoneTextColor;
    }

    public void setLeaveMsgEdtPhoneTextColor(int leaveMsgEdtPhoneTextColor) {
        this.leaveMsgEdtPhoneTextColor = leaveMsgEdtPhoneTextColor;
    }

    public int getLeaveMsgEdtContentText() {
        return leaveMsgEdtContentText;
    }

    public void setLeaveMsgEdtContentText(int leaveMsgEdtContentText) {
        this.leaveMsgEdtContentText = leaveMsgEdtContentText;
    }

    public int getLeaveMsgEdtContentTextColor() {
        return leaveMsgEdtContentTextColor;
    }

    public void setLeaveMsgEdtContentTextColor(int leaveMsgEdtContentTextColor) {
        this.leaveMsgEdtContentTextColor = leaveMsgEdtContentTextColor;
    }

    /**
     * The accessors for the time color sit at the end although the field is declared among the
     * avatar entries; its default is a gray color id rather than the black used by most text
     * fields.
     */
    public int getTimeTextColor() {
        return timeTextColor;
    }

    public void setTimeTextColor(int timeTextColor) {
        this.timeTextColor = timeTextColor;
    }
}
