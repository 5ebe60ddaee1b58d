/*
 * Implements the channel row binding, which takes a channel item and a pay style. On each rebind
 * it writes the channel name and selection into a text view and a custom check box. It writes
 * style colors into the row background, the text and the check box, and sets an icon chosen from
 * both inputs. Setters mark bits in a dirty mask (0x1 for item, 0x2 for style, 0x4 for full
 * invalidation) and request a rebind. executeBindings reads and clears that mask under the lock
 * and runs only the blocks whose inputs changed.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotor.gpaysdk.BR;

public class ItemChannelNewGpaySdkBindingImpl extends ItemChannelNewGpaySdkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so all five slots of the bindings array must be filled from binding
        // tags in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This is the text view in slot 3; it gets the channel name and the style's text color.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * This is the check box in slot 4; its checked state comes from the item and all its colors
     * come from the style.
     */
    @NonNull
    private final com.lanrotor.gpaysdk.view.widgets.GPayCheckBox mboundView4;

    public ItemChannelNewGpaySdkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 matches slots 0 to 4, which are cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemChannelNewGpaySdkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.gpayItemChanelIc.setTag(null);
        this.gpayLL.setTag(null);
        // The root row and slots 3 and 4 are kept as private fields here, because the base class
        // exposes only the icon and the linear layout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.lanrotor.gpaysdk.view.widgets.GPayCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the style and the item are both applied even before either
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches the 0x5, 0x6 and 0x7 tests, so a full invalidation rewrites
                // every view.
                mDirtyFlags = 0x4L;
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
        // Two variable ids are accepted; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((com.lanrotor.gpaysdk.service.models.GPayChannel) variable);
        }
        else if (BR.payStyle == variableId) {
            setPayStyle((com.lanrotor.gpaysdk.common.PayStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lanrotor.gpaysdk.service.models.GPayChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Each setter sets only its own bit, so the next pass skips the views that depend only
            // on the other variable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPayStyle(@Nullable com.lanrotor.gpaysdk.common.PayStyle PayStyle) {
        this.mPayStyle = PayStyle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.payStyle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is read and zeroed in one locked step, so bits set by a setter during this pass
        // are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        com.lanrotor.gpaysdk.service.models.GPayChannel item = mItem;
        com.lanrotor.gpaysdk.common.PayStyle payStyle = mPayStyle;
        java.lang.String itemChannelName = null;
        android.graphics.drawable.Drawable payStyleChannelBg = null;
        int payStyleCbSelectColor = 0;
        int payStyleLightText262626DarkTextWhite = 0;
        android.graphics.drawable.Drawable itemAndPayStyleGetChannelIcon = null;
        int payStyleCbColorTick = 0;
        int payStyleUnCheckedStroke = 0;
        int payStyleCbUnSelectColor = 0;
        boolean payStyleIsHollowed = false;

        // For example, after setItem alone the mask is 0x1, so this block and the 0x7 blocks run
        // but the 0x6 blocks do not, and the style colors stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the check box ends up unchecked and the text view is set to
                // null.
                if (item != null) {
                    // read item.isSelected()
                    itemSelected = item.isSelected();
                    // read item.getChannelName()
                    itemChannelName = item.getChannelName();
                }
        }
        // All style-derived values are computed together whenever the style changes or everything
        // is invalidated.
        if ((dirtyFlags & 0x6L) != 0) {


                // read DatabindUtil.getChannelBg(payStyle)
                payStyleChannelBg = com.lanrotor.gpaysdk.utils.DatabindUtil.getChannelBg(payStyle);
                // read DatabindUtil.getCbSelectColor(payStyle)
                payStyleCbSelectColor = com.lanrotor.gpaysdk.utils.DatabindUtil.getCbSelectColor(payStyle);
                // read DatabindUtil.getLightText262626DarkTextWhite(payStyle)
                payStyleLightText262626DarkTextWhite = com.lanrotor.gpaysdk.utils.DatabindUtil.getLightText262626DarkTextWhite(payStyle);
                // read DatabindUtil.isHollowed(payStyle)
                payStyleIsHollowed = com.lanrotor.gpaysdk.utils.DatabindUtil.isHollowed(payStyle);


                // read DatabindUtil.getCbColorTick(payStyle)
                payStyleCbColorTick = com.lanrotor.gpaysdk.utils.DatabindUtil.getCbColorTick(payStyle);
                // read DatabindUtil.getUnCheckedStroke(payStyle)
                payStyleUnCheckedStroke = com.lanrotor.gpaysdk.utils.DatabindUtil.getUnCheckedStroke(payStyle);
                // read DatabindUtil.getCbUnSelectColor(payStyle)
                payStyleCbUnSelectColor = com.lanrotor.gpaysdk.utils.DatabindUtil.getCbUnSelectColor(payStyle);
        }
        // The icon depends on both item and style, so a change to either one recomputes it.
        if ((dirtyFlags & 0x7L) != 0) {

                // read DatabindUtil.getChannelIcon(item, payStyle)
                itemAndPayStyleGetChannelIcon = com.lanrotor.gpaysdk.utils.DatabindUtil.getChannelIcon(item, payStyle);
        }
        // Applies the background, the text color and the five check box style properties from the
        // values computed above.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.gpayLL, payStyleChannelBg);
            this.mboundView3.setTextColor(payStyleLightText262626DarkTextWhite);
            com.lanrotor.gpaysdk.utils.DatabindUtil.setHollowed(this.mboundView4, payStyleIsHollowed);
            com.lanrotor.gpaysdk.utils.DatabindUtil.setTickColor(this.mboundView4, payStyleCbColorTick);
            com.lanrotor.gpaysdk.utils.DatabindUtil.setCheckedColor(this.mboundView4, payStyleCbSelectColor);
            com.lanrotor.gpaysdk.utils.DatabindUtil.setUnCheckedColor(this.mboundView4, payStyleCbUnSelectColor);
            com.lanrotor.gpaysdk.utils.DatabindUtil.setUnCheckedStroke(this.mboundView4, payStyleUnCheckedStroke);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.gpayItemChanelIc, itemAndPayStyleGetChannelIcon);
        }
        // The checked state is set after the check box style has been applied in the same pass,
        // whenever both bits are dirty.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemChannelName);
            this.mboundView4.setChecked(itemSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
