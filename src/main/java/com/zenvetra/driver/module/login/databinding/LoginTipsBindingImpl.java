/*
 * Binds a footer layout whose only variable is a SingleClickListener, which it sets as the click
 * listener of two of its text views. Dirty bit 1 marks a new listener and bit 2 a full invalidate,
 * and executeBindings applies the listener when either is set. With no observable slots, field
 * changes never trigger a rebind.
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

import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.module.login.BR;
import com.zenvetra.driver.module.login.R;

public class LoginTipsBindingImpl extends LoginContentFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids of views without expressions, mapped to array slots 3 and 4; slots 1 and 2 are
        // tagged views and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt1, 3);
        sViewsWithIds.put(R.id.txt2, 4);
    }

    /**
     * Starts at -1 so everything counts as pending until invalidateAll in the constructor sets it
     * to 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public LoginTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoginTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is ever registered, which matches onFieldChange always
        // returning false.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.forgetPwdText.setTag(null);
        this.loginTipText.setTag(null);
        this.setRootTag(root);
        // Queues the first pass so the listener is applied even while it is still null.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (BR.listener == variableId) {
            setListener((SingleClickListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable SingleClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 1 alone satisfies mask 3 in executeBindings.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SingleClickListener listener = this.listener;
        // 3 is 1|2. The same listener instance is set on both views, and a null listener clears
        // both click handlers.
        if ((dirtyFlags & 3L) != 0L) {
            this.forgetPwdText.setOnClickListener(listener);
            this.loginTipText.setOnClickListener(listener);
        }
    }
}
