/*
 * Inserts a JPEG entry into MediaStore images and copies this stream into it. Returns the new
 * content URI, or null when the insert, opening the output or copying fails.
 */
package com.lanrotor.gpaysdk.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.InputStream

/**
 * 把图片流写入相册，失败返回 null
 */
fun InputStream.saveToAlbum(context: Context, fileName: String, relativePath: String?): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH exists only from Android Q onward. On older versions relativePath is
        // ignored, and Pictures is the fallback when it is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, relativePath ?: Environment.DIRECTORY_PICTURES)
        }
    }
    val resolver = context.contentResolver
    return try {
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // use closes both the output stream and this input stream once the copy ends. A null
        // output stream makes the function return null.
        resolver.openOutputStream(uri)?.use { out -> this.use { it.copyTo(out) } } ?: return null
        uri
    } catch (e: Exception) {
        // Exceptions are logged and turned into a null result rather than rethrown.
        PayLog.e(e.toString())
        null
    }
}
