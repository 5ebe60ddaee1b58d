/*
 * Adapts a WebView's browser callbacks to an Activity. It shows page load progress in a
 * ProgressBar and answers geolocation and page camera requests through confirmation dialogs. File
 * inputs go through several steps: camera permission is requested first, then a system chooser
 * opens that combines a picker with photo and video capture intents if permitted, and handleResult
 * later completes the request from the activity result. The pending callback and the capture URIs
 * live in companion fields shared by every instance, so only one file request can be pending at a
 * time.
 */
package com.lanrotor.livan.livan.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.lanrotor.livan.livan.App
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class MyWebChromeClient(private val activity: Activity, private val progressBar: ProgressBar) : WebChromeClient() {
    /**
     * A value of 100 hides the bar; any other value shows it and sets it, so 40 shows a visible
     * bar at 40.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (newProgress == 100) {
            progressBar.visibility = View.GONE
        } else {
            progressBar.visibility = View.VISIBLE
            progressBar.progress = newProgress
        }
    }

    /**
     * Returning true tells the WebView that filePathCallback will be answered later. That happens
     * through chooseFile storing it until handleResult delivers the picked or captured URIs.
     */
    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>?>, fileChooserParams: FileChooserParams): Boolean {
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA)
                .request(object : OnPermission {
                    // Only CAMERA is requested, so isAll carries no extra information here and is
                    // ignored.
                    override fun hasPermission(granted: MutableList<String>, isAll: Boolean) {
                        chooseFile(filePathCallback, fileChooserParams, true)
                    }

                    // After a denial the picker still opens, without the capture intents, since
                    // picking existing files needs no camera.
                    override fun noPermission(denied: MutableList<String>, quick: Boolean) {
                        showPermissionTipDialog()
                        chooseFile(filePathCallback, fileChooserParams, false)
                    }
                })
        return true
    }

    private fun showPermissionTipDialog() {
        // Explains that photos cannot be taken without camera permission. The negative button only
        // closes the dialog, while the positive one opens the system permission settings for this
        // app. Each click is also reported to the SensorsData tracking helper.
        AlertDialog.Builder(activity).setTitle("缺少相机权限")
                .setMessage("没有相机权限将无法进行拍摄，如需修改相机权限可点击设置前往系统设置授予")
                .setNegativeButton("确定") { di: DialogInterface, i: Int ->
                    di.cancel()
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .setPositiveButton("设置") { di: DialogInterface, i: Int ->
                    XXPermissions.gotoPermissionSettings(activity)
                    di.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }.show()
    }

    private fun chooseFile(filePathCallback: ValueCallback<Array<Uri>?>, fileChooserParams: FileChooserParams, canCapture: Boolean) {
        // An earlier unanswered callback gets null before it is replaced, so no older request
        // waits forever once a new one starts.
        if (mUploadMessageArray != null) {
            mUploadMessageArray!!.onReceiveValue(null)
        }
        mUploadMessageArray = filePathCallback
        val acceptedTypes = getSafeAcceptedTypes(fileChooserParams)
        val intentList = java.util.ArrayList<Intent>()
        // Both capture URIs are cleared so that handleResult never falls back on files prepared
        // for a previous request.
        photoUri = null
        videoUri = null
        // For example, accept types of ["image/png"] contain "image", so a photo capture intent
        // with its own output file is offered. A capture whose output file cannot be created is
        // left out.
        if (canCapture && acceptsImages(acceptedTypes)) {
            val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            photoUri = getOutputFileUri(MediaStore.ACTION_IMAGE_CAPTURE)
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            if (photoUri != null) intentList.add(takePhotoIntent)
        }
        if (canCapture && acceptsVideo(acceptedTypes)) {
            val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            videoUri = getOutputFileUri(MediaStore.ACTION_VIDEO_CAPTURE)
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
            if (videoUri != null) intentList.add(takeVideoIntent)
        }
        // In MODE_OPEN_MULTIPLE the picker may return several items, which handleResult reads from
        // clipData.
        val multiple = fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE
        val contentSelectionIntent = fileChooserParams.createIntent()
        contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        // The picker is narrowed to images only when every accept type is an image type.
        if (!isArrayEmpty(acceptedTypes) && acceptedTypes.all { acceptsImages(arrayOf(it)) }) contentSelectionIntent.type = "image/*"
        val intentArray = intentList.toTypedArray()
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        // The capture intents appear as extra entries next to the apps that can handle the picker
        // intent.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        // The result arrives in the activity's onActivityResult with request code
        // FILECHOOSER_RESULTCODE, which handleResult matches.
        activity.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        // The third argument false means the decision is not retained, so the prompt returns on
        // the next request. The cancel listener denies, so closing the dialog by back press or
        // outside tap still answers the callback.
        AlertDialog.Builder(activity).setTitle("位置权限")
                .setMessage("$origin 请求获取您的位置信息")
                .setNegativeButton("拒绝") { di: DialogInterface, i: Int ->
                    callback.invoke(origin, false, false)
                    di.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .setPositiveButton("允许") { di: DialogInterface, i: Int ->
                    callback.invoke(origin, true, false)
                    di.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .setOnCancelListener { callback.invoke(origin, false, false) }
                .show()
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Requests without RESOURCE_VIDEO_CAPTURE return without grant or deny. For video requests
        // only video capture is granted, even if other resources such as audio were asked for too.
        if (request == null) return
        val requestedResources = request.resources
        if (!requestedResources!!.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) return
        AlertDialog.Builder(activity).setTitle("相机权限")
                .setMessage("${request.origin} 请求使用相机")
                .setNegativeButton("拒绝") { di: DialogInterface, i: Int ->
                    request.deny()
                    di.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .setPositiveButton("允许") { di: DialogInterface, i: Int ->
                    request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                    di.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .setOnCancelListener { request.deny() }
                .show()
    }

    companion object {
        /**
         * Used as the request code passed to startActivityForResult and checked by handleResult.
         */
        private const val FILECHOOSER_RESULTCODE = 1
        private var mUploadMessageArray: ValueCallback<Array<Uri>?>? = null
        private var photoUri: Uri? = null
        private var videoUri: Uri? = null
        /**
         * Returns false for other request codes so the caller can handle them itself. With
         * RESULT_OK, a non-null intent is read through getSelectedFiles; without one, or when it
         * holds no files, the photo URI is preferred over the video URI. Any other result code
         * delivers null, which the WebView treats as a cancel.
         */
        fun handleResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
            if (requestCode != FILECHOOSER_RESULTCODE) return false
            var results: Array<Uri>? = null

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    results = getSelectedFiles(intent)
                }
                if (results == null && photoUri != null) {
                    // No data returned, so a photo or video may have been taken
                    results = arrayOf(photoUri as Uri)
                } else if (results == null && videoUri != null) {
                    results = arrayOf(videoUri as Uri)
                }
            }
            // The callback is cleared after answering, so a repeated result with the same code
            // reports true but delivers nothing.
            if (mUploadMessageArray != null) {
                mUploadMessageArray!!.onReceiveValue(results)
                mUploadMessageArray = null
            }
            return true
        }

        private fun getSelectedFiles(data: Intent): Array<Uri>? {
            // we have one file selected
            if (data.data != null && (data.clipData?.itemCount ?: 0) < 2) {
                // A single data URI takes precedence unless clipData holds several items, so
                // clipData is read when data is absent, its string form is null or more files were
                // picked.
                val dataString = data.dataString
                if (dataString != null) {
                    return arrayOf(Uri.parse(dataString))
                }
            }
            // we have multiple files selected
            if (data.clipData != null) {
                // Items are copied in clipData order, e.g. three selected files become an array of
                // three URIs.
                val numSelectedFiles = data.clipData!!.itemCount
                return Array(numSelectedFiles) { i ->
                    data.clipData!!.getItemAt(i).uri
                }
            }
            return null
        }

        private fun getOutputFileUri(intentType: String): Uri? {
            var prefix = ""
            var suffix = ""
            // Action strings other than the two capture actions leave prefix and suffix empty.
            when (intentType) {
                MediaStore.ACTION_IMAGE_CAPTURE -> {
                    prefix = "image-"
                    suffix = ".jpg"
                }
                MediaStore.ACTION_VIDEO_CAPTURE -> {
                    prefix = "video-"
                    suffix = ".mp4"
                }
            }
            var capturedFile: File? = null
            try {
                capturedFile = createCapturedFile(prefix, suffix)
            } catch (e: IOException) {
                // Failure is only printed and leaves capturedFile null, which gives a null URI
                // below.
                e.printStackTrace()
            }
            val applicationContext: Context = App.instance.applicationContext
            // FileProvider returns a content URI for the file, which the camera app can write to.
            // The authority must match a provider declared for this app.
            return capturedFile?.let { FileProvider.getUriForFile(applicationContext, "com.lanrotor.livan.livan.fileprovider", it) }
        }

        @Throws(IOException::class)
        private fun createCapturedFile(prefix: String, suffix: String): File {
            // The timestamp has only one-second resolution, but createTempFile adds random
            // characters, so two captures in the same second still get distinct files such as
            // "image-_" plus timestamp plus random digits and ".jpg".
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = prefix + "_" + timestamp
            // This is the app-specific external files directory; !! throws if that storage is
            // unavailable.
            val storageDir = App.instance.getExternalFilesDir(null)!!
            return File.createTempFile(imageFileName, suffix, storageDir)
        }

        private fun acceptsImages(types: Array<String>): Boolean {
            // Matching is by substring, so "image/jpeg" and ".png" both qualify. Empty accept
            // types count as accepting anything.
            return isArrayEmpty(types) || arrayContainsString(types, "image") || arrayContainsString(types, "jpg") || arrayContainsString(types, "jpeg") || arrayContainsString(types, "bmp") || arrayContainsString(types, "png")
        }

        private fun acceptsVideo(types: Array<String>): Boolean {
            return isArrayEmpty(types) || arrayContainsString(types, "video")
        }

        /**
         * This uses contains rather than equality, so the pattern may occur anywhere in an entry.
         */
        private fun arrayContainsString(array: Array<String>, pattern: String): Boolean {
            for (content in array) {
                if (content.contains(pattern)) {
                    return true
                }
            }
            return false
        }

        private fun isArrayEmpty(arr: Array<String>): Boolean {
            // true when the array returned from getAcceptTypes() has no values set from the webview side
            return arr.isEmpty() || arr.size == 1 && arr[0].isEmpty()
        }

        private fun getSafeAcceptedTypes(params: FileChooserParams): Array<String> {
            // The accept types are returned unchanged; isArrayEmpty handles the empty forms.
            return params.acceptTypes
        }
    }
}
