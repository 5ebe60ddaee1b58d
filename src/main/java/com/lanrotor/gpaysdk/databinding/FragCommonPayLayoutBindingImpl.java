/*
 * Binds the common pay screen's views to a MainViewModelWithLiveData, turning its order info, pay
 * style and install-list visibility into text, colors, backgrounds and visibilities. Changes are
 * tracked as bits in mDirtyFlags. setViewModel, invalidateAll and the two observable callbacks set
 * bits and request a rebind. executeBindings later snapshots and clears those bits under the lock
 * and refreshes only the view groups whose inputs changed. The order and install-visibility
 * observables are registered again on each pass, so their later changes come back through
 * onFieldChange, while pay style is read as a plain field.
 */
package com.lanrotor.gpaysdk.databinding;

import android.graphics.drawable.Drawable;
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
 * Fills the view fields declared by FragCommonPayLayoutBinding from a mapped bindings array and
 * keeps three bound text views of its own that have no public field.
 */
public class FragCommonPayLayoutBindingImpl extends FragCommonPayLayoutBinding  {

    /**
     * No included binding layouts need mapping for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions, keyed by id to their slot in the bindings array;
        // they take slots 10 to 18 after the bound views in slots 0 to 9, which is why mapBindings
        // is asked for 19 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pay_constraintlayout, 10);
        sViewsWithIds.put(R.id.gpaysdk_toolbar, 11);
        sViewsWithIds.put(R.id.gpay_channel_list, 12);
        sViewsWithIds.put(R.id.line1, 13);
        sViewsWithIds.put(R.id.bankView, 14);
        sViewsWithIds.put(R.id.csBottom, 15);
        sViewsWithIds.put(R.id.tvPayTip, 16);
        sViewsWithIds.put(R.id.btn_back, 17);
        sViewsWithIds.put(R.id.btn_pay, 18);
    }
    /**
     * Bound text views without ids, found only through slots 4, 6 and 8; slot 6 shows the
     * fractional part of the amount.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    public FragCommonPayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 19-element array that the private
        // constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragCommonPayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, matching ids 0 and 1 in updateRegistration
        // and onFieldChange; the views are passed in the order the base constructor declares them.
        super(bindingComponent, root, 2
            , (com.lanrotor.gpaysdk.view.widgets.GPayBankView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.ImageButton) bindings[1]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            );
        // Clearing the tags removes the markers mapBindings used to find the bound views, leaving
        // each view's tag free.
        this.commonPayLayout.setTag(null);
        this.gpayAlipayInstallRv.setTag(null);
        this.gpayAmount.setTag(null);
        this.gpayTimeTips.setTag(null);
        this.gpayTips.setTag(null);
        this.imgBack.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.toolbarTitle.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full binding pass; nothing is shown until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask used in executeBindings (0xd, 0xc, 0xe), so
                // overwriting any pending bits with it still refreshes every view group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the derived ones above 0xf, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanrotor.gpaysdk.viewmodels.MainViewModelWithLiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanrotor.gpaysdk.viewmodels.MainViewModelWithLiveData ViewModel) {
        // Bit 0x4 belongs to all three input masks, so switching to another model refreshes text,
        // style and install-list visibility alike.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls: 0 is payOrder, 1 is
        // gpayAlipayInstallShow; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPayOrder((androidx.databinding.ObservableField<com.lanrotor.gpaysdk.service.models.GPayOrderInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelGpayAlipayInstallShow((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPayOrder(androidx.databinding.ObservableField<com.lanrotor.gpaysdk.service.models.GPayOrderInfo> ViewModelPayOrder, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; returning true tells the base class
        // to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGpayAlipayInstallShow(androidx.databinding.ObservableInt ViewModelGpayAlipayInstallShow, int fieldId) {
        // Bit 0x2 feeds only the install-list visibility, through mask 0xe.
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
        // Snapshot and clear under the lock so a change arriving during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModelWithLiveData viewModel = mViewModel;
        ObservableField<GPayOrderInfo> viewModelPayOrder = null;
        GPayOrderInfo viewModelPayOrderGet = null;
        boolean viewModelPayOrderGetNull = false;
        PayStyle viewModelPayStyle = null;
        int lightText05C29CDarkTextWhite = 0;
        int lightText24292BDarkTextWhite = 0;
        int lightText262626DarkTextWhite = 0;
        int lightText262626DarkText616161 = 0;
        Drawable lightWhiteBgDarkBlackBg = null;
        Drawable ivBackBg = null;
        int payContentViable = 0;
        int payMethodViable = 0;
        ObservableInt gpayAlipayInstallShow = null;
        int gpayAlipayInstallShowGet = 0;
        String viewModelPayOrderGetBizTypeName = null;
        String viewModelPayOrderGetOrderAmoutF = null;
        String[] viewModelPayOrderParts = null;
        String viewModelPayOrderParts0 = null;
        String viewModelPayOrderParts1 = null;
        String amountIntegerText = null;
        String amountFractionText = null;
        String tipsText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 0x1, 0x4 and 0x8: the order observable fired, the model changed, or
            // everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.payOrder
                    viewModelPayOrder = viewModel.getPayOrder();
                }
                // Registers the observable as local field 0, or drops the old registration when it
                // is null, so later sets reach onChangeViewModelPayOrder.
                updateRegistration(0, viewModelPayOrder);

                if (viewModelPayOrder != null) {
                    // read viewModel.payOrder.get()
                    viewModelPayOrderGet = viewModelPayOrder.get();
                }
                // A null model, a null observable and a null value all end up as a missing order
                // here.
                viewModelPayOrderGetNull = viewModelPayOrderGet == null;
                // 0x20/0x80/0x200 select the defaults for a missing order, 0x10/0x40/0x100 the order values
                if (viewModelPayOrderGetNull) {
                        dirtyFlags |= 0x20L | 0x80L | 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x40L | 0x100L;
                }
            }
            // 0xc is only bits 0x4 and 0x8, because payStyle is not observed: changing it on the
            // same model shows nothing until the model is set again or invalidateAll runs. The
            // style passed to DatabindUtil is null when no model is set.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.payStyle
                    viewModelPayStyle = viewModel.payStyle;
                }
                lightText05C29CDarkTextWhite = DatabindUtil.getLightText05C29CDarkTextWhite(viewModelPayStyle);
                lightText24292BDarkTextWhite = DatabindUtil.getLightText24292BDarkTextWhite(viewModelPayStyle);
                lightText262626DarkTextWhite = DatabindUtil.getLightText262626DarkTextWhite(viewModelPayStyle);
                lightWhiteBgDarkBlackBg = DatabindUtil.getLightWhiteBgDarkBlackBg(viewModelPayStyle);
                payContentViable = DatabindUtil.getPayContentViable(viewModelPayStyle);
                ivBackBg = DatabindUtil.getIvBackBg(viewModelPayStyle);
                lightText262626DarkText616161 = DatabindUtil.getLightText262626DarkText616161(viewModelPayStyle);
                payMethodViable = DatabindUtil.getPayMethodViable(viewModelPayStyle);
            }
            // 0xe is bits 0x2, 0x4 and 0x8. A missing model or observable leaves the value at 0.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.gpayAlipayInstallShow
                    gpayAlipayInstallShow = viewModel.getGpayAlipayInstallShow();
                }
                updateRegistration(1, gpayAlipayInstallShow);

                if (gpayAlipayInstallShow != null) {
                    // read viewModel.gpayAlipayInstallShow.get()
                    gpayAlipayInstallShowGet = gpayAlipayInstallShow.get();
                }
            }
        }
        // Bit 0x100 marks a present order; the tip text comes from its biz type name.
        if ((dirtyFlags & 0x100L) != 0 && viewModelPayOrderGet != null) {
            // read viewModel.payOrder.get().getBizTypeName()
            viewModelPayOrderGetBizTypeName = viewModelPayOrderGet.getBizTypeName();
        }
        // 0x50 means a present order needs its amount split at the dot. For "12.50" the parts are
        // "12" and "50", giving integer text "12" and fraction text ".50".
        if ((dirtyFlags & 0x50L) != 0) {
            if (viewModelPayOrderGet != null) {
                // read viewModel.payOrder.get().getOrderAmoutF()
                viewModelPayOrderGetOrderAmoutF = viewModelPayOrderGet.getOrderAmoutF();
            }
            if (viewModelPayOrderGetOrderAmoutF != null) {
                // read viewModel.payOrder.get().getOrderAmoutF().split("\\.")
                viewModelPayOrderParts = viewModelPayOrderGetOrderAmoutF.split("\\.");
            }
            if ((dirtyFlags & 0x10L) != 0 && viewModelPayOrderParts != null) {
                viewModelPayOrderParts0 = getFromArray(viewModelPayOrderParts, 0);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                viewModelPayOrderParts1 = "." + (viewModelPayOrderParts != null ? getFromArray(viewModelPayOrderParts, 1) : null);
            }
        }
        // With a missing order the views show "0", ".0" and the fixed placeholder tip; otherwise
        // they show the parts computed above.
        if ((dirtyFlags & 0xdL) != 0) {
            amountFractionText = viewModelPayOrderGetNull ? ".0" : viewModelPayOrderParts1;
            tipsText = viewModelPayOrderGetNull ? "待支付金额" : viewModelPayOrderGetBizTypeName;
            amountIntegerText = viewModelPayOrderGetNull ? "0" : viewModelPayOrderParts0;
        }
        // Colors, backgrounds and visibility values come straight from the DatabindUtil results,
        // and the visibility ints go unchanged to setVisibility.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setBackground(this.commonPayLayout, lightWhiteBgDarkBlackBg);
            this.gpayAmount.setTextColor(lightText05C29CDarkTextWhite);
            this.gpayTimeTips.setVisibility(payContentViable);
            this.gpayTimeTips.setTextColor(lightText262626DarkText616161);
            this.gpayTips.setTextColor(lightText262626DarkText616161);
            ViewBindingAdapter.setBackground(this.imgBack, ivBackBg);
            this.mboundView4.setTextColor(lightText05C29CDarkTextWhite);
            this.mboundView6.setTextColor(lightText05C29CDarkTextWhite);
            this.mboundView8.setTextColor(lightText262626DarkTextWhite);
            this.mboundView8.setVisibility(payMethodViable);
            this.toolbarTitle.setTextColor(lightText24292BDarkTextWhite);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The observable's int is used as a View visibility constant, so the default 0 with no
            // model means View.VISIBLE.
            this.gpayAlipayInstallRv.setVisibility(gpayAlipayInstallShowGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Amount and tip text follow the same 0xd mask as their inputs, so style-only changes
            // leave the text untouched.
            TextViewBindingAdapter.setText(this.gpayAmount, amountIntegerText);
            TextViewBindingAdapter.setText(this.gpayTips, tipsText);
            TextViewBindingAdapter.setText(this.mboundView6, amountFractionText);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x8 before
     * the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
