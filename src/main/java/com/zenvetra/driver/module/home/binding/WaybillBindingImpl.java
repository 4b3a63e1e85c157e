/*
 * Data binding for a layout whose root LinearLayout holds a divider View, two TextViews, a
 * SlidingTabLayout and a ViewPager. mapBindings fills a six-slot array using the id table in the
 * static block. The private constructor casts slots 1 to 5 into the superclass fields and keeps
 * slot 0 as the root. Since no expressions exist, the flag methods only record whether a pass is
 * pending.
 */
package com.zenvetra.driver.module.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvetra.driver.module.home.R;

/**
 * No variables or expressions, so a binding pass only clears the flag. The class just maps views:
 * tv_search is the left (search) text and tv_right the right one.
 */
public class WaybillBindingImpl extends WaybillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long dirtyFlags;

    public WaybillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 = root LinearLayout, found by its layout tag; 1-5 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WaybillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: tab_layout (slot 3)
        // comes first and divider (slot 1) last. Changing the id table below means updating these
        // indices.
        super(bindingComponent, root, 0
                , (SlidingTabLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (ViewPager) bindings[5]
                , (View) bindings[1]
        );
        // Every bit is dirty until invalidateAll sets the single flag and requests the first pass.
        this.dirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flag.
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
        // No observable fields are bound, so changes are ignored, and setVariable below rejects
        // every id for the same reason.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // The SparseIntArray maps each view id to its slot in the bindings array that the
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.tv_search, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.tv_right, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
}
