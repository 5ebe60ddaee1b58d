/*
 * Single-payment fragment that must be hosted by GPaySdkActivity and shares its view model. It
 * shows the channels from payChannelList in a list and the other bank channels in a separate bank
 * view. A choice in either one clears the other. The pay button calls the activity's orderPay.
 */
package com.lanrotor.gpaysdk.view.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotor.gpaysdk.databinding.FragCommonPayLayoutBinding
import com.lanrotor.gpaysdk.utils.click
import com.lanrotor.gpaysdk.view.adapter.GPayChannelListAdapter
import com.lanrotor.gpaysdk.view.ui.GPaySdkActivity

/**
 * 单笔支付：列出支付方式，选中后整单支付
 */
open class CommonPayFrag : Fragment() {
    private lateinit var binding: FragCommonPayLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragCommonPayLayoutBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException under any other activity.
        val activity = requireActivity() as GPaySdkActivity
        // With no view model, nothing is bound or wired.
        val viewModel = activity.viewModel ?: return
        binding.viewModel = viewModel
        val adapter = GPayChannelListAdapter(activity, viewModel.payChannelList)
        adapter.payStyle = viewModel.payStyle
        adapter.setOnItemClickListener(object : GPayChannelListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                adapter.cancelSelected()
                // The pay button's text is whatever setSelected returns, given the position, the
                // current-channel LiveData and the order.
                binding.btnPay.text = adapter.setSelected(position, viewModel.currentPayChannel, viewModel.payOrder.get())
                // Unchecks the bank view so a list choice and a bank choice are not both shown as
                // selected.
                binding.bankView.binding.cbPay.isChecked = false
            }

            override fun onItemLongClick(view: View, position: Int) {}
        })
        binding.gpayChannelList.layoutManager = LinearLayoutManager(activity)
        binding.gpayChannelList.adapter = adapter
        val banks = viewModel.getOtherPayChannelData()
        // The bank view is hidden when there are no other channels.
        binding.bankView.visibility = if (banks.isEmpty()) View.GONE else View.VISIBLE
        binding.bankView.setFragment(this, banks, viewModel.payStyle)
        // A bank choice clears the list selection, redraws it, and becomes the current channel.
        binding.bankView.bankCheckListener {
            adapter.cancelSelected()
            adapter.notifyDataSetChanged()
            viewModel.currentPayChannel.value = it
        }
        // Refreshes the order's bindings when the view model signals true. A false signal does
        // nothing.
        viewModel.needRefreshAmount.observe(viewLifecycleOwner) { refresh ->
            if (refresh) viewModel.payOrder.notifyChange()
        }
        binding.imgBack.click { activity.onBackPressed() }
        binding.btnBack.click { activity.onBackPressed() }
        binding.btnPay.click { activity.orderPay() }
    }
}
