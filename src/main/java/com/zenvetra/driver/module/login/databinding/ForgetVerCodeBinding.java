/*
 * Declares the typed view fields and the bound CodeTimerViewModel for the
 * fragment_login_forget_ver_code layout, along with static factories that inflate or bind that
 * layout. Every factory ends in ViewDataBinding.inflateInternal or bind, called with this layout
 * id. The view fields are set once in the constructor and are final after that. setViewModel is
 * abstract so that a subclass can record dirty state and schedule a rebind.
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

public abstract class ForgetVerCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView submitText;
    @NonNull
    public final android.widget.TextView tipsText;
    @NonNull
    public final com.zenvetra.khy.module.resource.widget.VerCodeTimerView timerView;
    /**
     * Written through setViewModel in a subclass; getViewModel returns it unchanged and gives null
     * until it is set.
     */
    @Bindable
    protected com.zenvetra.driver.module.login.viewmodel.CodeTimerViewModel mViewModel;
    @NonNull
    public final com.zenvetra.khy.module.resource.widget.VerificationCodeView codeInput;

    /**
     * _localFieldCount sizes the table of observable fields that the subclass may register; the
     * views are stored exactly as the caller casts them.
     */
    protected ForgetVerCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView submitText
        , android.widget.TextView tipsText
        , com.zenvetra.khy.module.resource.widget.VerCodeTimerView timerView
        , com.zenvetra.khy.module.resource.widget.VerificationCodeView codeInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.rootLayout = rootLayout;
        this.submitText = submitText;
        this.tipsText = tipsText;
        this.timerView = timerView;
        this.codeInput = codeInput;
    }

    public abstract void setViewModel(@Nullable com.zenvetra.driver.module.login.viewmodel.CodeTimerViewModel viewModel);

    @Nullable
    public com.zenvetra.driver.module.login.viewmodel.CodeTimerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ForgetVerCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ForgetVerCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ForgetVerCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ForgetVerCodeBinding)ViewDataBinding.<ForgetVerCodeBinding>inflateInternal(inflater, com.zenvetra.driver.module.login.R.layout.fragment_login_forget_ver_code, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ForgetVerCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ForgetVerCodeBinding)ViewDataBinding.<ForgetVerCodeBinding>inflateInternal(inflater, com.zenvetra.driver.module.login.R.layout.fragment_login_forget_ver_code, null, false, component);
    }
    /**
     * Binds a view that is already inflated, using the default component; view should be the root
     * of this same layout.
     */
    public static ForgetVerCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ForgetVerCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ForgetVerCodeBinding)bind(component, view, com.zenvetra.driver.module.login.R.layout.fragment_login_forget_ver_code);
    }
}
