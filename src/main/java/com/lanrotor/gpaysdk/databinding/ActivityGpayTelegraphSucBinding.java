/*
 * Declares typed view references and two bindable variables, remit and payStyle, for the
 * activity_gpay_telegraph_suc layout under Android data binding. The constructor only stores the
 * views a concrete subclass hands in; the setters are abstract, and the getters return the
 * protected fields those setters fill. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, taking
 * DataBindingUtil's default component when none is given.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.common.PayStyle;
import com.lanrotor.gpaysdk.service.models.RemittanceRes;

public abstract class ActivityGpayTelegraphSucBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout csTitle;

  /**
   * Binding of an included layout rather than a plain view; the subclass forwards remit into it.
   */
  @NonNull
  public final InRemittanceLayoutBinding idView;

  /**
   * Second included layout binding; it receives the same remit value as idView.
   */
  @NonNull
  public final InRemittanceLayoutInvisableBinding idViewInviable;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final ImageView imgCircleBlack;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDesc;

  /**
   * Protected so the subclass's setRemit can write it; getRemit returns whatever was last stored,
   * null before the first set.
   */
  @Bindable
  protected RemittanceRes mRemit;

  @Bindable
  protected PayStyle mPayStyle;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the view
   * arguments are stored as given.
   */
  protected ActivityGpayTelegraphSucBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ConstraintLayout constraintLayout1, ConstraintLayout csTitle,
      InRemittanceLayoutBinding idView, InRemittanceLayoutInvisableBinding idViewInviable,
      ImageButton imgBack, ImageView imgCircle, ImageView imgCircleBlack, TextView tvStatus,
      TextView tvStatusDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.constraintLayout1 = constraintLayout1;
    this.csTitle = csTitle;
    this.idView = idView;
    this.idViewInviable = idViewInviable;
    this.imgBack = imgBack;
    this.imgCircle = imgCircle;
    this.imgCircleBlack = imgCircleBlack;
    this.tvStatus = tvStatus;
    this.tvStatusDesc = tvStatusDesc;
  }

  public abstract void setRemit(@Nullable RemittanceRes remit);

  @Nullable
  public RemittanceRes getRemit() {
    return mRemit;
  }

  /**
   * Abstract, so the subclass decides whether a new payStyle leads to a rebind.
   */
  public abstract void setPayStyle(@Nullable PayStyle payStyle);

  @Nullable
  public PayStyle getPayStyle() {
    return mPayStyle;
  }

  @NonNull
  public static ActivityGpayTelegraphSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_gpay_telegraph_suc, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGpayTelegraphSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGpayTelegraphSucBinding>inflateInternal(inflater, R.layout.activity_gpay_telegraph_suc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGpayTelegraphSucBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_gpay_telegraph_suc, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGpayTelegraphSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGpayTelegraphSucBinding>inflateInternal(inflater, R.layout.activity_gpay_telegraph_suc, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityGpayTelegraphSucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGpayTelegraphSucBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGpayTelegraphSucBinding)bind(component, view, R.layout.activity_gpay_telegraph_suc);
  }
}
