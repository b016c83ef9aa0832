/*
 * Holds typed references to the views of the activity_ussd_payment layout and gives static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * factories without a component argument fetch DataBindingUtil's default component and delegate to
 * the overloads that take one. Those overloads hand the layout id to ViewDataBinding, which
 * returns the concrete binding. The class only fixes the fields; subclasses such as
 * ActivityUssdPaymentBindingImpl pass the views in through the protected constructor.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.sellerel.perfectspinner.view.PerfectSpinner;

public abstract class ActivityUssdPaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final PerfectSpinner bankNameListSpinner;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final TextView defaultBottomMessage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorUssdCode;

  /**
   * A ConstraintLayout Group, so changing its visibility shows or hides every view it references
   * at once; the same holds for progressGroup and successUssdCodeGroup.
   */
  @NonNull
  public final Group errorUssdGroup;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView successMessage1;

  @NonNull
  public final TextView successMessage2;

  @NonNull
  public final Group successUssdCodeGroup;

  @NonNull
  public final TextView textView2;

  /**
   * Typed as a plain View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView ussdCode;

  /**
   * _localFieldCount is the number of observable objects the subclass watches;
   * ActivityUssdPaymentBindingImpl passes 0. The views arrive already cast and are stored
   * unchanged, so argument order must match the field order.
   */
  protected ActivityUssdPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, TextView amountTitle, PerfectSpinner bankNameListSpinner, CardView bgCard,
      TextView defaultBottomMessage, TextView errorMessage, TextView errorUssdCode,
      Group errorUssdGroup, ProgressBar progress, Group progressGroup, TextView successMessage1,
      TextView successMessage2, Group successUssdCodeGroup, TextView textView2, View toolbar,
      TextView ussdCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountTitle = amountTitle;
    this.bankNameListSpinner = bankNameListSpinner;
    this.bgCard = bgCard;
    this.defaultBottomMessage = defaultBottomMessage;
    this.errorMessage = errorMessage;
    this.errorUssdCode = errorUssdCode;
    this.errorUssdGroup = errorUssdGroup;
    this.progress = progress;
    this.progressGroup = progressGroup;
    this.successMessage1 = successMessage1;
    this.successMessage2 = successMessage2;
    this.successUssdCodeGroup = successUssdCodeGroup;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.ussdCode = ussdCode;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; root may be null, and then
   * nothing is attached.
   */
  @NonNull
  public static ActivityUssdPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null; it is forwarded as is to inflateInternal together with the layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityUssdPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUssdPaymentBinding>inflateInternal(inflater, R.layout.activity_ussd_payment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is never attached and no parent layout params apply.
   */
  @NonNull
  public static ActivityUssdPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUssdPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUssdPaymentBinding>inflateInternal(inflater, R.layout.activity_ussd_payment, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from activity_ussd_payment instead of inflating a
   * new one.
   */
  public static ActivityUssdPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUssdPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited lookup returns a general ViewDataBinding, hence the cast to this layout's
    // type.
    return (ActivityUssdPaymentBinding)bind(component, view, R.layout.activity_ussd_payment);
  }
}
