/*
 * Holds typed references to the confirm_details_fragment views plus a bindable SharedViewModel
 * slot whose setter subclasses provide; ConfirmDetailsFragmentBindingImpl stores the model,
 * watches it and rebinds. The static factories work like the other bindings here. Overloads
 * without a component fetch DataBindingUtil's default component and delegate. Overloads with a
 * component hand the confirm_details_fragment layout id to ViewDataBinding.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel;

public abstract class ConfirmDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView bankBranchTv;

  @NonNull
  public final TextView bankNameTv;

  @NonNull
  public final TextView generalMessage;

  /**
   * The CardView is this layout's root view; ConfirmDetailsFragmentBindingImpl fills it from slot
   * 0 of its bindings array.
   */
  @NonNull
  public final CardView loginCard;

  @NonNull
  public final TextView paymentDateTv;

  @NonNull
  public final ProgressBar paymentProgressBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageView tellerImage;

  @NonNull
  public final TextView tellerNoTv;

  /**
   * The model the text views are filled from. It is written only by subclass setViewModel and is
   * null until that is called.
   */
  @Bindable
  protected SharedViewModel mViewModel;

  /**
   * Views are stored exactly as passed in, so the subclass must supply them in this parameter
   * order.
   */
  protected ConfirmDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountTv, TextView bankBranchTv, TextView bankNameTv,
      TextView generalMessage, CardView loginCard, TextView paymentDateTv,
      ProgressBar paymentProgressBar, Button sendButton, ImageView tellerImage,
      TextView tellerNoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTv = amountTv;
    this.bankBranchTv = bankBranchTv;
    this.bankNameTv = bankNameTv;
    this.generalMessage = generalMessage;
    this.loginCard = loginCard;
    this.paymentDateTv = paymentDateTv;
    this.paymentProgressBar = paymentProgressBar;
    this.sendButton = sendButton;
    this.tellerImage = tellerImage;
    this.tellerNoTv = tellerNoTv;
  }

  /**
   * Implementations store the model in mViewModel and must trigger a rebind for the new values to
   * appear.
   */
  public abstract void setViewModel(@Nullable SharedViewModel viewModel);

  @Nullable
  public SharedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated card is added to root; root may be null.
   */
  @NonNull
  public static ConfirmDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfirmDetailsFragmentBinding>inflateInternal(inflater, R.layout.confirm_details_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is never attached.
   */
  @NonNull
  public static ConfirmDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfirmDetailsFragmentBinding>inflateInternal(inflater, R.layout.confirm_details_fragment, null, false, component);
  }

  /**
   * Expects a view that was inflated from confirm_details_fragment.
   */
  public static ConfirmDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited lookup returns a general ViewDataBinding, hence the cast.
    return (ConfirmDetailsFragmentBinding)bind(component, view, R.layout.confirm_details_fragment);
  }
}
