/*
 * Hold-to-talk button: pressing starts recording AAC audio into the chat's file folder, releasing
 * ends it and reports the file and its length in whole seconds to the OnFinishedRecordListener.
 * A cancelled touch or a clip shorter than one second is deleted instead.
 */
package com.norrovia.call.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.norrovia.call.util.FileUtils;
import com.norrovia.call.util.LogUtil;

import java.io.File;

public class RecordButton extends AppCompatButton {
    /**
     * Called only for a clip of at least one whole second, with its file path and length.
     */
    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    private OnFinishedRecordListener mListener;
    private MediaRecorder mRecorder;
    /**
     * Set anew on every press; also used to delete a clip that is not sent.
     */
    private String mFile;
    /**
     * Set only after the recorder has started.
     */
    private long mStartTime;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Move events are ignored; only the press, the release and a cancel change anything.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                stopRecord(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                stopRecord(false);
                break;
        }
        // Consuming every event, the DOWN included, is what keeps the UP or CANCEL coming to this
        // view.
        return true;
    }

    private void startRecord() {
        // The millisecond timestamp in the name gives each press its own .m4a file in the chat
        // folder.
        mFile = FileUtils.getFileStoragePath() + File.separator + "voice_" + System.currentTimeMillis() + ".m4a";
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile);
            mRecorder.prepare();
            mRecorder.start();
            mStartTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            LogUtil.d("startRecord " + e);
            // After a failed start mRecorder is null, so the matching stopRecord returns early and
            // sends nothing.
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void stopRecord(boolean send) {
        // No recorder means no started recording, so there is nothing to stop or report.
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop fails when no audio was captured
            send = false;
        }
        mRecorder.release();
        mRecorder = null;
        // Whole seconds, truncated: 1900 ms gives 1 and is sent, 999 ms gives 0 and is deleted.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        if (send && seconds >= 1 && mListener != null) {
            mListener.onFinishedRecord(mFile, seconds);
        } else {
            // Reached on a cancel, a failed stop, a clip under one second or when no listener is
            // set.
            new File(mFile).delete();
        }
    }
}
