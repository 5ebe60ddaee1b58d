/*
 * Generated-style implementation of InRemittanceLayoutBinding: finds the views by id and applies the bound variables.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotor.gpaysdk.BR;
import com.lanrotor.gpaysdk.R;

/**
 * Binds the remit variable's account name, account number and bank name into three text views. Bit
 * 0x1 marks a new remit and 0x2 a full invalidation; executeBindings acts when either is set.
 */
public class InRemittanceLayoutBindingImpl extends InRemittanceLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout and the six ids take slots 1 to 6, so mapBindings
        // gets an array size of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvOrderNo, 1);
        sViewsWithIds.put(R.id.tvBankNumber, 2);
        sViewsWithIds.put(R.id.tvAccount, 3);
        sViewsWithIds.put(R.id.tvAccountCopy, 4);
        sViewsWithIds.put(R.id.tvSpeAccountCopy, 5);
        sViewsWithIds.put(R.id.tvBankCopy, 6);
    }

    public InRemittanceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InRemittanceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means RemittanceRes is not observed. Changing its fields after
        // setRemit updates nothing until setRemit or invalidateAll runs again.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        setRootTag(root);
        // Queues the first binding, so the three texts are set to null even before any remit is
        // given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.remit == variableId) {
            setRemit((com.lanrotor.gpaysdk.service.models.RemittanceRes) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRemit(@Nullable com.lanrotor.gpaysdk.service.models.RemittanceRes Remit) {
        this.mRemit = Remit;
        synchronized(this) {
            // Marks the remit as changed. requestRebind below then schedules executeBindings
            // rather than writing the views at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setRemit during binding leaves fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrotor.gpaysdk.service.models.RemittanceRes remit = mRemit;
        if ((dirtyFlags & 0x3L) != 0) {
            // The views are filled by position, not by name: tvOrderNo gets the account name,
            // tvBankNumber the account number and tvAccount the bank name. A null remit clears all
            // three.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, remit != null ? remit.getAccountName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankNumber, remit != null ? remit.getAccountNo() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, remit != null ? remit.getAccountBankName() : null);
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
