/*
 * Declares the view fields and view-model slot for the frag_multi_pay_layout screen, along with
 * static factories that inflate the layout or attach to an already inflated one. Every factory
 * goes through ViewDataBinding, which builds a concrete subclass. That subclass implements
 * setViewModel and hands the found views to the protected constructor. The non-deprecated
 * overloads use DataBindingUtil's default component, and the deprecated ones take an explicit
 * component.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.view.widgets.GPayBankView;
import com.lanrotor.gpaysdk.view.widgets.GPayCustomAmountView;
import com.lanrotor.gpaysdk.viewmodels.MainViewModelWithLiveData;

/**
 * All view references are final, fixed once the binding is built, and none can be swapped
 * afterwards.
 */
public abstract class FragMultiPayLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GPayBankView bankView;
    @NonNull
    public final Button btnPay;
    @NonNull
    public final ConstraintLayout csBottom;
    @NonNull
    public final ConstraintLayout csConstraint;
    @NonNull
    public final GPayCustomAmountView customAmount;
    @NonNull
    public final RecyclerView gpayAlipayInstallRv;
    @NonNull
    public final AppCompatTextView gpayAmount;
    @NonNull
    public final LinearLayout gpayAmountLl;
    @NonNull
    public final RecyclerView gpayChannelList;
    @NonNull
    public final AppCompatTextView gpayTips;
    @NonNull
    public final Toolbar gpaysdkToolbar;
    @NonNull
    public final ImageButton imgBack;
    @NonNull
    public final View line1;
    @NonNull
    public final ConstraintLayout payConstraintlayout;
    @NonNull
    public final AppCompatTextView toolbarTitle;
    @NonNull
    public final AppCompatTextView tvPayChannelDesc;
    @NonNull
    public final TextView tvPayTip;
    @Bindable
    protected MainViewModelWithLiveData mViewModel;

    protected FragMultiPayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GPayBankView bankView, Button btnPay, ConstraintLayout csBottom
        , ConstraintLayout csConstraint, GPayCustomAmountView customAmount, RecyclerView gpayAlipayInstallRv
        , AppCompatTextView gpayAmount, LinearLayout gpayAmountLl, RecyclerView gpayChannelList
        , AppCompatTextView gpayTips, Toolbar gpaysdkToolbar, ImageButton imgBack
        , View line1, ConstraintLayout payConstraintlayout, AppCompatTextView toolbarTitle
        , AppCompatTextView tvPayChannelDesc, TextView tvPayTip
        ) {
        // _localFieldCount tells the base class how many observables the subclass will register;
        // the views arrive already found by the caller.
        super(_bindingComponent, _root, _localFieldCount);
        this.bankView = bankView;
        this.btnPay = btnPay;
        this.csBottom = csBottom;
        this.csConstraint = csConstraint;
        this.customAmount = customAmount;
        this.gpayAlipayInstallRv = gpayAlipayInstallRv;
        this.gpayAmount = gpayAmount;
        this.gpayAmountLl = gpayAmountLl;
        this.gpayChannelList = gpayChannelList;
        this.gpayTips = gpayTips;
        this.gpaysdkToolbar = gpaysdkToolbar;
        this.imgBack = imgBack;
        this.line1 = line1;
        this.payConstraintlayout = payConstraintlayout;
        this.toolbarTitle = toolbarTitle;
        this.tvPayChannelDesc = tvPayChannelDesc;
        this.tvPayTip = tvPayTip;
    }

    /**
     * The concrete binding supplies this; getViewModel below only reads the stored field.
     */
    public abstract void setViewModel(@Nullable MainViewModelWithLiveData viewModel);
    @Nullable
    public MainViewModelWithLiveData getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragMultiPayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragMultiPayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates frag_multi_pay_layout and builds the binding for it through the
        // given component.
        return ViewDataBinding.<FragMultiPayLayoutBinding>inflateInternal(inflater, R.layout.frag_multi_pay_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FragMultiPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragMultiPayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragMultiPayLayoutBinding>inflateInternal(inflater, R.layout.frag_multi_pay_layout, null, false, component);
    }
    /**
     * Use this for a view already inflated from frag_multi_pay_layout; the cast in the
     * two-argument bind relies on that layout.
     */
    public static FragMultiPayLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragMultiPayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind maps the existing view tree for the given layout id and returns the
        // binding built for it.
        return (FragMultiPayLayoutBinding)bind(component, view, R.layout.frag_multi_pay_layout);
    }
}
