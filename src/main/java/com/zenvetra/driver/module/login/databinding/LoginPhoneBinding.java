/*
 * Declares the typed view fields and the bound PhoneLoginViewModel for the fragment_login_phone
 * layout, along with static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind, called with this layout id. The view fields are final
 * and set once in the constructor. setViewModel is abstract so that a subclass can track dirty
 * state and rebind.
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

public abstract class LoginPhoneBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button loginButton;
    @NonNull
    public final com.mirrorcf.materialedittext.MaterialEditText phoneInput;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView loginTipsText;
    @NonNull
    public final android.widget.TextView agreementText;
    @NonNull
    public final android.widget.TextView helpText;
    /**
     * Set through a subclass's setViewModel and returned unchanged by getViewModel; null until it
     * is set.
     */
    @Bindable
    protected com.zenvetra.driver.module.login.viewmodel.PhoneLoginViewModel mViewModel;

    /**
     * The views passed in become final public fields, so callers reach each view directly without
     * a lookup.
     */
    protected LoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button loginButton
        , com.mirrorcf.materialedittext.MaterialEditText phoneInput
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView loginTipsText
        , android.widget.TextView agreementText
        , android.widget.TextView helpText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.phoneInput = phoneInput;
        this.rootLayout = rootLayout;
        this.loginTipsText = loginTipsText;
        this.agreementText = agreementText;
        this.helpText = helpText;
    }

    public abstract void setViewModel(@Nullable com.zenvetra.driver.module.login.viewmodel.PhoneLoginViewModel viewModel);

    @Nullable
    public com.zenvetra.driver.module.login.viewmodel.PhoneLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LoginPhoneBinding)ViewDataBinding.<LoginPhoneBinding>inflateInternal(inflater, com.zenvetra.driver.module.login.R.layout.fragment_login_phone, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LoginPhoneBinding)ViewDataBinding.<LoginPhoneBinding>inflateInternal(inflater, com.zenvetra.driver.module.login.R.layout.fragment_login_phone, null, false, component);
    }
    /**
     * Binds a view that is already inflated, using the default component; view should be the root
     * of fragment_login_phone.
     */
    public static LoginPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginPhoneBinding)bind(component, view, com.zenvetra.driver.module.login.R.layout.fragment_login_phone);
    }
}
