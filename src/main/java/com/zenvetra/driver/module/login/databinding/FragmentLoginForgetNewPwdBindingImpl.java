/*
 * Binds the new-password screen to a ResetPasswordViewModel in both directions. Swapping the
 * model, or a change in its resetEnabled or newPassword field, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then clears those bits and pushes the matching values into
 * the button, edit box and image. Text typed into the edit box is written back into newPassword
 * through mCallback. There is no included layout, so pending state depends on the flags alone.
 */
package com.zenvetra.driver.module.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.driver.common.callback.databind.BooleanObservableField;
import com.zenvetra.driver.common.callback.databind.StringObservableField;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.module.login.BR;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.ResetPasswordViewModel;
import com.zenvetra.khy.module.resource.widget.InputTextWatcher;

/**
 * Dirty bits: 1 is watched field 0 (resetEnabled), 2 is field 1 (newPassword), 4 is the view
 * model and 8 is a full invalidate. For example, 13 = 1|4|8.
 */
public class FragmentLoginForgetNewPwdBindingImpl extends FragmentLoginForgetNewPwdBinding {
    /**
     * No included layouts in this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One view, the input tips text, is found by id at binding slot 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Reverse direction of the edit box binding: the current text goes into the model's newPassword
     * field.
     * Nothing is written when the model or the field is null.
     */
    private InverseBindingListener mCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentLoginForgetNewPwdBindingImpl.this.editText);
            ResetPasswordViewModel resetPasswordViewModel = FragmentLoginForgetNewPwdBindingImpl.this.mViewModel;
            boolean hasField = true;
            if ((resetPasswordViewModel != null ? true : false)) {
                ObservableField field = resetPasswordViewModel.getNewPassword();
                if (field == null) {
                    hasField = false;
                }
                if (hasField) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * All bits set at first, replaced by the full-invalidate bit 8 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    // The watcher added by the last binding pass, removed before another is added.
    @Nullable
    private InputTextWatcher boundTextWatcher;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.txt_input_tips, 4);
    }

    public FragmentLoginForgetNewPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 slots: 0 to 3 are tagged views, 4 is the id-found tips text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 handler for resetEnabled. Only a whole-object change (BR._all) counts, and it sets
     * bit 1 so the next pass recomputes the button's enabled state.
     */
    private boolean onChangeViewModelEnabled(BooleanObservableField booleanObservableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 handler, watching newPassword. Bit 2 makes the next pass rewrite the edit box text.
     */
    private boolean onChangeViewModelPhoneText(StringObservableField stringObservableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock keeps a change during this pass from being
            // dropped; it sets new bits for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResetPasswordViewModel resetPasswordViewModel = this.mViewModel;
        // Defaults are set up front, so any value whose bits are clear stays null or false and its
        // view write below is skipped.
        InputTextWatcher inputTextWatcher = null;
        String inputText = null;
        SingleClickListener singleClickListener = null;
        boolean enabled = false;
        // 15 covers all four bits. Example: dirtyFlags 2 (newPassword only) skips the 12 and 13
        // blocks and reaches only the 14 block, so only the text is rewritten.
        if ((15 & dirtyFlags) != 0) {
            // Watcher and listener are reread only on a model swap or full invalidate (12 = 4|8).
            // A null model leaves them null, which clears them from the views.
            if ((dirtyFlags & 12) != 0 && resetPasswordViewModel != null) {
                inputTextWatcher = resetPasswordViewModel.getPhoneWatcher();
                singleClickListener = resetPasswordViewModel.getSafeListener();
            }
            if ((dirtyFlags & 13) != 0) {
                BooleanObservableField enabledField = resetPasswordViewModel != null ? resetPasswordViewModel.getResetEnabled() : null;
                // Moves slot 0 onto the current model's field. A null model leaves nothing watched
                // there.
                updateRegistration(0, enabledField);
                Boolean enabledValue;
                if (enabledField != null) {
                    enabledValue = enabledField.get();
                } else {
                    enabledValue = null;
                }
                // A null Boolean unboxes to false, so the button is disabled when there is no
                // model or field.
                enabled = ViewDataBinding.safeUnbox(enabledValue);
            }
            if ((dirtyFlags & 14) != 0) {
                StringObservableField inputTextField = resetPasswordViewModel != null ? resetPasswordViewModel.getNewPassword() : null;
                // Moves slot 1 onto the current newPassword field; the text stays null without a
                // model.
                updateRegistration(1, inputTextField);
                if (inputTextField != null) {
                    inputText = inputTextField.get();
                }
            }
        }
        // The button and the image share one listener, so the listener has to tell them apart by
        // view. On every model change the new watcher replaces the one added before.
        if ((dirtyFlags & 12) != 0) {
            this.button.setOnClickListener(singleClickListener);
            // The returned watcher is kept so the next model swap can hand it back for removal.
            boundTextWatcher = InputTextWatcher.replace(boundTextWatcher, inputTextWatcher, this.editText);
            this.imageView.setOnClickListener(singleClickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            this.button.setEnabled(enabled);
        }
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.editText, inputText);
        }
        // Only a full invalidate attaches the inverse listener, so it is set once per binding
        // rather than on every model swap.
        if ((dirtyFlags & 8) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included bindings, pending work is just any dirty bit.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment: 8 is in every mask tested by executeBindings (15, 12, 13, 14, 8), so it
            // alone refreshes everything.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelEnabled((BooleanObservableField) obj, fieldId);
        }
        // Only slots 0 and 1 are watched; others are reported unhandled.
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelPhoneText((StringObservableField) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Other variable ids return false and leave the model unchanged.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ResetPasswordViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordViewModel resetPasswordViewModel) {
        this.mViewModel = resetPasswordViewModel;
        synchronized (this) {
            // Bit 4 rereads every model-derived value on the next pass.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }

    private FragmentLoginForgetNewPwdBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 observable slots. Array order: 0 root, 1 image, 2 edit box, 3 button, 4 tips text.
        super(bindingComponent, view, 2, (Button) bindings[3], (MaterialEditText) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[4]);
        this.button.setTag(null);
        this.editText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets bit 8 and schedules the first full pass.
        invalidateAll();
    }
}
