/*
 * Binds a layout holding a button and an included title bar to a LogoutViewModel, which it reads
 * through its BaseViewModel getters. setViewModel and invalidateAll set bits in mDirtyFlags and
 * ask for a rebind. executeBindings then takes those bits, reads the model's title data and click
 * listener, and pushes them into the button and the included title binding. The included title
 * binding is kept in step with this one: it is invalidated, given the lifecycle owner and executed
 * together with it, and its own pending work counts toward hasPendingBindings.
 */
package com.zenvetra.khy.module.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.viewmodel.LogoutViewModel;
import com.zenvetra.driver.common.base.BaseViewModel;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.setting.BR;
import com.zenvetra.khy.module.setting.SettingResources.SettingViewIds;

public class TitleButtonSettingBindingImpl extends FragmentAccountSignOutSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Dirty bits are 0x1 when the included title changed, 0x2 when the view model was set and 0x4
     * when everything was invalidated. The field starts with all bits set until the constructor's
     * invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        // Seven binding slots: 0 is the root, 1 the button, 2 the included title layout, and 3 to
        // 6 the views found by the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes
                (0, new String[]{"layout_title"}, new int[]{2}, new int[]{com.zenvetra.khy.module.resource.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(SettingViewIds.titleButtonImage, 3);
        sViewsWithIds.put(SettingViewIds.textView1, 4);
        sViewsWithIds.put(SettingViewIds.textView2, 5);
        sViewsWithIds.put(SettingViewIds.textView3, 6);
    }

    public TitleButtonSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TitleButtonSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is passed, the included title binding, which onFieldChange handles as id
        // 0; each cast follows the slot layout above.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (ImageView) bindings[3]
                , (LayoutTitleBinding) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // Clears the button's tag now that mapBindings has put the button in slot 1.
        this.button.setTag(null);
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass so the model's values reach the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing: 0x4 lies inside the 0x6 mask, so the next pass re-reads
            // the model whatever other bits were set.
            mDirtyFlags = 0x4L;
        }
        // The included layout keeps its own dirty bits, so it must be invalidated separately
        // before it redraws.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        layoutTitle.setLifecycleOwner(owner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it through
        // executeBindingsOn.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the BR._all notice sets bit 0x1. That bit alone falls outside 0x6, so it changes no
     * view here, and the title is redrawn in executeBindingsOn.
     */
    private boolean onChangeTitle(LayoutTitleBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LogoutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the model property, then requests a pass that runs
        // executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable belongs to this layout, and any other id returns false so the
        // caller knows it was not taken.
        if (BR.model == variableId) {
            setViewModel((LogoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change made during the pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;
        CustomTitleData titleConfig = null;
        SingleClickListener eventConfig_safeListener = null;
        // For example, after setViewModel the bits are 0x2 and 0x2 & 0x6 is nonzero, so the title
        // and listener are read. A null model leaves both null, which removes the button's
        // listener and passes null title data.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                titleConfig = viewModel.getModelTitle();
                eventConfig_safeListener = viewModel.getSafeListener();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setOnClickListener(eventConfig_safeListener);
            this.layoutTitle.setCustomTitleData(titleConfig);
        }
        // Runs the included title binding last, after its title data has been set above.
        executeBindingsOn(layoutTitle);
    }
}
