/*
 * Binding for in_remittance_layout.xml: the remittance account card (name, number, bank) with copy buttons.
 */
package com.lanrotor.gpaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Abstract binding base for the remittance card. It holds seven view references and the remit
 * variable, while the subclass decides how setRemit writes to the views.
 */
public abstract class InRemittanceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvBankNumber;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountCopy;

  @NonNull
  public final TextView tvSpeAccountCopy;

  @NonNull
  public final TextView tvBankCopy;

  /**
   * Read back by getRemit; only code in this package or a subclass can assign it, as it is
   * protected.
   */
  @Bindable
  protected RemittanceRes mRemit;

  /**
   * Each view is assigned once here. The caller must pass them in parameter order, since all six
   * TextViews share a type and a swap would still compile.
   */
  protected InRemittanceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, TextView tvOrderNo, TextView tvBankNumber, TextView tvAccount, TextView tvAccountCopy, TextView tvSpeAccountCopy, TextView tvBankCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.tvOrderNo = tvOrderNo;
    this.tvBankNumber = tvBankNumber;
    this.tvAccount = tvAccount;
    this.tvAccountCopy = tvAccountCopy;
    this.tvSpeAccountCopy = tvSpeAccountCopy;
    this.tvBankCopy = tvBankCopy;
  }

  public abstract void setRemit(@Nullable RemittanceRes remit);

  @Nullable
  public RemittanceRes getRemit() {
    return mRemit;
  }

  @NonNull
  public static InRemittanceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates in_remittance_layout through data binding with the default component, so the
    // returned object is the layout's concrete binding.
    return ViewDataBinding.<InRemittanceLayoutBinding>inflateInternal(inflater, R.layout.in_remittance_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static InRemittanceLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from in_remittance_layout; the cast assumes the view
    // belongs to that layout.
    return (InRemittanceLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.in_remittance_layout);
  }
}
