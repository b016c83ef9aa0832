/*
 * Declares typed, final fields for the views of the activity_submit_credit_card layout, including
 * four text inputs and four text views that ActivitySubmitCreditCardBindingImpl keeps in sync with
 * them. A subclass passes every view into the protected constructor. Callers obtain an instance
 * only through the static inflate and bind methods, which send the layout id to ViewDataBinding
 * and cast the result. The overloads without a component fetch DataBindingUtil's default component
 * and delegate to the overloads that take one.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.paystack.WrapContentHeightViewPager;

public abstract class ActivitySubmitCreditCardBinding extends ViewDataBinding {
  /**
   * cardBlue and cardGray are both CardView and sit in adjacent constructor slots, so swapping
   * their arguments would still compile but bind each field to the other view.
   */
  @NonNull
  public final CardView cardBlue;

  @NonNull
  public final CardView cardGray;

  @NonNull
  public final ImageView iconHelpBlue;

  @NonNull
  public final ImageView iconHelpGray;

  @NonNull
  public final ImageView iconLock;

  /**
   * The four inputs are the text sources ActivitySubmitCreditCardBindingImpl watches; their text
   * drives the matching text views declared further down.
   */
  @NonNull
  public final TextInputEditText inputEditCardHolder;

  @NonNull
  public final TextInputEditText inputEditCardNumber;

  @NonNull
  public final TextInputEditText inputEditCvvCode;

  @NonNull
  public final TextInputEditText inputEditExpiredDate;

  @NonNull
  public final TextInputLayout inputLayoutCardHolder;

  @NonNull
  public final TextInputLayout inputLayoutCardNumber;

  @NonNull
  public final TextInputLayout inputLayoutCvvCode;

  @NonNull
  public final TextInputLayout inputLayoutExpiredDate;

  @NonNull
  public final TextView labelCardHolder;

  @NonNull
  public final TextView labelCardNumber;

  @NonNull
  public final TextView labelCvvCode;

  @NonNull
  public final TextView labelExpiredDate;

  @NonNull
  public final TextView labelSecureSubmission;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final Space space;

  /**
   * Filled by ActivitySubmitCreditCardBindingImpl from inputEditCardHolder: the typed text, or the
   * holder label when the input is empty; the other three text views follow the same rule for
   * their inputs.
   */
  @NonNull
  public final TextView textCardHolder;

  @NonNull
  public final TextView textCardNumber;

  @NonNull
  public final TextView textCvvCode;

  @NonNull
  public final TextView textExpiredDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * Arguments are positional and many share a type (nine TextView, four TextInputEditText, four
   * TextInputLayout, three ImageView), so a subclass passing them in the wrong order compiles yet
   * wires the wrong views; this order must match every subclass call.
   */
  protected ActivitySubmitCreditCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardBlue, CardView cardGray, ImageView iconHelpBlue,
      ImageView iconHelpGray, ImageView iconLock, TextInputEditText inputEditCardHolder,
      TextInputEditText inputEditCardNumber, TextInputEditText inputEditCvvCode,
      TextInputEditText inputEditExpiredDate, TextInputLayout inputLayoutCardHolder,
      TextInputLayout inputLayoutCardNumber, TextInputLayout inputLayoutCvvCode,
      TextInputLayout inputLayoutExpiredDate, TextView labelCardHolder, TextView labelCardNumber,
      TextView labelCvvCode, TextView labelExpiredDate, TextView labelSecureSubmission,
      ProgressBar progressCircle, ProgressBar progressHorizontal, Space space,
      TextView textCardHolder, TextView textCardNumber, TextView textCvvCode,
      TextView textExpiredDate, Toolbar toolbar, WrapContentHeightViewPager viewPager) {
    // The local field count goes to ViewDataBinding; ActivitySubmitCreditCardBindingImpl passes 0
    // because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBlue = cardBlue;
    this.cardGray = cardGray;
    this.iconHelpBlue = iconHelpBlue;
    this.iconHelpGray = iconHelpGray;
    this.iconLock = iconLock;
    this.inputEditCardHolder = inputEditCardHolder;
    this.inputEditCardNumber = inputEditCardNumber;
    this.inputEditCvvCode = inputEditCvvCode;
    this.inputEditExpiredDate = inputEditExpiredDate;
    this.inputLayoutCardHolder = inputLayoutCardHolder;
    this.inputLayoutCardNumber = inputLayoutCardNumber;
    this.inputLayoutCvvCode = inputLayoutCvvCode;
    this.inputLayoutExpiredDate = inputLayoutExpiredDate;
    this.labelCardHolder = labelCardHolder;
    this.labelCardNumber = labelCardNumber;
    this.labelCvvCode = labelCvvCode;
    this.labelExpiredDate = labelExpiredDate;
    this.labelSecureSubmission = labelSecureSubmission;
    this.progressCircle = progressCircle;
    this.progressHorizontal = progressHorizontal;
    this.space = space;
    this.textCardHolder = textCardHolder;
    this.textCardNumber = textCardNumber;
    this.textCvvCode = textCvvCode;
    this.textExpiredDate = textExpiredDate;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySubmitCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubmitCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_submit_credit_card; attachToRoot decides whether the new hierarchy is
    // added to root.
    return ViewDataBinding.<ActivitySubmitCreditCardBinding>inflateInternal(inflater, R.layout.activity_submit_credit_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubmitCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubmitCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the root is returned on its own and the caller must place it.
    return ViewDataBinding.<ActivitySubmitCreditCardBinding>inflateInternal(inflater, R.layout.activity_submit_credit_card, null, false, component);
  }

  public static ActivitySubmitCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubmitCreditCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_submit_credit_card.
    return (ActivitySubmitCreditCardBinding)bind(component, view, R.layout.activity_submit_credit_card);
  }
}
