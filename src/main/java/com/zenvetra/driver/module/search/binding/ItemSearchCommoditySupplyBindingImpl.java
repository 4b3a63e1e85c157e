/*
 * Moves the four bindable values of the commodity-supply row into its text views and rebinds only
 * what changed. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, derives texts from the item and
 * its nested goods and shipper objects, and writes only the views whose mask matches.
 * invalidateAll sets the bit that every mask shares, so the first pass after construction fills
 * every view. The view array comes from mapBindings, and the constructor's casts must match the
 * indices set in sViewsWithIds and in the layout.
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

public class ItemSearchCommoditySupplyBindingImpl extends ItemSearchCommoditySupplyBinding {

    /**
     * The row includes no other layouts, so mapBindings receives no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 8 to 17 of the bindings
     * array. Slots 0 to 7 hold the root and the seven views that executeBindings writes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.tv_route_name, 9);
        sViewsWithIds.put(R.id.cl_goods_info, 10);
        sViewsWithIds.put(R.id.iv_send, 11);
        sViewsWithIds.put(R.id.dash_line, 12);
        sViewsWithIds.put(R.id.iv_receive, 13);
        sViewsWithIds.put(R.id.ll_price, 14);
        sViewsWithIds.put(R.id.txt_symbol_coin, 15);
        sViewsWithIds.put(R.id.img_phone, 16);
        sViewsWithIds.put(R.id.txt_pick_up_order, 17);
    }
    // one bit per variable; the highest bit marks invalidateAll
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * 18 is the size of the bindings array: one slot for each indexed view, from 0 through 17.
     */
    public ItemSearchCommoditySupplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks a slot by index; for example, slot 10 (cl_goods_info) becomes
     * orderInfoLayout and slot 7 becomes routeValue. Changing the layout or the id table without
     * updating these indices would give a field the wrong view or make the cast fail.
     */
    private ItemSearchCommoditySupplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.zenvetra.khy.module.resource.widget.DividerView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the seven bound views, since
        // the fields now hold them.
        this.mboundView0.setTag(null);
        this.startAddressText.setTag(null);
        this.endAddressText.setTag(null);
        this.shipperNameText.setTag(null);
        this.goodsNameText.setTag(null);
        this.distanceText.setTag(null);
        this.routeValue.setTag(null);
        this.cargoWeightText.setTag(null);
        // Stores this binding on the root view so that a later bind on that view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every bound view even if no
        // setter is ever called.
        invalidateAll();
    }

    /**
     * 0x10 is part of every mask in executeBindings (0x11, 0x12, 0x14, 0x18), so one pass
     * refreshes all seven bound text views. Plain assignment is enough because the full refresh
     * covers any pending single-variable bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
     * Sends a variable id to the matching typed setter; a value of the wrong type fails the cast
     * with ClassCastException. Any other id returns false and leaves every field unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setCommoditySupply((com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData) variable);
        }
        else if (BR.routeName == variableId) {
            setRouteName((java.lang.String) variable);
        }
        else if (BR.startAddress == variableId) {
            setStartAddress((java.lang.String) variable);
        }
        else if (BR.endAddress == variableId) {
            setEndAddress((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter takes the same steps: store the field, set its own dirty bit under the lock,
     * notify property listeners, then request a rebind. The field is written before the bit is
     * set, so an executeBindings that sees the bit also sees the new value.
     */
    @Override
    public void setCommoditySupply(@Nullable com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData CommoditySupply) {
        this.commoditySupply = CommoditySupply;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under BR.item, which is the id that setVariable maps to this setter.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setRouteName(@Nullable java.lang.String RouteName) {
        this.routeName = RouteName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.routeName);
        super.requestRebind();
    }
    @Override
    public void setStartAddress(@Nullable java.lang.String StartAddress) {
        this.startAddress = StartAddress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.startAddress);
        super.requestRebind();
    }
    @Override
    public void setEndAddress(@Nullable java.lang.String EndAddress) {
        this.endAddress = EndAddress;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.endAddress);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no observable field is registered and no field change can
     * call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs after a rebind request. Example: after only setRouteName, dirtyFlags is 0x2. Since 0x2
     * & 0x12 is non-zero, routeValue is rewritten; 0x2 & 0x11, 0x14 and 0x18 are all zero, so the
     * other six texts keep their values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit, which the next pass picks up instead of losing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so each value is read once for the whole pass.
        com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData CommoditySupply = commoditySupply;
        java.lang.String RouteName = routeName;
        java.lang.String StartAddress = startAddress;
        java.lang.String EndAddress = endAddress;
        // Declare the variables
        java.lang.String stringDistance = null;
        // Each derived value starts as null, so a null item or a null nested object writes null to
        // the matching text instead of leaving the previous row's value.
        java.lang.String stringCargoWeightStr = null;
        java.lang.String goodsInfoGoodsName = null;
        java.lang.String shipperInfoShipperName = null;
        com.zenvetra.khy.module.resource.response.waybill.GoodsInfoDTO driverShippingBillGoodsVO = null;
        com.zenvetra.khy.module.resource.response.waybill.ShipperInfoDTO shippingBillShipperInfoDTO = null;

        // Compute to get the changed values
        // 计算以获得改变的值
        if ((dirtyFlags & 0x11L) != 0) {
            // The values taken from the item are recomputed when the item bit (0x1) or the
            // full-refresh bit (0x10) is set.
            if (null != CommoditySupply) {
                stringDistance = CommoditySupply.getDistance();
                stringCargoWeightStr = CommoditySupply.getCargoWeightStr();
                driverShippingBillGoodsVO = CommoditySupply.getDriverShippingBillGoodsVO();
                shippingBillShipperInfoDTO = CommoditySupply.getShippingBillShipperInfoDTO();
            }
        }
        // The nested goods and shipper objects are checked separately, because the item can be
        // present while either of them is null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (null != driverShippingBillGoodsVO) {
                goodsInfoGoodsName = driverShippingBillGoodsVO.getGoodsName();
            }
            if (null != shippingBillShipperInfoDTO) {
                shipperInfoShipperName = shippingBillShipperInfoDTO.getShipperName();
            }
        }
        // Do the data binding
        if ((dirtyFlags & 0x14L) != 0) {
            // 0x14 combines the startAddress bit 0x4 with the full-refresh bit.
            TextViewBindingAdapter.setText(this.startAddressText, StartAddress);
        }
        // 0x18 combines the endAddress bit 0x8 with the full-refresh bit.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.endAddressText, EndAddress);
        }
        // The four texts taken from the item are written together, as nulls when the item or its
        // nested objects are missing.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.shipperNameText, shipperInfoShipperName);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsInfoGoodsName);
            TextViewBindingAdapter.setText(this.distanceText, stringDistance);
            TextViewBindingAdapter.setText(this.cargoWeightText, stringCargoWeightStr);
        }
        // The routeName value goes to routeValue in slot 7, not to routeNameText, which no binding
        // writes.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.routeValue, RouteName);
        }
    }
}
