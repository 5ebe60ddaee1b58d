/*
 * Declares typed references to every view of the frag_common_pay_layout layout and one bindable
 * variable, a MainViewModelWithLiveData, for Android data binding. The constructor stores the
 * sixteen views handed in by a concrete subclass, which also supplies setViewModel; getViewModel
 * returns the protected field that setter fills. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.view.widgets.GPayBankView;
import com.lanrotor.gpaysdk.viewmodels.MainViewModelWithLiveData;

public abstract class FragCommonPayLayoutBinding extends ViewDataBinding {
  /**
   * Typed as this SDK's GPayBankView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final GPayBankView bankView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final ConstraintLayout commonPayLayout;

  @NonNull
  public final ConstraintLayout csBottom;

  /**
   * This RecyclerView and gpayChannelList below each need their own adapter and layout manager
   * before they show any items.
   */
  @NonNull
  public final RecyclerView gpayAlipayInstallRv;

  @NonNull
  public final AppCompatTextView gpayAmount;

  @NonNull
  public final RecyclerView gpayChannelList;

  @NonNull
  public final AppCompatTextView gpayTimeTips;

  @NonNull
  public final AppCompatTextView gpayTips;

  @NonNull
  public final Toolbar gpaysdkToolbar;

  @NonNull
  public final ImageButton imgBack;

  /**
   * Typed as a plain View, so only base View methods are available on it.
   */
  @NonNull
  public final View line1;

  /**
   * Typed as a LinearLayout, not a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout payConstraintlayout;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final TextView tvPayTip;

  /**
   * Protected so the subclass setter can write it; null until setViewModel is first called.
   */
  @Bindable
  protected MainViewModelWithLiveData mViewModel;

  /**
   * _localFieldCount goes straight to the base class; the views are stored in the given order
   * without checks.
   */
  protected FragCommonPayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GPayBankView bankView, AppCompatButton btnBack, AppCompatButton btnPay,
      ConstraintLayout commonPayLayout, ConstraintLayout csBottom, RecyclerView gpayAlipayInstallRv,
      AppCompatTextView gpayAmount, RecyclerView gpayChannelList, AppCompatTextView gpayTimeTips,
      AppCompatTextView gpayTips, Toolbar gpaysdkToolbar, ImageButton imgBack, View line1,
      LinearLayout payConstraintlayout, AppCompatTextView toolbarTitle, TextView tvPayTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankView = bankView;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.commonPayLayout = commonPayLayout;
    this.csBottom = csBottom;
    this.gpayAlipayInstallRv = gpayAlipayInstallRv;
    this.gpayAmount = gpayAmount;
    this.gpayChannelList = gpayChannelList;
    this.gpayTimeTips = gpayTimeTips;
    this.gpayTips = gpayTips;
    this.gpaysdkToolbar = gpaysdkToolbar;
    this.imgBack = imgBack;
    this.line1 = line1;
    this.payConstraintlayout = payConstraintlayout;
    this.toolbarTitle = toolbarTitle;
    this.tvPayTip = tvPayTip;
  }

  public abstract void setViewModel(@Nullable MainViewModelWithLiveData viewModel);

  @Nullable
  public MainViewModelWithLiveData getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static FragCommonPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_common_pay_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragCommonPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragCommonPayLayoutBinding>inflateInternal(inflater, R.layout.frag_common_pay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragCommonPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_common_pay_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragCommonPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragCommonPayLayoutBinding>inflateInternal(inflater, R.layout.frag_common_pay_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragCommonPayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragCommonPayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (FragCommonPayLayoutBinding)bind(component, view, R.layout.frag_common_pay_layout);
  }
}
