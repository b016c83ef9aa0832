/*
 * Holds typed references to nine views of the rv_pending_request_list_item layout and supplies
 * static factories that either inflate that layout or attach to a view tree that is already
 * inflated, each returning this abstract type. Every overload without a component argument
 * forwards to the matching overload that takes one and passes
 * DataBindingUtil.getDefaultComponent(). Only the component-taking overloads name the layout
 * resource. A subclass hands the views in through the protected constructor, and the final fields
 * keep them fixed for the binding's lifetime.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;

public abstract class RvPendingRequestListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dateAndStatusLayout;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final LinearLayout paymentAmountLayout;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final TextView paymentDateTitle;

  @NonNull
  public final TextView paymentMode;

  @NonNull
  public final LinearLayout paymentModeLayout;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final TextView paymentType;

  /**
   * The view arguments are positional, so a subclass must pass them in exactly this order.
   * Swapping two TextView arguments would still compile but would wire, for example, paymentDate
   * to the widget meant for paymentDateTitle.
   */
  protected RvPendingRequestListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dateAndStatusLayout, TextView paymentAmount, LinearLayout paymentAmountLayout,
      TextView paymentDate, TextView paymentDateTitle, TextView paymentMode,
      LinearLayout paymentModeLayout, TextView paymentStatus, TextView paymentType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateAndStatusLayout = dateAndStatusLayout;
    this.paymentAmount = paymentAmount;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentDate = paymentDate;
    this.paymentDateTitle = paymentDateTitle;
    this.paymentMode = paymentMode;
    this.paymentModeLayout = paymentModeLayout;
    this.paymentStatus = paymentStatus;
    this.paymentType = paymentType;
  }

  @NonNull
  public static RvPendingRequestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvPendingRequestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true the inflated item is added to root; when it is
    // false, root is used only for layout parameters.
    return ViewDataBinding.<RvPendingRequestListItemBinding>inflateInternal(inflater, R.layout.rv_pending_request_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvPendingRequestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvPendingRequestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<RvPendingRequestListItemBinding>inflateInternal(inflater, R.layout.rv_pending_request_list_item, null, false, component);
  }

  public static RvPendingRequestListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvPendingRequestListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of rv_pending_request_list_item. The layout id is
    // passed so the library can choose the binding class for that layout.
    return (RvPendingRequestListItemBinding)bind(component, view, R.layout.rv_pending_request_list_item);
  }
}
