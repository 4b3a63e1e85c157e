/*
 * Binds the code verification layout to a CodeVerifyViewModel. The model's title data goes to the
 * included title binding, and its text watcher goes to the edit field. One click listener serves
 * both the button and the timer view. The flag from getSubmitEnabled sets whether the button is
 * enabled, and the text from getPhone fills the hint text. setModel, invalidateAll and the two
 * observable fields registered during a pass set bits in mDirtyFlags. executeBindings consumes
 * those bits and recomputes only the groups whose mask meets them, then runs the included title
 * binding.
 */
package com.zenvetra.khy.module.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.viewmodel.CodeVerifyViewModel;
import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.driver.common.callback.databind.BooleanObservableField;
import com.zenvetra.driver.common.callback.databind.StringObservableField;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zenvetra.khy.module.resource.widget.InputTextWatcher;
import com.zenvetra.khy.module.resource.widget.VerCodeTimerView;
import com.zenvetra.khy.module.setting.BR;
import com.zenvetra.khy.module.setting.SettingResources.SettingViewIds;

public class VerCodeSettingBindingImpl extends VerCodeSettingBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Dirty bits are 0x1 for the enabled field, 0x2 for the included title, 0x4 for the text
     * field, 0x8 when the model was set and 0x10 for full invalidation. All bits start set until
     * the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    // The watcher added by the last binding pass, removed before another is added.
    @Nullable
    private InputTextWatcher boundTextWatcher;

    static {
        // Ten slots: 0 is the root, 1 the hint text, 2 the edit text, 3 the timer view, 4 the
        // button, 5 the included title, and 6 to 9 the views found by the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes
                (0, new String[]{"layout_title"}, new int[]{5}, new int[]{com.zenvetra.khy.module.resource.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(SettingViewIds.errorText, 6);
        sViewsWithIds.put(SettingViewIds.titleText, 7);
        sViewsWithIds.put(SettingViewIds.imageView, 8);
        sViewsWithIds.put(SettingViewIds.subtitleText, 9);
    }

    public VerCodeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VerCodeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the cases of onFieldChange: 0 is the enabled field, 1 the
        // included title, 2 the text field.
        super(bindingComponent, root, 3
                , (Button) bindings[4]
                , (MaterialEditText) bindings[2]
                , (ImageView) bindings[8]
                , (LayoutTitleBinding) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (VerCodeTimerView) bindings[3]
        );
        // Clears the tags of the root and the four views the pass writes to, now that they sit in
        // the bindings array.
        this.button.setTag(null);
        this.editText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleLayout);
        this.hintText.setTag(null);
        this.verCodeTimer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies inside every mask in executeBindings, so one pass rebuilds every view
            // group.
            mDirtyFlags = 0x10L;
        }
        // The included title binding keeps its own bits and must be invalidated on its own.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        titleLayout.setLifecycleOwner(owner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts pending work in the included binding, which executeBindings runs through
        // executeBindingsOn.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledField((BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeTitle((LayoutTitleBinding) object, fieldId);
            case 2 :
                return onChangeTextField((StringObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 on a change of the registered enabled field; under mask 0x19 this refreshes only
     * whether the button is enabled.
     */
    private boolean onChangeEnabledField(BooleanObservableField EnabledField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in none of the masks in executeBindings, so a title change leads only to
     * executeBindingsOn.
     */
    private boolean onChangeTitle(LayoutTitleBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, a phone field change leaves the bits at 0x4, so the pass skips the 0x18 and
     * 0x19 groups and only copies the text into hintText.
     */
    private boolean onChangeTextField(StringObservableField TextField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable CodeVerifyViewModel model) {
        // Bit 0x8 is in all three group masks, so every group is re-read from the new model, and
        // both observable fields are registered again.
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout does not hold it.
        if (BR.model == variableId) {
            setModel((CodeVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so changes made during the pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BooleanObservableField model_EnabledField = null;
        CodeVerifyViewModel model = this.model;
        boolean modelEnabledFieldGet = false;
        InputTextWatcher eventConfig_textWatcher = null;
        CustomTitleData titleConfig = null;
        String modelTextFieldGet = null;
        StringObservableField model_TextField = null;
        SingleClickListener eventConfig_safeListener = null;
        // 0x1d joins the three group masks below, so a bit outside it, such as 0x2 alone, skips
        // every model read.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    eventConfig_textWatcher = model.getTextWatcher();
                    titleConfig = model.getModelTitle();
                    eventConfig_safeListener = model.getSafeListener();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    model_EnabledField = model.getSubmitEnabled();
                }
                // Registers the field as local field 0, so later changes call onFieldChange; a
                // null model passes null and drops the earlier registration.
                updateRegistration(0, model_EnabledField);
                // safeUnbox turns a null Boolean into false, so with no model or no field the
                // button is disabled.
                modelEnabledFieldGet = safeUnbox(model_EnabledField != null ? model_EnabledField.get() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    model_TextField = model.getPhone();
                }
                // Registers the phone field as local field 2; with a null model, hintText receives
                // null text.
                updateRegistration(2, model_TextField);
                modelTextFieldGet = model_TextField != null ? model_TextField.get() : null;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.button.setEnabled(modelEnabledFieldGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The button and the timer view get the same listener instance, and a null model
            // leaves both without a click handler.
            this.button.setOnClickListener(eventConfig_safeListener);
            // Keeps the watcher that replace returns so the next pass knows which one to remove.
            boundTextWatcher = InputTextWatcher.replace(boundTextWatcher, eventConfig_textWatcher, this.editText);
            this.titleLayout.setCustomTitleData(titleConfig);
            this.verCodeTimer.setOnClickListener(eventConfig_safeListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.hintText, modelTextFieldGet);
        }
        // Runs the included title binding after its title data has been set above.
        executeBindingsOn(titleLayout);
    }
}
