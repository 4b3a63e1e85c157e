/*
 * Typed binding for a waybill list item. It holds nineteen view handles for order info, price,
 * goods, carrier plate, shipper, pay, bill and sign status, cost and symbol. It also holds three
 * bindable values: the WayBillData and two strings for order time and order note. Each getter
 * reads the protected field that the matching abstract setter's implementation writes. Every
 * inflate overload ends in inflateInternal with R.layout.item_way_bill_manager, supplying
 * DataBindingUtil's default component when none is passed, and bind wraps a view inflated from
 * that layout.
 */
package com.zenvetra.driver.module.home.binding;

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
import com.zenvetra.driver.module.home.R;
import com.zenvetra.khy.module.resource.response.waybill.WayBillData;
import com.zenvetra.khy.module.resource.widget.DividerView;

public abstract class ItemWayBillManagerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clOrderInfo;
    @NonNull
    public final ConstraintLayout clPrice;
    @NonNull
    public final DividerView dashLine;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivReceive;
    @NonNull
    public final ImageView ivSend;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvOrderNote;
    @NonNull
    public final TextView tvCarPlate;
    @NonNull
    public final TextView tvShipperName;
    @NonNull
    public final TextView tvPayStatus;
    @NonNull
    public final TextView tvBillStatus;
    @NonNull
    public final TextView tvBillTime;
    @NonNull
    public final TextView tvSignStatus;
    @NonNull
    public final SuperTextView stvSignStatus;
    @NonNull
    public final TextView tvCost;
    @NonNull
    public final TextView tvSymbol;
    /**
     * Source for most of the item's text; when it is null the subclass writes default values (null
     * strings, zero numbers).
     */
    @Bindable
    protected WayBillData waybill;
    /**
     * Kept separate from the waybill, so setting it rewrites only the order time text and leaves
     * the waybill-derived views alone.
     */
    @Bindable
    protected String orderTime;
    /**
     * Like orderTime, a change here rewrites only the order note text.
     */
    @Bindable
    protected String orderNote;

    /**
     * Parameter order must match the subclass's bindings indexes; for example, tvOrderNum comes
     * from slot 11 and tvSymbol from slot 19.
     */
    protected ItemWayBillManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clOrderInfo, ConstraintLayout clPrice, DividerView dashLine, View divider, ImageView ivReceive, ImageView ivSend, TextView tvGoodsName, TextView tvOrderNum, TextView tvOrderTime, TextView tvOrderNote, TextView tvCarPlate, TextView tvShipperName, TextView tvPayStatus, TextView tvBillStatus, TextView tvBillTime, TextView tvSignStatus, SuperTextView stvSignStatus, TextView tvCost, TextView tvSymbol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clOrderInfo = clOrderInfo;
        this.clPrice = clPrice;
        this.dashLine = dashLine;
        this.divider = divider;
        this.ivReceive = ivReceive;
        this.ivSend = ivSend;
        this.tvGoodsName = tvGoodsName;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderTime = tvOrderTime;
        this.tvOrderNote = tvOrderNote;
        this.tvCarPlate = tvCarPlate;
        this.tvShipperName = tvShipperName;
        this.tvPayStatus = tvPayStatus;
        this.tvBillStatus = tvBillStatus;
        this.tvBillTime = tvBillTime;
        this.tvSignStatus = tvSignStatus;
        this.stvSignStatus = stvSignStatus;
        this.tvCost = tvCost;
        this.tvSymbol = tvSymbol;
    }

    @Nullable
    public WayBillData getWaybill() {
        return waybill;
    }

    /**
     * The subclass stores it under dirty bit 1 and schedules a rebind.
     */
    public abstract void setWaybill(@Nullable WayBillData waybill);

    @Nullable
    public String getOrderTime() {
        return orderTime;
    }

    /**
     * The subclass stores it under dirty bit 2 and schedules a rebind.
     */
    public abstract void setOrderTime(@Nullable String orderTime);

    @Nullable
    public String getOrderNote() {
        return orderNote;
    }

    /**
     * The subclass stores it under dirty bit 4 and schedules a rebind.
     */
    public abstract void setOrderNote(@Nullable String orderNote);

    @NonNull
    public static ItemWayBillManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWayBillManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWayBillManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        // A null root with attachToRoot false yields a parentless view; with true the view is
        // added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_way_bill_manager, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemWayBillManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_way_bill_manager, null, false, component);
    }

    public static ItemWayBillManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWayBillManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is by layout id, so the cast holds only for a view inflated from
        // item_way_bill_manager.
        return (ItemWayBillManagerBinding) ViewDataBinding.bind(component, view, R.layout.item_way_bill_manager);
    }
}
