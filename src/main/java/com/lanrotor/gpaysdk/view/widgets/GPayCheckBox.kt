/*
 * Check box whose button tint is rebuilt from two stored colors, the checked color and the
 * unchecked stroke. Only setCheckedColor and setUnCheckedStroke rebuild the tint. The other
 * setters just store their value.
 */
package com.lanrotor.gpaysdk.view.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat

/**
 * 支付方式勾选框：选中色 / 未选中描边色随支付样式变化
 */
class GPayCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {
    /**
     * These defaults stay in place until a setter runs. No tint is applied until setCheckedColor
     * or setUnCheckedStroke is called.
     */
    private var checkedColor = 0xFF05C29C.toInt()
    private var unCheckedStroke = 0xFFCCCCCC.toInt()
    private var tick = 0xFFFFFFFF.toInt()
    private var unChecked = 0xFFFFFFFF.toInt()
    private var isHollowed = false

    fun setCheckedColor(color: Int) {
        checkedColor = color
        applyTint()
    }

    fun setUnCheckedColor(color: Int) {
        unChecked = color
    }

    fun setTickColor(color: Int) {
        tick = color
    }

    fun setUnCheckedStroke(color: Int) {
        unCheckedStroke = color
        applyTint()
    }

    fun setHollowed(hollowed: Boolean) {
        isHollowed = hollowed
    }

    /**
     * State lists match in order. The first entry applies when checked, and the empty state set
     * catches every other state and gets the stroke color.
     */
    private fun applyTint() {
        CompoundButtonCompat.setButtonTintList(
            this, ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(checkedColor, unCheckedStroke)
            )
        )
    }
}
