/*
 * Gives typed access to the views of the fragment_login_forget_phone layout and the
 * SendCodeViewModel bound to them. All static overloads resolve the binding through
 * ViewDataBinding by that layout id, defaulting the DataBindingComponent when the caller gives
 * none. The result is cast to this type, whose subclass supplies the views and setViewModel.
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
import com.zenvetra.driver.module.login.viewmodel.SendCodeViewModel;

public abstract class FragmentLoginForgetPhoneBinding extends ViewDataBinding {
    /**
     * Holds the last model set and is announced under the viewModel id on change.
     */
    @Bindable
    protected SendCodeViewModel mViewModel;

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
     * Only subclasses call this. The views are stored as given, and localFieldCount sizes the base
     * class's table of watched observables.
     */
    protected FragmentLoginForgetPhoneBinding(Object obj, View view, int localFieldCount, Button button,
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
     * Uses the default component; otherwise identical to the two-argument form.
     */
    public static FragmentLoginForgetPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginForgetPhoneBinding bind(@NonNull View view, @Nullable Object obj) {
        // Finds the binding for an already inflated view by layout id and casts it.
        return (FragmentLoginForgetPhoneBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_login_forget_phone);
    }

    @NonNull
    public static FragmentLoginForgetPhoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates a detached root through the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginForgetPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes attachToParent through. When it is false, the parent serves only for layout
        // parameters.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginForgetPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (FragmentLoginForgetPhoneBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_login_forget_phone, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static FragmentLoginForgetPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return (FragmentLoginForgetPhoneBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_login_forget_phone, null, false, obj);
    }

    @Nullable
    public SendCodeViewModel getViewModel() {
        // Null until a model is set, or after setting null.
        return this.mViewModel;
    }

    /**
     * An implementation stores the model, marks it dirty and schedules a rebind for the next pass.
     */
    public abstract void setViewModel(@Nullable SendCodeViewModel sendCodeViewModel);
}
