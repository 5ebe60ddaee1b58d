/*
 * Binds the multi-pay screen's views to a MainViewModelWithLiveData: the order amount and biz type
 * from payOrder, the install-list visibility from gpayAlipayInstallShow (both observed as local
 * fields 0 and 1), and colours from the view model's pay style.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lanrotor.gpaysdk.BR;
import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.common.PayStyle;
import com.lanrotor.gpaysdk.service.models.GPayOrderInfo;
import com.lanrotor.gpaysdk.utils.DatabindUtil;
import com.lanrotor.gpaysdk.viewmodels.MainViewModelWithLiveData;

/**
 * Flags in mDirtyFlags: 0x1 means the payOrder value changed, 0x2 the install-show value changed,
 * 0x4 a new view model was set, and 0x8 a full invalidation. executeBindings runs three
 * independent steps, each gated by its own mask, so a field change redraws only the views that
 * depend on it.
 */
public class FragMultiPayLayoutBindingImpl extends FragMultiPayLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array holds the root ConstraintLayout. The sixteen ids here take
        // slots 1 to 16, hence the size 17 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bankView, 1);
        sViewsWithIds.put(R.id.btn_pay, 2);
        sViewsWithIds.put(R.id.csBottom, 3);
        sViewsWithIds.put(R.id.csConstraint, 4);
        sViewsWithIds.put(R.id.customAmount, 5);
        sViewsWithIds.put(R.id.gpay_alipay_install_rv, 6);
        sViewsWithIds.put(R.id.gpay_amount, 7);
        sViewsWithIds.put(R.id.gpay_amount_ll, 8);
        sViewsWithIds.put(R.id.gpay_channel_list, 9);
        sViewsWithIds.put(R.id.gpay_tips, 10);
        sViewsWithIds.put(R.id.gpaysdk_toolbar, 11);
        sViewsWithIds.put(R.id.imgBack, 12);
        sViewsWithIds.put(R.id.line1, 13);
        sViewsWithIds.put(R.id.toolbar_title, 14);
        sViewsWithIds.put(R.id.tvPayChannelDesc, 15);
        sViewsWithIds.put(R.id.tvPayTip, 16);
    }

    public FragMultiPayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragMultiPayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observables registered with
        // updateRegistration in executeBindings, as ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.lanrotor.gpaysdk.view.widgets.GPayBankView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.lanrotor.gpaysdk.view.widgets.GPayCustomAmountView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModelWithLiveData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModelWithLiveData ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in all three masks of executeBindings. A new view model therefore
            // re-reads order, style and install visibility, and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField and ObservableInt report value changes with BR._all. Any other property
        // id, or a local id outside 0 and 1, is ignored and returns false, so no rebind follows.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            // Example: a set() on the install-show ObservableInt arrives as local id 1 and sets
            // 0x2. Only the 0xe step of executeBindings then reruns.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModelWithLiveData viewModel = mViewModel;
        // 0xd is 0x1 | 0x4 | 0x8, so a payOrder value change, a new view model or a full
        // invalidation refreshes the amount and biz type.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<GPayOrderInfo> payOrder = viewModel != null ? viewModel.getPayOrder() : null;
            // Moves the listener for local id 0 to the current payOrder field, so its later set()
            // calls reach onFieldChange.
            updateRegistration(0, payOrder);
            GPayOrderInfo order = payOrder != null ? payOrder.get() : null;
            // A missing view model, field or order shows the amount as 0.00 and clears the tips
            // text.
            TextViewBindingAdapter.setText(this.gpayAmount, order != null ? order.getOrderAmoutF() : "0.00");
            TextViewBindingAdapter.setText(this.gpayTips, order != null ? order.getBizTypeName() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc leaves out the field bits because payStyle is read as a plain field. Changing it
            // on the view model recolours nothing until the view model is set again or all
            // bindings are invalidated.
            PayStyle payStyle = viewModel != null ? viewModel.payStyle : null;
            ViewBindingAdapter.setBackground(this.payConstraintlayout, DatabindUtil.getLightWhiteBgDarkBlackBg(payStyle));
            ViewBindingAdapter.setBackground(this.imgBack, DatabindUtil.getIvBackBg(payStyle));
            this.gpayAmount.setTextColor(DatabindUtil.getLightText05C29CDarkTextWhite(payStyle));
            this.gpayTips.setTextColor(DatabindUtil.getLightText262626DarkText616161(payStyle));
            this.toolbarTitle.setTextColor(DatabindUtil.getLightText24292BDarkTextWhite(payStyle));
            this.tvPayChannelDesc.setTextColor(DatabindUtil.getLightText262626DarkTextWhite(payStyle));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableInt installShow = viewModel != null ? viewModel.getGpayAlipayInstallShow() : null;
            updateRegistration(1, installShow);
            // The ObservableInt's value goes straight to setVisibility, so it has to hold
            // View.VISIBLE, INVISIBLE or GONE. Without a view model the list is GONE.
            this.gpayAlipayInstallRv.setVisibility(installShow != null ? installShow.get() : View.GONE);
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
