/*
 * Binds a remittance model to a layout and shows the receiving account number, account name and
 * bank name in three text views. The setter stores the model, records the change as a bit in a
 * dirty mask and asks for a rebind. executeBindings later reads and clears that mask under the
 * object lock and writes the views only if a relevant bit is set. Bit 0x1 means a new remit and
 * bit 0x2 means a full invalidation. Any getter that returns null is shown as an empty string.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotor.gpaysdk.BR;
import com.lanrotor.gpaysdk.R;

public class InRemittanceLayoutInvisableBindingImpl extends InRemittanceLayoutInvisableBinding  {

    /**
     * No layouts are included, so mapBindings only has to find plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 4 to 11 are found by id. Slots
        // 0 to 3 are left to views that mapBindings finds by their binding tags, and the
        // constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvBankCopy, 4);
        sViewsWithIds.put(R.id.tvSpeAccountCopy, 5);
        sViewsWithIds.put(R.id.tvAccountCopy, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.textView2, 9);
        sViewsWithIds.put(R.id.textView4, 10);
        sViewsWithIds.put(R.id.imageView, 11);
    }

    public InRemittanceLayoutInvisableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 must cover every slot the private constructor casts, 0 through 11,
        // because mapBindings fills the array from the inflated tree before those casts run.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private InRemittanceLayoutInvisableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The binding tags were only needed to locate these four views during mapBindings, and the
        // references are now held in fields.
        this.constraintLayout.setTag(null);
        this.tvAccount.setTag(null);
        this.tvBankNumber.setTag(null);
        this.tvOrderNo.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the text views get empty strings even if setRemit is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than ORing into it, which drops the all-ones start
                // value; 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this returns true from construction until
            // executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the remit variable is recognised here; any other id leaves state untouched and
        // returns false, so the caller can tell the variable was not applied.
        if (BR.remit == variableId) {
            setRemit((com.lanrotor.gpaysdk.service.models.RemittanceRes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRemit(@Nullable com.lanrotor.gpaysdk.service.models.RemittanceRes Remit) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also sees the
        // new model.
        this.mRemit = Remit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remit);
        // This only schedules a rebind; the text views change when executeBindings runs, not when
        // this method returns.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a setter that runs during this
        // pass sets fresh bits, which survive for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrotor.gpaysdk.service.models.RemittanceRes remit = mRemit;
        java.lang.String remitGetAccountNo = null;
        boolean remitGetAccountNoJavaLangObjectNull = false;
        java.lang.String remitAccountBankNameRemitGetAccountNameRemitGetAccountNoJavaLangObjectNull = null;
        boolean remitAccountBankNameJavaLangObjectNull = false;
        java.lang.String remitGetAccountName = null;
        java.lang.String stringValueOfRemitAccountBankName = null;
        java.lang.String remitAccountBankName = null;
        boolean remitAccountBankNameRemitGetAccountName = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null remit all three strings stay null, so every view below receives an
                // empty string.
                if (remit != null) {
                    // read remit.getAccountNo()
                    remitGetAccountNo = remit.getAccountNo();
                    // read remit.getAccountName()
                    remitGetAccountName = remit.getAccountName();
                    // read remit.getAccountBankName()
                    remitAccountBankName = remit.getAccountBankName();
                }


                // read remit.getAccountNo() != null
                remitGetAccountNoJavaLangObjectNull = (remitGetAccountNo) != (null);
                // read remit.getAccountName() != null
                remitAccountBankNameRemitGetAccountName = (remitGetAccountName) != (null);
                // read remit.getAccountBankName() != null
                remitAccountBankNameJavaLangObjectNull = (remitAccountBankName) != (null);
            // Bit 0x80 records that the account number was non-null and bit 0x40 that it was null;
            // they are set only in the local copy and never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(remitGetAccountNoJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (remit.getAccountNo() != null) ? (remit.getAccountNo()) : ("")
                remitAccountBankNameRemitGetAccountNameRemitGetAccountNoJavaLangObjectNull = ((remitGetAccountNoJavaLangObjectNull) ? (remitGetAccountNo) : (""));
            // The same pattern follows for the account name, 0x20 for non-null and 0x10 for null,
            // and then for the bank name with 0x8 and 0x4.
            if((dirtyFlags & 0x3L) != 0) {
                if(remitAccountBankNameRemitGetAccountName) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(remitAccountBankNameJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (remit.getAccountName() != null) ? (remit.getAccountName()) : ("")
                stringValueOfRemitAccountBankName = ((remitAccountBankNameRemitGetAccountName) ? (remitGetAccountName) : (""));
                // read (remit.getAccountBankName() != null) ? (remit.getAccountBankName()) : ("")
                remitAccountBankName = ((remitAccountBankNameJavaLangObjectNull) ? (remitAccountBankName) : (""));
        }
        // Traced through the locals, tvAccount gets the account name, tvBankNumber the bank name
        // and tvOrderNo the account number. For example, account number "62", a null name and bank
        // "X" give tvOrderNo "62", tvAccount "" and tvBankNumber "X".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, stringValueOfRemitAccountBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankNumber, remitAccountBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, remitAccountBankNameRemitGetAccountNameRemitGetAccountNoJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
