/*
 * Fills the title bar views from a CustomTitleData model and keeps the centre title in step with
 * its observable field. The constructor maps the six tagged views, clears their tags and calls
 * invalidateAll. setCustomTitleData, invalidateAll and onFieldChange only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later reads and clears those bits under the same lock to
 * decide which views to update.
 */
package com.zenvetra.khy.module.resource.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetra.driver.common.callback.databind.StringObservableField;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.khy.module.resource.BindingVariables;
import com.zenvetra.khy.module.resource.ext.BindingAdapters;

public class LayoutTitleBindingImpl extends LayoutTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * All bits are set until invalidateAll narrows them to the full-rebind bit. Bits: 0x1 centre
     * title text changed, 0x2 model replaced, 0x4 initial bind.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ImageView endImage;
    @NonNull
    private final View divider;

    public LayoutTitleBindingImpl(
            @Nullable DataBindingComponent component,
            @NonNull View view
    ) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private LayoutTitleBindingImpl(
            DataBindingComponent component,
            View view,
            Object[] bindings
    ) {
        // Array slots follow the layout's tag numbers: 0 is the title bar, 1 the start image, 2
        // the centre title, 3 the end image, 4 the end title and 5 the divider. The 1 reserves one
        // observable slot for the centre title.
        super(component, view, 1,
                (ImageView) bindings[1],
                (RelativeLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[4]
        );
        // Tags are cleared once mapping is done so the binding markers do not stay on the views;
        // setRootTag then stores this binding on the root.
        this.startImage.setTag(null);
        this.endImage = (ImageView) bindings[3];
        this.endImage.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.titleBar.setTag(null);
        this.centerTitle.setTag(null);
        this.endTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable id is accepted; returning false tells the caller that this
        // binding has no such variable.
        if (BindingVariables.model == variableId) {
            setCustomTitleData((CustomTitleData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomTitleData(@Nullable CustomTitleData customTitleData) {
        this.customTitleData = customTitleData;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings refresh every view, not only the centre
            // title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the initial -1 before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the centre title observable registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onCenterTitleChanged((StringObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and resetting the flags under the lock means a change that arrives during
            // the view updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bgColorI = 0;
        String endTitleS = null;
        SingleClickListener listener = null;
        int startImageI = 0;
        boolean showLineB = false;
        int endImageI = 0;
        int endImageVisibilityI = 0;
        String centerTitleS = null;

        CustomTitleData cutomTitleData = customTitleData;
        // dataNoNull covers any change and drives only the centre title, while dataSetNoNull needs
        // a new model or a full bind. For example, flags 0x1 (field changed) update only the
        // centre text, whereas 0x2 updates all the views.
        boolean dataNoNull = (dirtyFlags & 0x7L) != 0;
        boolean dataSetNoNull = (dirtyFlags & 0x6L) != 0;

        if (dataNoNull) {
            if (dataSetNoNull) {
                // With a null model, the zero, null and false defaults above are passed to the
                // views.
                if (cutomTitleData != null) {
                    bgColorI = cutomTitleData.getBgColor();
                    endTitleS = cutomTitleData.getEndTitle();
                    listener = cutomTitleData.getListener();
                    startImageI = cutomTitleData.getStartImage();
                    showLineB = cutomTitleData.getShowLine();
                    endImageI = cutomTitleData.getEndImage();
                    endImageVisibilityI = cutomTitleData.getEndImageVisibility();
                }
            }

            StringObservableField centerTitle = cutomTitleData != null
                    ? cutomTitleData.getCenterTitle() : null;
            // Registering slot 0 again on each pass moves the observer to the current model's
            // field, or drops it when there is none, so a field from an earlier model no longer
            // triggers rebinds.
            updateRegistration(0, centerTitle);
            centerTitleS = centerTitle != null ? centerTitle.get() : null;
        }

        if (dataSetNoNull) {
            this.startImage.setOnClickListener(listener);
            BindingAdapters.setImageResource(this.startImage, startImageI);
            this.endImage.setVisibility(endImageVisibilityI);
            BindingAdapters.setImageResource(this.endImage, endImageI);
            BindingAdapters.setVisibility(this.divider, showLineB);
            BindingAdapters.setBackgroundColorRes(this.titleBar, bgColorI);
            TextViewBindingAdapter.setText(this.endTitle, endTitleS);
        }

        if (dataNoNull) {
            TextViewBindingAdapter.setText(this.centerTitle, centerTitleS);
        }
    }

    private boolean onCenterTitleChanged(StringObservableField customTitle, int fieldId) {
        // Only the whole-object notification id marks the centre title dirty; any other id is
        // ignored and returns false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
