/*
 * Turns a WayBillData plus two separate strings into the text, color, visibility and money display
 * of a waybill row. Each setter stores its value, ORs in its own dirty bit (1 waybill, 2 order
 * time, 4 order note) and schedules a rebind; invalidateAll sets bit 8, which every group of views
 * also checks. executeBindings snapshots and clears the mask under the lock, then pulls nested
 * goods, shipper and carrier info from the waybill with null checks. It updates only the view
 * groups whose bits are set.
 */
package com.zenvetra.driver.module.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.coorchice.library.SuperTextView;
import com.zenvetra.driver.module.home.BR;
import com.zenvetra.driver.module.home.R;
import com.zenvetra.khy.module.resource.ext.BindingAdapters;
import com.zenvetra.khy.module.resource.response.waybill.CarrierInfoDTO;
import com.zenvetra.khy.module.resource.response.waybill.GoodsInfoDTO;
import com.zenvetra.khy.module.resource.response.waybill.ShipperInfoDTO;
import com.zenvetra.khy.module.resource.response.waybill.WayBillData;
import com.zenvetra.khy.module.resource.widget.DividerView;

public class ItemWayBillManagerBindingImpl extends ItemWayBillManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ItemWayBillManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: 0 is the root, 1 to 10 are the views executeBindings writes, and 11 to 19 come
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemWayBillManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match its slot. For example, bindings[10] is the sign-status
        // SuperTextView, and bindings[12], the view with id txt_order_time_tips, is passed in as
        // tvSignStatus.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[18]
                , (DividerView) bindings[16]
                , (View) bindings[15]
                , (ImageView) bindings[17]
                , (ImageView) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[12]
                , (SuperTextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[19]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared on the root and on the ten views that executeBindings writes.
        this.tvGoodsName.setTag(null);
        this.tvOrderTime.setTag(null);
        this.tvOrderNote.setTag(null);
        this.tvCarPlate.setTag(null);
        this.tvShipperName.setTag(null);
        this.tvPayStatus.setTag(null);
        this.tvBillStatus.setTag(null);
        this.tvBillTime.setTag(null);
        this.stvSignStatus.setTag(null);
        this.tvCost.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setWaybill(@Nullable WayBillData waybill) {
        this.waybill = waybill;
        synchronized (this) {
            // OR keeps bits already set by other setters or by invalidateAll until the pending
            // pass runs.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.waybill);
        super.requestRebind();
    }

    @Override
    public void setOrderTime(@Nullable String orderTime) {
        this.orderTime = orderTime;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.orderTime);
        super.requestRebind();
    }

    @Override
    public void setOrderNote(@Nullable String orderNote) {
        this.orderNote = orderNote;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.orderNote);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask in executeBindings, so a full invalidation refreshes all
            // three view groups.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each cast follows the id, so a value of the wrong type throws ClassCastException.
        if (BR.waybill == variableId) {
            this.setWaybill((WayBillData) variable);
        } else if (BR.orderTime == variableId) {
            this.setOrderTime((String) variable);
        } else if (BR.orderNote == variableId) {
            this.setOrderNote((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter that runs during the pass
            // queues another pass instead of being lost.
            flags = dirtyFlags;
            this.dirtyFlags = 0L;
        }

        WayBillData waybill = this.waybill;
        String orderTime = this.orderTime;
        String orderNote = this.orderNote;
        String goodsName = null;
        long transportTime = 0L;
        long cost = 0L;
        String carPlate = null;
        String shipperName = null;
        String payStatusStr = null;
        String billStatusStr = null;
        String signStatusStr = null;
        int color = 0;
        boolean hadReceived = false;
        boolean isReceive = false;
        // dirty bits: 1 = waybill, 2 = orderTime, 4 = orderNote, 8 = invalidate all
        long flag = flags & 9L;
        if (flag != 0L) {
            // A null waybill keeps every default: null strings, time and cost 0, color 0, and
            // hadReceived false.
            if (waybill != null) {
                GoodsInfoDTO goodsInfo = waybill.getGoodsInfoDTO();
                ShipperInfoDTO shipperInfo = waybill.getShipperInfoDTO();
                transportTime = waybill.getTransportBillTime();
                CarrierInfoDTO carrierInfo = waybill.getCarrierInfoDTO();
                color = waybill.getTransportBillStatusColor();
                billStatusStr = waybill.getTransportBillStatusStr();
                signStatusStr = waybill.getTransportBillSignUpStatusStr();
                payStatusStr = waybill.getPayStatusStr();
                hadReceived = waybill.getHadReceived();
                // Each nested DTO is checked on its own; a null one leaves only its own values at
                // their defaults.
                if (goodsInfo != null) {
                    goodsName = goodsInfo.getGoodsName();
                }

                if (shipperInfo != null) {
                    shipperName = shipperInfo.getShipperName();
                }

                if (carrierInfo != null) {
                    carPlate = carrierInfo.getCarLicensePlate();
                    cost = carrierInfo.getCarrierTransportCost();
                }
            }

            // Computed even when the waybill is null, in which case isReceive becomes true before
            // it is passed to setVisibility.
            isReceive = !hadReceived;
        }

        // 10 is the orderTime bit 2 plus bit 8, and 12 is the orderNote bit 4 plus bit 8. A mask
        // of 4 gives flag4 = 0 and flag5 = 4, so only the note text is rewritten.
        long flag4 = flags & 10L;
        long flag5 = flags & 12L;
        if (flag != 0L) {
            TextViewBindingAdapter.setText(this.tvGoodsName, goodsName);
            TextViewBindingAdapter.setText(this.tvCarPlate, carPlate);
            TextViewBindingAdapter.setText(this.tvShipperName, shipperName);
            TextViewBindingAdapter.setText(this.tvPayStatus, payStatusStr);
            // The color value from getTransportBillStatusColor goes to setTextColorRes as a plain
            // int; 0 is passed when the waybill is null.
            BindingAdapters.setTextColorRes(this.tvBillStatus, color);
            TextViewBindingAdapter.setText(this.tvBillStatus, billStatusStr);
            // Time and cost travel as raw longs; setLongTime and setMoney handle their display.
            BindingAdapters.setLongTime(this.tvBillTime, transportTime);
            TextViewBindingAdapter.setText(this.stvSignStatus, signStatusStr);
            BindingAdapters.setVisibility(this.stvSignStatus, isReceive);
            BindingAdapters.setMoney(this.tvCost, cost);
        }

        if (flag4 != 0L) {
            TextViewBindingAdapter.setText(this.tvOrderTime, orderTime);
        }

        if (flag5 != 0L) {
            TextViewBindingAdapter.setText(this.tvOrderNote, orderNote);
        }

    }

    static {
        sIncludes = null;
        // Slots 11 to 19 hold views with no binding expressions; they are found by id and only
        // handed to the base constructor.
        sViewsWithIds = new SparseIntArray();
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
}
