/*
 * Declares the typed handle for one refuel service list item. The logo and company-name views are
 * final fields filled in by the subclass constructor, and the bound RefuelServiceData is a
 * bindable field whose setter the concrete subclass supplies. Every static bind and inflate
 * overload resolves to the library's bind or inflateInternal with item_refuel_service, supplies
 * the default binding component when none is passed, and casts the result.
 */
package com.zenvetra.driver.module.service.refuel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;
import com.zenvetra.driver.module.service.R;
import com.zenvetra.khy.module.resource.model.RefuelServiceData;

public abstract class ItemRefuelServiceBinding extends ViewDataBinding {
  /**
   * Read by getData; the implementation writes it in setData, which also raises the dirty flag and
   * requests a rebind.
   */
  @Bindable
  protected RefuelServiceData data;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ShapeTextView companyNameView;

  protected ItemRefuelServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoView, ShapeTextView companyNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoView = logoView;
    this.companyNameView = companyNameView;
  }

  public abstract void setData(@Nullable RefuelServiceData data);

  @Nullable
  public RefuelServiceData getData() {
    return data;
  }

  public static ItemRefuelServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRefuelServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper picks the concrete class from the view's root tag; a view from another layout
    // makes it throw rather than return a mismatched type.
    return (ItemRefuelServiceBinding)bind(component, view, R.layout.item_refuel_service);
  }

  @NonNull
  public static ItemRefuelServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRefuelServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRefuelServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemRefuelServiceBinding)inflateInternal(inflater, R.layout.item_refuel_service, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRefuelServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters from a parent
    // are not applied.
    return (ItemRefuelServiceBinding)inflateInternal(inflater, R.layout.item_refuel_service, null, false, component);
  }
}
