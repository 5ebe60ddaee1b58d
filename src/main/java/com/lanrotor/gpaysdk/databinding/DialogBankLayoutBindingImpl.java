/*
 * Generated-style implementation of DialogBankLayoutBinding: finds the views by id and applies the bound variables.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotor.gpaysdk.BR;
import com.lanrotor.gpaysdk.R;

public class DialogBankLayoutBindingImpl extends DialogBankLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        // Two ids plus slot 0 give the array size of 3 passed to mapBindings below.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public DialogBankLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogBankLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are watched, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches the 0x3 mask in executeBindings, so the first pass applies the
                // background even if no PayStyle has been set.
                mDirtyFlags = 0x2L;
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
        // payStyle is the only variable. Any other BR id returns false.
        if (BR.payStyle == variableId) {
            setPayStyle((com.lanrotor.gpaysdk.common.PayStyle) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPayStyle(@Nullable com.lanrotor.gpaysdk.common.PayStyle PayStyle) {
        this.mPayStyle = PayStyle;
        synchronized(this) {
            // Bit 0x1 belongs to payStyle.
            mDirtyFlags |= 0x1L;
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
            // The flags are snapshotted and cleared under the lock, so a concurrent setPayStyle is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        com.lanrotor.gpaysdk.common.PayStyle payStyle = mPayStyle;
        // The mask 0x3 covers setPayStyle (0x1) and invalidateAll (0x2). Both lead to the same
        // background call.
        if ((dirtyFlags & 0x3L) != 0) {
            // The background is set on the root view rather than on a slot view. A null payStyle
            // is passed on to DatabindUtil unchanged.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(getRoot(), com.lanrotor.gpaysdk.utils.DatabindUtil.getLightWhiteBgDarkBlackBg(payStyle));
        }
    }

    /**
     * The all-ones initialiser is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
