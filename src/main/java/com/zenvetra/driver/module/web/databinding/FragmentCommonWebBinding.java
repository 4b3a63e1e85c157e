/*
 * Declares the typed view handles and the bindable showTitle flag for the fragment_common_web
 * layout, and gives static inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_common_web, and every bind overload ends
 * in ViewDataBinding.bind. The concrete subclass is therefore chosen by the module's binder mapper
 * from the root view's tag. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenvetra.driver.module.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smallbuer.jsbridge.core.X5WebView;
import com.zenvetra.driver.module.web.R;

public abstract class FragmentCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final X5WebView bridgeWebView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtCenterTitle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Held as a nullable Boolean; the subclass setter only marks it dirty, and the value is read
   * when the next rebind runs, not when it is set.
   */
  @Bindable
  protected Boolean showTitle;

  /**
   * The view fields are final and filled once from views the subclass has already located;
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      X5WebView bridgeWebView, ImageView imgBack, ProgressBar progressBar, TextView txtCenterTitle,
      TextView tvClose, View viewStatus, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bridgeWebView = bridgeWebView;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.txtCenterTitle = txtCenterTitle;
    this.tvClose = tvClose;
    this.viewStatus = viewStatus;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public Boolean getShowTitle() {
    return showTitle;
  }

  /**
   * Left abstract so the subclass can record the change and schedule a rebind.
   */
  public abstract void setShowTitle(@Nullable Boolean showTitle);

  @NonNull
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot work as in LayoutInflater.inflate: with attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_web, null, false, component);
  }

  /**
   * Works only on a view inflated from fragment_common_web; a wrong tag makes the mapper throw.
   */
  public static FragmentCommonWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommonWebBinding)ViewDataBinding.bind(component, view, R.layout.fragment_common_web);
  }
}
