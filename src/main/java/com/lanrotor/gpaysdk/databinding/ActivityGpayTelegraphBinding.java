/*
 * Binding for activity_gpay_telegraph.xml: the remitter form of the offline transfer.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.common.PayStyle;
import com.lanrotor.gpaysdk.service.models.CashierOrderQueryOutMsg;

/**
 * Abstract holder of the five located views and the two bound variables. Only setters in the
 * subclass turn variable changes into view updates.
 */
public abstract class ActivityGpayTelegraphBinding extends ViewDataBinding {
  @NonNull
  public final TextView payAmount;

  @NonNull
  public final EditText etUserAccount;

  @NonNull
  public final EditText etBlankAccount;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvPayTips;

  /**
   * executeBindings reads this to fill tvPayTips. Assigning it directly instead of through
   * setPayInfo sets no dirty bit and causes no rebind.
   */
  @Bindable
  protected CashierOrderQueryOutMsg mPayInfo;

  /**
   * This value chooses the text colour of payAmount through DatabindUtil.
   */
  @Bindable
  protected PayStyle mPayStyle;

  /**
   * The subclass passes bindings slots 1 to 5 in this order. The three EditText parameters share a
   * type, so swapping two of them would still compile but wire the wrong fields.
   */
  protected ActivityGpayTelegraphBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView payAmount, EditText etUserAccount, EditText etBlankAccount, EditText etPhone, TextView tvPayTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payAmount = payAmount;
    this.etUserAccount = etUserAccount;
    this.etBlankAccount = etBlankAccount;
    this.etPhone = etPhone;
    this.tvPayTips = tvPayTips;
  }

  /**
   * The implementation marks dirty bit 0x1 and requests a rebind, so the tips text updates on the
   * next pass.
   */
  public abstract void setPayInfo(@Nullable CashierOrderQueryOutMsg payInfo);

  @Nullable
  public CashierOrderQueryOutMsg getPayInfo() {
    return mPayInfo;
  }

  /**
   * The implementation marks dirty bit 0x2, which refreshes only the payAmount colour.
   */
  public abstract void setPayStyle(@Nullable PayStyle payStyle);

  @Nullable
  public PayStyle getPayStyle() {
    return mPayStyle;
  }

  @NonNull
  public static ActivityGpayTelegraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The mapper checks that the root tag is "layout/activity_gpay_telegraph_0" and throws if it
    // differs.
    return ViewDataBinding.<ActivityGpayTelegraphBinding>inflateInternal(inflater, R.layout.activity_gpay_telegraph, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGpayTelegraphBinding bind(@NonNull View view) {
    // Binds an already inflated view. The same root tag check applies.
    return (ActivityGpayTelegraphBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_gpay_telegraph);
  }
}
