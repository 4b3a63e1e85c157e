/*
 * Declares the typed view fields and the bound PasswordLoginViewModel for the fragment_login_pwd
 * layout, along with static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind, called with this layout id. The seven view fields are
 * final and set once in the constructor. setViewModel is abstract so that a subclass can record
 * dirty state and schedule a rebind.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoginPwdBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button loginButton;
    @NonNull
    public final com.mirrorcf.materialedittext.MaterialEditText passwordInput;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView forgotText;
    @NonNull
    public final android.widget.TextView registerText;
    @NonNull
    public final android.widget.TextView tipsText;
    @NonNull
    public final android.widget.TextView helpText;
    /**
     * Written through a subclass's setViewModel; getViewModel returns it unchanged and gives null
     * until it is set.
     */
    @Bindable
    protected com.zenvetra.driver.module.login.viewmodel.PasswordLoginViewModel mViewModel;

    /**
     * _localFieldCount sizes the table of observable fields a subclass may register, and each view
     * argument is stored in its matching final field.
     */
    protected LoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button loginButton
        , com.mirrorcf.materialedittext.MaterialEditText passwordInput
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView forgotText
        , android.widget.TextView registerText
        , android.widget.TextView tipsText
        , android.widget.TextView helpText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.rootLayout = rootLayout;
        this.forgotText = forgotText;
        this.registerText = registerText;
        this.tipsText = tipsText;
        this.helpText = helpText;
    }

    public abstract void setViewModel(@Nullable com.zenvetra.driver.module.login.viewmodel.PasswordLoginViewModel viewModel);

    @Nullable
    public com.zenvetra.driver.module.login.viewmodel.PasswordLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LoginPwdBinding)ViewDataBinding.<LoginPwdBinding>inflateInternal(inflater, com.zenvetra.driver.module.login.R.layout.fragment_login_pwd, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LoginPwdBinding)ViewDataBinding.<LoginPwdBinding>inflateInternal(inflater, com.zenvetra.driver.module.login.R.layout.fragment_login_pwd, null, false, component);
    }
    /**
     * Binds a view that is already inflated, using the default component; view should be the root
     * of fragment_login_pwd.
     */
    public static LoginPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginPwdBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginPwdBinding)bind(component, view, com.zenvetra.driver.module.login.R.layout.fragment_login_pwd);
    }
}
