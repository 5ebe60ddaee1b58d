/*
 * Turns a picked or captured Uri into a readable file path: a file:// Uri gives its own path, any
 * content:// Uri is copied into the chat's file folder under its display name.
 */
package com.norrovia.call.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GetFilePathFromUri {
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        // Only the display name is asked for; a null or empty cursor, or a thrown error, leaves
        // name null, and the error is only logged.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtil.d("getFileAbsolutePath " + e);
        }
        // Without a display name the copy is named file_ plus the current time in milliseconds.
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        // Only the last path segment of the name is kept, so the copy lands directly in the chat
        // folder; a later Uri with the same display name overwrites it.
        File out = new File(FileUtils.getFileStoragePath(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            // The path is returned only once the whole stream is copied; an error while opening,
            // reading or writing returns null.
            return out.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.d("getFileAbsolutePath " + e);
            return null;
        }
    }
}
