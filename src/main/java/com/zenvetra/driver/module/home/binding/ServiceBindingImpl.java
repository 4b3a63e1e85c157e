/*
 * Concrete service binding: mapBindings fills a three-slot array from the view tree using the
 * table below, and the constructor passes slot 2 as the list and slot 1 as the status view.
 * setVariable routes the serviceData id to setServiceData and rejects every other id. The setter
 * only stores the view model; it sets no dirty bit and requests no rebind, and executeBindings
 * writes no view. The model is therefore held only for callers to read back through
 * getServiceData.
 */
package com.zenvetra.driver.module.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.BR;
import com.zenvetra.driver.module.home.R;

public class ServiceBindingImpl extends ServiceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.rc_service, 2);
    }
    // views
    private final LinearLayout mboundView0;

    public ServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 means invalidate all here; no method in this class uses bit 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves variableSet false; for example, passing BR.mainTitleData returns
        // false and the value is ignored.
        if (BR.serviceData == variableId) {
            // The cast throws ClassCastException if the object is of another type; null passes
            // through.
            setServiceData((com.zenvetra.driver.module.home.viewmodel.ServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServiceData(@Nullable com.zenvetra.driver.module.home.viewmodel.ServiceViewModel ServiceData) {
        // Stored only; views are not touched and no pass is scheduled.
        this.serviceData = ServiceData;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets all bits without reading the view model.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
