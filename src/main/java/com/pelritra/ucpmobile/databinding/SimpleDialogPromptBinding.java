/*
 * Typed holder for the simple_dialog_prompt layout. It exposes two text views, a button and the
 * CardView that serves as the layout root, and provides static inflate and bind factories.
 * Overloads without a component argument delegate to those that take one, supplying
 * DataBindingUtil.getDefaultComponent(). Construction only stores the four views that a subclass
 * passes in.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;

public abstract class SimpleDialogPromptBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final Button exit;

  @NonNull
  public final CardView loginCard;

  @NonNull
  public final TextView subject;

  /**
   * The arguments are positional, and the subclass supplies loginCard from the root slot of its
   * bindings array, so loginCard is the whole dialog view.
   */
  protected SimpleDialogPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, Button exit, CardView loginCard, TextView subject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.exit = exit;
    this.loginCard = loginCard;
    this.subject = subject;
  }

  @NonNull
  public static SimpleDialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleDialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the dialog view is added to root. root may be null, in which case
    // the view is left unattached.
    return ViewDataBinding.<SimpleDialogPromptBinding>inflateInternal(inflater, R.layout.simple_dialog_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleDialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleDialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, as is needed when the view is handed to a
    // dialog rather than placed in a container.
    return ViewDataBinding.<SimpleDialogPromptBinding>inflateInternal(inflater, R.layout.simple_dialog_prompt, null, false, component);
  }

  public static SimpleDialogPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleDialogPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of simple_dialog_prompt for the cast to succeed.
    return (SimpleDialogPromptBinding)bind(component, view, R.layout.simple_dialog_prompt);
  }
}
