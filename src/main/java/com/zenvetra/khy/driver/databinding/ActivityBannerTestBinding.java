/*
 * Declares the binding for the activity_banner_test layout: the button it exposes, a view model of
 * type BannerTestHandler, and factory methods. Every inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.activity_banner_test. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete ActivityBannerTestBindingImpl supplies
 * setViewModel and the bindings.
 */
package com.zenvetra.khy.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.khy.driver.R;
import com.zenvetra.khy.driver.ui.test.BannerTestHandler;

public abstract class ActivityBannerTestBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  /**
   * The subclass's setViewModel stores this field and onItemClick reads it at click time.
   * getViewModel returns null until a view model is set.
   */
  @Bindable
  protected BannerTestHandler mViewModel;

  protected ActivityBannerTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(@Nullable BannerTestHandler viewModel);

  @Nullable
  public BannerTestHandler getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBannerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBannerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityBannerTestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_banner_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBannerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBannerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return (ActivityBannerTestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_banner_test, null, false, component);
  }

  public static ActivityBannerTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBannerTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the registered mappers, so the view's tag must be
    // "layout/activity_banner_test_0" or DataBinderMapperImpl throws.
    return (ActivityBannerTestBinding)ViewDataBinding.bind(component, view, R.layout.activity_banner_test);
  }
}
