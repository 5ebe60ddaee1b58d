/*
 * Binding for dialog_bank_layout.xml: the bank list bottom sheet.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.common.PayStyle;

/**
 * Abstract holder of the close icon, the list and the PayStyle variable. DataBinderMapperImpl
 * creates DialogBankLayoutBindingImpl for this layout.
 */
public abstract class DialogBankLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass's executeBindings reads this to choose the root background.
   */
  @Bindable
  protected PayStyle mPayStyle;

  /**
   * The subclass passes bindings slots 1 and 2, in the order of its sViewsWithIds.
   */
  protected DialogBankLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation sets dirty bit 0x1 and requests a rebind. Writing mPayStyle directly would
   * leave the background unchanged.
   */
  public abstract void setPayStyle(@Nullable PayStyle payStyle);

  @Nullable
  public PayStyle getPayStyle() {
    return mPayStyle;
  }

  @NonNull
  public static DialogBankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The mapper requires the root tag "layout/dialog_bank_layout_0" and throws
    // IllegalArgumentException otherwise.
    return ViewDataBinding.<DialogBankLayoutBinding>inflateInternal(inflater, R.layout.dialog_bank_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBankLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view under the same tag check.
    return (DialogBankLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_bank_layout);
  }
}
