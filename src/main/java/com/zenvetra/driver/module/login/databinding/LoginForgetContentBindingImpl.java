/*
 * Implements the reset-password form binding by tracking pending work in a bitmask and applying it
 * in executeBindings. Four observable slots, 0 to 3, hold the view model's string and boolean
 * fields. onFieldChange maps a change in slot n to dirty bit 1<<n, setViewModel sets bit 16 and
 * invalidateAll sets bit 32. executeBindings reads and clears the mask, then re-reads and
 * re-registers only the fields whose masks intersect it, and pushes text, enabled state, click
 * listeners and watchers to the views. The three InverseBindingListener fields copy edits from the
 * inputs back into the view model's ObservableFields, giving two-way binding.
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
import com.zenvetra.khy.module.resource.widget.VerCodeTimerView;

public class LoginForgetContentBindingImpl extends LoginForgetContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_set_pw, 7);
        sViewsWithIds.put(R.id.txt_phone_tips, 8);
        sViewsWithIds.put(R.id.txt_pw_tips, 9);
    }

    /**
     * Runs from the text watcher installed in executeBindings whenever the input changes, and
     * copies the current text into a view model field. Does nothing if no view model is bound or
     * the field getter returns null.
     */
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String checked = TextViewBindingAdapter.getTextString(LoginForgetContentBindingImpl.this.phoneEdit);
            ResetPasswordViewModel m = LoginForgetContentBindingImpl.this.viewModel;
            boolean p1Nullable = m != null;
            if (p1Nullable) {
                ObservableField<String> p1 = m.getVerifyCode();
                boolean p2Nullable = p1 != null;
                if (p2Nullable) {
                    p1.set(checked);
                }
            }
        }
    };
    /**
     * Same pattern as phoneWatcher, reading codeEdit.
     */
    private InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputText = TextViewBindingAdapter.getTextString(LoginForgetContentBindingImpl.this.codeEdit);
            ResetPasswordViewModel m = LoginForgetContentBindingImpl.this.viewModel;
            boolean p1Nullable = m != null;
            if (p1Nullable) {
                ObservableField<String> p1 = m.getPhone();
                boolean p2Nullable = p1 != null;
                if (p2Nullable) {
                    p1.set(inputText);
                }
            }
        }
    };
    /**
     * Same pattern as phoneWatcher, reading passwordEdit.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newPw = TextViewBindingAdapter.getTextString(LoginForgetContentBindingImpl.this.passwordEdit);
            ResetPasswordViewModel m = LoginForgetContentBindingImpl.this.viewModel;
            boolean p1Nullable = m != null;
            if (p1Nullable) {
                ObservableField<String> p1 = m.getNewPassword();
                boolean p2Nullable = p1 != null;
                if (p2Nullable) {
                    p1.set(newPw);
                }
            }
        }
    };
    /**
     * Bits 1, 2, 4 and 8 stand for observable slots 0 to 3, bit 16 for a new view model and bit 32
     * for a full invalidate. The initial -1 marks everything pending until the constructor's
     * invalidateAll narrows it to 32.
     */
    private long mDirtyFlags = -1L;
    // The watcher added by the last binding pass, removed before another is added.
    @Nullable
    private InputTextWatcher boundTextWatcher;
    @NonNull
    private final ConstraintLayout rootLayout;

    public LoginForgetContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 10-element array: index 0 is the root, 1 to 6 are
        // tagged views and 7 to 9 are the id-mapped views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LoginForgetContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching the ids used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4, (Button) bindings[6], (MaterialEditText) bindings[3], (MaterialEditText) bindings[2], (MaterialEditText) bindings[5], (ImageView) bindings[1], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[7], (VerCodeTimerView) bindings[4]);
        // Clearing the tags removes the binding markers left by layout processing once the views
        // are captured.
        this.submitButton.setTag(null);
        this.phoneEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.actionIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeTimerView.setTag(null);
        this.setRootTag(root);
        // Schedules the first binding pass with bit 32, which also installs the inverse text
        // watchers.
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
            // Assigned rather than ORed: bit 32 already selects every branch in executeBindings,
            // since each mask includes it.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean rebind = false;
        // localFieldId is the slot passed to updateRegistration; returning true asks the framework
        // to rebind. An unknown slot leaves rebind false.
        switch (localFieldId) {
            case 0:
                rebind = this.onChangeViewModelPhone((StringObservableField) observable, fieldId);
                break;
            case 1:
                rebind = this.onChangeViewModelPassword((StringObservableField) observable, fieldId);
                break;
            case 2:
                rebind = this.onChangeViewModelEnabled((BooleanObservableField) observable, fieldId);
                break;
            case 3:
                rebind = this.onChangeViewModelCode((StringObservableField) observable, fieldId);
        }
        return rebind;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean variableSet = true;
        // Returns false for any variable id other than viewModel, so the caller can tell this
        // layout does not declare it.
        if (BR.viewModel == variableId) {
            this.setViewModel((ResetPasswordViewModel) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every mask, so the next pass re-reads all fields from the new model and
            // re-registers every slot against it.
            this.mDirtyFlags |= 16L;
        }

        // Notifies observers of this binding's own viewModel property before scheduling the
        // rebind.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and cleared under the lock so a change that arrives during this pass sets bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ResetPasswordViewModel viewModel = this.viewModel;
        // 63 covers all six bits; if none is set, nothing is read from the view model.
        long dirtyFlags2 = dirtyFlags & 63L;
        InputTextWatcher textWatcher = null;
        SingleClickListener listener = null;
        Boolean stringSubmit = null;
        String stringPassword = null;
        String stringCode = null;
        boolean enabled = false;
        String stringPhone = null;
        StringObservableField liveCode;
        StringObservableField livePassword;
        BooleanObservableField liveEnabled;
        StringObservableField livePhone;
        if (dirtyFlags2 != 0L) {
            // 48 is 16|32: the watcher and click listener are fetched only when the model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 48L) != 0L && viewModel != null) {
                textWatcher = viewModel.getPhoneWatcher();
                listener = viewModel.getSafeListener();
            }
            // 49 is 1|16|32: slot 0 is re-read when its field changed, the model changed or on a
            // full invalidate. For example, if only slot 2 fires, flags are 4, so only the 52
            // branches run and only the button's enabled state is reapplied.
            if ((dirtyFlags & 49L) != 0L) {
                if (viewModel != null) {
                    liveCode = viewModel.getVerifyCode();
                } else {
                    liveCode = null;
                }

                // Registering null when there is no model unregisters slot 0, so an old field can
                // no longer trigger rebinds.
                this.updateRegistration(0, liveCode);
                if (liveCode != null) {
                    stringCode = liveCode.get();
                }
            }

            if ((dirtyFlags & 50L) != 0L) {
                if (viewModel != null) {
                    livePassword = viewModel.getNewPassword();
                } else {
                    livePassword = null;
                }

                this.updateRegistration(1, livePassword);
                if (livePassword != null) {
                    stringPassword = livePassword.get();
                }
            }

            if ((dirtyFlags & 52L) != 0L) {
                if (viewModel != null) {
                    liveEnabled = viewModel.getResetEnabled();
                } else {
                    liveEnabled = null;
                }

                this.updateRegistration(2, liveEnabled);
                if (liveEnabled != null) {
                    stringSubmit = liveEnabled.get();
                }

                // safeUnbox turns a null Boolean into false, so the button is disabled when there
                // is no model or no value.
                enabled = ViewDataBinding.safeUnbox(stringSubmit);
            }

            if ((dirtyFlags & 56L) != 0L) {
                if (viewModel != null) {
                    livePhone = viewModel.getPhone();
                } else {
                    livePhone = null;
                }

                this.updateRegistration(3, livePhone);
                if (livePhone != null) {
                    stringPhone = livePhone.get();
                }
            }
        }

        if ((dirtyFlags & 52L) != 0L) {
            this.submitButton.setEnabled(enabled);
        }

        if ((dirtyFlags & 48L) != 0L) {
            this.submitButton.setOnClickListener(listener);
            // One watcher and one click listener are shared across the inputs and clickable views.
            // With no model both are null, which clears the click listeners.
            boundTextWatcher = InputTextWatcher.replace(boundTextWatcher, textWatcher, this.phoneEdit, this.codeEdit, this.passwordEdit);
            this.actionIcon.setOnClickListener(listener);
            this.codeTimerView.setOnClickListener(listener);
        }

        if ((dirtyFlags & 49L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneEdit, stringCode);
        }

        // Runs only on a full invalidate: the inverse listeners are fixed fields, so installing
        // them once per invalidate is enough.
        if ((dirtyFlags & 32L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, this.phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, this.codeWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, this.passwordWatcher);
        }

        if ((dirtyFlags & 56L) != 0L) {
            TextViewBindingAdapter.setText(this.codeEdit, stringPhone);
        }

        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordEdit, stringPassword);
        }

    }

    /**
     * Slot handlers react only to BR._all, the id sent when the whole field value is set. Each ORs
     * in its slot's bit and returns true to request a rebind; any other fieldId is ignored.
     */
    private boolean onChangeViewModelPhone(StringObservableField oldValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 1 handler; sets bit 2.
     */
    private boolean onChangeViewModelPassword(StringObservableField oldValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 2 handler; sets bit 4.
     */
    private boolean onChangeViewModelEnabled(BooleanObservableField oldValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 3 handler; sets bit 8.
     */
    private boolean onChangeViewModelCode(StringObservableField oldValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

}
