/*
 * Shows a bottom-anchored, full-width dialog fragment that lists payment channels so the user can
 * pick one. initView wires the close button and then hands the list to the adapter. The adapter is
 * created lazily from the constructor's context, or the host's when none was given, the first time
 * setDataList touches it. Its click callback forwards the chosen index to itemClick before
 * dismissing. The fragment manager recreates a showing dialog without arguments, with no list and
 * no itemClick to report to, so such a dialog closes itself.
 */
package com.lanrotor.gpaysdk.view.widgets

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrotor.gpaysdk.common.PayStyle
import com.lanrotor.gpaysdk.databinding.DialogBankLayoutBinding
import com.lanrotor.gpaysdk.service.models.GPayChannel
import com.lanrotor.gpaysdk.utils.click
import com.lanrotor.gpaysdk.view.adapter.BankItemAdapter
import com.lanrotor.gpaysdk.view.ui.fragment.BasePayDialogFragment

class BankChooseDialog(context: Context? = null,
                       private val position: Int = -1,
                       private val payStyle: PayStyle = PayStyle.LIGHT,
                       private val pInfoList: List<GPayChannel> = emptyList(),
                       val itemClick: (Int) -> Unit = {}) : BasePayDialogFragment<DialogBankLayoutBinding>() {

    // Selecting a bank reports its index and closes the dialog
    private val mBankItemAdapter: BankItemAdapter by lazy {
        BankItemAdapter(context ?: requireContext()) { index ->
            itemClick(index)
            // itemClick runs before dismiss, so the caller updates its own views while this dialog
            // is still attached.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun initView() {
        onClick()
        setDataList(pInfoList)
    }

    private fun onClick() {
        binding.ivClose.click { dismiss() }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): DialogBankLayoutBinding {
        return DialogBankLayoutBinding.inflate(inflater, container, false)
    }

    override fun getGravity(): Int{
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int{
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun setDataList(pInfoList: List<GPayChannel>) {
        // The style goes to both the dialog layout and the adapter, so the rows and the sheet use
        // the same theme.
        binding.payStyle = payStyle
        mBankItemAdapter.payStyle = payStyle
        binding.recyclerView.adapter = mBankItemAdapter
        mBankItemAdapter.updateList(pInfoList)
        // The highlighted row is set after the list is loaded; GPayBankView passes -1 here.
        mBankItemAdapter.selectPosition = position
    }

}
