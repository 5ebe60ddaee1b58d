/*
 * Full-screen viewer for a tapped chat picture or video: initViewWindow builds mViewWindow for one
 * message (an image from its local path, else its URL; a video from its local path, else its URL,
 * played at once), showViewWindow shows it over the anchor's window, and a tap closes it.
 */
package com.norrovia.call.util;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import com.norrovia.call.adapter.ChatAdapter;

public class PopupUtils {
    public static PopupWindow mViewWindow;

    public static void initViewWindow(Activity activity, String imageUrl, String imagePath, String videoUrl, String videoPath, String type) {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        if ("video".equals(type)) {
            VideoView video = new VideoView(activity);
            root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (!TextUtils.isEmpty(videoPath)) {
                video.setVideoPath(videoPath);
                video.start();
            } else if (!TextUtils.isEmpty(videoUrl)) {
                video.setVideoURI(Uri.parse(videoUrl));
                video.start();
            }
        } else {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ChatAdapter.loadImage(image, TextUtils.isEmpty(imagePath) ? imageUrl : imagePath, false, false);
        }
        final PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        mViewWindow = window;
    }

    public static void showViewWindow(View anchor) {
        mViewWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
