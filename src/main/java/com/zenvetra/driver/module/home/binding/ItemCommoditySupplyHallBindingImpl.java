/*
 * Maps ten views of item_commodity_supply_hall once, at construction, and writes the four
 * variables into five private text views on each binding pass. A setter stores its value, ORs its
 * bit into dirtyFlags under the object lock, notifies listeners and requests a rebind.
 * executeBindings later takes all flags at once, clears them and updates only the views whose
 * masks match. Bit 16, the invalidate-all bit, is in every mask, so a full pass writes everything.
 * The public views of the base class are never written here.
 */
package com.zenvetra.driver.module.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetra.driver.module.home.BR;
import com.zenvetra.driver.module.home.R;
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData;

/**
 * Dirty bits: 1 = supplyData, 2 = timeValue, 4 = sendAddress, 8 = receiveAddress, 16 = invalidate
 * all.
 */
public class ItemCommoditySupplyHallBindingImpl extends ItemCommoditySupplyHallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots; the static block fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view, slot 0.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Receives timeValue; see executeBindings.
     */
    @NonNull
    private final TextView sendAddressView;
    /**
     * Receives sendAddress.
     */
    @NonNull
    private final TextView receiveAddressView;
    /**
     * Weight and distance both come from supplyData, in one step.
     */
    @NonNull
    private final TextView weightView;
    @NonNull
    private final TextView distanceView;
    /**
     * Receives receiveAddress.
     */
    @NonNull
    private final TextView priceView;
    /**
     * Pending bits. They are read and written only inside synchronized (this), so a setter on
     * another thread is not lost while a pass clears them.
     */
    private long dirtyFlags;

    public ItemCommoditySupplyHallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 = root ConstraintLayout, found by its layout tag; 1-9 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemCommoditySupplyHallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 6, 1 and 9 fill the public fields of the base class, while slots 2 to 5 and
        // slot 7 stay private here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
        );
        // -1 marks every bit as pending until invalidateAll below replaces it with 16.
        this.dirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        this.sendAddressView = (TextView) bindings[2];
        this.receiveAddressView = (TextView) bindings[3];
        this.weightView = (TextView) bindings[4];
        this.distanceView = (TextView) bindings[5];
        this.priceView = (TextView) bindings[7];
        setRootTag(root);
        // Queues the first full pass, so every text is written even if no setter is ever called.
        this.invalidateAll();
    }

    @Override
    public void setSupplyData(@Nullable CommoditySupplyData supplyData) {
        this.supplyData = supplyData;
        // The lock covers only the flag update; the field write above and the notify and rebind
        // below run outside it.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.supplyData);
        // A rebind already pending absorbs this request, so setters called together usually share
        // one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setTimeValue(@Nullable String timeValue) {
        this.timeValue = timeValue;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.timeValue);
        super.requestRebind();
    }

    @Override
    public void setSendAddress(@Nullable String sendAddress) {
        this.sendAddress = sendAddress;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.sendAddress);
        super.requestRebind();
    }

    @Override
    public void setReceiveAddress(@Nullable String receiveAddress) {
        this.receiveAddress = receiveAddress;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(BR.receiveAddress);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction on, and after any setter or invalidateAll, until
            // executeBindings clears the flags.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed: 16 alone is in every mask (17, 18, 20, 24), so
            // earlier bits add nothing.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is never a change
        // to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the four ids of this layout: for example, BR.timeValue (16) goes
        // to setTimeValue, while BR.vm (7) returns false and changes nothing. A value of the wrong
        // type throws ClassCastException.
        boolean variableSet = true;
        if (BR.supplyData == variableId) {
            this.setSupplyData((CommoditySupplyData) variable);
        } else if (BR.timeValue == variableId) {
            this.setTimeValue((String) variable);
        } else if (BR.sendAddress == variableId) {
            this.setSendAddress((String) variable);
        } else if (BR.receiveAddress == variableId) {
            this.setReceiveAddress((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing happen under one lock, so a setter that runs during the pass
            // sets a fresh bit and gets a pass of its own.
            flags = dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CommoditySupplyData supplyData = this.supplyData;
        String weight = null;
        String distance = null;
        // A null supplyData still rebinds, with empty texts.
        if ((flags & 17L) != 0L && supplyData != null) {
            weight = supplyData.getCargoWeightStr();
            distance = supplyData.getDistance();
        }

        // Example: after setSupplyData alone, flags is 1, so 1 & 17 is nonzero while 1 & 18, 1 &
        // 20 and 1 & 24 are zero, and only weight and distance are written.
        if ((flags & 17L) != 0L) {
            TextViewBindingAdapter.setText(this.weightView, weight);
            TextViewBindingAdapter.setText(this.distanceView, distance);
        }
        // 18 is timeValue's bit 2 plus 16; the value is shown in the send-address view.
        if ((flags & 18L) != 0L) {
            TextViewBindingAdapter.setText(this.sendAddressView, this.timeValue);
        }
        // 20 is sendAddress's bit 4 plus 16; the value is shown in the receive-address view.
        if ((flags & 20L) != 0L) {
            TextViewBindingAdapter.setText(this.receiveAddressView, this.sendAddress);
        }
        // 24 is receiveAddress's bit 8 plus 16; the value is shown in the price view.
        if ((flags & 24L) != 0L) {
            TextViewBindingAdapter.setText(this.priceView, this.receiveAddress);
        }
    }

    static {
        sIncludes = null;
        // Slot numbers 1 to 9 must match the casts in the constructor; slot 0, the root, is not
        // listed because it is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_route_name, 1);
        sViewsWithIds.put(R.id.tv_send_address, 2);
        sViewsWithIds.put(R.id.tv_receive_address, 3);
        sViewsWithIds.put(R.id.tv_weight, 4);
        sViewsWithIds.put(R.id.tv_distance, 5);
        sViewsWithIds.put(R.id.ll_price, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.img_phone, 8);
        sViewsWithIds.put(R.id.txt_pick_up_order, 9);
    }
}
