/*
 * Binds the password-login screen to a PasswordLoginViewModel and drives an included footer
 * binding alongside it. setViewModel, invalidateAll and two observable fields, the submit-enabled
 * flag and the password, set bits in dirtyFlags. executeBindings re-reads only the affected model
 * values, updates the button, password input and click listeners, and then runs the footer's own
 * pending bindings. The lifecycle owner, invalidation and pending-bindings check are forwarded to
 * the footer so both behave as one unit. Edits to the password input flow back to the model
 * through the InverseBindingListener held in phoneTextWatcher.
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
import androidx.lifecycle.LifecycleOwner;

import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.driver.common.callback.databind.BooleanObservableField;
import com.zenvetra.driver.common.callback.databind.StringObservableField;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.module.login.BR;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.PasswordLoginViewModel;
import com.zenvetra.khy.module.resource.widget.InputTextWatcher;

public class LoginFragmentBinding extends LoginPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Copies the password input's current text into the model's password field after each edit;
     * nothing is stored when the model or the field is null.
     */
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String password = TextViewBindingAdapter.getTextString(passwordInput);
            PasswordLoginViewModel vm = mViewModel;
            if (vm != null) {
                ObservableField<String> passwordObservable = vm.getPassword();
                if (passwordObservable != null) {
                    passwordObservable.set(password);
                }
            }
        }
    };
    // bit 0: submit-enabled field, bit 1: password field, bit 2: view model, bit 3: full rebind
    private long dirtyFlags = -1;
    // The watcher currently attached to the password input, removed before another is added.
    @Nullable
    private InputTextWatcher attachedTextWatcher;
    /**
     * Set once in the constructor from binding slot 5 and registered as a contained binding; every
     * forwarding method below dereferences it.
     */
    @Nullable
    private final LoginContentFooterBinding footerBinding;

    static {
        // Slot 0, the root, contains one include of layout_login_content_footer whose binding
        // lands in slot 5; the size 8 matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                0,
                new String[]{"layout_login_content_footer"},
                new int[]{5},
                new int[]{R.layout.layout_login_content_footer});
        // Two views are located only by ID, in slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_input_tips, 6);
        sViewsWithIds.put(R.id.txt_pw_tips, 7);
    }

    public LoginFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Marks bit 0x1 only for a whole-object change (BR._all); other property ids are ignored.
     */
    private boolean onChangeEnabledFlag(BooleanObservableField enabledFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInputText(StringObservableField inputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included footer binding observes with the same lifecycle owner as this
        // one.
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PasswordLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer also counts, since executeBindings runs the footer's bindings
        // at its end.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 discards other bits because every mask in executeBindings includes
            // 0x8; the footer is invalidated too so both redraw together.
            dirtyFlags = 0x8L;
        }
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the submit-enabled field and slot 1 the password field, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledFlag((BooleanObservableField) object, fieldId);
            case 1:
                return onChangeInputText((StringObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PasswordLoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String password = null;
        PasswordLoginViewModel vm = mViewModel;
        boolean btnEnabled = false;
        StringObservableField stringObservableField = null;
        BooleanObservableField enabledField = null;
        SingleClickListener listener = null;
        InputTextWatcher textWatcher = null;
        // Each mask pairs one field bit with 0xc (new model or full invalidation), so a new model
        // re-reads everything, whereas dirtyFlags 0x2 from a password change enters only the 0xe
        // block.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((0xcL & dirtyFlags) != 0) {
                if (vm != null) {
                    textWatcher = vm.getTextWatcher();
                    listener = vm.getSafeListener();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    enabledField = vm.getSubmitEnabled();
                }
                updateRegistration(0, enabledField);
                // A missing field or null value unboxes to false, leaving the login button
                // disabled.
                btnEnabled = ViewDataBinding.safeUnbox(enabledField != null ? enabledField.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    stringObservableField = vm.getPassword();
                }
                updateRegistration(1, stringObservableField);
            }
            // Stays null unless the 0xe block ran, so the password is read only when that block
            // fetched the field.
            if (stringObservableField != null) {
                password = stringObservableField.get();
            }
        }

        if ((0xcL & dirtyFlags) != 0) {
            this.loginButton.setOnClickListener(listener);
            if (attachedTextWatcher != null) {
                this.passwordInput.removeTextChangedListener(attachedTextWatcher);
            }
            attachedTextWatcher = textWatcher;
            this.passwordInput.addTextChangedListener(textWatcher);
            // The same listener goes to the login button, the footer and two text views, so one
            // click handler serves the whole screen.
            this.footerBinding.setListener(listener);
            this.forgotText.setOnClickListener(listener);
            this.tipsText.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loginButton.setEnabled(btnEnabled);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // phoneTextWatcher is attached only on a full invalidation, which the constructor
            // triggers, so it is installed once.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.phoneTextWatcher);
        }
        // Runs after this binding's own updates, so the footer applies the listener set just above
        // within the same pass.
        ViewDataBinding.executeBindingsOn(footerBinding);
    }

    private LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (Button) bindings[3],
                (MaterialEditText) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[7]
        );
        this.loginButton.setTag(null);
        this.passwordInput.setTag(null);
        // The footer binding was created by mapBindings at slot 5; setContainedBinding links it to
        // this binding.
        this.footerBinding = (LoginContentFooterBinding) bindings[5];
        setContainedBinding(this.footerBinding);
        this.rootLayout.setTag(null);
        this.forgotText.setTag(null);
        this.tipsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
