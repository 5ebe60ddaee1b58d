/*
 * Implements the bank payment row binding, which has a single pay style variable. Rebinding
 * applies that style to the check box colors and stroke, the more-arrow image, the separator line
 * color and the bank text color. The setter sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings clears the mask under the lock and restyles when either bit is set.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotor.gpaysdk.BR;
import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.common.PayStyle;

public class ItemChannelPayBankBindingImpl extends ItemChannelPayBankBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon in slot 5 and tvChangeBank in slot 6 are found by id; slots 0 to 4 are found by
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gpay_item_chanel_ic, 5);
        sViewsWithIds.put(R.id.tvChangeBank, 6);
    }

    public ItemChannelPayBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers slots 0 to 6, which are cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemChannelPayBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanrotor.gpaysdk.view.widgets.GPayCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Only the tag-located views have their tags cleared; the icon and tvChangeBank were found
        // by id and carry no binding tag.
        this.cbPay.setTag(null);
        this.gpayLL.setTag(null);
        this.imgMore.setTag(null);
        this.line1.setTag(null);
        this.tvBank.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the style getters run even if setPayStyle is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 test, so a full invalidation restyles every bound
                // view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only payStyle is recognised; any other id returns false.
        if (BR.payStyle == variableId) {
            setPayStyle((PayStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayStyle(@Nullable PayStyle PayStyle) {
        this.mPayStyle = PayStyle;
        synchronized(this) {
            // The field is written before the bit is set, so a pass that sees bit 0x1 reads the
            // new style.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.payStyle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and zeroed together, so a style set during this pass stays pending
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayStyle payStyle = mPayStyle;
        int payStyleCbSelectColor = 0;
        int payStyleLightText262626DarkTextWhite = 0;
        boolean payStyleIsHollowed = false;
        android.graphics.drawable.Drawable payStyleImgMore = null;
        int payStyleCbUnSelectColor = 0;
        int payStyleCbColorTick = 0;
        int payStyleUnCheckedStroke = 0;
        int payStyleLightLineFbfbfbDarkLine2c2c2c = 0;

        // With only one variable, every style value is recomputed whenever any bit is set.
        if ((dirtyFlags & 0x3L) != 0) {


                // read DatabindUtil.getCbSelectColor(payStyle)
                payStyleCbSelectColor = com.lanrotor.gpaysdk.utils.DatabindUtil.getCbSelectColor(payStyle);
                // read DatabindUtil.getLightText262626DarkTextWhite(payStyle)
                payStyleLightText262626DarkTextWhite = com.lanrotor.gpaysdk.utils.DatabindUtil.getLightText262626DarkTextWhite(payStyle);
                // read DatabindUtil.isHollowed(payStyle)
                payStyleIsHollowed = com.lanrotor.gpaysdk.utils.DatabindUtil.isHollowed(payStyle);
                // read DatabindUtil.getImgMore(payStyle)
                payStyleImgMore = com.lanrotor.gpaysdk.utils.DatabindUtil.getImgMore(payStyle);


                // read DatabindUtil.getCbUnSelectColor(payStyle)
                payStyleCbUnSelectColor = com.lanrotor.gpaysdk.utils.DatabindUtil.getCbUnSelectColor(payStyle);
                // read DatabindUtil.getCbColorTick(payStyle)
                payStyleCbColorTick = com.lanrotor.gpaysdk.utils.DatabindUtil.getCbColorTick(payStyle);
                // read DatabindUtil.getUnCheckedStroke(payStyle)
                payStyleUnCheckedStroke = com.lanrotor.gpaysdk.utils.DatabindUtil.getUnCheckedStroke(payStyle);
                // read DatabindUtil.getLightLineFbfbfbDarkLine2c2c2c(payStyle)
                payStyleLightLineFbfbfbDarkLine2c2c2c = com.lanrotor.gpaysdk.utils.DatabindUtil.getLightLineFbfbfbDarkLine2c2c2c(payStyle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes the five check box style properties one after another from the values
            // computed above.
            com.lanrotor.gpaysdk.utils.DatabindUtil.setCheckedColor(this.cbPay, payStyleCbSelectColor);
            com.lanrotor.gpaysdk.utils.DatabindUtil.setTickColor(this.cbPay, payStyleCbColorTick);
            com.lanrotor.gpaysdk.utils.DatabindUtil.setUnCheckedColor(this.cbPay, payStyleCbUnSelectColor);
            com.lanrotor.gpaysdk.utils.DatabindUtil.setUnCheckedStroke(this.cbPay, payStyleUnCheckedStroke);
            com.lanrotor.gpaysdk.utils.DatabindUtil.setHollowed(this.cbPay, payStyleIsHollowed);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgMore, payStyleImgMore);
            // The line color is an int, and Converters.convertColorToDrawable wraps it in a
            // ColorDrawable so it can be set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line1, androidx.databinding.adapters.Converters.convertColorToDrawable(payStyleLightLineFbfbfbDarkLine2c2c2c));
            this.tvBank.setTextColor(payStyleLightText262626DarkTextWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
