/*
 * Binding for in_remittance_layout_invisable.xml: the off-screen copy of the remittance account card
 * that is drawn into the album snapshot.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.service.models.RemittanceRes;

/**
 * Abstract binding base for the off-screen card layout. It holds twelve view references and a
 * remit variable whose setter a subclass supplies. The views are the same six account and copy
 * text views as the visible card, plus an ImageView and four more TextViews.
 */
public abstract class InRemittanceLayoutInvisableBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountCopy;

  @NonNull
  public final TextView tvBankCopy;

  @NonNull
  public final TextView tvBankNumber;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvSpeAccountCopy;

  /**
   * Returned by getRemit; only code in this package or a subclass can assign it, as it is
   * protected.
   */
  @Bindable
  protected RemittanceRes mRemit;

  /**
   * Views arrive in a fixed order that is mostly alphabetical after the first two. Ten of them are
   * TextViews, so a caller that swaps two still compiles and binds the wrong view.
   */
  protected InRemittanceLayoutInvisableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2,
      TextView textView3, TextView textView4, TextView tvAccount, TextView tvAccountCopy, TextView tvBankCopy,
      TextView tvBankNumber, TextView tvOrderNo, TextView tvSpeAccountCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvAccount = tvAccount;
    this.tvAccountCopy = tvAccountCopy;
    this.tvBankCopy = tvBankCopy;
    this.tvBankNumber = tvBankNumber;
    this.tvOrderNo = tvOrderNo;
    this.tvSpeAccountCopy = tvSpeAccountCopy;
  }

  /**
   * Left to the concrete binding, which decides which of the views show the remittance fields.
   */
  public abstract void setRemit(@Nullable RemittanceRes remit);

  @Nullable
  public RemittanceRes getRemit() {
    return mRemit;
  }

  @NonNull
  public static InRemittanceLayoutInvisableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates in_remittance_layout_invisable with the default binding component; attachToRoot
    // decides whether the inflated root is added to root.
    return ViewDataBinding.<InRemittanceLayoutInvisableBinding>inflateInternal(inflater,
        R.layout.in_remittance_layout_invisable, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static InRemittanceLayoutInvisableBinding bind(@NonNull View view) {
    // Wraps a view already inflated from in_remittance_layout_invisable; the cast assumes it came
    // from that layout.
    return (InRemittanceLayoutInvisableBinding)bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.in_remittance_layout_invisable);
  }
}
