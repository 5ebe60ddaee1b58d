/*
 * Computes a target display size for a bitmap while keeping its aspect ratio. A longer side of 400
 * or more is scaled down to 400. Then a shorter side below 150 is raised to 150, and the longer
 * side is recomputed from the raw size and capped at 400. The raw dimensions are found by
 * JPEG-encoding the bitmap and decoding only the bounds of those bytes.
 */
package com.norrovia.call.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap工具类
 */
public class BitmapUtil {
    /**
     * 计算图片宽高， 如果获取不到返回null
     * @param bitmap 图片
     * @return 图片宽高
     */
    public static ImageSize getImageSize(Bitmap bitmap){
        ImageSize imageSize = new ImageSize();
        // Null or recycled bitmaps skip all work and get null.
        if(bitmap!=null && !bitmap.isRecycled()) {

            //将图片生成byte[]用于获取宽高
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] imageBytes = bos.toByteArray();
            //关流
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //获取原始宽高
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
            int rawWidth = options.outWidth;
            int rawHeight = options.outHeight;
            // Only strictly wider images take this branch; square ones go to the height branch.
            if (rawWidth > rawHeight){

                // 宽为较大边时按宽压缩到400
                if (rawWidth >= 400){
                    imageSize.setWidth(400);
                    // Integer division: 800x300 becomes 400x(300*400/800) = 400x150.
                    imageSize.setHeight(rawHeight * 400 / rawWidth);

                }else{
                    imageSize.setWidth(rawWidth);
                    imageSize.setHeight(rawHeight);
                }
                //宽高中较大者的压缩判断结束后再判断另外一边是否在规定范围内
                //不足150时放大到150，另一边不超过400
                if(rawHeight < 150 ){
                    // This step uses the raw sizes and overrides the one above: 1000x100 first
                    // gives 400x40, then height 150 and width 1000*150/100 = 1500, which is capped
                    // to 400.
                    imageSize.setHeight(150);
                    int newWidth = rawWidth * 150 / rawHeight;
                    imageSize.setWidth((newWidth > 400) ? 400 : newWidth);
                }
            } else {
                if(rawHeight >= 400){
                    //按最大边压缩后的宽
                    imageSize.setHeight(400);
                    imageSize.setWidth(rawWidth * 400 / rawHeight);
                }else{
                    imageSize.setHeight(rawHeight);
                    imageSize.setWidth(rawWidth);
                }

                //不足150时放大到150，另一边不超过400
                if(rawWidth < 150){
                    imageSize.setWidth(150);
                    // For a tall image such as 60x900, the width becomes 150 and the height
                    // becomes 900*150/60 = 2250, which is capped to 400.
                    int newHeight = rawHeight * 150 / rawWidth;
                    imageSize.setHeight((newHeight > 400) ? 400 : newHeight);
                }
            }

            return imageSize;
        }
        return null;
    }
}
