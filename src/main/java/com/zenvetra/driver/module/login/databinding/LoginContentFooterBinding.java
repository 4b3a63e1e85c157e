/*
 * Declares the typed holder for the login footer layout, exposing its agreement, register,
 * forgot-password and tip text views and a bindable SingleClickListener. Subclasses implement
 * setListener to store the listener and schedule a rebind. The static factories inflate or bind
 * layout_login_content_footer through ViewDataBinding, and the short overloads supply
 * DataBindingUtil's default component. The password-login binding includes this layout and passes
 * its own listener down through setListener.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.module.login.R;

public abstract class LoginContentFooterBinding extends ViewDataBinding {

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final TextView registerText;

    @NonNull
    public final TextView forgetPwdText;

    @NonNull
    public final TextView loginTipText;

    /**
     * Last listener given to setListener, null until one is set; getListener returns it unchanged.
     */
    @Bindable
    protected SingleClickListener listener;

    protected LoginContentFooterBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView agreementText,
            TextView registerText,
            TextView forgetPwdText,
            TextView loginTipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementText = agreementText;
        this.registerText = registerText;
        this.forgetPwdText = forgetPwdText;
        this.loginTipText = loginTipText;
    }

    /**
     * Called by the including password-login binding whenever its model changes, so the footer
     * receives the same listener as the screen around it.
     */
    public abstract void setListener(@Nullable SingleClickListener listener);

    @Nullable
    public SingleClickListener getListener() {
        return listener;
    }

    @NonNull
    public static LoginContentFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginContentFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_login_content_footer, root, attachToRoot, component);
    }

    /**
     * Produces a detached footer view; the caller must add it to a parent itself.
     */
    @NonNull
    public static LoginContentFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginContentFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_login_content_footer, null, false, component);
    }

    /**
     * Wraps a view already inflated from layout_login_content_footer rather than inflating a new
     * one.
     */
    public static LoginContentFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginContentFooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginContentFooterBinding) ViewDataBinding.bind(component, view, R.layout.layout_login_content_footer);
    }
}
