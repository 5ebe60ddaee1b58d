/*
 * Split-payment fragment hosted by GPaySdkActivity. It wires the channel list and bank view like
 * single payment and adds an amount field capped at the unpaid amount. The cap is set once at
 * start and again whenever needRefreshAmount emits true. getAmountMoneyByFen and isLastPay give
 * the chosen amount in fen. An empty entry counts as the whole unpaid amount, which makes
 * isLastPay true.
 */
package com.lanrotor.gpaysdk.view.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotor.gpaysdk.databinding.FragMultiPayLayoutBinding
import com.lanrotor.gpaysdk.utils.click
import com.lanrotor.gpaysdk.view.adapter.GPayChannelListAdapter
import com.lanrotor.gpaysdk.view.ui.GPaySdkActivity

/**
 * 多笔支付：可输入本次支付金额，分多次付清
 */
class MultiPayFrag : Fragment() {
    private lateinit var binding: FragMultiPayLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragMultiPayLayoutBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException under any other activity.
        val activity = requireActivity() as GPaySdkActivity
        val viewModel = activity.viewModel ?: return
        binding.viewModel = viewModel
        val adapter = GPayChannelListAdapter(activity, viewModel.payChannelList)
        adapter.payStyle = viewModel.payStyle
        adapter.setOnItemClickListener(object : GPayChannelListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                adapter.cancelSelected()
                // Unlike single payment, a list choice here leaves the bank view's check as it is.
                binding.btnPay.text = adapter.setSelected(position, viewModel.currentPayChannel, viewModel.payOrder.get())
            }

            override fun onItemLongClick(view: View, position: Int) {}
        })
        binding.gpayChannelList.layoutManager = LinearLayoutManager(activity)
        binding.gpayChannelList.adapter = adapter
        val banks = viewModel.getOtherPayChannelData()
        binding.bankView.visibility = if (banks.isEmpty()) View.GONE else View.VISIBLE
        binding.bankView.setFragment(this, banks, viewModel.payStyle)
        binding.bankView.bankCheckListener {
            adapter.cancelSelected()
            adapter.notifyDataSetChanged()
            viewModel.currentPayChannel.value = it
        }
        // Caps the amount field at the order's unpaid amount in fen.
        binding.customAmount.setMaxAmountFen(nonPayFen())
        viewModel.needRefreshAmount.observe(viewLifecycleOwner) { refresh ->
            if (refresh) {
                viewModel.payOrder.notifyChange()
                // Reapplies the cap so it follows the refreshed unpaid amount.
                binding.customAmount.setMaxAmountFen(nonPayFen())
            }
        }
        binding.imgBack.click { activity.onBackPressed() }
        binding.btnPay.click { activity.orderPay() }
    }

    /**
     * Parses nonPayAmount as a whole number of fen. A missing host, view model or order, or
     * non-integer text such as "12.50", gives 0. Example: "1250" gives 1250.
     */
    private fun nonPayFen(): Long =
        (activity as? GPaySdkActivity)?.viewModel?.queryPayInfo?.nonPayAmount?.toLongOrNull() ?: 0L

    /**
     * 本次支付金额（分），未输入时为全部待付金额
     */
    fun getAmountMoneyByFen(): Long = binding.customAmount.getAmountFen() ?: nonPayFen()

    /**
     * 本次是否付清剩余金额
     */
    fun isLastPay(): Boolean = getAmountMoneyByFen() >= nonPayFen()
}
