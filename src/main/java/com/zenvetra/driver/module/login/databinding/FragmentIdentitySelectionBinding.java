/*
 * Typed handle for the fragment_identity_selection layout. It exposes the submit button, the
 * driver and fleet option layouts with their icons, check marks and texts, two further text views,
 * and a nullable IdentityViewModel. The subclass locates the views and passes them to the
 * constructor, after which the fields are final. The static bind and inflate helpers all resolve
 * through ViewDataBinding with R.layout.fragment_identity_selection, using the default component
 * unless one is supplied. The model reaches the views only through the subclass's setViewModel,
 * which stores it and schedules a rebind.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.IdentityViewModel;

public abstract class FragmentIdentitySelectionBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  /**
   * identityDriverLayout is R.id.cl_driver and identityFleetLayout is R.id.cl_fleet; the binding
   * sets no listener on either.
   */
  @NonNull
  public final ConstraintLayout identityDriverLayout;

  @NonNull
  public final ConstraintLayout identityFleetLayout;

  /**
   * driverIcon is R.id.img1 and fleetIcon is R.id.img2.
   */
  @NonNull
  public final ImageView driverIcon;

  @NonNull
  public final ImageView fleetIcon;

  /**
   * driverCheckIcon is a tagged view with no id entry (R.id.img_back), and it shares the submit
   * click listener. ivCheckDriver is R.id.iv_check_driver and ivCheckFleet is R.id.iv_check_fleet.
   */
  @NonNull
  public final ImageView driverCheckIcon;

  @NonNull
  public final ImageView ivCheckDriver;

  @NonNull
  public final ImageView ivCheckFleet;

  @NonNull
  public final TextView driverTitleText;

  @NonNull
  public final TextView driverDescText;

  @NonNull
  public final TextView fleetTitleText;

  @NonNull
  public final TextView fleetDescText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Observable property; the subclass setter reports changes under BR.viewModel.
   */
  @Bindable
  protected IdentityViewModel viewModel;

  /**
   * Argument order must match the order in which the subclass casts its mapped slots, since
   * several parameters share a type and a swap would still compile.
   */
  protected FragmentIdentitySelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton, ConstraintLayout identityDriverLayout,
      ConstraintLayout identityFleetLayout, ImageView driverIcon, ImageView fleetIcon,
      ImageView driverCheckIcon, ImageView ivCheckDriver, ImageView ivCheckFleet,
      TextView driverTitleText, TextView driverDescText, TextView fleetTitleText,
      TextView fleetDescText, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.identityDriverLayout = identityDriverLayout;
    this.identityFleetLayout = identityFleetLayout;
    this.driverIcon = driverIcon;
    this.fleetIcon = fleetIcon;
    this.driverCheckIcon = driverCheckIcon;
    this.ivCheckDriver = ivCheckDriver;
    this.ivCheckFleet = ivCheckFleet;
    this.driverTitleText = driverTitleText;
    this.driverDescText = driverDescText;
    this.fleetTitleText = fleetTitleText;
    this.fleetDescText = fleetDescText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Binds an existing view tree, which must come from fragment_identity_selection for the cast to
   * hold.
   */
  public static FragmentIdentitySelectionBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIdentitySelectionBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentIdentitySelectionBinding)ViewDataBinding.bind(component, view, R.layout.fragment_identity_selection);
  }

  @NonNull
  public static FragmentIdentitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdentitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIdentitySelectionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (FragmentIdentitySelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_identity_selection, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIdentitySelectionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentIdentitySelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_identity_selection, null, false, component);
  }

  /**
   * Null until setViewModel is called with a model.
   */
  @Nullable
  public IdentityViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Sets the new viewModel
   * @param newViewModel new viewModel to be set.
   */
  public abstract void setViewModel(@Nullable IdentityViewModel newViewModel);
}
