/*
 * Decimal number field read as yuan and returned in fen, capped at a maximum set by the caller.
 */
package com.lanrotor.gpaysdk.view.widgets

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.math.BigDecimal

/**
 * 多笔支付金额输入框（元，两位小数），超过待付金额时按待付金额计
 */
class GPayCustomAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    /**
     * There is no cap until setMaxAmountFen is called.
     */
    private var maxFen = Long.MAX_VALUE

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    fun setMaxAmountFen(fen: Long) {
        maxFen = fen
    }

    /**
     * 输入金额（分），空或非法输入返回 null
     */
    fun getAmountFen(): Long? {
        // Empty or unparsable text returns null.
        val yuan = text?.toString()?.trim()?.toBigDecimalOrNull() ?: return null
        // Zero or a negative amount also counts as no entry.
        if (yuan <= BigDecimal.ZERO) return null
        // Moves the point two places right and truncates any further digits. For example, "12.345"
        // gives 1234 fen. The cap applies afterward, so 12.34 with a cap of 1000 gives 1000.
        return minOf(yuan.movePointRight(2).toLong(), maxFen)
    }
}
