/*
 * Keeps the password reset views in step with a PasswordResetViewModel in both directions. Field
 * changes and setModel OR bits into dirtyFlags under a lock and then request a rebind.
 * executeBindings takes and clears those bits and re-reads only the model values whose masks
 * match. Edits in the code and password boxes flow back through two InverseBindingListeners, which
 * look up the current model each time they fire. The included title bar is a child binding. This
 * binding forwards the lifecycle owner, invalidation and pending checks to it, and each pass ends
 * by running its bindings.
 */
package com.zenvetra.khy.module.setting.databinding;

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

import app.account.viewmodel.PasswordResetViewModel;
import com.zenvetra.driver.common.callback.databind.BooleanObservableField;
import com.zenvetra.driver.common.callback.databind.StringObservableField;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.resource.widget.EditTextClear;
import com.zenvetra.khy.module.resource.widget.EditTextPwd;
import com.zenvetra.khy.module.resource.widget.InputTextWatcher;
import com.zenvetra.khy.module.resource.widget.VerCodeTimerViewWithBorder;
import com.zenvetra.khy.module.setting.BR;
import com.zenvetra.khy.module.setting.SettingResources.SettingViewIds;

/**
 * Dirty bits: 0x1 masked phone, 0x2 code, 0x4 password, 0x8 submit-enabled, 0x10 title binding,
 * 0x20 model, 0x40 full invalidation. Masks OR a source bit with 0x60. For example, 0x64 is 0x4 |
 * 0x20 | 0x40 for the password text.
 */
public class PasswordResetBindingImpl extends PasswordResetBinding {

    /**
     * Records that slot 0, the root, includes layout_title, whose binding lands in slot 6 of the
     * 12-slot array.
     */
    @Nullable
    private static final IncludedLayouts includeIds;
    /**
     * Maps the ids of views that take no bound values to slots 7 to 11. The constructor reads the
     * dividers and plain texts from those slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

	static {
		includeIds = new IncludedLayouts( 12);
		includeIds.setIncludes(0, new String[]{"layout_title"}, new int[]{6}, new int[]{com.zenvetra.khy.module.resource.R.layout.layout_title});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(SettingViewIds.tip_text, 7);
		viewIdMap.put(SettingViewIds.extra_text, 8);
		viewIdMap.put(SettingViewIds.top_divider, 9);
		viewIdMap.put(SettingViewIds.reset_info_text, 10);
		viewIdMap.put(SettingViewIds.bottom_divider, 11);
	}

    /**
     * Slot 0, the layout root. It is used only in the constructor to clear its tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any pass runs.
     */
    private long dirtyFlags = -1L;
    // The watcher added by the last binding pass, removed before another is added.
    @Nullable
    private InputTextWatcher boundTextWatcher;

	/**
	 * Copies the text from accountInput (the code box) into the model's code field. If there is no
	 * model or no field, the edit is dropped.
	 */
	private InverseBindingListener phoneWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			String code = TextViewBindingAdapter.getTextString(accountInput);
			PasswordResetViewModel viewModel = model;
			if (viewModel != null) {
				ObservableField codeField = viewModel.getCode();
				if (codeField != null) {
					codeField.set(code);
				}
			}
		}
	};

	/**
	 * Copies passwordInput's text into the model's password field. It reads model when it fires,
	 * so a later setModel needs no new listener. With no model or no field, the edit is dropped.
	 */
	private InverseBindingListener passwordWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			String password = TextViewBindingAdapter.getTextString(passwordInput);
			PasswordResetViewModel viewModel = model;
			if (viewModel != null) {
				ObservableField passwordField = viewModel.getPassword();
				if (passwordField != null) {
					passwordField.set(password);
				}
			}
		}
	};

    /**
     * mapBindings walks root and fills a 12-slot array with the views, the included title binding
     * and the root.
     */
    public PasswordResetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includeIds, viewIdMap));
    }
    private PasswordResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, one per case in onFieldChange. Slots 1 to 5 hold
        // views with bound values, 6 holds the title binding, and 7 to 11 come from viewIdMap.
        super(bindingComponent, root, 5
            , (Button) bindings[5]
            , (EditTextClear) bindings[2]
            , (EditTextPwd) bindings[4]
            , (View) bindings[9]
            , (View) bindings[11]
            , (LayoutTitleBinding) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (VerCodeTimerViewWithBorder) bindings[3]
            , (TextView) bindings[8]
            );
        // Clears tags on the bound views and the root. The id-mapped views in slots 7 to 11 are
        // left alone.
        this.submitButton.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the title binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(titleBar);
        this.hintText.setTag(null);
        this.codeTimer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view and installs the two text
        // listeners.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passed on so the title binding observes with the same lifecycle as this one.
        this.titleBar.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model is accepted. Any other id returns false, which tells the caller the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((PasswordResetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use. A clean parent still reports
        // pending work if the title binding has any.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x40 alone matches every mask in executeBindings, so
            // earlier bits add nothing.
            dirtyFlags = 0x40L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 masked phone, 1 code, 2
        // password, 3 submit-enabled, 4 title binding. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onHintChanged((StringObservableField) object, fieldId);
            case 1 :
                return onPhoneChanged((StringObservableField) object, fieldId);
            case 2 :
                return onPasswordChanged((StringObservableField) object, fieldId);
            case 3 :
                return onSubmitEnabledChanged((BooleanObservableField) object, fieldId);
            case 4 :
                return onTitleBarChanged((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHintChanged(StringObservableField object, int fieldId) {
        // Only BR._all, a change to the field's whole value, sets the bit. Other property ids are
        // ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPhoneChanged(StringObservableField object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPasswordChanged(StringObservableField object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubmitEnabledChanged(BooleanObservableField object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleBarChanged(LayoutTitleBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable PasswordResetViewModel model) {
        // 0x20 matches every read mask, so the next pass re-reads all model values and moves each
        // registration onto the new model's fields.
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that its model property changed, then schedules a pass.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A change that arrives mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PasswordResetViewModel model = this.model;
        String phoneGet = null;
        String hintGet = null;
        InputTextWatcher validationWatcherModel = null;
        boolean submitEnabledGet = false;
        Boolean submitEnabledBoxed = null;
        StringObservableField hint = null;
        CustomTitleData modelTitleGet = null;
        SingleClickListener safeClickGet = null;
        BooleanObservableField submitEnabled = null;
        StringObservableField password = null;
        StringObservableField phone = null;
        String passwordGet = null;

        // 0x6F is every source bit except 0x10. For example, a password-only change leaves 0x4,
        // which passes 0x6F and 0x64 but not 0x61, 0x60, 0x62 or 0x68, so only the password text
        // is read and set.
        if ((dirtyFlags & 0x6FL) != 0) {


            // read hint.get()
            if ((dirtyFlags & 0x61L) != 0) {


                if (model != null) {
                    hint = model.getMaskedPhone();
                }
                // Points slot 0 at the current masked-phone field, or at null when there is no
                // model, so onHintChanged reacts only to the field now bound.
                updateRegistration(0, hint);


                if (hint != null) {
                    // read hint.get()
                    hintGet = hint.get();
                }
            }

            // The watcher, title data and click listener come from plain getters. They are
            // refreshed only on a model swap or a full invalidation, never when an observable
            // field fires.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (model != null) {
						validationWatcherModel = model.getValidationWatcher();
                        modelTitleGet = model.getModelTitle();
                        safeClickGet = model.getSafeListener();
                    }
            }
            // read phone.get()
            if ((dirtyFlags & 0x62L) != 0) {


                if (model != null) {
                    // read model.code
                    phone = model.getCode();
                }
                // Slot 1 follows model.getCode(), which is the value shown in accountInput.
                updateRegistration(1, phone);


                if (phone != null) {
                    // read phone.get()
                    phoneGet = phone.get();
                }
            }
            // read password.get()
            if ((dirtyFlags & 0x64L) != 0) {


                if (model != null) {
                    // read model.password
                    password = model.getPassword();
                }
                updateRegistration(2, password);


                if (password != null) {
                    // read password.get()
                    passwordGet = password.get();
                }
            }
            // read submitEnabled.get()
            if ((dirtyFlags & 0x68L) != 0) {


                if (model != null) {
                    // read model.submitEnabled
                    submitEnabled = model.getSubmitEnabled();
                }
                updateRegistration(3, submitEnabled);


                if (submitEnabled != null) {
                    // read submitEnabled.get()
                    submitEnabledBoxed = submitEnabled.get();
                }


                // A missing field or a null value unboxes to false, which leaves the button
                // disabled.
                submitEnabledGet = ViewDataBinding.safeUnbox(submitEnabledBoxed);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.submitButton.setEnabled(submitEnabledGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // One click listener serves both the submit button and the code timer. With no model,
            // both get null.
            this.submitButton.setOnClickListener(safeClickGet);
            // Swaps the validation watcher on both inputs and keeps the result, so the next swap
            // knows which watcher to take off.
            boundTextWatcher = InputTextWatcher.replace(boundTextWatcher, validationWatcherModel, this.accountInput, this.passwordInput);
            titleBar.setCustomTitleData(modelTitleGet);
            this.codeTimer.setOnClickListener(safeClickGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // This runs before the 0x40 block, so on a full pass the text is set before
            // phoneWatcher is attached.
            TextViewBindingAdapter.setText(this.accountInput, phoneGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on full invalidation. The listeners look up model when they fire, so a
            // model swap needs no new ones.
            TextViewBindingAdapter.setTextWatcher(this.accountInput, null, null, null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordWatcher);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // This runs after the 0x40 block, so on a full pass passwordWatcher is already
            // attached when this text is set.
            TextViewBindingAdapter.setText(this.passwordInput, passwordGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, hintGet);
        }
        // Runs the title binding's pending work in this same pass, after setCustomTitleData above.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
