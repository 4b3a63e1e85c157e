/*
 * Declares the typed views and the viewModel slot of the account sign-out layout: a button, a
 * check box, the included title binding and ten text views. The static inflate and bind overloads
 * all pass R.layout.fragment_account_sign_out to ViewDataBinding. The object they return is built
 * by the module mapper from that id and the root tag. The constructor only stores the views it
 * receives; the subclass decides which mapped slot feeds each parameter and which views get bound
 * values.
 */
package com.zenvetra.khy.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.UnbindViewModel;

import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.setting.R;

public abstract class FragmentAccountSignOutBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  /**
   * The ten text views are captured by id but never written by the subclass's bindings.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @Bindable
  protected UnbindViewModel viewModel;

  protected FragmentAccountSignOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, CheckBox checkBox, LayoutTitleBinding layoutTitle,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      TextView textView9, TextView textView10) {
    // The local field count is supplied by the subclass and sizes its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.checkBox = checkBox;
    this.layoutTitle = layoutTitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
  }

  @Nullable
  public UnbindViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable UnbindViewModel viewModel);

  @NonNull
  public static FragmentAccountSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates against the given parent, and attachToRoot decides whether the root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAccountSignOutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_sign_out, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAccountSignOutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_sign_out, null, false, component);
  }

  public static FragmentAccountSignOutBinding bind(@NonNull View view) {
    // Uses the default component and casts whatever ViewDataBinding.bind builds for this layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountSignOutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountSignOutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_account_sign_out);
  }
}
