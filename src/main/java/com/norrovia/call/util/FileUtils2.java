/*
 * Folder where the chat keeps files it makes (video thumbnails, recordings).
 */
package com.norrovia.call.util;

import com.norrovia.call.other.SDKAPI;

import java.io.File;

public class FileUtils2 {
    public static String getFileStoragePath() {
        File dir = new File(SDKAPI.context.getFilesDir(), "chat");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
