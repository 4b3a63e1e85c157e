/*
 * Declares the view handles for the layout_web_title layout, which has no bindable variables,
 * along with static inflate and bind entry points. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind for
 * R.layout.layout_web_title. The concrete class therefore comes from the module's binder mapper,
 * keyed by the root tag. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.zenvetra.driver.module.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.web.R;

public abstract class LayoutWebTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView txtCenterTitle;

  /**
   * rootLayout is the root view of the layout itself, found by tag rather than by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  protected LayoutWebTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, TextView txtCenterTitle, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.txtCenterTitle = txtCenterTitle;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutWebTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWebTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWebTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_web_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWebTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_web_title, null, false, component);
  }

  public static LayoutWebTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails in the mapper if the view's tag does not belong to this layout.
    return (LayoutWebTitleBinding)ViewDataBinding.bind(component, view, R.layout.layout_web_title);
  }
}
