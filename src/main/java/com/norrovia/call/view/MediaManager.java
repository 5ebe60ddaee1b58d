/*
 * The one MediaPlayer that plays voice messages: playSound starts a local file or a remote URL
 * (prepared asynchronously), reset stops it, release frees it.
 */
package com.norrovia.call.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.norrovia.call.util.LogUtil;

public class MediaManager {
    private static MediaPlayer mPlayer;

    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener listener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            mPlayer.reset();
        }
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // without an error listener a failed clip also ends in onCompletion
            mPlayer.setOnCompletionListener(listener);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mPlayer.setDataSource(context, Uri.parse(path));
            mPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.d("playSound " + path + " " + e);
            listener.onCompletion(mPlayer);
        }
    }

    public static void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
