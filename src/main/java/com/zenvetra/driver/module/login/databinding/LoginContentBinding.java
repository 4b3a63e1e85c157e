/*
 * Declares the typed holder for the layout_login_content layout: a login button, a
 * MaterialEditText for the phone number, an avatar image and three text views, plus a bindable
 * VerCodeLoginViewModel. The subclass maps the layout, passes the views into the constructor and
 * implements setViewModel to schedule rebinding. The static factories inflate or bind
 * layout_login_content through ViewDataBinding, and the short overloads supply DataBindingUtil's
 * default component.
 */
package com.zenvetra.driver.module.login.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.VerCodeLoginViewModel;

public abstract class LoginContentBinding extends ViewDataBinding {

    @NonNull
    public final Button loginButton;

    @NonNull
    public final MaterialEditText phoneEditText;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView tipText;

    /**
     * Last model given to setViewModel, null until one is set; the subclass reads it during each
     * binding pass.
     */
    @Bindable
    protected VerCodeLoginViewModel viewModel;

    /**
     * _localFieldCount sizes ViewDataBinding's table of observable registrations; the subclass
     * passes the number of fields it watches.
     */
    protected LoginContentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button loginButton,
            MaterialEditText phoneEditText,
            ShapeableImageView avatarImage,
            TextView titleText,
            TextView actionText,
            TextView tipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.phoneEditText = phoneEditText;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.actionText = actionText;
        this.tipText = tipText;
    }

    public abstract void setViewModel(@Nullable VerCodeLoginViewModel viewModel);

    @Nullable
    public VerCodeLoginViewModel getViewModel() {
        return viewModel;
    }

    /**
     * When attachToRoot is true and root is non-null, the inflated layout is added to root as a
     * child.
     */
    @NonNull
    public static LoginContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_login_content, root, attachToRoot, component);
    }

    @NonNull
    public static LoginContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_login_content, null, false, component);
    }

    /**
     * Binds an existing view already inflated from layout_login_content rather than creating a new
     * hierarchy.
     */
    public static LoginContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginContentBinding) ViewDataBinding.bind(component, view, R.layout.layout_login_content);
    }
}
