/*
 * Binding for act_gpay_sdk.xml: the cashier activity, a frame that holds the pay fragment.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanrotor.gpaysdk.R;

/**
 * Abstract holder of the located frame. DataBinderMapperImpl creates ActGpaySdkBindingImpl for
 * this layout.
 */
public abstract class ActGpaySdkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFrg;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The frame arrives
   * already found in the view tree.
   */
  protected ActGpaySdkBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flFrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFrg = flFrg;
  }

  @NonNull
  public static ActGpaySdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default binding component, so the mapper picks the binding class by
    // this layout id.
    return ViewDataBinding.<ActGpaySdkBinding>inflateInternal(inflater, R.layout.act_gpay_sdk, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActGpaySdkBinding bind(@NonNull View view) {
    // The view's root must carry the tag "layout/act_gpay_sdk_0", or DataBinderMapperImpl throws
    // IllegalArgumentException.
    return (ActGpaySdkBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_gpay_sdk);
  }
}
