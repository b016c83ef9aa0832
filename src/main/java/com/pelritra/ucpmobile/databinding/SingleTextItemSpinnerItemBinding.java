/*
 * Typed holder for the single_text_item_spinner_item layout, whose one named view is a TextView.
 * The static inflate and bind factories without a component argument forward to the overloads that
 * take one, passing DataBindingUtil.getDefaultComponent(). Those overloads either inflate the
 * layout resource or wrap a view that already exists.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;

public abstract class SingleTextItemSpinnerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemName;

  /**
   * The subclass passes the text view from slot 1 of its bindings array. The root is not exposed
   * by this type.
   */
  protected SingleTextItemSpinnerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemName = itemName;
  }

  @NonNull
  public static SingleTextItemSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleTextItemSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates one spinner row. If attachToRoot is true it is added to root, and root may be null.
    return ViewDataBinding.<SingleTextItemSpinnerItemBinding>inflateInternal(inflater, R.layout.single_text_item_spinner_item, root, attachToRoot, component);
  }

  @NonNull
  public static SingleTextItemSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleTextItemSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned row view
    // itself.
    return ViewDataBinding.<SingleTextItemSpinnerItemBinding>inflateInternal(inflater, R.layout.single_text_item_spinner_item, null, false, component);
  }

  public static SingleTextItemSpinnerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleTextItemSpinnerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of single_text_item_spinner_item for the cast to hold.
    return (SingleTextItemSpinnerItemBinding)bind(component, view, R.layout.single_text_item_spinner_item);
  }
}
