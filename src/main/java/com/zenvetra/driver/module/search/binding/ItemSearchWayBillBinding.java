/*
 * Declares the typed view handles and bindable values for one waybill search result row, and
 * leaves it to a subclass to move values into the views. The static inflate and bind methods build
 * views of R.layout.item_search_way_bill or wrap existing ones. The simple forms pass
 * DataBindingUtil.getDefaultComponent() on to the forms that take a component, which call
 * inflateInternal or ViewDataBinding.bind. The three bindable values are read through getters and
 * written through abstract setters, which must also schedule a rebind.
 */
package com.zenvetra.driver.module.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.zenvetra.driver.module.search.R;
import com.zenvetra.khy.module.resource.response.waybill.WayBillData;
import com.zenvetra.khy.module.resource.widget.DividerView;

/**
 * 运单列表条目ViewBinding
 */
public abstract class ItemSearchWayBillBinding extends ViewDataBinding {

    /**
     * orderInfoLayout and priceLayout are both ConstraintLayout here. In the commodity-supply row
     * priceLayout is a LinearLayout, so code shared between the two rows cannot treat that field
     * alike.
     */
    @NonNull
    public final ConstraintLayout orderInfoLayout;
    @NonNull
    public final ConstraintLayout priceLayout;
    @NonNull
    public final DividerView dashLine;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView receiveImage;
    @NonNull
    public final ImageView sendImage;
    @NonNull
    public final TextView goodsNameText;
    @NonNull
    public final TextView orderNumText;
    @NonNull
    public final TextView orderSourceText;
    @NonNull
    public final TextView orderTypeText;
    @NonNull
    public final TextView carLicensePlateText;
    @NonNull
    public final TextView shipperNameText;
    @NonNull
    public final TextView payStatusText;
    @NonNull
    public final TextView transportBillStatusText;
    @NonNull
    public final TextView transportBillTimeText;
    @NonNull
    public final TextView orderTimeTipsText;
    /**
     * signUpStatusText is a SuperTextView, while every other text field here is a plain TextView.
     */
    @NonNull
    public final SuperTextView signUpStatusText;
    @NonNull
    public final TextView carrierTransportCostText;
    @NonNull
    public final TextView symbolCoinText;
    /**
     * Null until a setter runs; a getter returns the last value set, which the views show only
     * after the next rebind.
     */
    @Bindable
    protected WayBillData wayBill;
    @Bindable
    protected String orderSource;
    @Bindable
    protected String orderType;

    /**
     * Stores the views that the subclass found, in order, and passes _localFieldCount on to the
     * base class, which uses it to track observable fields.
     */
    protected ItemSearchWayBillBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout orderInfoLayout, ConstraintLayout priceLayout, DividerView dashLine, View divider, ImageView receiveImage, ImageView sendImage, TextView goodsNameText, TextView orderNumText, TextView orderSourceText, TextView orderTypeText, TextView carLicensePlateText, TextView shipperNameText, TextView payStatusText, TextView transportBillStatusText, TextView transportBillTimeText, TextView orderTimeTipsText, SuperTextView signUpStatusText, TextView carrierTransportCostText, TextView symbolCoinText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderInfoLayout = orderInfoLayout;
        this.priceLayout = priceLayout;
        this.dashLine = dashLine;
        this.divider = divider;
        this.receiveImage = receiveImage;
        this.sendImage = sendImage;
        this.goodsNameText = goodsNameText;
        this.orderNumText = orderNumText;
        this.orderSourceText = orderSourceText;
        this.orderTypeText = orderTypeText;
        this.carLicensePlateText = carLicensePlateText;
        this.shipperNameText = shipperNameText;
        this.payStatusText = payStatusText;
        this.transportBillStatusText = transportBillStatusText;
        this.transportBillTimeText = transportBillTimeText;
        this.orderTimeTipsText = orderTimeTipsText;
        this.signUpStatusText = signUpStatusText;
        this.carrierTransportCostText = carrierTransportCostText;
        this.symbolCoinText = symbolCoinText;
    }

    /**
     * Inflates a detached row using the default binding component.
     */
    @NonNull
    public static ItemSearchWayBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent given and attachToRoot false, the row takes its layout params from the parent
     * but is not added to it.
     */
    @NonNull
    public static ItemSearchWayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends either here or in the next overload, and both pass this row's layout
     * id to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ItemSearchWayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchWayBillBinding>inflateInternal(inflater, R.layout.item_search_way_bill, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemSearchWayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchWayBillBinding>inflateInternal(inflater, R.layout.item_search_way_bill, null, false, component);
    }

    /**
     * Wraps an existing view of item_search_way_bill using the default component.
     */
    public static ItemSearchWayBillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from this row's layout.
     */
    @Deprecated
    public static ItemSearchWayBillBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSearchWayBillBinding) ViewDataBinding.bind(component, view, R.layout.item_search_way_bill);
    }

    /**
     * Returns the last waybill set, or null before any call to setWayBill.
     */
    @Nullable
    public WayBillData getWayBill() {
        return wayBill;
    }

    /**
     * An implementation stores the value, marks it dirty and requests a rebind so that the texts
     * taken from the waybill refresh.
     */
    public abstract void setWayBill(@Nullable WayBillData wayBill);

    @Nullable
    public String getOrderSource() {
        return orderSource;
    }

    /**
     * An implementation stores the text and marks its own bit, so the next rebind rewrites only
     * the matching text view.
     */
    public abstract void setOrderSource(@Nullable String orderSource);

    @Nullable
    public String getOrderType() {
        return orderType;
    }

    public abstract void setOrderType(@Nullable String orderType);
}
