/*
 * Holds typed references to the enter_details_fragment input views, which are the bank spinner,
 * the branch, amount and teller text fields, the due-date field and the proceed button. It also
 * holds a bindable SharedViewModel slot whose setter subclasses provide. The static inflate and
 * bind factories work like those of the other bindings here. The no-component overloads fetch
 * DataBindingUtil's default component and delegate, and the component overloads pass the
 * enter_details_fragment layout id to ViewDataBinding.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel;
import com.sellerel.perfectedittext.view.view.PerfectDateEditText;
import com.sellerel.perfectedittext.view.view.PerfectEditText;
import com.sellerel.perfectspinner.view.PerfectSpinner;

public abstract class EnterDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PerfectEditText bankBranch;

  @NonNull
  public final PerfectSpinner bankNameListSpinner;

  /**
   * A PerfectDateEditText, unlike the other text fields here, which are PerfectEditText.
   */
  @NonNull
  public final PerfectDateEditText billDueDateEt;

  @NonNull
  public final CardView loginCard;

  @NonNull
  public final PerfectEditText paymentAmount;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final PerfectEditText tellerNumber;

  /**
   * The model for this layout. It is set only through a subclass's setViewModel, so it is null
   * until that runs.
   */
  @Bindable
  protected SharedViewModel mViewModel;

  /**
   * Each view is stored as passed, so a subclass must supply the views in this parameter order.
   */
  protected EnterDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PerfectEditText bankBranch, PerfectSpinner bankNameListSpinner,
      PerfectDateEditText billDueDateEt, CardView loginCard, PerfectEditText paymentAmount,
      Button proceedButton, PerfectEditText tellerNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankBranch = bankBranch;
    this.bankNameListSpinner = bankNameListSpinner;
    this.billDueDateEt = billDueDateEt;
    this.loginCard = loginCard;
    this.paymentAmount = paymentAmount;
    this.proceedButton = proceedButton;
    this.tellerNumber = tellerNumber;
  }

  /**
   * Implementations store the model in mViewModel and must request a rebind for the layout to
   * reflect it.
   */
  public abstract void setViewModel(@Nullable SharedViewModel viewModel);

  @Nullable
  public SharedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated card is added to root; a null root attaches nothing.
   */
  @NonNull
  public static EnterDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnterDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnterDetailsFragmentBinding>inflateInternal(inflater, R.layout.enter_details_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is never attached.
   */
  @NonNull
  public static EnterDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnterDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EnterDetailsFragmentBinding>inflateInternal(inflater, R.layout.enter_details_fragment, null, false, component);
  }

  /**
   * Expects a view that was inflated from enter_details_fragment.
   */
  public static EnterDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited lookup returns a general ViewDataBinding, so the result is cast to this
    // layout's type.
    return (EnterDetailsFragmentBinding)bind(component, view, R.layout.enter_details_fragment);
  }
}
