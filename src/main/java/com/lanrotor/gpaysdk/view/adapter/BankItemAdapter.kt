/*
 * RecyclerView adapter over its own copy of GPayChannel items. updateList replaces that copy and
 * redraws. Binding sets each item's isSelected flag from selectPosition, then hands the item and
 * payStyle to the row layout.
 */
package com.lanrotor.gpaysdk.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotor.gpaysdk.common.PayStyle
import com.lanrotor.gpaysdk.databinding.ItemChannelNewGpaySdkBinding
import com.lanrotor.gpaysdk.service.models.GPayChannel
import com.lanrotor.gpaysdk.utils.click

/**
 * 银行列表：点击某行回调其下标，selectPosition 行显示为选中
 */
class BankItemAdapter(
    private val context: Context,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<BankItemAdapter.ViewHolder>() {
    private val list = mutableListOf<GPayChannel>()
    var payStyle: PayStyle? = null
    /**
     * -1 means no row is selected. Every assignment redraws the whole list.
     */
    var selectPosition: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: ItemChannelNewGpaySdkBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateList(items: List<GPayChannel>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemChannelNewGpaySdkBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // This writes isSelected into the GPayChannel object itself, so anything else holding that
        // object sees the flag too.
        item.isSelected = position == selectPosition
        holder.binding.item = item
        holder.binding.payStyle = payStyle
        // adapterPosition is read at click time rather than the bound position. It can be
        // NO_POSITION, which is -1, while a layout is pending.
        holder.binding.gpayLL.click { onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size
}
