/*
 * Pushes one MainTitleData into the title bar: setting it marks a dirty bit and requests a rebind,
 * then executeBindings copies the flags, reads the model's five values and writes them to the two
 * icons and the title text. All four views are found through their layout tags rather than ids, so
 * the id table is null and each view's tag is cleared after lookup. The flags use bit 0 for the
 * model and bit 1 for invalidate all, and every write is guarded by a mask covering both bits.
 */
package com.zenvetra.driver.module.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.module.home.BR;

public class TitleMainBindingImpl extends TitleMainBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With a null table, mapBindings locates views only by their binding tags, giving four
        // slots.
        sViewsWithIds = null;
    }

    public TitleMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the end icon, 1 the start icon, 0 the root layout and 2 the title text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.endIcon.setTag(null);
        this.startIcon.setTag(null);
        this.rootLayout.setTag(null);
        // Clears the lookup tags now that each view is held in a field.
        this.titleText.setTag(null);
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
            // Sets only bit 1; the next pass still updates every view because the mask 0x3
            // includes that bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the model unchanged.
        if (BR.mainTitleData == variableId) {
            setMainTitleData((com.zenvetra.khy.module.resource.model.MainTitleData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainTitleData(@Nullable com.zenvetra.khy.module.resource.model.MainTitleData MainTitleData) {
        this.mainTitleData = MainTitleData;
        synchronized(this) {
            // Marks bit 0 under the lock, because executeBindings reads and clears the flags under
            // the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for the mainTitleData property before the
        // rebind is queued.
        notifyPropertyChanged(BR.mainTitleData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags in one locked step, so a set arriving during
            // the pass sets a fresh bit and requests its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mainTitleDataEndShow = 0;
        int mainTitleDataStartShow = 0;
        java.lang.String mainTitleDataTitle = null;
        int mainTitleDataTitleColor = 0;
        SingleClickListener mainTitleDataListener = null;
        com.zenvetra.khy.module.resource.model.MainTitleData mainTitleData = this.mainTitleData;

        // Example: after setMainTitleData the snapshot is 0x1, and 0x1 & 0x3 is 0x1, so the model
        // is read; before the first pass the snapshot is all ones and the check also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults: visibility 0, colour 0, a null
                // title and a null listener.
                if (mainTitleData != null) {
                    // read mainTitleData.endShow
                    mainTitleDataEndShow = mainTitleData.getEndShow();
                    // read mainTitleData.listener
                    mainTitleDataListener = mainTitleData.getListener();
                    // read mainTitleData.startShow
                    mainTitleDataStartShow = mainTitleData.getStartShow();
                    // read mainTitleData.titleColor
                    mainTitleDataTitleColor = mainTitleData.getTitleColor();
                    // read mainTitleData.title
                    mainTitleDataTitle = mainTitleData.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both icons receive the same listener, so if they are to act differently it must tell
            // them apart by the clicked view.
            this.endIcon.setOnClickListener(mainTitleDataListener);
            // The int from getEndShow goes straight to setVisibility, so it must be a View
            // visibility constant; 0 means visible.
            this.endIcon.setVisibility(mainTitleDataEndShow);
            this.startIcon.setOnClickListener(mainTitleDataListener);
            this.startIcon.setVisibility(mainTitleDataStartShow);
            // The colour is applied through the resource module's adapter, which receives 0 when
            // the model is null.
            com.zenvetra.khy.module.resource.ext.BindingAdapters.setTextColorRes(this.titleText, mainTitleDataTitleColor);
            TextViewBindingAdapter.setText(this.titleText, mainTitleDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainTitleData
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
