/*
 * Connects a search row's views to two listener variables. Setting either variable stores it in an
 * inherited field, sets a bit in mDirtyFlags and requests a rebind; executeBindings later reads
 * and clears those bits under the object lock and pushes only the affected listener onto its view.
 * Bit 1 stands for searchCriteria, bit 2 for searchHandler and bit 4 for a full invalidation. The
 * constructor invalidates everything, so the first pass applies both listeners. setVariable is the
 * id-based entry point and routes to the same setters.
 */
package com.zenvetra.driver.module.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.module.search.BR;
import com.zenvetra.khy.module.resource.ext.BindingAdapters;
import com.zenvetra.khy.module.resource.listener.EditorActionListener;
import com.zenvetra.khy.module.resource.widget.EditTextClear;

public class SearchInputBinding extends SearchEditBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views looked up by
     * id, so all three views come from their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final EditTextClear clearInput;
    private long mDirtyFlags;

    public SearchInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * mapBindings fills three slots: 0 is the root RelativeLayout, 1 is the TextView handed to the
     * superclass as searchInput, and 2 is the EditTextClear; each tag is cleared once its view has
     * been found.
     */
    private SearchInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        // The -1 is replaced straight away by invalidateAll below, which sets the full-refresh bit
        // 4.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.clearInput = (EditTextClear) bindings[2];
        this.clearInput.setTag((Object) null);
        this.searchInput.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed: bit 4 alone makes executeBindings update
            // both listeners, because 4 falls inside both masks 5 and 6.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public void setSearchCriteria(@Nullable EditorActionListener searchCriteria) {
        this.searchCriteria = searchCriteria;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.searchCriteria);
        super.requestRebind();
    }

    @Override
    public void setSearchHandler(@Nullable SingleClickListener searchHandler) {
        this.searchHandler = searchHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.searchHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setter called during this pass
            // marks fresh bits for the next pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EditorActionListener searchCriteria = this.searchCriteria;
        SingleClickListener searchHandler = this.searchHandler;
        // Example: after only setSearchHandler, dirtyFlags is 2, so 2 & 5 is 0 and the editor
        // listener is left alone, while 2 & 6 is 2 and the click listener is set; after
        // invalidateAll (4) both branches run.
        long bindingFlags = dirtyFlags & 6L;
        if ((dirtyFlags & 5L) != 0L) {
            // setEditorActionListener(EditTextClear, EditorActionListener)
            BindingAdapters.setEditorActionListener(this.clearInput, searchCriteria);
        }

        if (bindingFlags != 0L) this.searchInput.setOnClickListener(searchHandler);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.searchCriteria == variableId) {
            this.setSearchCriteria((EditorActionListener) variable);
        } else {
            if (BR.searchHandler != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setSearchHandler((SingleClickListener) variable);
        }

        return variableSet;
    }
}
