/*
 * Binds the commodity supply layout by pulling eleven views out of the hierarchy through a fixed
 * id-to-slot map. It holds the view model but never pushes any of its values into views. The
 * static block fills sViewsWithIds before any instance exists, and the constructor turns that map
 * into the bindings array. invalidateAll then sets bit 2 and requests a rebind, which
 * executeBindings answers by clearing the mask. setVariable is the generic entry point and accepts
 * only the viewModel id.
 */
package com.zenvetra.driver.module.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetra.driver.module.home.BR;
import com.zenvetra.driver.module.home.R;
import com.zenvetra.driver.module.home.viewmodel.CommoditySupplyViewModel;

public class FragmentCommoditySupplyBindingImpl extends FragmentCommoditySupplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public FragmentCommoditySupplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 for the root linear layout and 1 through 10 for the views listed in the
        // static map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentCommoditySupplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match its slot in sViewsWithIds; for example, bindings[10] is the view
        // with id rc, passed in as recyclerView. A mismatch would fail the cast or wire up the
        // wrong view.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[10]
                , (SmartRefreshLayout) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (View) bindings[1]
        );
        this.dirtyFlags = -1L;
        // Slot 0 is the root, kept privately because the base class has no field for it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CommoditySupplyViewModel viewModel) {
        // Only stores the model: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.viewModel = viewModel;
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
            // Sets bit 2 so hasPendingBindings reports true until the next binding pass clears it.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            this.setViewModel((CommoditySupplyViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0, the root, needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
        sViewsWithIds.put(R.id.ll_start, 3);
        sViewsWithIds.put(R.id.tv_start, 4);
        sViewsWithIds.put(R.id.iv_start_arrow, 5);
        sViewsWithIds.put(R.id.ll_end, 6);
        sViewsWithIds.put(R.id.tv_end, 7);
        sViewsWithIds.put(R.id.iv_end_arrow, 8);
        sViewsWithIds.put(R.id.smartRefreshLayout, 9);
        sViewsWithIds.put(R.id.rc, 10);
    }
}
