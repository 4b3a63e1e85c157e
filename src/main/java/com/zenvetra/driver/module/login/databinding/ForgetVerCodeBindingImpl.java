/*
 * Connects the verification-code screen to its CodeTimerViewModel in one direction only: each pass
 * reads the view model's safe listener and sets it as the click listener of the back image and the
 * timer view. No observable fields are registered, so only setViewModel and invalidateAll set
 * dirty bits and request a rebind, and executeBindings then applies them.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.common.base.BaseViewModel;
import com.zenvetra.driver.module.login.BR;
import com.zenvetra.driver.module.login.R;

public class ForgetVerCodeBindingImpl extends ForgetVerCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three views have no binding tag and are found by id; they fill slots 3 to 5 of the six
        // slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_login_tips, 3);
        sViewsWithIds.put(R.id.txt_send_phone_number, 4);
        sViewsWithIds.put(R.id.ver_code, 5);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ForgetVerCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ForgetVerCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.zenvetra.khy.module.resource.widget.VerCodeTimerView) bindings[2]
            , (com.zenvetra.khy.module.resource.widget.VerificationCodeView) bindings[5]
            );
        // Only the views found through binding tags have their tag cleared; the three id-mapped
        // views are left as they are.
        this.backImage.setTag(null);
        this.rootLayout.setTag(null);
        this.timerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full pass. Mask 0x3 in executeBindings contains it, so the
                // listeners are applied even without a view model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenvetra.driver.module.login.viewmodel.CodeTimerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvetra.driver.module.login.viewmodel.CodeTimerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 also falls inside mask 0x3, so a new view model rebinds both listeners, and a
            // null view model clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, change callbacks have no field to map to, so every call
        // reports nothing to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set while this pass runs start
        // a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetra.driver.common.listener.SingleClickListener viewModelSafeListener = null;
        // Read once into a local, so the whole pass uses a single view model even if setViewModel
        // runs in the meantime.
        BaseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.safeListener
                    viewModelSafeListener = viewModel.getSafeListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener. A null view model leaves viewModelSafeListener null,
            // which removes any earlier click handler from both views.
            this.backImage.setOnClickListener(viewModelSafeListener);
            this.timerView.setOnClickListener(viewModelSafeListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
