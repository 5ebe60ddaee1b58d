/*
 * Implements the telegraph-success binding by mapping the layout's eleven slots to views,
 * forwarding remit to both included layouts and tracking pending work in a bit mask. Setters and
 * child-change callbacks set bits in mDirtyFlags under a lock; executeBindings takes and clears
 * the mask, pushes remit to both children when bit 2 or bit 4 is set, then runs the children's own
 * pending bindings. The constructor sets bit 4 through invalidateAll, so the first pass pushes
 * remit even while it is null.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotor.gpaysdk.BR;
import com.lanrotor.gpaysdk.R;

public class ActivityGpayTelegraphSucBindingImpl extends ActivityGpayTelegraphSucBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: index 0 is the root, 1 and 2 the included layouts, 3 to 10 the views with
        // ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Both includes sit under root index 0; the invisible variant gets slot 1 and the visible
        // one slot 2, which the constructor reads back as idViewInviable and idView.
        sIncludes.setIncludes(0, 
            new String[] {"in_remittance_layout_invisable", "in_remittance_layout"},
            new int[] {1, 2},
            new int[] {R.layout.in_remittance_layout_invisable,
                R.layout.in_remittance_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.constraintLayout1, 4);
        sViewsWithIds.put(R.id.button, 5);
        sViewsWithIds.put(R.id.csTitle, 6);
        sViewsWithIds.put(R.id.tvStatusDesc, 7);
        sViewsWithIds.put(R.id.imgCircle, 8);
        sViewsWithIds.put(R.id.imgCircleBlack, 9);
        sViewsWithIds.put(R.id.tvStatus, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGpayTelegraphSucBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGpayTelegraphSucBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observed children handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.lanrotor.gpaysdk.databinding.InRemittanceLayoutBinding) bindings[2]
            , (com.lanrotor.gpaysdk.databinding.InRemittanceLayoutInvisableBinding) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Registers the included bindings as children so their changes reach onFieldChange.
        setContainedBinding(this.idView);
        setContainedBinding(this.idViewInviable);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after the fields above are set, since invalidateAll touches both children and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        idViewInviable.invalidateAll();
        idView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idViewInviable.hasPendingBindings()) {
            return true;
        }
        if (idView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.remit == variableId) {
            setRemit((com.lanrotor.gpaysdk.service.models.RemittanceRes) variable);
        }
        else if (BR.payStyle == variableId) {
            setPayStyle((com.lanrotor.gpaysdk.common.PayStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRemit(@Nullable com.lanrotor.gpaysdk.service.models.RemittanceRes Remit) {
        this.mRemit = Remit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.remit);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit 0x8, no notify and no rebind, and executeBindings never
     * reads mPayStyle.
     */
    public void setPayStyle(@Nullable com.lanrotor.gpaysdk.common.PayStyle PayStyle) {
        this.mPayStyle = PayStyle;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        idViewInviable.setLifecycleOwner(lifecycleOwner);
        idView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdView((com.lanrotor.gpaysdk.databinding.InRemittanceLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIdViewInviable((com.lanrotor.gpaysdk.databinding.InRemittanceLayoutInvisableBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdView(com.lanrotor.gpaysdk.databinding.InRemittanceLayoutBinding IdView, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; 0x1 lies outside the 0x14 mask, so
        // it counts as pending work but pushes no remit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdViewInviable(com.lanrotor.gpaysdk.databinding.InRemittanceLayoutInvisableBinding IdViewInviable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a setter running during the pass
        // re-marks its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrotor.gpaysdk.service.models.RemittanceRes remit = mRemit;

        // Example: after setRemit the mask is 0x4, and 0x4 & 0x14 is 0x4, so both children get
        // remit; after only a child change it is 0x1, and 0x1 & 0x14 is 0, so this step is
        // skipped.
        if ((dirtyFlags & 0x14L) != 0) {
                    idView.setRemit(remit);
                    idViewInviable.setRemit(remit);
        }
        // Children are flushed on every pass, whether or not remit changed.
        executeBindingsOn(idViewInviable);
        executeBindingsOn(idView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idView
        flag 1 (0x2L): idViewInviable
        flag 2 (0x4L): remit
        flag 3 (0x8L): payStyle
        flag 4 (0x10L): null
    flag mapping end*/
}
