/*
 * Fills a service card from its ServiceData: the icon view gets the data's icon resource and the
 * name text view gets its name. setServiceData, or setVariable with the serviceData id, stores the
 * data, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * takes and clears the mask under the lock, then writes both views when either bit is set. The
 * card root, icon and name are the three mapped views, with no id map given.
 */
package com.zenvetra.driver.module.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetra.driver.module.home.BR;
import com.zenvetra.driver.module.home.model.ServiceData;
import com.zenvetra.khy.module.resource.ext.BindingAdapters;

public class ItemServiceBindingImpl extends ItemServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView tvName;
    private long dirtyFlags;

    public ItemServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the card root, 1 the icon and 2 the name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        // Every bit starts dirty until invalidateAll narrows the mask to 2.
        this.dirtyFlags = -1L;
        this.ivIcon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setServiceData(@Nullable ServiceData serviceData) {
        this.serviceData = serviceData;
        synchronized (this) {
            // OR keeps an earlier invalidate-all bit, so a pending full rebind is not lost.
            this.dirtyFlags |= 1L;
        }

        // Property listeners are told of the change before the rebind is scheduled.
        this.notifyPropertyChanged(BR.serviceData);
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
            this.dirtyFlags = 2L;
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
        if (BR.serviceData == variableId) {
            this.setServiceData((ServiceData) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the same lock means a setter that runs during the pass
            // sets a fresh bit and triggers another pass rather than being dropped.
            flags = dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String nameId = null;
        ServiceData serviceData = this.serviceData;
        int iconResId = 0;
        // 3 covers bit 1 (data) and bit 2 (invalidate all). After setServiceData the mask is 1,
        // and 1 & 3 = 1, so the views update.
        long flag = flags & 3L;
        // With null data the defaults stay (nameId null, iconResId 0), and those are still written
        // below.
        if (flag != 0L && serviceData != null) {
            nameId = serviceData.getNameId();
            iconResId = serviceData.getIconResId();
        }

        if (flag != 0L) {
            BindingAdapters.setImageResource(this.ivIcon, iconResId);
            TextViewBindingAdapter.setText(this.tvName, nameId);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
