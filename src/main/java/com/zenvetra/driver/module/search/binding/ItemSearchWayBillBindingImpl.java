/*
 * Moves a waybill and two label strings into the waybill row's views and rebinds only what
 * changed. Each setter stores a value, sets a dirty bit (0x1 waybill, 0x2 order source, 0x4 order
 * type) and requests a rebind. executeBindings then takes and clears the bits, derives texts, a
 * color, a time, an amount and a visibility flag from the waybill and its goods, shipper and
 * carrier objects, and writes the views whose mask matches. invalidateAll sets 0x8, which every
 * mask includes, so the first pass after construction fills all views. The constructor's casts
 * must match the slot indices from the layout and sViewsWithIds.
 */
package com.zenvetra.driver.module.search.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetra.driver.module.search.BR;
import com.zenvetra.driver.module.search.R;
import com.zenvetra.khy.module.resource.ext.BindingAdapters;

public class ItemSearchWayBillBindingImpl extends ItemSearchWayBillBinding {

    /**
     * The row includes no other layouts, so mapBindings receives no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding go in slots 11 to 19; slots 0 to 10 hold the root and the
     * ten views that executeBindings writes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_order_num, 11);
        sViewsWithIds.put(R.id.txt_order_time_tips, 12);
        sViewsWithIds.put(R.id.cl_order_info, 13);
        sViewsWithIds.put(R.id.iv_send, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.dash_line, 16);
        sViewsWithIds.put(R.id.iv_receive, 17);
        sViewsWithIds.put(R.id.cl_price, 18);
        sViewsWithIds.put(R.id.txt_symbol_coin, 19);
    }
    // one bit per variable; the highest bit marks invalidateAll
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * 20 is the size of the bindings array, indices 0 through 19.
     */
    public ItemSearchWayBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Example: slot 11 (tv_order_num) becomes orderNumText and slot 10 becomes signUpStatusText.
     * Changing an index here without the matching layout change puts a view in the wrong field or
     * makes the cast fail.
     */
    private ItemSearchWayBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.zenvetra.khy.module.resource.widget.DividerView) bindings[16]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tags on the root and the ten bound views, since the fields now hold
        // them.
        this.mboundView0.setTag(null);
        this.goodsNameText.setTag(null);
        this.orderSourceText.setTag(null);
        this.orderTypeText.setTag(null);
        this.carLicensePlateText.setTag(null);
        this.shipperNameText.setTag(null);
        this.payStatusText.setTag(null);
        this.transportBillStatusText.setTag(null);
        this.transportBillTimeText.setTag(null);
        this.signUpStatusText.setTag(null);
        this.carrierTransportCostText.setTag(null);
        // Stores this binding on the root view so that a later bind on that view can find it.
        setRootTag(root);
        // Schedules a full first pass so every bound view is written even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask (0x9, 0xa, 0xc), so one pass rewrites every bound
                // view. Assignment is enough because a full pass covers any pending bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment a setter or invalidateAll runs until executeBindings clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends variable ids to the typed setters; a value of the wrong type fails the cast. An
     * unknown id returns false and leaves every field unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setWayBill((com.zenvetra.khy.module.resource.response.waybill.WayBillData) variable);
        }
        else if (BR.startAddress == variableId) {
            setOrderSource((java.lang.String) variable);
        }
        else if (BR.endAddress == variableId) {
            setOrderType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field before setting bit 0x1, then notifies listeners under BR.item and requests
     * a rebind.
     */
    @Override
    public void setWayBill(@Nullable com.zenvetra.khy.module.resource.response.waybill.WayBillData WayBill) {
        this.wayBill = WayBill;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Takes the same steps as setWayBill with bit 0x2, which in executeBindings selects only
     * orderSourceText.
     */
    @Override
    public void setOrderSource(@Nullable java.lang.String OrderSource) {
        this.orderSource = OrderSource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.startAddress);
        super.requestRebind();
    }
    /**
     * Takes the same steps with bit 0x4, which in executeBindings selects only orderTypeText.
     */
    @Override
    public void setOrderType(@Nullable java.lang.String OrderType) {
        this.orderType = OrderType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.endAddress);
        super.requestRebind();
    }

    /**
     * No observable field is registered, so a field change never calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: setOrderType alone leaves dirtyFlags at 0x4, and only the 0xc mask matches, so
     * orderTypeText is rewritten and the waybill views keep their values. A setWayBill call (0x1)
     * matches 0x9 and rewrites the ten waybill views but neither label.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock keeps a concurrent setter's bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields so that the pass reads each value only once.
        com.zenvetra.khy.module.resource.response.waybill.WayBillData WayBill = wayBill;
        java.lang.String OrderSource = orderSource;
        java.lang.String OrderType = orderType;
        // Declare the variables
        com.zenvetra.khy.module.resource.response.waybill.CarrierInfoDTO carrierInfo = null;
        // With a null waybill every string stays null, the time and cost stay 0, the color stays 0
        // and hadAccepted stays false, and these defaults are written to the views.
        java.lang.String payStatusStr = null;
        java.lang.String goodsInfoGoodsName = null;
        java.lang.String shipperInfoShipperName = null;
        java.lang.String carLicensePlate = null;
        long transportBillTime = 0;
        com.zenvetra.khy.module.resource.response.waybill.GoodsInfoDTO goodsInfo = null;
        com.zenvetra.khy.module.resource.response.waybill.ShipperInfoDTO shipperInfo = null;
        long carrierTransportCost = 0;
        int transportBillStatusColor = 0;
        java.lang.String transportBillStatusStr = null;
        java.lang.String transportBillSignUpStatusStr = null;
        boolean hadAccepted = false;
        boolean signUpStatusVisibility = false;

        // Compute to get the changed values
        // 计算以获得改变的值
        if ((dirtyFlags & 0x9L) != 0) {
            if (null != WayBill) {
                payStatusStr = WayBill.getPayStatusStr();
                transportBillTime = WayBill.getTransportBillTime();
                shipperInfo = WayBill.getShipperInfoDTO();
                goodsInfo = WayBill.getGoodsInfoDTO();
                carrierInfo = WayBill.getCarrierInfoDTO();
                transportBillStatusColor = WayBill.getTransportBillStatusColor();
                transportBillStatusStr = WayBill.getTransportBillStatusStr();
                transportBillSignUpStatusStr = WayBill.getTransportBillSignUpStatusStr();
                hadAccepted = WayBill.getHadReceived();
            }
        }
        // The nested objects are null-checked one by one, because a waybill can lack goods,
        // shipper or carrier info; without carrier info the plate stays null and the cost stays 0.
        if ((dirtyFlags & 0x9L) != 0) {
            if (null != goodsInfo) {
                goodsInfoGoodsName = goodsInfo.getGoodsName();
            }
            if (null != shipperInfo) {
                shipperInfoShipperName = shipperInfo.getShipperName();
            }
            if (null != carrierInfo) {
                carLicensePlate = carrierInfo.getCarLicensePlate();
                carrierTransportCost = carrierInfo.getCarrierTransportCost();
            }
            // Example: getHadReceived() true gives false here; a null waybill leaves hadAccepted
            // false, so true is passed.
            signUpStatusVisibility = !hadAccepted;
        }
        // Do the data binding
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.goodsNameText, goodsInfoGoodsName);
            TextViewBindingAdapter.setText(this.carLicensePlateText, carLicensePlate);
            TextViewBindingAdapter.setText(this.shipperNameText, shipperInfoShipperName);
            TextViewBindingAdapter.setText(this.payStatusText, payStatusStr);
            // The status color comes from the waybill as an int and is passed to
            // BindingAdapters.setTextColorRes along with the status string on the next line.
            BindingAdapters.setTextColorRes(this.transportBillStatusText, transportBillStatusColor);
            TextViewBindingAdapter.setText(this.transportBillStatusText, transportBillStatusStr);
            // The bill time goes to BindingAdapters.setLongTime as a raw long; a null waybill
            // passes 0.
            BindingAdapters.setLongTime(this.transportBillTimeText, transportBillTime);
            TextViewBindingAdapter.setText(this.signUpStatusText, transportBillSignUpStatusStr);
            BindingAdapters.setVisibility(this.signUpStatusText, signUpStatusVisibility);
            // The carrier cost goes to BindingAdapters.setMoney as a long; without carrier info it
            // passes 0.
            BindingAdapters.setMoney(this.carrierTransportCostText, carrierTransportCost);
        }
        // 0xa combines the order source bit 0x2 with the full-refresh bit.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.orderSourceText, OrderSource);
        }
        // 0xc combines the order type bit 0x4 with the full-refresh bit.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.orderTypeText, OrderType);
        }
    }
}
