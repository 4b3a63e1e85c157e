/*
 * Binds the login screen's views to a VerCodeLoginViewModel in both directions. setViewModel, or a
 * change to one of four watched observable fields, sets bits in mDirtyFlags under the object lock
 * and asks for a rebind. executeBindings later takes and clears those bits and reads only the
 * model values whose bits are set. It then re-registers the observables in slots 0 to 3 and pushes
 * the values into the button, phone box, title, avatar image and included footer. Text typed in
 * the phone box flows back through mCallback into the model's phoneNumber field, while the
 * footer's invalidation, pending state, lifecycle owner and binding pass follow this binding's
 * own.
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

/**
 * Dirty bits: 1 is watched field 0 (verCodeButtonText), 2 is field 1 (verCodeEnabled), 4 is
 * field 2 (phoneNumber), 8 is field 3 (imageUrl), 16 is the view model and 32 is a full invalidate. Masks combine these; for example 49 =
 * 1|16|32 means field 0 changed, the model changed, or everything is stale.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {
    /**
     * Describes one include: the footer layout sits at binding slot 5, under the view at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids to binding slots 6 to 9. These views are found by id during mapBindings
     * rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Reverse direction of the phone box binding: the typed text is written into the model's
     * phoneNumber field. Nothing is written when the model or that field is null.
     */
    private InverseBindingListener mCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentLoginBindingImpl.this.phoneEdit);
            VerCodeLoginViewModel verCodeLoginViewModel = FragmentLoginBindingImpl.this.mViewModel;
            boolean hasField = true;
            if ((verCodeLoginViewModel != null ? true : false)) {
                ObservableField field = verCodeLoginViewModel.getPhoneNumber();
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
     * Starts with every bit set, but the constructor's invalidateAll then replaces this with the
     * full-invalidate bit 32 before any pass runs.
     */
    private long mDirtyFlags = -1;
    // The watcher added by the last binding pass, removed before another is added.
    @Nullable
    private InputTextWatcher boundTextWatcher;
    /**
     * Footer binding taken from slot 5 and registered as contained. Every pass here ends by
     * running its pending bindings.
     */
    @Nullable
    private final LoginContentFooterBinding mIncludedLayout;

    static {
        // 10 is the slot count: 0 to 4 are tagged views, 5 is the include, and 6 to 9 are found by
        // id.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_login_content_footer"}, new int[]{5}, new int[]{R.layout.layout_login_content_footer});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.txt_login_tips, 6);
        sViewsWithIds.put(R.id.txt_phone_tips, 7);
        sViewsWithIds.put(R.id.fix_bug_view, 8);
        sViewsWithIds.put(R.id.txt_login_pw, 9);
    }

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and returns the 10 objects that the private
        // constructor casts into fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 handler. Only a whole-object change (BR._all) counts; any other property id is
     * reported as unhandled. Bit 1 makes the next pass reread the button text, and returning true
     * lets the base class request the rebind.
     */
    private boolean onChangeViewModelPhoneText(StringObservableField stringObservableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 3 handler. Bit 8 makes the next pass reload the avatar URL and placeholder.
     */
    private boolean onChangeViewModelHint(StringObservableField stringObservableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 1 handler. Bit 2 makes the next pass recompute the button's enabled state.
     */
    private boolean onChangeViewModelEnabled(BooleanObservableField booleanObservableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2 handler. Bit 4 makes the next pass rewrite the phone box text.
     */
    private boolean onChangeViewModelPassword(StringObservableField stringObservableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String imageUrl;
        InputTextWatcher inputTextWatcher;
        String titleText;
        String inputText;
        int placeholder;
        String buttonText;
        SingleClickListener singleClickListener;
        boolean enabled;
        synchronized (this) {
            // The flags are read and cleared under one lock, so a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VerCodeLoginViewModel verCodeLoginViewModel = this.mViewModel;
        // 63 covers all six bits. With none set, every local falls to null, 0 or false, and each
        // view write below is skipped too, because its guard is a subset of the same bits.
        if ((63 & dirtyFlags) != 0) {
            // The watcher, title and click listener are reread only when the model itself changed
            // or everything is stale (48 = 16|32). For a null model they become null, which clears
            // them from the views below.
            if (!((dirtyFlags & 48) == 0 || verCodeLoginViewModel == null)) {
                inputTextWatcher = verCodeLoginViewModel.getTextWatcher();
                titleText = verCodeLoginViewModel.getCompanyLogoUrl();
                singleClickListener = verCodeLoginViewModel.getSafeListener();
            } else {
                titleText = null;
                inputTextWatcher = null;
                singleClickListener = null;
            }
            // updateRegistration moves slot 0 onto the current model's field and stops watching a
            // former model's field. With a null model nothing is watched and the button text
            // becomes null.
            if ((dirtyFlags & 49) != 0) {
                StringObservableField buttonTextField = verCodeLoginViewModel != null ? verCodeLoginViewModel.getVerCodeButtonText() : null;
                updateRegistration(0, buttonTextField);
                if (buttonTextField != null) {
                    buttonText = buttonTextField.get();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }
            if ((dirtyFlags & 50) != 0) {
                BooleanObservableField enabledField = verCodeLoginViewModel != null ? verCodeLoginViewModel.getVerCodeEnabled() : null;
                updateRegistration(1, enabledField);
                Boolean enabledValue;
                if (enabledField != null) {
                    enabledValue = enabledField.get();
                } else {
                    enabledValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing model or field leaves
                // the button disabled.
                enabled = ViewDataBinding.safeUnbox(enabledValue);
            } else {
                enabled = false;
            }
            if ((dirtyFlags & 56) != 0) {
                // Without a model the placeholder resource is 0 and the URL is null.
                placeholder = verCodeLoginViewModel != null ? verCodeLoginViewModel.getLogoResId() : 0;
                StringObservableField imageUrlField = verCodeLoginViewModel != null ? verCodeLoginViewModel.getImageUrl() : null;
                updateRegistration(3, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get();
                } else {
                    imageUrl = null;
                }
            } else {
                placeholder = 0;
                imageUrl = null;
            }
            // Example: when only phoneNumber changed, dirtyFlags is 4. 63&4 is nonzero, but 48,
            // 49, 50 and 56 each give 0, so only this block runs and only the phone box text is
            // rewritten below.
            if ((dirtyFlags & 52) != 0) {
                StringObservableField inputTextField = verCodeLoginViewModel != null ? verCodeLoginViewModel.getPhoneNumber() : null;
                updateRegistration(2, inputTextField);
                if (inputTextField != null) {
                    inputText = inputTextField.get();
                } else {
                    inputText = null;
                }
            } else {
                inputText = null;
            }
        } else {
            placeholder = 0;
            inputTextWatcher = null;
            inputText = null;
            titleText = null;
            singleClickListener = null;
            imageUrl = null;
            buttonText = null;
            enabled = false;
        }
        if ((dirtyFlags & 50) != 0) {
            this.button.setEnabled(enabled);
        }
        // Runs on every model change; the new watcher replaces the one added before.
        if ((dirtyFlags & 48) != 0) {
            this.button.setOnClickListener(singleClickListener);
            // The watcher returned here is kept so that the next model change can hand it back for
            // removal.
            boundTextWatcher = InputTextWatcher.replace(boundTextWatcher, inputTextWatcher, this.phoneEdit);
            this.mIncludedLayout.setListener(singleClickListener);
            TextViewBindingAdapter.setText(this.textTitle, titleText);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.phoneEdit, inputText);
        }
        // Bit 32 alone selects this, so the inverse listener is attached on a full invalidate, not
        // on every model swap; mCallback reads the current model when it fires.
        if ((32 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, this.mCallback);
        }
        if ((dirtyFlags & 56) != 0) {
            BindingAdapters.setImageUrl(this.avatarImage, imageUrl, placeholder);
        }
        // The footer runs its own pending bindings last, after its click listener was set above.
        ViewDataBinding.executeBindingsOn(this.mIncludedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit here, or pending work in the footer, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: every mask tested in executeBindings contains 32,
            // so this bit alone selects every block.
            this.mDirtyFlags = 32;
        }
        // The footer is invalidated as well, so its next pass also rebuilds everything.
        this.mIncludedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The ids follow the updateRegistration slots: 0 is verCodeButtonText, 1 is verCodeEnabled,
        // 2 is phoneNumber and 3 is imageUrl.
        // The handler names do not decide which field a slot holds.
        if (localFieldId == 0) {
            // Each slot's observer is cast to the field type registered in that slot by
            // executeBindings.
            return onChangeViewModelPhoneText((StringObservableField) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelEnabled((BooleanObservableField) obj, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeViewModelPassword((StringObservableField) obj, fieldId);
        }
        // Slots beyond 3 are not watched here and are reported as unhandled.
        if (localFieldId != 3) {
            return false;
        }
        return onChangeViewModelHint((StringObservableField) obj, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the footer observes with the same lifecycle as this binding.
        this.mIncludedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Only the viewModel variable is accepted. Any other id returns false so the caller can
        // tell it was not applied.
        if (BR.viewModel != variableId) {
            return false;
        }
        // An object of another type fails this cast with ClassCastException.
        setViewModel((VerCodeLoginViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(@Nullable VerCodeLoginViewModel verCodeLoginViewModel) {
        this.mViewModel = verCodeLoginViewModel;
        synchronized (this) {
            // Bit 16 makes the next pass refresh every value derived from the model.
            this.mDirtyFlags |= 16;
        }
        // notifyPropertyChanged tells observers of this binding about the swap, and requestRebind
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of observable slots used by updateRegistration. Array indices follow
        // sIncludes and sViewsWithIds: 0 root, 1 avatar, 2 title, 3 phone box, 4 button, 5 footer,
        // and 6 to 9 the id-found views.
        super(bindingComponent, view, 4, (Button) bindings[4], (MaterialEditText) bindings[3], (View) bindings[8], (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[7]);
        // Views found by binding tag have that tag cleared once captured.
        this.button.setTag(null);
        this.phoneEdit.setTag(null);
        this.avatarImage.setTag(null);
        LoginContentFooterBinding loginContentFooterBinding = (LoginContentFooterBinding) bindings[5];
        this.mIncludedLayout = loginContentFooterBinding;
        setContainedBinding(loginContentFooterBinding);
        this.rootLayout.setTag(null);
        this.textTitle.setTag(null);
        // Links the root view back to this binding.
        setRootTag(view);
        // Sets bit 32 and schedules the first full pass.
        invalidateAll();
    }
}
