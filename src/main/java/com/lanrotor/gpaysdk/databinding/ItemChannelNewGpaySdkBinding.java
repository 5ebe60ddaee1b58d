/*
 * Declares the abstract binding for one row of a payment channel list. It holds the two views the
 * layout exposes as fields and the channel item and pay style variables. Static factories either
 * inflate item_channel_new_gpay_sdk or wrap a view already inflated from it. A subclass implements
 * the setters and writes the values into the views when it rebinds.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.service.models.GPayChannel;

public abstract class ItemChannelNewGpaySdkBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.lanrotor.gpaysdk.common.PayStyle mPayStyle;

    /**
     * This is the channel shown in the row; getItem returns it, and only the subclass's setItem
     * assigns it.
     */
    @Bindable
    protected GPayChannel mItem;

    // views
    public final androidx.appcompat.widget.AppCompatImageView gpayItemChanelIc;
    public final android.widget.LinearLayout gpayLL;


    /**
     * Receives view references already found by the subclass. _localFieldCount is the number of
     * observable fields the base class tracks, and the subclass shown passes 0.
     */
    protected ItemChannelNewGpaySdkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView gpayItemChanelIc
        , android.widget.LinearLayout gpayLL
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gpayItemChanelIc = gpayItemChanelIc;
        this.gpayLL = gpayLL;
    }

    /**
     * The implementation stores the style and schedules a rebind, so getPayStyle returns the new
     * value at once, before the views are updated.
     */
    public abstract void setPayStyle(@Nullable com.lanrotor.gpaysdk.common.PayStyle PayStyle);
    @Nullable
    public com.lanrotor.gpaysdk.common.PayStyle getPayStyle() {
        return mPayStyle;
    }

    public abstract void setItem(@Nullable GPayChannel Item);
    @Nullable
    public GPayChannel getItem() {
        return mItem;
    }

    /**
     * Uses the default data binding component; attachToRoot follows LayoutInflater, so when it is
     * true the row is added to root.
     */
    public static ItemChannelNewGpaySdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChannelNewGpaySdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemChannelNewGpaySdkBinding>inflateInternal(inflater, R.layout.item_channel_new_gpay_sdk, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row is not attached to anything.
     */
    public static ItemChannelNewGpaySdkBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChannelNewGpaySdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemChannelNewGpaySdkBinding>inflateInternal(inflater, R.layout.item_channel_new_gpay_sdk, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ItemChannelNewGpaySdkBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChannelNewGpaySdkBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemChannelNewGpaySdkBinding)bind(component, view, R.layout.item_channel_new_gpay_sdk);
    }
}
