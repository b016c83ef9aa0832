/*
 * Typed holder for the upload_teller_fragment layout. It keeps eight view references and a
 * bindable SharedViewModel field that concrete subclasses fill through the abstract setViewModel.
 * Static inflate and bind factories create or wrap the layout. The overloads without a component
 * argument forward to those with one, passing DataBindingUtil.getDefaultComponent(). getViewModel
 * returns whatever setViewModel last stored, or null if setViewModel has not been called.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel;

public abstract class UploadTellerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardBody;

  @NonNull
  public final TextView generalMessage;

  @NonNull
  public final Button proceedBtn;

  @NonNull
  public final ProgressBar proceedProgressBar;

  @NonNull
  public final LinearLayout snapLayoutButton;

  @NonNull
  public final ImageView tellerImage;

  @NonNull
  public final FrameLayout tellerImageBorder;

  @NonNull
  public final CardView withdrawalRequestCard;

  /**
   * This is the only bindable state declared here. It is protected so that a subclass's
   * setViewModel can assign it directly.
   */
  @Bindable
  protected SharedViewModel mViewModel;

  /**
   * The view arguments are positional, so a subclass must supply them in this order. The view
   * model is not a constructor argument and starts as null.
   */
  protected UploadTellerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardBody, TextView generalMessage, Button proceedBtn,
      ProgressBar proceedProgressBar, LinearLayout snapLayoutButton, ImageView tellerImage,
      FrameLayout tellerImageBorder, CardView withdrawalRequestCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBody = cardBody;
    this.generalMessage = generalMessage;
    this.proceedBtn = proceedBtn;
    this.proceedProgressBar = proceedProgressBar;
    this.snapLayoutButton = snapLayoutButton;
    this.tellerImage = tellerImage;
    this.tellerImageBorder = tellerImageBorder;
    this.withdrawalRequestCard = withdrawalRequestCard;
  }

  /**
   * Declared abstract, so a concrete subclass decides how storing the view model triggers a rebind
   * of the views.
   */
  public abstract void setViewModel(@Nullable SharedViewModel viewModel);

  @Nullable
  public SharedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UploadTellerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadTellerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the fragment's view is added to root. root may be null.
    return ViewDataBinding.<UploadTellerFragmentBinding>inflateInternal(inflater, R.layout.upload_teller_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UploadTellerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadTellerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller is responsible for placing the
    // returned root.
    return ViewDataBinding.<UploadTellerFragmentBinding>inflateInternal(inflater, R.layout.upload_teller_fragment, null, false, component);
  }

  public static UploadTellerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadTellerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view is the root of upload_teller_fragment.
    return (UploadTellerFragmentBinding)bind(component, view, R.layout.upload_teller_fragment);
  }
}
