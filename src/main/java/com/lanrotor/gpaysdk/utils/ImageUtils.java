/*
 * Renders a view into an ARGB_8888 bitmap. Encodes a bitmap as a JPEG held in memory behind an
 * InputStream.
 */
package com.lanrotor.gpaysdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 截图工具
 */
public class ImageUtils {
    /**
     * 未测量的 view 先按 WRAP_CONTENT 测量布局，宽高为 0 时返回 null
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null) return null;
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // A size-0 UNSPECIFIED spec lets the view take its own preferred size. layout then
            // places it at the origin with that size.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Zero after measuring means there is nothing to draw, and createBitmap throws on a zero
        // dimension.
        if (view.getWidth() == 0 || view.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static InputStream bitmap2IS(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes at quality 100. The image is held twice in memory, once in the output buffer and
        // once in the array copied for the input stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
