/*
 * Shows a remittance result taken from the intent. It lets the user copy the account name, account
 * number or bank name to the clipboard, and saves a bitmap of the idViewInviable layout to the
 * photo album. onCreate binds the layout and calls initView, which fills the binding only when the
 * "remittance" extra is present. Saving starts in copyToAlbum. From Android Q it writes at once.
 * Below Q it first needs WRITE_EXTERNAL_STORAGE, and when that is not yet granted the flow
 * continues in onRequestPermissionsResult. Each outcome is reported with a short centered toast
 * built by getToastView.
 */
package com.lanrotor.gpaysdk.view.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.lanrotor.gpaysdk.R
import com.lanrotor.gpaysdk.common.PayStyle
import com.lanrotor.gpaysdk.databinding.ActivityGpayTelegraphSucBinding
import com.lanrotor.gpaysdk.service.models.RemittanceRes
import com.lanrotor.gpaysdk.utils.ClipboardUtil
import com.lanrotor.gpaysdk.utils.ImageUtils
import com.lanrotor.gpaysdk.utils.Otherwise
import com.lanrotor.gpaysdk.utils.SystemBarUtil
import com.lanrotor.gpaysdk.utils.ToastUtils
import com.lanrotor.gpaysdk.utils.Utils
import com.lanrotor.gpaysdk.utils.WithData
import com.lanrotor.gpaysdk.utils.saveToAlbum

import java.io.InputStream

/***
 * Description: 电汇码成功显示页
 */

class GPayRemittanceSucActivity : BaseActivity() {
    private var mBinding: ActivityGpayTelegraphSucBinding? = null
    /**
     * Stays null when the intent lacks the extra. All uses go through safe calls, so the copied
     * values and the file name then carry null.
     */
    private var remittanceRes: RemittanceRes? = null

    /**
     * Marks this screen's storage request; onRequestPermissionsResult ignores results with any
     * other code.
     */
    private val MY_PERMISSION_REQUEST_CODE = 10000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gpay_telegraph_suc)
        mBinding?.payStyle = PayStyle.LIGHT
        SystemBarUtil.setLightMode(this)
        SystemBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white))
        mBinding?.lifecycleOwner = this

        initView()
    }

    private fun initView() {
        mBinding?.run {
            imgBack.setOnClickListener {
                onBackPressed()
            }
        }

        remittanceRes = intent.getParcelableExtra<RemittanceRes>("remittance")
        if (remittanceRes != null) {
            setRemittanceView()
        }
    }

    private fun setRemittanceView() {
        mBinding?.remit = remittanceRes
        // firstCreate is nullable, so only an explicit true shows csTitle; false or null leaves
        // the layout's own visibility.
        if (remittanceRes?.firstCreate == true) {
            mBinding?.csTitle?.visibility = View.VISIBLE
        }
    }

    /***
     * 复制
     */
    fun copy(v: View) {
        // Any other view id copies nothing, yet the success toast below is still shown.
        when (v.id) {
            R.id.tvAccountCopy -> {
                ClipboardUtil.copyText(this, remittanceRes?.accountName)
            }
            R.id.tvSpeAccountCopy -> {
                ClipboardUtil.copyText(this, remittanceRes?.accountNo)
            }
            R.id.tvBankCopy -> {
                ClipboardUtil.copyText(this, remittanceRes?.accountBankName)
            }
        }
        val view = getToastView(Utils.getApp().getString(R.string.copy_suc))
        ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(view)
    }

    fun copyToAlbum(v: View) {
        // From API 29 (Q) no storage permission is checked before saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            doCopy()
        } else {
            // 拷贝权限申请
            val accStat = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (accStat == PackageManager.PERMISSION_GRANTED) {
                doCopy()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), MY_PERMISSION_REQUEST_CODE)
            }
        }
    }

    /**
     * 权限申请回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            // An empty grantResults, as when the request is cancelled, makes firstOrNull return
            // null and counts as denied. Only the first entry is read because one permission is
            // requested.
            val result = if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                doCopy()
                WithData(Unit)
            } else {
                Otherwise
            }
            // The WithData branch only evaluates its Unit data; denial is the only branch with a
            // visible effect.
            when (result) {
                is Otherwise -> {
                    val view = getToastView(Utils.getApp().getString(R.string.photo_permissions), R.drawable.gpay_ic_close)
                    ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(view)
                }
                is WithData -> result.data
            }
        }
    }

    private fun doCopy() {
        // The account number is inserted as is, e.g. accountNo 123 gives
        // remittance_snapshot123.jpg, and a missing remittance gives remittance_snapshotnull.jpg.
        val fileName = "remittance_snapshot${remittanceRes?.accountNo}.jpg"
        val bitmap = ImageUtils.getViewBitmap(mBinding?.idViewInviable?.constraintLayout)
        // A null bitmap skips saving and shows no toast at all.
        if (bitmap != null) {
            val inputStream: InputStream = ImageUtils.bitmap2IS(bitmap)
            val uri = inputStream.saveToAlbum(this, fileName, null)
            // A null uri from saveToAlbum counts as failure and is shown with the close icon.
            if (null != uri) {
                val view = getToastView(Utils.getApp().getString(R.string.photo_save))
                ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(view)
            } else {
                val view = getToastView(Utils.getApp().getString(R.string.photo_save_fail), R.drawable.gpay_ic_close)
                ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(view)
            }
        }
    }

    /**
     * Inflates a fresh toast layout on each call, with no parent. The icon defaults to
     * gpay_ic_right, and failure paths pass gpay_ic_close instead.
     */
    private fun getToastView(msg: String, @DrawableRes iconRes: Int = R.drawable.gpay_ic_right): View {
        val view = LayoutInflater.from(this).inflate(R.layout.gpay_toast_view, null, false)
        val text = view.findViewById<TextView>(R.id.gpay_toast_tip)
        view.findViewById<ImageView>(R.id.gpay_toast_center).setImageResource(iconRes)
        text.text = msg
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // closeLoadingDialog runs after super.onDestroy, so any loading dialog still open is
        // closed as the screen is destroyed.
        closeLoadingDialog()
    }

    override fun finish() {
        super.finish()
        // Runs right after super.finish so every exit, including the back button, uses the gpay
        // close animation rather than the default transition.
        overridePendingTransition(R.anim.gpay_anim_activity_silent, R.anim.gpay_anim_activity_close)
    }
}
