/*
 * Gives typed access to the views of the fragment_login layout and to the VerCodeLoginViewModel
 * bound to them. Every static bind and inflate overload ends in one of two ViewDataBinding calls
 * keyed by R.layout.fragment_login. When the caller gives no DataBindingComponent, the default one
 * is used. The result is cast to this type, and the concrete subclass behind it fills the final
 * view fields through the protected constructor and implements setViewModel, which assigns
 * mViewModel.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.VerCodeLoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
    @Bindable
    protected VerCodeLoginViewModel mViewModel;

    @NonNull
    public final Button button;

    @NonNull
    public final MaterialEditText phoneEdit;

    @NonNull
    public final View fixBugView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView txtLoginPw;

    @NonNull
    public final TextView txtLoginTips;

    @NonNull
    public final TextView txtPhoneTips;


    /**
     * Reachable only from a subclass. It stores the views exactly as handed in, with no lookup or
     * check. localFieldCount goes to the base class so it can size its table of watched observable
     * slots.
     */
    protected FragmentLoginBinding(Object obj, View view, int localFieldCount, Button button,
            MaterialEditText phoneEdit, View fixBugView,
            ShapeableImageView avatarImage, ConstraintLayout rootLayout, TextView textTitle, TextView txtLoginPw, TextView txtLoginTips,
            TextView txtPhoneTips) {
        super(obj, view, localFieldCount);
        this.button = button;
        this.phoneEdit = phoneEdit;
        this.fixBugView = fixBugView;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.textTitle = textTitle;
        this.txtLoginPw = txtLoginPw;
        this.txtLoginTips = txtLoginTips;
        this.txtPhoneTips = txtPhoneTips;
    }

    /**
     * Delegates with the default component, so callers that never configure one get the same
     * binding as passing it explicitly.
     */
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object obj) {
        // The base class resolves the binding by layout id, and the result is cast to this type.
        return (FragmentLoginBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_login);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, the same as the two-Object form with the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true the inflated root is added to viewGroup. Otherwise viewGroup is
        // only consulted by the inflater for layout parameters.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (FragmentLoginBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_login, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent and attachToParent false leave the root detached, and the caller must add
        // it to a container itself.
        return (FragmentLoginBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_login, null, false, obj);
    }

    @Nullable
    public VerCodeLoginViewModel getViewModel() {
        // Null until setViewModel has been called, and null again after setViewModel(null).
        return this.mViewModel;
    }

    /**
     * An implementation stores the model, marks it dirty and requests a rebind, so views refresh
     * on the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable VerCodeLoginViewModel verCodeLoginViewModel);
}
