/*
 * Concrete binding for the verification-code fragment that keeps the timer view's click listener
 * in step with the view model. setViewModel and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, reads getSafeListener from the
 * model and installs it on verCodeTimer. No observable fields are registered, so only a new model
 * or a full invalidation triggers binding work.
 */
package com.zenvetra.driver.module.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.common.base.BaseViewModel;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.module.login.BR;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.VerCodeLoginViewModel2;
import com.zenvetra.khy.module.resource.widget.VerCodeTimerView;
import com.zenvetra.khy.module.resource.widget.VerificationCodeView;

public class FragmentVerCodeBindingImpl extends FragmentVerCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three ID-only views to binding slots 2 to 4; slot 0 is the root and slot 1 the
     * timer, which mapBindings finds by its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_login_tips, 2);
        sViewsWithIds.put(R.id.txt_send_phone_number, 3);
        sViewsWithIds.put(R.id.ver_code, 4);
    }

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; the starting value of -1 sets
     * every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public FragmentVerCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentVerCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (VerCodeTimerView) bindings[1],
                (VerificationCodeView) bindings[4]
        );
        // Clears the tags that mapBindings used to locate the bound views, so they do not linger
        // on those views.
        this.rootLayout.setTag(null);
        this.verCodeTimer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already satisfies every mask
            // executeBindings checks.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VerCodeLoginViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VerCodeLoginViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // A null model also sets the bit, so the next pass clears the timer's listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change arriving mid-pass marks a fresh
        // rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseViewModel vm = viewModel;
        SingleClickListener listener = null;
        // Mask 3 matches either a new model (0x1) or a full invalidation (0x2); with a null model
        // the listener stays null and setOnClickListener removes any earlier one.
        if ((dirtyFlags & 3) != 0) {
            if (vm != null) {
                listener = vm.getSafeListener();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.verCodeTimer.setOnClickListener(listener);
        }
    }
}
