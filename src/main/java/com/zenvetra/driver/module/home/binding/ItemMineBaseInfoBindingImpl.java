/*
 * Maps the five views once and then has nothing to write. Each pass only resets dirtyFlags to 0,
 * and invalidateAll sets it to 1 and requests a pass. Variables and field changes are refused, so
 * the binding is only ever pending or clean.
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

import com.zenvetra.driver.module.home.R;

/**
 * No variables or expressions: a binding pass only clears the flag.
 */
public class ItemMineBaseInfoBindingImpl extends ItemMineBaseInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a pass is pending; it is touched only under the object lock.
     */
    private long dirtyFlags;

    public ItemMineBaseInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 = root ConstraintLayout (cl_item), found by its layout tag; 1-4 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMineBaseInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // -1 until invalidateAll below sets it to 1.
        this.dirtyFlags = -1L;
        // rootLayout is slot 0, the root itself; its layout tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // hasPendingBindings stays true until this first pass runs.
        this.invalidateAll();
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
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id, for example BR.vm (7), returns false because the layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 must match the ImageView and three TextView casts in the constructor.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_key, 2);
        sViewsWithIds.put(R.id.tv_value_normal, 3);
        sViewsWithIds.put(R.id.tv_value_bold, 4);
    }
}
