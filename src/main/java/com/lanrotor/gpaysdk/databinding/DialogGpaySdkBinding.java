/*
 * Binding for dialog_gpay_sdk.xml: the cashier confirm dialog.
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
 * Abstract holder of the notice text, the message text, the two buttons and the PayStyle variable.
 * DataBinderMapperImpl builds DialogGpaySdkBindingImpl for this layout at index 5.
 */
public abstract class DialogGpaySdkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView gpayDialogContent;

  @NonNull
  public final Button gpayDialogCancel;

  @NonNull
  public final Button gpayDialogSure;

  /**
   * Only the subclass's setPayStyle should write this, so that a rebind follows. A direct write
   * would leave the views unchanged.
   */
  @Bindable
  protected PayStyle mPayStyle;

  /**
   * Four views arrive in a fixed order. tvNotice and gpayDialogContent are both TextView, and the
   * two buttons share a type, so the compiler cannot catch a swapped argument.
   */
  protected DialogGpaySdkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvNotice, TextView gpayDialogContent, Button gpayDialogCancel, Button gpayDialogSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNotice = tvNotice;
    this.gpayDialogContent = gpayDialogContent;
    this.gpayDialogCancel = gpayDialogCancel;
    this.gpayDialogSure = gpayDialogSure;
  }

  /**
   * This is abstract here. The concrete binding made by the mapper supplies it.
   */
  public abstract void setPayStyle(@Nullable PayStyle payStyle);

  @Nullable
  public PayStyle getPayStyle() {
    return mPayStyle;
  }

  @NonNull
  public static DialogGpaySdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default component. The mapper then requires the root tag
    // "layout/dialog_gpay_sdk_0" and throws IllegalArgumentException otherwise.
    return ViewDataBinding.<DialogGpaySdkBinding>inflateInternal(inflater, R.layout.dialog_gpay_sdk, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGpaySdkBinding bind(@NonNull View view) {
    // Binds an already inflated view. The same tag check applies, and an unknown layout would give
    // null.
    return (DialogGpaySdkBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gpay_sdk);
  }
}
