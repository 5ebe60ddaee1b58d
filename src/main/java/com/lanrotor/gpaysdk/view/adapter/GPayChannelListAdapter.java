/*
 * RecyclerView adapter that binds each GPayChannel to a data-bound row and reports row clicks by
 * position. Selection state lives in the GPayChannel objects themselves. cancelSelected clears
 * every flag without redrawing, and setSelected marks one item, publishes it to a MutableLiveData
 * and redraws all rows. For a single selection, callers clear first and then select. The current
 * PayStyle is pushed into each row at bind time.
 */
package com.lanrotor.gpaysdk.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.common.PayStyle;
import com.lanrotor.gpaysdk.databinding.ItemChannelNewGpaySdkBinding;
import com.lanrotor.gpaysdk.service.models.GPayChannel;
import com.lanrotor.gpaysdk.service.models.GPayOrderInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class GPayChannelListAdapter extends RecyclerView.Adapter<GPayChannelListAdapter.ViewHolder> {

    private Context context;
    private List<GPayChannel> gPayChannels;
    private OnItemClickListener mOnItemClickListener;
    private PayStyle payStyle;

    /**
     * Only onItemClick is called by this adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemChannelNewGpaySdkBinding mBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        public void bind(GPayChannel item) {
            mBinding.setItem(item);
        }
    }

    public GPayChannelListAdapter(Context context, @NonNull List<GPayChannel> gPayChannels) {
        this.gPayChannels = gPayChannels;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setDatas(List<GPayChannel> gPayChannels) {
        this.gPayChannels = gPayChannels;
        notifyDataSetChanged();
    }

    /**
     * Only changes the flags and does not notify, so rows keep their old look until something such
     * as setSelected triggers a rebind.
     */
    public void cancelSelected() {
        for (GPayChannel item : gPayChannels) {
            item.setSelected(false);
        }
    }

    /**
     * Indexes at or past the end return false instead of throwing. For example, with 3 items,
     * position 3 gives false.
     */
    public boolean isNowSelected(int currentPosition) {
        if (gPayChannels.size() > currentPosition) {
            GPayChannel item = gPayChannels.get(currentPosition);
            return item.isSelected();
        }
        return false;
    }

    /**
     * 设置选中
     */
    public String setSelected(int position, MutableLiveData<GPayChannel> mutableLiveData, GPayOrderInfo orderInfo) {
        // With an empty list it returns the label without touching the LiveData.
        if (gPayChannels.size() == 0) {
            return "\u7acb\u5373\u652f\u4ed8";
        }
        // Does not clear other items, so call cancelSelected first if only one channel may be
        // selected.
        GPayChannel item = gPayChannels.get(position);
        item.setSelected(true);
        mutableLiveData.setValue(gPayChannels.get(position));
        // Rebinds every row rather than just this one, so a previously selected row also redraws
        // as unselected.
        notifyItemRangeChanged(0, gPayChannels.size());
        return "\u7acb\u5373\u652f\u4ed8";
    }

    @Override
    public GPayChannelListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel_new_gpay_sdk, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final GPayChannelListAdapter.ViewHolder holder, final int position) {
        holder.bind(gPayChannels.get(position));
        // The position is stored on the view, so the shared click listener reads the position of
        // the row's latest binding rather than a captured one.
        holder.mBinding.gpayItemChanelIc.setTag(position);
        holder.mBinding.setPayStyle(payStyle);
        // A listener set after a row is bound only reaches rows bound afterwards.
        if (mOnItemClickListener != null) {
            holder.mBinding.gpayLL.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(v, (int) holder.mBinding.gpayItemChanelIc.getTag());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null list as well as an empty one.
        return (null != gPayChannels && !gPayChannels.isEmpty()) ? gPayChannels.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public PayStyle getPayStyle() {
        return payStyle;
    }

    /**
     * Does not notify, so the new style shows only on rows bound afterwards.
     */
    public void setPayStyle(PayStyle payStyle) {
        this.payStyle = payStyle;
    }
}
