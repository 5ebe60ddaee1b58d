/*
 * Generated-style implementation of ActivityGpayTelegraphBinding: finds the views by id and applies the bound variables.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotor.gpaysdk.BR;
import com.lanrotor.gpaysdk.R;

public class ActivityGpayTelegraphBindingImpl extends ActivityGpayTelegraphBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The private constructor reads slots 1 to 5 back in this order. The count of 6 passed to
        // mapBindings makes room for them.
        sViewsWithIds.put(R.id.payAmount, 1);
        sViewsWithIds.put(R.id.etUserAccount, 2);
        sViewsWithIds.put(R.id.etBlankAccount, 3);
        sViewsWithIds.put(R.id.etPhone, 4);
        sViewsWithIds.put(R.id.tvPayTips, 5);
    }

    public ActivityGpayTelegraphBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGpayTelegraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are watched. payInfo and payStyle are plain variables, so a
        // change inside them shows only after they are set again through the setters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above both variable bits. It matches both masks in
                // executeBindings (0x5 and 0x6), so a full invalidation refreshes tvPayTips and
                // the payAmount colour.
                mDirtyFlags = 0x4L;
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
        // Dispatching on the BR id lets code such as setVariable(BR.payInfo, x) reach the typed
        // setter. A value of another class fails the cast with ClassCastException.
        if (BR.payInfo == variableId) {
            setPayInfo((com.lanrotor.gpaysdk.service.models.CashierOrderQueryOutMsg) variable);
            return true;
        }
        if (BR.payStyle == variableId) {
            setPayStyle((com.lanrotor.gpaysdk.common.PayStyle) variable);
            return true;
        }
        // Any other id, for example BR.item, returns false, which tells the caller this layout has
        // no such variable.
        return false;
    }

    @Override
    public void setPayInfo(@Nullable com.lanrotor.gpaysdk.service.models.CashierOrderQueryOutMsg PayInfo) {
        this.mPayInfo = PayInfo;
        synchronized(this) {
            // Bit 0x1 belongs to payInfo.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told first. The view itself changes only when executeBindings runs after
        // the rebind request.
        notifyPropertyChanged(BR.payInfo);
        super.requestRebind();
    }

    @Override
    public void setPayStyle(@Nullable com.lanrotor.gpaysdk.common.PayStyle PayStyle) {
        this.mPayStyle = PayStyle;
        synchronized(this) {
            // Bit 0x2 belongs to payStyle.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.payStyle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken as a snapshot and cleared under the lock, so bits set during the
            // pass wait for the next one.
            mDirtyFlags = 0;
        }
        com.lanrotor.gpaysdk.service.models.CashierOrderQueryOutMsg payInfo = mPayInfo;
        // The mask 0x5 is the payInfo bit 0x1 plus the invalidate bit 0x4. After only setPayInfo,
        // the flags are 0x1. Then 0x1 & 0x5 is non-zero, so the tips update, while 0x1 & 0x6 is 0,
        // so the colour branch is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // When payInfo is null the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayTips, payInfo != null ? payInfo.getBizTypeName() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The mask 0x6 is the payStyle bit 0x2 plus 0x4. mPayStyle may still be null here and
            // is passed to DatabindUtil as it is.
            this.payAmount.setTextColor(com.lanrotor.gpaysdk.utils.DatabindUtil.getLightText05C29CDarkTextWhite(mPayStyle));
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
