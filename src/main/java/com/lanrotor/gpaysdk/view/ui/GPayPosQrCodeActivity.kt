/*
 * Builds its layout in code: a vertical column of three texts from intent extras, then a done
 * button. The button returns RESULT_OK with no data and finishes.
 */
package com.lanrotor.gpaysdk.view.ui

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lanrotor.gpaysdk.R

/**
 * POS 付款信息页：展示订单号与付款信息，供线下 POS 扫码，返回后由收银台查询支付结果
 */
class GPayPosQrCodeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16dp to pixels for the padding. For example, density 2.0 gives 32 px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        // The texts are carOwnerName, mer_order_id and pay_info in that order. A missing extra
        // shows as empty text.
        listOf(
            intent.getStringExtra("carOwnerName"),
            intent.getStringExtra("mer_order_id"),
            intent.getStringExtra("pay_info")
        ).forEach { root.addView(TextView(this).apply { text = it ?: "" }) }
        root.addView(Button(this).apply {
            setText(R.string.gpay_pay_done)
            setOnClickListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        setContentView(root)
    }
}
