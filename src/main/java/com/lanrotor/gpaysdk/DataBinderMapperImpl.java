/*
 * Maps each of the payment SDK's twelve data-bound layouts to a new binding object, and maps a
 * layout tag string back to its layout id. Two arrays and one switch work by shared index. LAYOUTS
 * holds the resource ids, and TAGS holds the tag the inflated root view must carry. Case n of the
 * switch builds the binding for LAYOUTS[n]. The three must stay in the same order and length.
 * Adding a layout means appending to both arrays and adding a case before default.
 */
package com.lanrotor.gpaysdk;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotor.gpaysdk.databinding.ActGpaySdkBindingImpl;
import com.lanrotor.gpaysdk.databinding.ActivityGpayTelegraphBindingImpl;
import com.lanrotor.gpaysdk.databinding.ActivityGpayTelegraphSucBindingImpl;
import com.lanrotor.gpaysdk.databinding.DialogBankLayoutBindingImpl;
import com.lanrotor.gpaysdk.databinding.DialogBlueGpaySdkBindingImpl;
import com.lanrotor.gpaysdk.databinding.DialogGpaySdkBindingImpl;
import com.lanrotor.gpaysdk.databinding.FragCommonPayLayoutBindingImpl;
import com.lanrotor.gpaysdk.databinding.FragMultiPayLayoutBindingImpl;
import com.lanrotor.gpaysdk.databinding.InRemittanceLayoutBindingImpl;
import com.lanrotor.gpaysdk.databinding.InRemittanceLayoutInvisableBindingImpl;
import com.lanrotor.gpaysdk.databinding.ItemChannelNewGpaySdkBindingImpl;
import com.lanrotor.gpaysdk.databinding.ItemChannelPayBankBindingImpl;

/**
 * Maps the payment SDK's binding layouts to their binding classes (what the data binding compiler generates).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Position i here pairs with TAGS[i] and with case i in getDataBinder.
   */
  private static final int[] LAYOUTS = {
      R.layout.act_gpay_sdk, R.layout.activity_gpay_telegraph, R.layout.activity_gpay_telegraph_suc,
      R.layout.dialog_bank_layout, R.layout.dialog_blue_gpay_sdk, R.layout.dialog_gpay_sdk,
      R.layout.frag_common_pay_layout, R.layout.frag_multi_pay_layout, R.layout.in_remittance_layout,
      R.layout.in_remittance_layout_invisable, R.layout.item_channel_new_gpay_sdk, R.layout.item_channel_pay_bank};

  /**
   * Each entry is "layout/" plus the layout name plus "_0". getDataBinder compares the view's root
   * tag with it.
   */
  private static final String[] TAGS = {
      "layout/act_gpay_sdk_0", "layout/activity_gpay_telegraph_0", "layout/activity_gpay_telegraph_suc_0",
      "layout/dialog_bank_layout_0", "layout/dialog_blue_gpay_sdk_0", "layout/dialog_gpay_sdk_0",
      "layout/frag_common_pay_layout_0", "layout/frag_multi_pay_layout_0", "layout/in_remittance_layout_0",
      "layout/in_remittance_layout_invisable_0", "layout/item_channel_new_gpay_sdk_0", "layout/item_channel_pay_bank_0"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Linear scan with no break, so if an id appeared twice the last index would win. If no id
    // matches, index stays -1.
    int index = -1;
    for (int i = 0; i < LAYOUTS.length; i++) {
      if (LAYOUTS[i] == layoutId) index = i;
    }
    // A layout that is not in the table yields null rather than an exception.
    if (index < 0) return null;
    Object tag = view.getTag();
    // The root tag must match exactly. For example, layoutId R.layout.dialog_bank_layout gives
    // index 3, so the tag must be "layout/dialog_bank_layout_0". Any other value, including null,
    // throws IllegalArgumentException.
    if (!TAGS[index].equals(tag)) {
      throw new IllegalArgumentException("The tag for " + TAGS[index] + " is invalid. Received: " + tag);
    }
    switch (index) {
      case 0: return new ActGpaySdkBindingImpl(component, view);
      case 1: return new ActivityGpayTelegraphBindingImpl(component, view);
      case 2: return new ActivityGpayTelegraphSucBindingImpl(component, view);
      case 3: return new DialogBankLayoutBindingImpl(component, view);
      case 4: return new DialogBlueGpaySdkBindingImpl(component, view);
      case 5: return new DialogGpaySdkBindingImpl(component, view);
      case 6: return new FragCommonPayLayoutBindingImpl(component, view);
      case 7: return new FragMultiPayLayoutBindingImpl(component, view);
      case 8: return new InRemittanceLayoutBindingImpl(component, view);
      case 9: return new InRemittanceLayoutInvisableBindingImpl(component, view);
      case 10: return new ItemChannelNewGpaySdkBindingImpl(component, view);
      // Index 11 falls to default. A new layout appended without its own case would wrongly get an
      // ItemChannelPayBankBindingImpl.
      default: return new ItemChannelPayBankBindingImpl(component, view);
    }
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < TAGS.length; i++) {
      if (TAGS[i].equals(tag)) return LAYOUTS[i];
    }
    // An unknown tag or a null tag returns 0, because TAGS[i].equals(null) is false.
    return 0;
  }
}
