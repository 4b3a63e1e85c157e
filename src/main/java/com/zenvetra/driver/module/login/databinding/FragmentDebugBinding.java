/*
 * Typed handle for the fragment_debug layout: it exposes a submit button, four MaterialEditText
 * inputs and two EditSpinner views, and holds a nullable DebugViewModel that the concrete subclass
 * binds into them. Instances come from the static bind and inflate helpers, each resolving through
 * ViewDataBinding with R.layout.fragment_debug and the default component unless one is passed. The
 * view model should be set through setViewModel, whose subclass implementation stores it here and
 * schedules a rebind; writing the field alone does not refresh the views.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.DebugViewModel;
import com.velderen.editspinner.EditSpinner;

public abstract class FragmentDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final MaterialEditText urlInput;

  @NonNull
  public final MaterialEditText nameInput;

  @NonNull
  public final MaterialEditText phoneInput;

  @NonNull
  public final MaterialEditText emailInput;

  @NonNull
  public final EditSpinner urlSpinner;

  @NonNull
  public final EditSpinner webUrlSpinner;

  @Bindable
  protected DebugViewModel viewModel;

  /**
   * Receives the views the subclass has already located, so the argument order must match the
   * order in which the subclass casts its mapped slots.
   */
  protected FragmentDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, MaterialEditText urlInput, MaterialEditText nameInput,
      MaterialEditText phoneInput, MaterialEditText emailInput, EditSpinner urlSpinner,
      EditSpinner webUrlSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.urlInput = urlInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.urlSpinner = urlSpinner;
    this.webUrlSpinner = webUrlSpinner;
  }

  /**
   * Binds to an existing view tree; the view must come from fragment_debug for the cast to hold.
   */
  public static FragmentDebugBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDebugBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    return (FragmentDebugBinding)ViewDataBinding.bind(component, view, R.layout.fragment_debug);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDebugBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (FragmentDebugBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_debug, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDebugBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentDebugBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_debug, null, false, component);
  }

  /**
   * Returns null until setViewModel has been called with a model.
   */
  @Nullable
  public DebugViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Sets the new viewModel
   * @param newViewModel new viewModel to be set.
   */
  public abstract void setViewModel(@Nullable DebugViewModel newViewModel);
}
