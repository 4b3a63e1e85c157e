/*
 * Data binding for a layout whose root RelativeLayout holds an ImageView (img_logo) and a TextView
 * (txt_certified_name). The public constructor has mapBindings collect the three views into an
 * array. The private constructor passes the two id-mapped views to the superclass and keeps the
 * root itself. Because nothing is bound, the flag methods only record whether a binding pass is
 * still pending.
 */
package com.zenvetra.driver.module.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.R;

/**
 * No variables or expressions: a binding pass only clears the flag.
 */
public class ItemProviderMyCenterCertifiedBindingImpl extends ItemProviderMyCenterCertifiedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    private long dirtyFlags;

    public ItemProviderMyCenterCertifiedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 = root RelativeLayout, found by its layout tag; 1 and 2 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemProviderMyCenterCertifiedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // -1 marks every bit dirty until invalidateAll below narrows the flag to 1 and requests
        // the first pass.
        this.dirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. executeBindings then resets the flag to 0, and from then on
        // hasPendingBindings reports false.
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
        // No observable fields are bound, so a field change never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that this layout declares no variable with the given
        // id.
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
        // Slot numbers here must match the casts in the private constructor: 1 is the ImageView
        // and 2 the TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_logo, 1);
        sViewsWithIds.put(R.id.txt_certified_name, 2);
    }
}
