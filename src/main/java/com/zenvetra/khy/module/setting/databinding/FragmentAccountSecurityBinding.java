/*
 * Declares the typed view references and the viewModel slot for the account security layout, and
 * offers static entry points that inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_account_security, and bind goes through
 * ViewDataBinding.bind with the same id. The concrete subclass returned is therefore chosen by the
 * module's mapper from the layout id and the root tag. setViewModel is abstract so the subclass
 * can mark its dirty flags and schedule a rebind.
 */
package com.zenvetra.khy.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.AccountSettingsViewModel;

import com.allen.library.SuperTextView;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.setting.R;

public abstract class FragmentAccountSecurityBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final SuperTextView superTextView;

  @Bindable
  protected AccountSettingsViewModel viewModel;

  protected FragmentAccountSecurityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBinding layoutTitle, SuperTextView superTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.superTextView = superTextView;
  }

  @Nullable
  public AccountSettingsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable AccountSettingsViewModel viewModel);

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAccountSecurityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_security, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAccountSecurityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_security, null, false, component);
  }

  public static FragmentAccountSecurityBinding bind(@NonNull View view) {
    // Uses the default binding component and casts whatever ViewDataBinding.bind builds for this
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountSecurityBinding)ViewDataBinding.bind(component, view, R.layout.fragment_account_security);
  }
}
