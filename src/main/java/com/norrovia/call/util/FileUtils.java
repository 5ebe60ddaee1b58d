/*
 * File helpers of the chat: name and length of a path, for file message bodies, and the folder
 * where the chat keeps files it makes (video thumbnails, recordings).
 */
package com.norrovia.call.util;

import com.norrovia.call.other.SDKAPI;

import java.io.File;

public class FileUtils {
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static long getFileLength(String path) {
        return new File(path).length();
    }

    public static String getFileStoragePath() {
        File dir = new File(SDKAPI.context.getFilesDir(), "chat");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
