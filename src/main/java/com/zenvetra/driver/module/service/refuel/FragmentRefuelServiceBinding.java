/*
 * Declares the typed handle for fragment_refuel_service. The refresh layout and the list view are
 * final fields set once by the subclass constructor, and the view model is a bindable field whose
 * setter each concrete subclass supplies. Every static bind and inflate overload ends in the
 * library's bind or inflateInternal with this layout's id, fills in the default binding component
 * when none is given, and casts the result to this type.
 */
package com.zenvetra.driver.module.service.refuel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetra.driver.module.service.R;
import com.zenvetra.driver.module.service.refuel2.RefuelViewModel;

public abstract class FragmentRefuelServiceBinding extends ViewDataBinding {
  /**
   * Read by getViewModel; the implementation writes it in setViewModel, so a change also triggers
   * a rebind.
   */
  @Bindable
  protected RefuelViewModel viewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentRefuelServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable RefuelViewModel viewModel);

  @Nullable
  public RefuelViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Attaches to an already inflated view. The view's root tag decides which binding class the
   * mapper builds, and a tag from a different layout makes it throw before the cast is reached.
   */
  public static FragmentRefuelServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRefuelServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRefuelServiceBinding)bind(component, view, R.layout.fragment_refuel_service);
  }

  @NonNull
  public static FragmentRefuelServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; the binding is returned in either
   * case.
   */
  @NonNull
  public static FragmentRefuelServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRefuelServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentRefuelServiceBinding)inflateInternal(inflater, R.layout.fragment_refuel_service, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRefuelServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters from a parent
    // are not applied.
    return (FragmentRefuelServiceBinding)inflateInternal(inflater, R.layout.fragment_refuel_service, null, false, component);
  }
}
