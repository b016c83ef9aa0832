/*
 * Typed holder for snap_image_source_layout. It exposes a title, gallery and camera text views, a
 * cancel image and the CardView that forms the root. Static inflate and bind factories either
 * create the layout or wrap a view that already exists. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;

public abstract class SnapImageSourceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cameraSource;

  @NonNull
  public final ImageView cancelDialog;

  @NonNull
  public final TextView gallerySource;

  @NonNull
  public final TextView imageSourceTitle;

  @NonNull
  public final CardView loginCard;

  /**
   * Positional arguments. The subclass passes loginCard from slot 0, so that field is the whole
   * dialog view. Reordering the TextView arguments would still compile but would mix up the
   * camera, gallery and title views.
   */
  protected SnapImageSourceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cameraSource, ImageView cancelDialog, TextView gallerySource,
      TextView imageSourceTitle, CardView loginCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraSource = cameraSource;
    this.cancelDialog = cancelDialog;
    this.gallerySource = gallerySource;
    this.imageSourceTitle = imageSourceTitle;
    this.loginCard = loginCard;
  }

  @NonNull
  public static SnapImageSourceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnapImageSourceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true the view is added to root, and with false root only
    // shapes its layout parameters.
    return ViewDataBinding.<SnapImageSourceLayoutBinding>inflateInternal(inflater, R.layout.snap_image_source_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SnapImageSourceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnapImageSourceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the returned root can be given to a dialog or container
    // by the caller.
    return ViewDataBinding.<SnapImageSourceLayoutBinding>inflateInternal(inflater, R.layout.snap_image_source_layout, null, false, component);
  }

  public static SnapImageSourceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnapImageSourceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view is the root of snap_image_source_layout.
    return (SnapImageSourceLayoutBinding)bind(component, view, R.layout.snap_image_source_layout);
  }
}
