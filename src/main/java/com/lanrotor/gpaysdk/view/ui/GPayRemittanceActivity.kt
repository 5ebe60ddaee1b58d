/*
 * Collects a remitter's name, bank account number and phone for an offline bank transfer, posts
 * them to the order service, and hands the entered details back to the caller as an activity
 * result. onCreate binds the layout, then initView reads the parcelled order query and token from
 * the intent, shows the unpaid amount and seeds orderRemitInfo from any remit info the order
 * already carries. submit checks the three fields and sends them as a JSON body. On success it
 * opens the success screen, copies the fields into orderRemitInfo and sets RESULT_OK. Back presses
 * compare the fields with orderRemitInfo and ask for confirmation before leaving when they differ.
 */
package com.lanrotor.gpaysdk.view.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lanrotor.gpaysdk.R
import com.lanrotor.gpaysdk.common.GPayRemitALlReq
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.common.PayStyle
import com.lanrotor.gpaysdk.databinding.ActivityGpayTelegraphBinding
import com.lanrotor.gpaysdk.databinding.DialogGpaySdkBinding
import com.lanrotor.gpaysdk.service.models.CashierOrderQueryOutMsg
import com.lanrotor.gpaysdk.service.models.OrderRemitInfo
import com.lanrotor.gpaysdk.service.repository.ApiService
import com.lanrotor.gpaysdk.service.repository.api.OrderService
import com.lanrotor.gpaysdk.utils.SystemBarUtil
import com.lanrotor.gpaysdk.utils.Utils
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class GPayRemittanceActivity : BaseActivity() {

    private var mBinding: ActivityGpayTelegraphBinding? = null
    private var queryPayInfo: CashierOrderQueryOutMsg? = null
    private var token: String? = null
    /**
     * Starts as an empty object, so isEdit and setRemittanceResult have something to compare and
     * return when the order has no earlier remit info.
     */
    private var orderRemitInfo: OrderRemitInfo? = OrderRemitInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gpay_telegraph)
        mBinding?.lifecycleOwner = this
        initView()
    }

    private fun initView() {
        // The token read here is passed unchanged to the remit call in submit.
        queryPayInfo = intent.getParcelableExtra(BasePayActivity.PAYING_PARAM)
        token = intent.getStringExtra("token")
        mBinding?.payInfo = queryPayInfo
        mBinding?.payStyle = PayStyle.LIGHT
        SystemBarUtil.setLightMode(this)
        val color = ContextCompat.getColor(Utils.getApp(), R.color.white)
        SystemBarUtil.setColor(this, color)
        queryPayInfo?.nonPayAmount?.let {
            // nonPayAmount is read as cents, so "12345" is shown as 123.45.
            mBinding?.payAmount?.text = ((it.toDouble()) / 100).toString()
        }
        // The default empty object is replaced only when the order brings its own remit info, so
        // those saved values become the baseline for isEdit.
        if (queryPayInfo?.orderRemitInfo !=null){
            orderRemitInfo= queryPayInfo?.orderRemitInfo
        }
    }

    fun back(v: View) {
        onBackPressed()
    }

    fun submit(v: View) {
        if (TextUtils.isEmpty(mBinding?.etUserAccount?.text.toString())){
            Toast.makeText(this,
                Utils.getApp().getString(R.string.input_correct_account),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The bank number must have at least 4 characters, so "123" is rejected with a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(mBinding?.etBlankAccount?.text.toString()) || mBinding?.etBlankAccount?.text.toString().length < 4){
            Toast.makeText(this,
                Utils.getApp().getString(R.string.input_correct_bank_no),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (TextUtils.isEmpty(mBinding?.etPhone?.text.toString())){
            Toast.makeText(this,
                Utils.getApp().getString(R.string.input_correct_phone),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The loading dialog stays up until the observer below fires or the activity is destroyed.
        showLoadingDialog(Utils.getApp().getString(R.string.jumping))
        val map = HashMap<String, String>(5)
        map["payId"] = queryPayInfo?.payId.toString()
        map["remitUserName"] = mBinding?.etUserAccount?.text.toString()
        map["remitBankNum"] = mBinding?.etBlankAccount?.text.toString()
        map["remitMobilePhone"] = mBinding?.etPhone?.text.toString()
        // A missing payId is sent as an empty string rather than as null.
        val remitAllReq = GPayRemitALlReq(queryPayInfo?.payId ?:"", mBinding?.etUserAccount?.text.toString(), mBinding?.etBlankAccount?.text.toString(), mBinding?.etPhone?.text.toString())
        val body = Gson().toJson(remitAllReq).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The observer is bound to this activity's lifecycle, so the response is handled only
        // while the activity is alive.
        ApiService.create(OrderService::class.java).remit(token, body).observe(this, {
            closeLoadingDialog()
            // A null response, a failed flag or a missing result are all reported as a network
            // error, and the user stays on the form to retry.
            if (it == null || !it.succ || it.result == null) {
                Toast.makeText(this,
                    Utils.getApp().getString(R.string.network_error),
                    Toast.LENGTH_SHORT
                ).show()
                return@observe
            }
            var intent = Intent(this, GPayRemittanceSucActivity::class.java)
            intent.putExtra("remittance", it.result)
            startActivity(intent)
            // Storing the submitted values makes isEdit see no pending change, and
            // setRemittanceResult then gives the caller these values when this screen finishes.
            generateRemittance()
            setRemittanceResult()
        })
    }

    private fun generateRemittance() {
        orderRemitInfo?.remitUserName = mBinding?.etUserAccount?.text.toString()
        orderRemitInfo?.remitBankNum= mBinding?.etBlankAccount?.text.toString()
        orderRemitInfo?.remitMobilePhone = mBinding?.etPhone?.text.toString()
    }

    private fun setRemittanceResult(){
        // The result carries whatever orderRemitInfo holds now: the submitted values after a
        // successful submit, otherwise the values the order came with or empty fields.
        orderRemitInfo?.let {
            val intent = Intent()
            intent.putExtra(GPaySdkConstants.RESULT_GPAY_REMITTANCE, it)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun onBackPressed() {
        // Leaving with unsaved input needs confirmation, while an unchanged form closes at once.
        if (isEdit()) {
            showGiveUpDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun isEdit(): Boolean {
        val userName = orderRemitInfo?.remitUserName ?:""
        val phone = orderRemitInfo?.remitMobilePhone ?:""
        val bankNum = orderRemitInfo?.remitBankNum ?:""
        // A field counts as edited only if it is non-blank and differs from the stored value. With
        // "Li" stored, typing "Li" or clearing the field both count as unchanged.
        if ((!mBinding?.etUserAccount?.text.toString().isBlank())  && mBinding?.etUserAccount?.text.toString() != userName) return true
        if ((!mBinding?.etBlankAccount?.text.toString().isBlank())  && mBinding?.etBlankAccount?.text.toString() != bankNum) return true
        if ((!mBinding?.etPhone?.text.toString().isBlank())  && mBinding?.etPhone?.text.toString() != phone) return true
        return false
    }

    private fun showGiveUpDialog() {
        val content = Utils.getApp().getString(R.string.give_up_remittance)
        val dialog = AlertDialog.Builder(this).create()
        // The dialog is shown before its window content is replaced, then shown again after the
        // width and background are set.
        dialog.show()
        val window = dialog.window
        val binding = DataBindingUtil.inflate<DialogGpaySdkBinding>(
            LayoutInflater.from(
                this
            ), R.layout.dialog_gpay_sdk, null, false
        )
        requireNotNull(window).setContentView(binding.root)
        binding.payStyle = PayStyle.LIGHT
        (window.findViewById<View>(R.id.gpay_dialog_content) as TextView).text = content
        (window.findViewById<View>(R.id.tvNotice) as TextView).text = Utils.getApp().getString(R.string.exit_remittance)
        val tv_define = window.findViewById<View>(R.id.gpay_dialog_sure) as Button
        tv_define.text = Utils.getApp().getString(R.string.sure)
        // Confirming returns the stored remit info, not the unsaved edits, and closes the screen.
        tv_define.setOnClickListener {
            dialog!!.dismiss()
            setRemittanceResult()
            finish()
        }
        tv_define.visibility = View.VISIBLE
        val tv_cancel = window.findViewById<View>(R.id.gpay_dialog_cancel) as Button
        tv_cancel.text = Utils.getApp().getString(R.string.cancel)
        tv_cancel.setOnClickListener {
            dialog!!.dismiss()
        }
        // Dialog takes 80% of the screen width
        val d = windowManager.defaultDisplay
        val p = dialog.window!!.attributes
        // For a 1080 px wide display the dialog becomes 864 px wide.
        p.width = (d.width * 0.8).toInt()
        dialog.window!!.attributes = p
        tv_cancel.visibility = View.VISIBLE
        dialog.window!!.setBackgroundDrawableResource(R.drawable.gpay_bg_dialog)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a loading dialog that is still open if the activity is destroyed while the
        // remit request is pending.
        closeLoadingDialog()
    }

    override fun finish() {
        super.finish()
        // The exit animation applies to every finish, including the one from the confirm dialog.
        overridePendingTransition(R.anim.gpay_anim_activity_silent, R.anim.gpay_anim_activity_close)
    }
}
