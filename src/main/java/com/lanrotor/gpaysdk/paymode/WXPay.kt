/*
 * Launches a WeChat payment through the WeChat OpenSDK and picks the request type from the pay
 * channel id. It first writes the credential's sub app id into the shared
 * GPaySdkConstants.WX_APP_ID, then stops with pay_fail if WeChat is not installed. Channel 22
 * opens a mini program from parsed union data, channel 8 sends a direct app payment request, and
 * any other channel opens a mini program whose path is built from parsed order fields.
 */
package com.lanrotor.gpaysdk.paymode

import android.app.Activity
import android.widget.Toast

import com.lanrotor.gpaysdk.common.Credential
import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.service.models.GPayChannelWX
import com.lanrotor.gpaysdk.service.models.MiniWxUnionData
import com.lanrotor.gpaysdk.service.models.PayResult
import com.lanrotor.gpaysdk.utils.PayLog
import com.lanrotor.gpaysdk.utils.PayResultCallback
import com.lanrotor.gpaysdk.utils.StrUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付方式
 *
 */
internal class WXPay(gPayData: GPayData, callback: PayResultCallback) : Pay(gPayData, callback) {

    /**
     * 微信支付具体实现
     */
    override fun pay(context: Activity) {
        val mCredential = gPayData.credential
        // This global is overwritten on every pay call and is read on the next line to create the
        // API object; a null sub app id is stored as null.
        GPaySdkConstants.WX_APP_ID = mCredential?.weixinSubAppid

        val iwxapi = WXAPIFactory.createWXAPI(context, GPaySdkConstants.WX_APP_ID, false)
        if(!iwxapi.isWXAppInstalled){
            PayLog.e(GPaySdkConstants.TAG, "请先安装微信，再发起支付")
            Toast.makeText(context, "请先安装微信，再发起支付", Toast.LENGTH_LONG).show()
            mCallBack.onPayFinished(PayResult.makeResult("WECHAT", 0, "pay_fail"))
            return
        }
        // 渠道22为银联小程序，渠道8为微信直连，其余走招行小程序
        val req: BaseReq
        // A null channel id matches neither comparison and falls through to the mini-program
        // branch.
        if(gPayData.payChannelId.equals(GPaySdkConstants.GAPY_UNION_PAY)){
            req = getUnionMiniReq(getPayChannelWxUnion(mCredential?.payData))
        }else if(gPayData.payChannelId.equals(GPaySdkConstants.GAPY_DIRECT_WX)){
            req = getDirReq(getPayChannelWx(mCredential))
        }else{
            req = getMiniReq(getPayChannelWx(mCredential))
        }
        // sendReq only reports whether the request was handed to WeChat, so true maps to paying,
        // not to a finished payment.
        val res = iwxapi.sendReq(req)
        if (res) {
            mCallBack.onPayFinished(PayResult.makeResult("WECHAT", 0, "paying"))
        } else {
            Toast.makeText(context, "跳转微信失败", Toast.LENGTH_LONG).show()
            mCallBack.onPayFinished(PayResult.makeResult("WECHAT", 0, "pay_fail"))
        }
    }

    /**
     * Returns null when the credential or its pay data is null; otherwise returns whatever
     * StrUtil.getPayData parses from the string.
     */
    private fun getPayChannelWx(mCredential: Credential?): GPayChannelWX? {
        var mGPayChannelWx: GPayChannelWX? = null
        mCredential?.payData?.let {
            mGPayChannelWx = StrUtil.getPayData<GPayChannelWX>(GPayChannelWX::class.java, it)
        }
        return mGPayChannelWx
    }

    private fun getPayChannelWxUnion(payData: String?): MiniWxUnionData? {
        var unionData: MiniWxUnionData? = null
        payData?.let {
            unionData = StrUtil.getPayData<MiniWxUnionData>(
                MiniWxUnionData::class.java,
                it
            )
        }
        return unionData
    }

    private fun getDirReq(gPayChannelWX: GPayChannelWX?): BaseReq {
        val req = PayReq()
        // With null channel data the PayReq is still returned and sent, with no fields set.
        if (gPayChannelWX != null) {
            req.appId = gPayChannelWX.appId
            req.partnerId = gPayChannelWX.getpartnerId()
            req.prepayId = gPayChannelWX.getprepayId()
            req.packageValue = gPayChannelWX.packageValue
            req.nonceStr = gPayChannelWX.getnoncestr()
            req.timeStamp = gPayChannelWX.gettimestamp()
            req.sign = gPayChannelWX.sign
        }
        return req
    }

    private fun getMiniReq(gPayChannelWX: GPayChannelWX?): BaseReq {
        val req = WXLaunchMiniProgram.Req()
        gPayChannelWX?.let {
            req.userName = it.cmbMiniAppId
            val env = gPayData.credential
            // env 1 adds no prefix; any other value, including a null credential, inserts
            // myEnv=uat& before cmbOrderId, giving for example
            // pages/pay/index?myEnv=uat&cmbOrderId=....
            val envStr = if(env?.env == 1) "" else "myEnv=uat&"
            // The six positional arguments fill the placeholders in order without URL encoding, so
            // a null field appears as the text null.
            val path = String.format("pages/pay/index?%1\$scmbOrderId=%2\$s&orderId=%3\$s&encryptedTradeInfo=%4\$s&merId=%5\$s&encryptedCmbOrderId=%6\$s",
                envStr,it.cmbOrderId,it.orderId,it.encryptedTradeInfo,it.merId,it.encryptedCmbOrderId)
            req.path = path
            // The release mini-program type is used whatever env is set above.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        return req
    }

    private fun getUnionMiniReq(unionData: MiniWxUnionData?): BaseReq {
        val req = WXLaunchMiniProgram.Req()
        unionData?.let {
            req.userName = it.miniAppid
            req.path = it.path
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            PayLog.d("==path==>", req.path + "--miniAppid-->" + req.userName)
        }
        return req
    }
}
