/*
 * Declares the typed view references and the view-model variable for the setting layout, and
 * leaves setViewModel and rebinding to the concrete subclass. Each inflate and bind overload ends
 * at ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragmentSetting layout id.
 * The shorter overloads supply DataBindingUtil's default component, so callers normally use
 * inflate(inflater), inflate(inflater, root, attachToRoot) or bind(view).
 */
package com.zenvetra.khy.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.setting.SettingResources;

import app.account.viewmodel.SettingsViewModel;

public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final SuperTextView itemOne;

  @NonNull
  public final SuperTextView itemTwo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final SuperTextView itemThree;

  @NonNull
  public final SuperTextView itemFour;

  /**
   * setViewModel in the subclass writes this and marks it dirty, so the next binding pass reads
   * it; getViewModel returns it as is, possibly null.
   */
  @Bindable
  protected SettingsViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass may watch; the
   * view arguments arrive already found in the inflated hierarchy and are stored unchanged.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding layoutTitle, SuperTextView itemOne, SuperTextView itemTwo,
      TextView tvStatus, TextView tvValue, TextView tvLabel, SuperTextView itemThree,
      SuperTextView itemFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.tvStatus = tvStatus;
    this.tvValue = tvValue;
    this.tvLabel = tvLabel;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, SettingResources.LayoutIds.fragmentSetting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, SettingResources.LayoutIds.fragmentSetting, null, false, component);
  }

  public static SettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is created for the fragmentSetting layout, so view should be the root inflated
    // from it.
    return (SettingBinding) ViewDataBinding.bind(component, view, SettingResources.LayoutIds.fragmentSetting);
  }
}
