/*
 * Declares the abstract binding for the bank payment row. It has seven public view fields, each
 * assigned once in the constructor, and one pay style variable. Static factories either inflate
 * item_channel_pay_bank or wrap a view already inflated from it. The subclass supplies the views
 * from its mapped array and applies the style to some of them on rebind.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.common.PayStyle;

public abstract class ItemChannelPayBankBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected PayStyle mPayStyle;

    // views
    public final com.lanrotor.gpaysdk.view.widgets.GPayCheckBox cbPay;
    /**
     * The subclass's style rebinding writes to neither this icon nor tvChangeBank.
     */
    public final androidx.appcompat.widget.AppCompatImageView gpayItemChanelIc;
    public final androidx.constraintlayout.widget.ConstraintLayout gpayLL;
    public final androidx.appcompat.widget.AppCompatImageView imgMore;
    /**
     * This is a plain View used as a separator; the subclass sets its background from a style
     * color.
     */
    public final View line1;
    public final android.widget.TextView tvBank;
    public final android.widget.TextView tvChangeBank;


    /**
     * Each view argument must come from the matching slot of the subclass's bindings array; the
     * order here fixes which cast goes to which field.
     */
    protected ItemChannelPayBankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lanrotor.gpaysdk.view.widgets.GPayCheckBox cbPay
        , androidx.appcompat.widget.AppCompatImageView gpayItemChanelIc
        , androidx.constraintlayout.widget.ConstraintLayout gpayLL
        , androidx.appcompat.widget.AppCompatImageView imgMore
        , View line1
        , android.widget.TextView tvBank
        , android.widget.TextView tvChangeBank
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbPay = cbPay;
        this.gpayItemChanelIc = gpayItemChanelIc;
        this.gpayLL = gpayLL;
        this.imgMore = imgMore;
        this.line1 = line1;
        this.tvBank = tvBank;
        this.tvChangeBank = tvChangeBank;
    }

    /**
     * The implementation stores the style and schedules a rebind, so getPayStyle returns the new
     * value before the views are restyled.
     */
    public abstract void setPayStyle(@Nullable PayStyle PayStyle);
    @Nullable
    public PayStyle getPayStyle() {
        return mPayStyle;
    }

    /**
     * Uses the default data binding component; when attachToRoot is true the row is added to root.
     */
    public static ItemChannelPayBankBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChannelPayBankBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemChannelPayBankBinding)androidx.databinding.ViewDataBinding.<ItemChannelPayBankBinding>inflateInternal(inflater, R.layout.item_channel_pay_bank, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row is not attached.
     */
    public static ItemChannelPayBankBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChannelPayBankBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ItemChannelPayBankBinding)androidx.databinding.ViewDataBinding.<ItemChannelPayBankBinding>inflateInternal(inflater, R.layout.item_channel_pay_bank, null, false, component);
    }
    /**
     * Wraps a view already inflated from item_channel_pay_bank, using the default component.
     */
    public static ItemChannelPayBankBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChannelPayBankBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemChannelPayBankBinding)bind(component, view, R.layout.item_channel_pay_bank);
    }
}
