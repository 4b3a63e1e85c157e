/*
 * Declares the typed view handles and bindable values for one commodity-supply search result row,
 * and leaves it to a subclass to move values into the views. The static inflate overloads build
 * the row from R.layout.item_search_commodity_supply, and bind wraps a view already inflated from
 * that layout. The simple forms pass DataBindingUtil.getDefaultComponent() on to the forms that
 * take a component, and those do the work. The four bindable values are read through plain
 * getters, while each abstract setter must store its value and schedule a rebind so the views
 * catch up.
 */
package com.zenvetra.driver.module.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.zenvetra.driver.module.search.R;
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData;
import com.zenvetra.khy.module.resource.widget.DividerView;

/**
 * 商品放货单列表条目ViewBinding
 */
public abstract class ItemSearchCommoditySupplyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout orderInfoLayout;

  @NonNull
  public final DividerView dashLine;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final ImageView receiveImage;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView startAddressText;

  @NonNull
  public final TextView routeNameText;

  @NonNull
  public final TextView endAddressText;

  @NonNull
  public final TextView shipperNameText;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final SuperTextView pickUpOrderText;

  @NonNull
  public final TextView routeValue;

  @NonNull
  public final TextView cargoWeightText;

  @NonNull
  public final TextView symbolCoinText;

  /**
   * The bindable values start as null, and the shown subclass writes them only in its setters. A
   * getter returns the last value set, even before the views have been rebound.
   */
  @Bindable
  protected CommoditySupplyData commoditySupply;
  @Bindable
  protected String routeName;
  @Bindable
  protected String startAddress;
  @Bindable
  protected String endAddress;

  /**
   * Stores each view that the subclass found in its matching field, and passes _localFieldCount to
   * the base class, which uses it to track observable fields.
   */
  protected ItemSearchCommoditySupplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout orderInfoLayout, DividerView dashLine, View divider,
      ImageView phoneImage, ImageView receiveImage, ImageView sendImage, LinearLayout priceLayout,
      TextView startAddressText, TextView routeNameText, TextView endAddressText,
      TextView shipperNameText, TextView goodsNameText, TextView distanceText,
      SuperTextView pickUpOrderText, TextView routeValue, TextView cargoWeightText,
      TextView symbolCoinText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderInfoLayout = orderInfoLayout;
    this.dashLine = dashLine;
    this.divider = divider;
    this.phoneImage = phoneImage;
    this.receiveImage = receiveImage;
    this.sendImage = sendImage;
    this.priceLayout = priceLayout;
    this.startAddressText = startAddressText;
    this.routeNameText = routeNameText;
    this.endAddressText = endAddressText;
    this.shipperNameText = shipperNameText;
    this.goodsNameText = goodsNameText;
    this.distanceText = distanceText;
    this.pickUpOrderText = pickUpOrderText;
    this.routeValue = routeValue;
    this.cargoWeightText = cargoWeightText;
    this.symbolCoinText = symbolCoinText;
  }

  /**
   * Returns the last row data passed to setCommoditySupply, or null before any call.
   */
  @Nullable
  public CommoditySupplyData getCommoditySupply() {
    return commoditySupply;
  }


  /**
   * An implementation keeps the value and marks it dirty so that the next rebind refreshes the
   * texts taken from the item.
   */
  public abstract void setCommoditySupply(@Nullable CommoditySupplyData commoditySupply);

  @Nullable
  public String getRouteName() {
    return routeName;
  }


  public abstract void setRouteName(@Nullable String routeName);

  @Nullable
  public String getStartAddress() {
    return startAddress;
  }


  public abstract void setStartAddress(@Nullable String startAddress);

  @Nullable
  public String getEndAddress() {
    return endAddress;
  }

  public abstract void setEndAddress(@Nullable String endAddress);

  /**
   * Inflates a detached row using the default binding component.
   */
  @NonNull
  public static ItemSearchCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent given and attachToRoot false, the row takes its layout params from that parent
   * but is not added to it.
   */
  @NonNull
  public static ItemSearchCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends either here or in the next overload, and both pass this row's layout
   * id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemSearchCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCommoditySupplyBinding>inflateInternal(inflater, R.layout.item_search_commodity_supply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCommoditySupplyBinding>inflateInternal(inflater, R.layout.item_search_commodity_supply, null, false, component);
  }

  /**
   * Wraps a view inflated from item_search_commodity_supply; the cast in the overload below
   * assumes the view has that layout.
   */
  public static ItemSearchCommoditySupplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchCommoditySupplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSearchCommoditySupplyBinding) ViewDataBinding.bind(component, view, R.layout.item_search_commodity_supply);
  }
}
