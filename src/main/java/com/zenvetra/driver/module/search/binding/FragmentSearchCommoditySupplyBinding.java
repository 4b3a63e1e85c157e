/*
 * Declares typed handles for the fragment_search_commodity_supply layout: the search field, back
 * button, result list, refresh container and search button. It also declares one bindable
 * variable, editor, of type CommoditySupplySearchActivity. The view handles are final and are set
 * once by the concrete subclass through the constructor. editor is assigned by the subclass
 * through the abstract setEditor and read back with getEditor. Each static bind and inflate
 * factory passes R.layout.fragment_search_commodity_supply to ViewDataBinding and casts the
 * result, using DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.zenvetra.driver.module.search.commodity.CommoditySupplySearchActivity;
import com.zenvetra.khy.module.resource.widget.EditTextClear;

public abstract class FragmentSearchCommoditySupplyBinding extends ViewDataBinding {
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
   * Protected so the subclass can assign it in setEditor; getEditor returns null until a value has
   * been set.
   */
  @Bindable
  protected CommoditySupplySearchActivity editor;

  /**
   * recyclerView is filled from the view with id rc, as the subclass's id table shows, so the
   * field and id names differ.
   */
  protected FragmentSearchCommoditySupplyBinding(Object _bindingComponent, View _root,
      int localFieldCount, EditTextClear etSearch, ImageView ivBack, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvSearch) {
    super(_bindingComponent, _root, localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSearch = tvSearch;
  }

  public static FragmentSearchCommoditySupplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchCommoditySupplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast holds because the module's mapper returns
    // FragmentSearchCommoditySupplyBindingImpl for this layout's tag and throws on any other tag.
    return (FragmentSearchCommoditySupplyBinding)bind(component, view, R.layout.fragment_search_commodity_supply);
  }

  @NonNull
  public static FragmentSearchCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentSearchCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSearchCommoditySupplyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_commodity_supply, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSearchCommoditySupplyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_commodity_supply, null, false, component);
  }

  public abstract void setEditor(@Nullable CommoditySupplySearchActivity editor);

  @Nullable
  public CommoditySupplySearchActivity getEditor() {
    return this.editor;
  }
}
