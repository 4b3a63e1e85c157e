/*
 * Keeps the phone verification views in step with a PhoneChangeViewModel. Only the masked phone
 * and submit-enabled values are observed. The verified phone and code, the watchers, the title
 * data and the click listener are read as plain values on a model swap or full invalidation. Edits
 * in phoneInput and codeInput go back through setVerifiedPhone and setVerifiedCode. Setters OR
 * bits into dirtyFlags under a lock. executeBindings takes and clears those bits, refreshes the
 * views whose masks match, then runs the included title binding.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.account.viewmodel.PhoneChangeViewModel;
import com.zenvetra.driver.common.callback.databind.BooleanObservableField;
import com.zenvetra.driver.common.callback.databind.StringObservableField;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.resource.widget.EditTextClear;
import com.zenvetra.khy.module.resource.widget.InputTextWatcher;
import com.zenvetra.khy.module.resource.widget.VerCodeTimerViewWithBorder;
import com.zenvetra.khy.module.setting.BR;
import com.zenvetra.khy.module.setting.SettingResources.SettingViewIds;

public class PhoneVerifyBindingImpl extends PhoneVerifyBinding {

    /**
     * Slot 0, the root, includes layout_title, whose binding lands in slot 6 of the 12-slot array.
     */
    @Nullable
    private static final IncludedLayouts includeIds;
    /**
     * Maps the ids of views with no bound values to slots 7 to 11 for the constructor to read.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

	static {
		includeIds = new IncludedLayouts( 12);
		includeIds.setIncludes(0, new String[]{"layout_title"}, new int[]{6}, new int[]{com.zenvetra.khy.module.resource.R.layout.layout_title});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(SettingViewIds.tip_text, 7);
		viewIdMap.put(SettingViewIds.verify_info_text, 8);
		viewIdMap.put(SettingViewIds.top_divider, 9);
		viewIdMap.put(SettingViewIds.extra_text, 10);
		viewIdMap.put(SettingViewIds.bottom_divider, 11);
	}

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 masked phone, 0x2 submit-enabled, 0x4 title binding, 0x8 model, 0x10 full
     * invalidation. Starts with all bits set; the constructor's invalidateAll replaces this with
     * 0x10.
     */
    private long dirtyFlags = -1L;

    /**
     * The watchers the last pass added to phoneInput and codeInput, handed to
     * InputTextWatcher.replace on the next model swap.
     */
    @Nullable
    private InputTextWatcher boundPhoneWatcher;
    @Nullable
    private InputTextWatcher boundCodeWatcher;

	/**
	 * Writes phoneInput's text to the model through setVerifiedPhone. It reads model when it
	 * fires, and the edit is dropped if there is none.
	 */
	private InverseBindingListener phoneWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			String phone = TextViewBindingAdapter.getTextString(phoneInput);
			PhoneChangeViewModel viewModel = model;
			if (viewModel != null) {
				viewModel.setVerifiedPhone(phone);
			}
		}
	};

	private InverseBindingListener codeWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			String code = TextViewBindingAdapter.getTextString(codeInput);
			PhoneChangeViewModel viewModel = model;
			if (viewModel != null) {
				viewModel.setVerifiedCode(code);
			}
		}
	};

    public PhoneVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includeIds, viewIdMap));
    }
    private PhoneVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 masked phone, 1 submit-enabled, 2 title binding. codeInput is slot
        // 2, phoneInput slot 3 and codeTimer slot 4.
        super(bindingComponent, root, 3
            , (Button) bindings[5]
            , (EditTextClear) bindings[3]
            , (EditTextClear) bindings[2]
            , (View) bindings[9]
            , (View) bindings[11]
            , (LayoutTitleBinding) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (VerCodeTimerViewWithBorder) bindings[4]
            , (TextView) bindings[10]
            );
        this.submitButton.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(titleBar);
        this.hintText.setTag(null);
        this.codeTimer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The title binding observes with the same lifecycle owner.
        this.titleBar.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.model returns false, meaning the variable was not applied.
        if (BR.model == variableId) {
            setModel((PhoneChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the title binding has some.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 matches every mask in executeBindings, so assigning it alone forces a full
            // pass.
            dirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match those given to updateRegistration. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onHintChanged((StringObservableField) object, fieldId);
            case 1 :
                return onSubmitEnabledChanged((BooleanObservableField) object, fieldId);
            case 2 :
                return onTitleBarChanged((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHintChanged(StringObservableField object, int fieldId) {
        // Only a change to the whole field value, BR._all, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubmitEnabledChanged(BooleanObservableField object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleBarChanged(LayoutTitleBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable PhoneChangeViewModel model) {
        this.model = model;
        synchronized(this) {
            // 0x8 matches 0x1B, 0x18, 0x19 and 0x1A, so every value is re-read and both
            // registrations move to the new model's fields.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhoneChangeViewModel model = this.model;
        boolean submitEnabledGet = false;
        Boolean submitEnabledBoxed = null;
        StringObservableField hint = null;
		InputTextWatcher codeWatcherModel = null;
		InputTextWatcher phoneWatcherModel = null;
        String verifiedCodeGet = null;
        CustomTitleData modelTitleGet = null;
        String verifiedPhoneGet = null;
        SingleClickListener safeClickGet = null;
        BooleanObservableField submitEnabled = null;
        String hintGet = null;

        // 0x1B covers every bit except the title binding's 0x4. For example, a submit-enabled
        // change sets 0x2, which passes 0x1B and 0x1A only, so just the button's enabled state is
        // refreshed.
        if ((dirtyFlags & 0x1BL) != 0) {

                if ((dirtyFlags & 0x18L) != 0) {
                        if (model != null) {
                            // These are plain getters, so a value the model changes later reaches
                            // the views only after another setModel or invalidateAll.
                            phoneWatcherModel = model.getPhoneWatcher();
                            codeWatcherModel = model.getCodeWatcher();
                            verifiedCodeGet = model.getVerifiedCode();
                            modelTitleGet = model.getModelTitle();
                            verifiedPhoneGet = model.getVerifiedPhone();
                            safeClickGet = model.getSafeListener();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {


                        if (model != null) {
                            hint = model.getMaskedPhone();
                        }
                        // Points slot 0 at the current masked-phone field, or at null with no
                        // model.
                        updateRegistration(0, hint);


                        if (hint != null) {
                            hintGet = hint.get();
                        }
                }
                if ((dirtyFlags & 0x1AL) != 0) {


                        if (model != null) {
                            submitEnabled = model.getSubmitEnabled();
                        }
                        updateRegistration(1, submitEnabled);


                        if (submitEnabled != null) {
                            submitEnabledBoxed = submitEnabled.get();
                        }


                        // A missing field or a null value becomes false, which leaves the button
                        // disabled.
                        submitEnabledGet = ViewDataBinding.safeUnbox(submitEnabledBoxed);
                }
        }
        if ((dirtyFlags & 0x1AL) != 0) {

            this.submitButton.setEnabled(submitEnabledGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.submitButton.setOnClickListener(safeClickGet);
            // Each input keeps its own watcher. The old one is passed to replace, and the result
            // is stored for the next swap.
            boundPhoneWatcher = InputTextWatcher.replace(boundPhoneWatcher, phoneWatcherModel, this.phoneInput);
            // On a full pass this runs before the 0x10 block, so phoneWatcher is not yet attached.
            // On a later model swap it is attached, and a changed text can reach setVerifiedPhone.
            TextViewBindingAdapter.setText(this.phoneInput, verifiedPhoneGet);
            boundCodeWatcher = InputTextWatcher.replace(boundCodeWatcher, codeWatcherModel, this.codeInput);
            TextViewBindingAdapter.setText(this.codeInput, verifiedCodeGet);
            titleBar.setCustomTitleData(modelTitleGet);
            this.codeTimer.setOnClickListener(safeClickGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Added only on full invalidation, because the listeners look up model when they fire.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeWatcher);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, hintGet);
        }
        // Runs the title binding's pending work in this pass, after its title data is set above.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
