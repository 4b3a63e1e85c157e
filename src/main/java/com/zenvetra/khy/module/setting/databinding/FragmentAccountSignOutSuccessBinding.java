/*
 * Declares the typed views and the viewModel slot of the sign-out success layout: a button, an
 * image view, the included title binding and three text views. Each inflate overload passes
 * R.layout.fragment_account_sign_out_success to ViewDataBinding.inflateInternal, and each bind
 * overload passes it to ViewDataBinding.bind. The non-deprecated forms supply DataBindingUtil's
 * default component. The result is cast to this type, so the mapper entry for this layout id
 * decides which concrete object is returned.
 */
package com.zenvetra.khy.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.LogoutViewModel;

import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.setting.R;

public abstract class FragmentAccountSignOutSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @Bindable
  protected LogoutViewModel viewModel;

  protected FragmentAccountSignOutSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, ImageView imageView, LayoutTitleBinding layoutTitle,
      TextView textView1, TextView textView2, TextView textView3) {
    // The local field count comes from the subclass. The views are stored as given, with no null
    // checks despite the @NonNull marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.layoutTitle = layoutTitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Nullable
  public LogoutViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable LogoutViewModel viewModel);

  @NonNull
  public static FragmentAccountSignOutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountSignOutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates against the given parent, and attachToRoot decides whether the root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSignOutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAccountSignOutSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_sign_out_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSignOutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAccountSignOutSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_sign_out_success, null, false, component);
  }

  public static FragmentAccountSignOutSuccessBinding bind(@NonNull View view) {
    // Uses the default component, then casts whatever ViewDataBinding.bind builds for this layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountSignOutSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountSignOutSuccessBinding)ViewDataBinding.bind(component, view, R.layout.fragment_account_sign_out_success);
  }
}
