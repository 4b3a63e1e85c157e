/*
 * Binds the phone-login screen to a PhoneLoginViewModel in both directions and also drives an
 * included footer binding. Changes to submitEnabled and phoneNumber, registered as local fields 0
 * and 1, only set bits in mDirtyFlags and request a rebind, and so do calls to setViewModel or
 * invalidateAll. executeBindings takes those bits in one locked step, pushes the enabled state,
 * listener, watcher and text to the views, and then runs the footer's pending bindings. Text typed
 * into phoneInput goes back to phoneNumber through phoneListener. The lifecycle owner,
 * invalidation and the pending check are all forwarded to the footer.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.login.BR;
import com.zenvetra.driver.module.login.R;

public class LoginPhoneBindingImpl extends LoginPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: the footer include goes into slot 4 under the root in slot 0, and
        // the two tip views found by id take slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_login_content_footer"},
            new int[] {4},
            new int[] {R.layout.layout_login_content_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_login_tips, 5);
        sViewsWithIds.put(R.id.txt_phone_tips, 6);
    }
    // included footer layout
    @Nullable
    private final LoginContentFooterBinding footerBinding;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel
            com.zenvetra.driver.module.login.viewmodel.PhoneLoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or no phoneNumber field, the typed text is not stored anywhere
            // and no error is raised.
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    viewModelPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the footer binding uses the same lifecycle owner as this binding.
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    // The watcher added by the last binding pass, removed before another is added.
    @Nullable
    private com.zenvetra.khy.module.resource.widget.InputTextWatcher boundTextWatcher;

    public LoginPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots; the private constructor casts them into the view fields
        // and the footer binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields, matching ids 0 and 1 in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (com.mirrorcf.materialedittext.MaterialEditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.loginButton.setTag(null);
        this.phoneInput.setTag(null);
        this.footerBinding = (LoginContentFooterBinding) bindings[4];
        // Makes this binding the footer's container, so rebinds the footer requests go through
        // this binding.
        setContainedBinding(this.footerBinding);
        this.rootLayout.setTag(null);
        this.agreementText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 on its own reaches every mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The footer is invalidated too, so the next pass applies all of its bindings again
        // through executeBindingsOn.
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending footer counts as pending here as well, because the footer is brought up to
        // date during this binding's pass.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenvetra.driver.module.login.viewmodel.PhoneLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvetra.driver.module.login.viewmodel.PhoneLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 alone (flags 0x4) hits masks 0xc, 0xd and 0xe, so the listener, watcher,
            // enabled state and text are all reread. It misses 0x8, so phoneListener is not
            // attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow updateRegistration: 0 is submitEnabled and 1 is phoneNumber. Any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledField((com.zenvetra.driver.common.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangePhoneField((com.zenvetra.driver.common.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledField(com.zenvetra.driver.common.callback.databind.BooleanObservableField ViewModelSubmitEnabled, int fieldId) {
        // Only a BR._all change sets bit 0, which is read by mask 0xd; any other property id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneField(com.zenvetra.driver.common.callback.databind.StringObservableField ViewModelPhoneNumber, int fieldId) {
        // Bit 1 belongs only to mask 0xe, so a phoneNumber change rewrites phoneInput's text and
        // nothing else.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits set during this pass cause
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetra.khy.module.resource.widget.InputTextWatcher viewModelTextWatcher = null;
        boolean viewModelSubmitEnabledGet = false;
        com.zenvetra.driver.common.listener.SingleClickListener viewModelSafeListener = null;
        java.lang.String viewModelPhoneNumberGet = null;
        com.zenvetra.driver.common.callback.databind.BooleanObservableField viewModelSubmitEnabled = null;
        com.zenvetra.driver.common.callback.databind.StringObservableField viewModelPhoneNumber = null;
        com.zenvetra.driver.module.login.viewmodel.PhoneLoginViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so this block is skipped only when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.textWatcher
                        viewModelTextWatcher = viewModel.getTextWatcher();
                        // read viewModel.safeListener
                        viewModelSafeListener = viewModel.getSafeListener();
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    // Moves observation to the current submitEnabled field. With no view model,
                    // null is passed, which unregisters id 0.
                    updateRegistration(0, viewModelSubmitEnabled);


                    // read viewModel.submitEnabled.get()
                    viewModelSubmitEnabledGet = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.get() : null);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateRegistration(1, viewModelPhoneNumber);


                    // With no phoneNumber field, viewModelPhoneNumberGet stays null and that null
                    // is still written to phoneInput below.
                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.get()
                        viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.loginButton.setEnabled(viewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.loginButton.setOnClickListener(viewModelSafeListener);
            boundTextWatcher = com.zenvetra.khy.module.resource.widget.InputTextWatcher.replace(boundTextWatcher, viewModelTextWatcher, this.phoneInput);
            // The same listener handles loginButton, the footer and agreementText, so one handler
            // receives all three clicks; null clears all of them.
            this.footerBinding.setListener(viewModelSafeListener);
            this.agreementText.setOnClickListener(viewModelSafeListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches, so a
            // user edit echoed back through phoneNumber leaves phoneInput alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on passes that carry bit 3, so a view-model change does not attach
            // phoneListener again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
        }
        // Runs after setListener above, so the footer's own pass comes after this binding has
        // handed it the current listener.
        executeBindingsOn(footerBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.submitEnabled
        flag 1 (0x2L): viewModel.phoneNumber
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
