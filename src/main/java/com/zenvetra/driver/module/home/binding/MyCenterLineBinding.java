/*
 * Binding for item_provider_my_center_line, a layout with no named child views and no variables,
 * so the type has only the bind and inflate entry points. Every overload ends in
 * ViewDataBinding.bind or inflateInternal with this layout id, using DataBindingUtil's default
 * component unless one is passed.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.R;

public abstract class MyCenterLineBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because nothing in the layout is exposed as a field.
   */
  protected MyCenterLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static MyCenterLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCenterLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_provider_my_center_line.
    return (MyCenterLineBinding)ViewDataBinding.bind(component, view, R.layout.item_provider_my_center_line);
  }

  @NonNull
  public static MyCenterLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyCenterLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCenterLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (MyCenterLineBinding)inflateInternal(inflater, R.layout.item_provider_my_center_line, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyCenterLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MyCenterLineBinding)inflateInternal(inflater, R.layout.item_provider_my_center_line, null, false, component);
  }
}
