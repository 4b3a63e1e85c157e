/*
 * Declares typed handles for the fragment_search_way_bill layout and its one bindable variable,
 * vm, of type WayBillSearchViewModel. The five view handles are final and are set once by the
 * concrete subclass through the constructor. vm is written by the subclass's setVm and read with
 * getVm. Each static factory ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.fragment_search_way_bill and casts the result. Where no component is passed, the
 * factories use DataBindingUtil.getDefaultComponent().
 */
package com.zenvetra.driver.module.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetra.driver.module.search.R;
import com.zenvetra.driver.module.search.commodity.WayBillSearchViewModel;
import com.zenvetra.khy.module.resource.widget.EditTextClear;

public abstract class FragmentSearchWayBillBinding extends ViewDataBinding {
  @NonNull
  public final EditTextClear etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSearch;

  /**
   * The subclass reads this field in executeBindings to wire the search field's editor action
   * listener and the refresh container's load-more listener; it stays null until setVm is called.
   */
  @Bindable
  protected WayBillSearchViewModel vm;

  /**
   * The argument order differs from the subclass's slot order: it casts slot 1 to etSearch, slot 2
   * to smartRefreshLayout and slot 3 to ivBack.
   */
  protected FragmentSearchWayBillBinding(Object _bindingComponent, View _root,
      int localFieldCount, EditTextClear etSearch, ImageView ivBack, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvSearch) {
    super(_bindingComponent, _root, localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSearch = tvSearch;
  }

  public static FragmentSearchWayBillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchWayBillBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns this type only when the view's tag is "layout/fragment_search_way_bill_0"; any other
    // tag makes the module's mapper throw.
    return (FragmentSearchWayBillBinding)bind(component, view, R.layout.fragment_search_way_bill);
  }

  @NonNull
  public static FragmentSearchWayBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchWayBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchWayBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSearchWayBillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_way_bill, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchWayBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with no root and attachToRoot false, so the caller must add
    // the returned view to a parent itself.
    return (FragmentSearchWayBillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_way_bill, null, false, component);
  }

  public abstract void setVm(@Nullable WayBillSearchViewModel vm);

  @Nullable
  public WayBillSearchViewModel getVm() {
    return this.vm;
  }
}
