/*
 * Provides a bank-card payment row that starts with a "more" arrow; tapping it opens
 * BankChooseDialog through the host fragment's child fragment manager. After a bank is picked, the
 * row shows that bank's name and icon and swaps the arrow for a checked checkbox. It also reveals
 * the change-bank link and reports the channel to bankCheckListener. setFragment must supply the
 * fragment and the list first, because taps do nothing while either is null. Later taps on the row
 * re-report the stored choice instead of reopening the list.
 */
package com.lanrotor.gpaysdk.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lanrotor.gpaysdk.common.PayStyle
import com.lanrotor.gpaysdk.databinding.ItemChannelPayBankBinding
import com.lanrotor.gpaysdk.service.models.GPayChannel
import com.lanrotor.gpaysdk.utils.click

class GPayBankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Starts at 0 and changes only when a bank is picked in the dialog.
     */
    private var selectedIndex: Int = 0
    private var fragment: Fragment? = null
    private var bankPayMethodsList: List<GPayChannel>? = null
    private var payStyle: PayStyle = PayStyle.LIGHT

    /**
     * Inflated straight into this layout (attachToRoot true); the first access is initView, called
     * from init.
     */
    val binding: ItemChannelPayBankBinding by lazy {
        ItemChannelPayBankBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * A no-op until bankCheckListener(...) replaces it.
     */
    private var bankCheckListener: (GPayChannel) -> Unit = {}

    init {
        initView()
        onclick()
    }

    private fun initView() {
        binding.cbPay.visibility = View.GONE
        binding.imgMore.visibility = View.VISIBLE
        binding.payStyle = payStyle
    }

    fun setFragment(
        fragment: Fragment,
        bankPayMethods: List<GPayChannel>?,
        payStyle: PayStyle?
    ) {
        this.fragment = fragment
        this.bankPayMethodsList = bankPayMethods
        // The field keeps its previous style when the argument is null, but the binding below gets
        // the argument as passed.
        payStyle?.let { this.payStyle = it }
        binding.payStyle = payStyle
    }

    private fun onclick() {
        binding.gpayLL.click {
            // A visible arrow means no bank has been picked yet, so the tap opens the list instead
            // of re-selecting.
            if (binding.imgMore.visibility == View.VISIBLE) {
                showBankListDialog()
            } else {
                bankPayMethodsList?.get(selectedIndex)?.let {
                    // The listener gets a new channel built from the stored bank's name and pay
                    // method code, with -1 in the other numeric slots, rather than the list item
                    // itself.
                    val mChannel = GPayChannel(
                        -1, it.channelName,
                        true, -1, it.payMethodCode
                    )
                    binding.cbPay.isChecked = true
                    binding.tvChangeBank.visibility = View.VISIBLE
                    bankCheckListener?.invoke(mChannel)
                }
            }

        }
        binding.tvChangeBank.click {
            showBankListDialog()
        }
    }


    private fun showBankListDialog() {
        val bankListDialog = bankPayMethodsList?.let {
            BankChooseDialog(
                context,
                -1,
                payStyle,
                it, itemClick = { index ->
                    selectedIndex = index
                    bankPayMethodsList?.get(index)?.let {
                        // This swaps the row into its selected state: bank name and icon shown,
                        // checkbox visible and checked, arrow hidden, and the change-bank link
                        // shown.
                        binding.tvBank.text = it.channelName
                        binding.gpayItemChanelIc.setImageResource(it.iconId)
                        binding.cbPay.visibility = View.VISIBLE
                        binding.imgMore.visibility = View.GONE
                        binding.cbPay.isChecked = true
                        binding.tvChangeBank.visibility = View.VISIBLE
                        bankCheckListener?.invoke(it)
                    }

                })
        }
        fragment?.let {
            bankListDialog?.show(it.childFragmentManager, "bankListDialog")
        }

    }

    fun bankCheckListener(mChannelListener: (GPayChannel) -> Unit = {}) {
        bankCheckListener = mChannelListener
    }
}
