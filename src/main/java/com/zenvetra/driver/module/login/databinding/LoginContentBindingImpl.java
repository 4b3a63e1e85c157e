/*
 * Concrete binding for the phone-login content layout that keeps its views in step with a
 * VerCodeLoginViewModel in both directions. Changes come through setViewModel, invalidateAll and
 * four observable fields registered as local slots 0 to 3, and each sets its own bit in dirtyFlags
 * before a rebind is requested. executeBindings snapshots the bits and reads only the model values
 * whose bits are set. It then re-registers the fields it read and pushes text, enabled state,
 * listeners and the avatar to the views. phoneTextWatcher copies phone-field edits back into the
 * model.
 */
package com.zenvetra.driver.module.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.driver.common.callback.databind.BooleanObservableField;
import com.zenvetra.driver.common.callback.databind.StringObservableField;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.module.login.BR;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.VerCodeLoginViewModel;
import com.zenvetra.khy.module.resource.ext.BindingAdapters;
import com.zenvetra.khy.module.resource.widget.InputTextWatcher;

public class LoginContentBindingImpl extends LoginContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the tips text is found by ID, at slot 6; slots 0 to 5 are the root and the bound
        // views, located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_phone_tips, 6);
    }

    /**
     * Runs on each edit of phoneEditText and writes its text into the model's phone-number field;
     * with no model or a null field the edit is not stored.
     */
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneNumber = TextViewBindingAdapter.getTextString(phoneEditText);
            VerCodeLoginViewModel vm = viewModel;
            if (vm != null) {
                ObservableField<String> phoneNumberObservable = vm.getPhoneNumber();
                if (phoneNumberObservable != null) {
                    phoneNumberObservable.set(phoneNumber);
                }
            }
        }
    };
    /**
     * Bits: 0x1 button text field, 0x2 enabled flag, 0x4 phone field, 0x8 avatar URL field, 0x10
     * new model, 0x20 full invalidation; -1 at start until invalidateAll sets 0x20.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The text watcher most recently added to phoneEditText, so it can be removed on rebind.
     */
    @Nullable
    private InputTextWatcher boundTextWatcher;

    public LoginContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoginContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4,
                (Button) bindings[5],
                (MaterialEditText) bindings[3],
                (ShapeableImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[6]
        );
        this.loginButton.setTag(null);
        this.phoneEditText.setTag(null);
        this.avatarImage.setTag(null);
        // The root layout is kept privately here rather than in the base class, and its tag is
        // cleared like those of the other mapped views.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 appears in every mask executeBindings tests, so a full invalidation refreshes
            // every view and also installs phoneTextWatcher.
            dirtyFlags = 0x20L;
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
            setViewModel((VerCodeLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VerCodeLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; returning true tells
        // ViewDataBinding that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeButtonText((StringObservableField)object, fieldId);
            case 1:
                return onChangeEnabledFlag((BooleanObservableField)object, fieldId);
            case 2:
                return onChangePhoneText((StringObservableField)object, fieldId);
            case 3:
                return onChangeAvatarUrl((StringObservableField)object, fieldId);
        }
        return false;
    }

    private boolean onChangeButtonText(StringObservableField buttonText, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; other property ids reported
        // by the field are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledFlag(BooleanObservableField enabledFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhoneText(StringObservableField phoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarUrl(StringObservableField avatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean btnEnabled = false;
        String buttonText = null;
        String avatarUrl = null;
        SingleClickListener listener = null;
        String phoneText = null;
        String companyLogoUrl = null;
        StringObservableField buttonTextField = null;
        VerCodeLoginViewModel vm = viewModel;
        BooleanObservableField enabledFlagField = null;
        InputTextWatcher textWatcher = null;
        StringObservableField avatarUrlField = null;
        StringObservableField phoneTextField = null;
        int logoResId = 0;
        // 0x3f is the union of all six bits, so this block runs whenever anything is pending. Each
        // inner mask combines one field bit with 0x30, so a new model re-reads every value while a
        // single field change re-reads only that field; for example, dirtyFlags 0x4 enters just
        // the 0x34 block.
        if ((0x3fL & dirtyFlags) != 0) {

            if ((0x30L & dirtyFlags) != 0) {
                if (vm != null) {
                    textWatcher = vm.getTextWatcher();
                    companyLogoUrl = vm.getCompanyLogoUrl();
                    listener = vm.getSafeListener();
                }
            }
            if ((0x31L & dirtyFlags) != 0) {

                if (vm != null) {
                    buttonTextField = vm.getVerCodeButtonText();
                }
                // Registering even a null field drops the observer on any previous field, so an
                // old model's button text stops triggering rebinds.
                updateRegistration(0, buttonTextField);
                if (buttonTextField != null) {
                    buttonText = buttonTextField.get();
                }
            }
            if ((0x32L & dirtyFlags) != 0) {

                if (vm != null) {
                    enabledFlagField = vm.getVerCodeEnabled();
                }
                updateRegistration(1, enabledFlagField);
                // safeUnbox turns a missing field or a null value into false, so the button is
                // disabled when there is no model.
                btnEnabled = ViewDataBinding.safeUnbox(enabledFlagField != null ? enabledFlagField.get() : null);
            }
            if ((0x38L & dirtyFlags) != 0) {

                if (vm != null) {
                    // logoResId stays 0 when there is no model; it and the URL reach
                    // BindingAdapters.setImageUrl together.
                    logoResId = vm.getLogoResId();
                    avatarUrlField = vm.getImageUrl();
                }
                updateRegistration(3, avatarUrlField);
                if (avatarUrlField != null) {
                    avatarUrl = avatarUrlField.get();
                }
            }
            if ((0x34L & dirtyFlags) != 0) {

                if (vm != null) {
                    phoneTextField = vm.getPhoneNumber();
                }
                updateRegistration(2, phoneTextField);
                if (phoneTextField != null) {
                    phoneText = phoneTextField.get();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.loginButton.setEnabled(btnEnabled);
        }
        // The listener, text watcher and title come straight from the model, so they change only
        // on a new model or a full invalidation; one listener serves both loginButton and
        // actionText.
        if ((dirtyFlags & 0x30L) != 0) {
            this.loginButton.setOnClickListener(listener);
            // The returned watcher is kept so the next pass can hand it back to replace as the one
            // to detach.
            boundTextWatcher = InputTextWatcher.replace(boundTextWatcher, textWatcher, this.phoneEditText);
            TextViewBindingAdapter.setText(this.titleText, companyLogoUrl);
            this.actionText.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.loginButton, buttonText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEditText, phoneText);
        }
        // phoneTextWatcher is attached only on a full invalidation, which the constructor
        // triggers, so it is installed once rather than on every model change.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, null, null, null, this.phoneTextWatcher);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.setImageUrl(this.avatarImage, avatarUrl, logoResId);
        }
    }
}
