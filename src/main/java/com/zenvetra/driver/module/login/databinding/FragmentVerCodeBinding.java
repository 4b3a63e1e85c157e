/*
 * Declares the typed view holder for the verification-code fragment layout: five non-null view
 * references plus a bindable VerCodeLoginViewModel2 slot. The constructor only stores the views
 * that a subclass hands it after mapping the layout. setViewModel is left abstract so the subclass
 * can mark its own pending work and request a rebind. Every static inflate and bind factory
 * reaches ViewDataBinding with the fragment_ver_code_chuck layout, and the shorter overloads fill
 * in DataBindingUtil's default component. Callers get an instance from a factory, then set the
 * view model so the subclass can apply its listener on the next binding pass.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.VerCodeLoginViewModel2;
import com.zenvetra.khy.module.resource.widget.VerCodeTimerView;
import com.zenvetra.khy.module.resource.widget.VerificationCodeView;

public abstract class FragmentVerCodeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView loginTipsText;

    @NonNull
    public final TextView sendPhoneText;

    @NonNull
    public final VerCodeTimerView verCodeTimer;

    @NonNull
    public final VerificationCodeView verCodeView;

    /**
     * Holds whatever setViewModel last received, which may be null; getViewModel returns it as-is.
     */
    @Bindable
    protected VerCodeLoginViewModel2 viewModel;

    /**
     * The views arrive already resolved by the subclass; _localFieldCount tells ViewDataBinding
     * how many observable slots it must track for this layout.
     */
    protected FragmentVerCodeBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout rootLayout,
            TextView loginTipsText,
            TextView sendPhoneText,
            VerCodeTimerView verCodeTimer,
            VerificationCodeView verCodeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.loginTipsText = loginTipsText;
        this.sendPhoneText = sendPhoneText;
        this.verCodeTimer = verCodeTimer;
        this.verCodeView = verCodeView;
    }

    /**
     * Implementations must store the model and schedule a rebind; this class only exposes the
     * stored value.
     */
    public abstract void setViewModel(@Nullable VerCodeLoginViewModel2 viewModel);

    @Nullable
    public VerCodeLoginViewModel2 getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentVerCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVerCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ver_code_chuck, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root view is detached and the caller must add it
     * to a hierarchy itself.
     */
    @NonNull
    public static FragmentVerCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVerCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ver_code_chuck, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_ver_code_chuck instead of inflating a new one;
     * the cast assumes ViewDataBinding returns this binding type for that layout.
     */
    public static FragmentVerCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVerCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentVerCodeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_ver_code_chuck);
    }
}
