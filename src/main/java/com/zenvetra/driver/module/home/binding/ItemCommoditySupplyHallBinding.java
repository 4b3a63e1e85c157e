/*
 * Holds four public id-bound views and four bindable variables of item_commodity_supply_hall. The
 * getters return the stored fields, and the abstract setters leave marking dirty and rebinding to
 * the subclass. Every static inflate and bind method passes R.layout.item_commodity_supply_hall to
 * ViewDataBinding, using the default component when none is given. The constructor is protected,
 * so callers obtain the binding through these static methods.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.R;
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData;

/**
 * Base binding for item_commodity_supply_hall. Variables: supplyData (weight and distance texts),
 * timeValue (sender "city district"), sendAddress (receiver "city district") and receiveAddress
 * (the price text); the names are the adapter's.
 */
public abstract class ItemCommoditySupplyHallBinding extends ViewDataBinding {
    /**
     * Phone icon (img_phone). No variable writes to it, so callers handle it.
     */
    @NonNull
    public final ImageView phoneView;
    /**
     * Price container (ll_price); the price text inside it is a private view of the Impl.
     */
    @NonNull
    public final LinearLayout priceLayout;
    /**
     * Route name text (tv_route_name). No binding expression writes to it, so callers set its
     * text.
     */
    @NonNull
    public final TextView routeNameView;
    /**
     * Pick-up order text (txt_pick_up_order). Like the other public views, it is left to callers.
     */
    @NonNull
    public final TextView takeOrderView;
    @Bindable
    protected CommoditySupplyData supplyData;
    @Bindable
    protected String timeValue;
    @Bindable
    protected String sendAddress;
    @Bindable
    protected String receiveAddress;

    /**
     * The Impl passes 0 as _localFieldCount because none of the variables is observable.
     */
    protected ItemCommoditySupplyHallBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ImageView phoneView,
       LinearLayout priceLayout,
       TextView routeNameView,
       TextView takeOrderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneView = phoneView;
        this.priceLayout = priceLayout;
        this.routeNameView = routeNameView;
        this.takeOrderView = takeOrderView;
    }

    @Nullable
    public CommoditySupplyData getSupplyData() {
        return supplyData;
    }

    /**
     * The Impl's setter stores the value, sets bit 1 and requests a rebind, so the views change on
     * the next binding pass, not at once.
     */
    public abstract void setSupplyData(@Nullable CommoditySupplyData supplyData);

    @Nullable
    public String getTimeValue() {
        return timeValue;
    }

    public abstract void setTimeValue(@Nullable String timeValue);

    @Nullable
    public String getSendAddress() {
        return sendAddress;
    }

    public abstract void setSendAddress(@Nullable String sendAddress);

    @Nullable
    public String getReceiveAddress() {
        return receiveAddress;
    }

    public abstract void setReceiveAddress(@Nullable String receiveAddress);

    /**
     * With attachToRoot true, the row is added to root. With false, root only supplies layout
     * params, which is the case for list items.
     */
    @NonNull
    public static ItemCommoditySupplyHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the layout params declared on the root view are not applied.
     */
    @NonNull
    public static ItemCommoditySupplyHallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCommoditySupplyHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_commodity_supply_hall, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemCommoditySupplyHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_commodity_supply_hall, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_commodity_supply_hall layout.
     */
    public static ItemCommoditySupplyHallBinding bind(@NonNull View view) {
        // Uses the same default component as the non-deprecated inflate methods.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommoditySupplyHallBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCommoditySupplyHallBinding) ViewDataBinding.bind(component, view, R.layout.item_commodity_supply_hall);
    }
}
