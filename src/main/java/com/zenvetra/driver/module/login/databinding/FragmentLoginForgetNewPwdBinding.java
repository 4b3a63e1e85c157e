/*
 * Gives typed access to the views of the fragment_login_forget_new_pwd layout and the
 * ResetPasswordViewModel bound to them. The static bind and inflate overloads resolve through
 * ViewDataBinding using that layout id, falling back to the default DataBindingComponent when none
 * is supplied. They then cast the result to this type, whose subclass supplies the five views and
 * the setViewModel behavior.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.ResetPasswordViewModel;

public abstract class FragmentLoginForgetNewPwdBinding extends ViewDataBinding {
    /**
     * Last model passed to setViewModel, readable through getViewModel and announced under the
     * viewModel id when changed.
     */
    @Bindable
    protected ResetPasswordViewModel mViewModel;

    @NonNull
    public final Button button;

    @NonNull
    public final MaterialEditText editText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView;


    /**
     * The subclass hands in views already found in the inflated tree; they are stored without
     * checks. localFieldCount sizes the base class's slot table for watched observables.
     */
    protected FragmentLoginForgetNewPwdBinding(Object obj, View view, int localFieldCount, Button button,
            MaterialEditText editText, ImageView imageView,
            ConstraintLayout rootLayout, TextView textView) {
        super(obj, view, localFieldCount);
        this.button = button;
        this.editText = editText;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    /**
     * Same as the two-argument form with the default component.
     */
    public static FragmentLoginForgetNewPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginForgetNewPwdBinding bind(@NonNull View view, @Nullable Object obj) {
        // Resolves the binding for an existing view by layout id and casts it to this type.
        return (FragmentLoginForgetNewPwdBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_login_forget_new_pwd);
    }

    @NonNull
    public static FragmentLoginForgetNewPwdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached, via the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginForgetNewPwdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent decides whether the root is added to viewGroup; otherwise the parent only
        // informs layout parameters.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginForgetNewPwdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (FragmentLoginForgetNewPwdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_login_forget_new_pwd, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static FragmentLoginForgetNewPwdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Null parent and false attach flag: the root view is returned detached.
        return (FragmentLoginForgetNewPwdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_login_forget_new_pwd, null, false, obj);
    }

    @Nullable
    public ResetPasswordViewModel getViewModel() {
        // Null before the first setViewModel call or after a null model is set.
        return this.mViewModel;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ResetPasswordViewModel resetPasswordViewModel);
}
