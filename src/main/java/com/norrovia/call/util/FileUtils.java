/*
 * File name and length of a path, for file message bodies.
 */
package com.norrovia.call.util;

import java.io.File;

public class FileUtils {
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static long getFileLength(String path) {
        return new File(path).length();
    }
}
