/*
 * Declares the typed binding for the reset-password form layout. It holds public final references
 * to its button, three MaterialEditText inputs, icon, text views and code timer, plus the bound
 * ResetPasswordViewModel. The static bind and inflate methods resolve
 * R.layout.layout_login_forget_content through ViewDataBinding, and their casts rely on the
 * binding it returns for that layout. The non-deprecated entry points pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, so callers need not
 * supply a component. The subclass implements setViewModel and keeps the viewModel field current.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.ResetPasswordViewModel;
import com.zenvetra.khy.module.resource.widget.VerCodeTimerView;

public abstract class LoginForgetContentBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final MaterialEditText phoneEdit;
    @NonNull
    public final MaterialEditText codeEdit;
    @NonNull
    public final MaterialEditText passwordEdit;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView phoneTipsText;
    @NonNull
    public final TextView passwordTipsText;
    @NonNull
    public final TextView setPasswordText;
    @NonNull
    public final VerCodeTimerView codeTimerView;
    @Bindable
    protected ResetPasswordViewModel viewModel;

    /**
     * Stores the view references exactly as passed. The parameter order must match the argument
     * order the subclass builds from its mapped view array, or the fields would point at the wrong
     * views.
     */
    protected LoginForgetContentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, MaterialEditText editPhone, MaterialEditText editCode, MaterialEditText editPwd, ImageView imgHide, TextView textTipPhone, TextView textTipPwd, TextView textTitle, VerCodeTimerView timerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = btnSubmit;
        this.phoneEdit = editPhone;
        this.codeEdit = editCode;
        this.passwordEdit = editPwd;
        this.actionIcon = imgHide;
        this.phoneTipsText = textTipPhone;
        this.passwordTipsText = textTipPwd;
        this.setPasswordText = textTitle;
        this.codeTimerView = timerView;
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static LoginForgetContentBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginForgetContentBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view came from layout_login_forget_content, since
        // ViewDataBinding.bind picks the binding by that layout id.
        return (LoginForgetContentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_login_forget_content);
    }

    @NonNull
    public static LoginForgetContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates against the given parent; attachToRoot decides whether the new view is added to
     * root or only takes its layout params.
     */
    @NonNull
    public static LoginForgetContentBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginForgetContentBinding inflateWithRootComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LoginForgetContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_login_forget_content, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LoginForgetContentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null root and false attachToRoot: the view is inflated standalone, and the caller must
        // add getRoot() to a parent itself.
        return (LoginForgetContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_login_forget_content, null, false, bindingComponent);
    }

    @Nullable
    public ResetPasswordViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Implementations must store the model and schedule a rebind so the views pick up its fields.
     */
    public abstract void setViewModel(@Nullable ResetPasswordViewModel resetPasswordViewModel);
}
