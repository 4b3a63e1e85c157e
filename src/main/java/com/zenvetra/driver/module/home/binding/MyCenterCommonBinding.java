/*
 * Gives typed access to four views of the item_provider_my_center_common layout: an image, a shape
 * container and two text views. Each bind and inflate overload ends in one of two calls.
 * ViewDataBinding.bind wraps an existing view, and inflateInternal builds a new one. Both get this
 * layout id and, when no component is passed, DataBindingUtil's default component. Because the
 * class is abstract, every instance comes from a subclass constructor that fills the final view
 * fields, so callers can read them as soon as bind or inflate returns.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeRelativeLayout;
import com.zenvetra.driver.module.home.R;

public abstract class MyCenterCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ShapeRelativeLayout container;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStatusName;

  /**
   * Protected so a subclass can hand in the views in the order it pulls them from its bindings
   * array; the fields never change afterwards.
   */
  protected MyCenterCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLogo, ShapeRelativeLayout container, TextView txtName, TextView txtStatusName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.container = container;
    this.txtName = txtName;
    this.txtStatusName = txtStatusName;
  }

  public static MyCenterCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCenterCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_provider_my_center_common, since the
    // binding library picks the concrete binding from this layout id and the view's tag.
    return (MyCenterCommonBinding)ViewDataBinding.bind(component, view, R.layout.item_provider_my_center_common);
  }

  @NonNull
  public static MyCenterCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyCenterCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only to size the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCenterCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (MyCenterCommonBinding)inflateInternal(inflater, R.layout.item_provider_my_center_common, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyCenterCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false gives a detached view without parent layout parameters.
    return (MyCenterCommonBinding)inflateInternal(inflater, R.layout.item_provider_my_center_common, null, false, component);
  }
}
