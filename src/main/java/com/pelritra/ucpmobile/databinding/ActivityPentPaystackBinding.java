/*
 * Gives typed, final access to three views of the activity_pent_paystack layout: paymentView,
 * progressBarRV and toolbar. Instances come only from the static inflate and bind methods, which
 * pass the layout id to ViewDataBinding and cast the result to this type. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the overloads that take one,
 * so every path uses the same layout.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.paystack.PaymentViewExtension;

public abstract class ActivityPentPaystackBinding extends ViewDataBinding {
  @NonNull
  public final PaymentViewExtension paymentView;

  @NonNull
  public final RelativeLayout progressBarRV;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected, so only a subclass can supply the view references; each is assigned once here and
   * never changes for the life of the binding.
   */
  protected ActivityPentPaystackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PaymentViewExtension paymentView, RelativeLayout progressBarRV, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentView = paymentView;
    this.progressBarRV = progressBarRV;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPentPaystackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPentPaystackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPentPaystackBinding>inflateInternal(inflater, R.layout.activity_pent_paystack, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPentPaystackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPentPaystackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back unattached and the caller must add it
    // to a view hierarchy.
    return ViewDataBinding.<ActivityPentPaystackBinding>inflateInternal(inflater, R.layout.activity_pent_paystack, null, false, component);
  }

  public static ActivityPentPaystackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPentPaystackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_pent_paystack.
    return (ActivityPentPaystackBinding)bind(component, view, R.layout.activity_pent_paystack);
  }
}
