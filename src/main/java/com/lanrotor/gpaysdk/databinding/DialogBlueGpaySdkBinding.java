/*
 * Binding for dialog_blue_gpay_sdk.xml: the cashier confirm dialog in the BLUE style.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.common.PayStyle;

/**
 * Abstract holder of the message text, the two buttons and the PayStyle variable.
 * DataBinderMapperImpl creates DialogBlueGpaySdkBindingImpl for this layout.
 */
public abstract class DialogBlueGpaySdkBinding extends ViewDataBinding {
  @NonNull
  public final TextView gpayDialogContent;

  @NonNull
  public final Button gpayDialogCancel;

  @NonNull
  public final Button gpayDialogSure;

  /**
   * The subclass reads this to style the root background and the message text colour. The buttons
   * are not styled from it.
   */
  @Bindable
  protected PayStyle mPayStyle;

  /**
   * The subclass passes slots 1 to 3. The two Button parameters share a type, so swapping cancel
   * and sure would compile but swap the handlers wired to them.
   */
  protected DialogBlueGpaySdkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gpayDialogContent, Button gpayDialogCancel, Button gpayDialogSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpayDialogContent = gpayDialogContent;
    this.gpayDialogCancel = gpayDialogCancel;
    this.gpayDialogSure = gpayDialogSure;
  }

  /**
   * The implementation sets dirty bit 0x1 and requests a rebind, so restyling happens on the next
   * pass.
   */
  public abstract void setPayStyle(@Nullable PayStyle payStyle);

  @Nullable
  public PayStyle getPayStyle() {
    return mPayStyle;
  }

  @NonNull
  public static DialogBlueGpaySdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The mapper requires the root tag "layout/dialog_blue_gpay_sdk_0" and throws
    // IllegalArgumentException otherwise.
    return ViewDataBinding.<DialogBlueGpaySdkBinding>inflateInternal(inflater, R.layout.dialog_blue_gpay_sdk, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBlueGpaySdkBinding bind(@NonNull View view) {
    // Binds an already inflated view under the same tag check.
    return (DialogBlueGpaySdkBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_blue_gpay_sdk);
  }
}
