/*
 * Holds typed references to the views of the phone verification layout and the
 * PhoneChangeViewModel bound to them. A subclass supplies every view through the protected
 * constructor, and each final reference is set once there. The static inflate and bind factories
 * produce instances. The overloads without a component fill in DataBindingUtil's default component
 * and delegate to ones that use LayoutIds.fragmentReplacePhone.
 */
package com.zenvetra.khy.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.PhoneChangeViewModel;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.resource.widget.EditTextClear;
import com.zenvetra.khy.module.resource.widget.VerCodeTimerViewWithBorder;
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds;

public abstract class PhoneVerifyBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditTextClear phoneInput;

    @NonNull
    public final EditTextClear codeInput;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * The included title layout's binding, not a view, so title content is set through it.
     */
    @NonNull
    public final LayoutTitleBinding titleBar;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final VerCodeTimerViewWithBorder codeTimer;

    @NonNull
    public final TextView extraText;

    @Bindable
    protected PhoneChangeViewModel model;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass tracks. The
     * views come pre-cast from the subclass's bindings array.
     */
    protected PhoneVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button submitButton, EditTextClear phoneInput, EditTextClear codeInput, View topDivider,
                                 View bottomDivider, LayoutTitleBinding titleBar, TextView hintText, TextView tipText,
                                 TextView infoText, VerCodeTimerViewWithBorder codeTimer, TextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.tipText = tipText;
        this.infoText = infoText;
        this.codeTimer = codeTimer;
        this.extraText = extraText;
    }

    /**
     * Abstract so the subclass can mark its bindings dirty and schedule a rebind when the model is
     * replaced.
     */
    public abstract void setModel(@Nullable PhoneChangeViewModel model);

    @Nullable
    public PhoneChangeViewModel getModel() {
        return model;
    }

    @NonNull
    public static PhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and the default component, passed on to the deprecated component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhoneVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the returned root view
        // stays unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PhoneVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object component) {
        // Inflates fragmentReplacePhone and returns the binding registered for that layout, cast
        // to this type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentReplacePhone, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PhoneVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Like the overload above with no parent, so the root view gets no parent layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentReplacePhone, null, false, component);
    }

    public static PhoneVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a fragmentReplacePhone layout.
        return (PhoneVerifyBinding) ViewDataBinding.bind(component, view, LayoutIds.fragmentReplacePhone);
    }
}
