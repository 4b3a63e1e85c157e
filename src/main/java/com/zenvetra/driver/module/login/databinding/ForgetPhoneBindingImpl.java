/*
 * Keeps a screen with a phone field, a send button and a clickable image in step with a
 * SendCodeViewModel, in both directions. Setters and observable-field callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits in one locked step,
 * reads only the view-model values those bits cover and pushes them to the views. Text typed into
 * editText flows back into the view model's phone field through phoneListener. The two observed
 * fields are registered under local ids 0 and 1, and onFieldChange maps those ids back to their
 * dirty bits.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.login.BR;
import com.zenvetra.driver.module.login.R;

public class ForgetPhoneBindingImpl extends FragmentLoginForgetPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The one view found by id rather than by binding tag: mapBindings stores txt_phone_tips
        // in slot 4, the last of the five slots, and the constructor casts that slot to the tips
        // TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_phone_tips, 4);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            com.zenvetra.driver.module.login.viewmodel.SendCodeViewModel viewModel = mViewModel;
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or a view model with no phone field, the typed text is simply
            // dropped and nothing is thrown.
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = -1L;
    // watcher currently attached to editText
    private com.zenvetra.khy.module.resource.widget.InputTextWatcher mOldViewModelPhoneWatcher;

    /**
     * Called when the layout is inflated: mapBindings walks root and fills a five-slot array, and
     * the private constructor casts that array into the typed view fields.
     */
    public ForgetPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ForgetPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields are declared, matching ids 0 and 1 in updateRegistration and
        // onFieldChange. Slots 0 to 3 come from binding tags and slot 4 from the id map.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (com.mirrorcf.materialedittext.MaterialEditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Binding tags are cleared once the views are mapped, which frees each view's own tag;
        // setRootTag then links root to this binding.
        this.button.setTag(null);
        this.editText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which binds every expression because invalidateAll sets the
        // bit that all four masks in executeBindings contain.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because bit 3 on its own is enough: masks 0xc, 0xd,
                // 0xe and 0x8 all contain it, so a single pass rereads everything and reattaches
                // phoneListener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the initial -1 that is present
            // before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false, so the caller can
        // tell this layout does not declare that variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenvetra.driver.module.login.viewmodel.SendCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvetra.driver.module.login.viewmodel.SendCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is part of masks 0xc, 0xd and 0xe but not 0x8. With flags 0x4, a pass rereads
            // the listener, watcher, sendEnabled and phone, but leaves phoneListener as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is the sendEnabled field and 1 is the
        // phone field. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledField((com.zenvetra.driver.common.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangePhoneField((com.zenvetra.driver.common.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledField(com.zenvetra.driver.common.callback.databind.BooleanObservableField ViewModelSendEnabled, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0, which rebinds the button's enabled
        // state under mask 0xd. Any other property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneField(com.zenvetra.driver.common.callback.databind.StringObservableField ViewModelPhone, int fieldId) {
        // Bit 1 belongs only to mask 0xe, so a phone change rewrites editText's text and touches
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
        // The flags are taken and zeroed under the lock, so a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGet = null;
        com.zenvetra.driver.common.callback.databind.BooleanObservableField viewModelSendEnabled = null;
        com.zenvetra.khy.module.resource.widget.InputTextWatcher viewModelPhoneWatcher = null;
        com.zenvetra.driver.common.listener.SingleClickListener viewModelSafeListener = null;
        boolean viewModelSendEnabledGet = false;
        com.zenvetra.driver.common.callback.databind.StringObservableField viewModelPhone = null;
        com.zenvetra.driver.module.login.viewmodel.SendCodeViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phoneWatcher
                        viewModelPhoneWatcher = viewModel.getPhoneWatcher();
                        // read viewModel.safeListener
                        viewModelSafeListener = viewModel.getSafeListener();
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sendEnabled
                        viewModelSendEnabled = viewModel.getSendEnabled();
                    }
                    // Registering again on each pass moves observation from an old sendEnabled
                    // field to the current one. When there is no view model, null is passed, which
                    // unregisters id 0.
                    updateRegistration(0, viewModelSendEnabled);


                    // read viewModel.sendEnabled.get()
                    viewModelSendEnabledGet = ViewDataBinding.safeUnbox(viewModelSendEnabled != null ? viewModelSendEnabled.get() : null);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateRegistration(1, viewModelPhone);


                    // With no phone field, viewModelPhoneGet stays null and that null is still
                    // written to editText below.
                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.button.setEnabled(viewModelSendEnabledGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same listener is set on both button and imageView, so one handler serves both
            // clicks; a null listener clears both.
            this.button.setOnClickListener(viewModelSafeListener);
            // The watcher returned by replace is kept and passed back as the old watcher on the
            // next pass that hits mask 0xc.
            mOldViewModelPhoneWatcher = com.zenvetra.khy.module.resource.widget.InputTextWatcher.replace(mOldViewModelPhoneWatcher, viewModelPhoneWatcher, this.editText);
            this.imageView.setOnClickListener(viewModelSafeListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches, so
            // echoing a user edit back leaves the field alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on passes that carry bit 3, which follow invalidateAll, so a view-model
            // change does not attach phoneListener again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.sendEnabled
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
