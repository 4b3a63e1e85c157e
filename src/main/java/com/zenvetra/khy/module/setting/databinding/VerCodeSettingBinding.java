/*
 * Declares the views and the CodeVerifyViewModel variable of the code verification layout, which
 * adds a button and a VerCodeTimerView to the phone entry views. Its static factories bind an
 * existing view tree or inflate a new one, each ending in ViewDataBinding's bind or
 * inflateInternal with the layout id fragmentReplaceBindPhoneVerCode. The default binding
 * component is used when none is given. The concrete subclass supplies setModel and moves model
 * values into these views.
 */
package com.zenvetra.khy.module.setting.databinding;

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

import app.account.viewmodel.CodeVerifyViewModel;
import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.resource.widget.VerCodeTimerView;
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds;

public abstract class VerCodeSettingBinding extends ViewDataBinding{

    @NonNull
    public final Button button;
    @NonNull
    public final MaterialEditText editText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final VerCodeTimerView verCodeTimer;

    /**
     * Holds the model last passed to setModel; reading it refreshes no view, since only the
     * subclass schedules rebinds.
     */
    @Bindable
    protected CodeVerifyViewModel model;

    /**
     * The subclass passes views already found in the inflated tree in this order, plus the count
     * of observable fields it tracks.
     */
    protected VerCodeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button
            , MaterialEditText editText
            , ImageView imageView
            , LayoutTitleBinding titleLayout
            , TextView titleText
            , TextView subtitleText
            , TextView hintText
            , TextView errorText
            , VerCodeTimerView verCodeTimer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.editText = editText;
        this.imageView = imageView;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.verCodeTimer = verCodeTimer;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind, and null is accepted.
     */
    public abstract void setModel(@Nullable CodeVerifyViewModel viewModel);

    @Nullable
    public CodeVerifyViewModel getModel() {
        return model;
    }

    /**
     * Binds a view already inflated from this layout, using the default binding component.
     */
    public static VerCodeSettingBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static VerCodeSettingBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to build for the given view.
        return (VerCodeSettingBinding)bind(bindingComponent, view, LayoutIds.fragmentReplaceBindPhoneVerCode);
    }

    @NonNull
    public static VerCodeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerCodeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent, the root takes its layout params, and attachToRoot decides whether it is
        // added as a child.
        return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static VerCodeSettingBinding inflateWithRootComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (VerCodeSettingBinding) inflateInternal(inflater, LayoutIds.fragmentReplaceBindPhoneVerCode, root, attachToRoot, bindingComponent);
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static VerCodeSettingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller must add the returned root view
        // itself.
        return (VerCodeSettingBinding) inflateInternal(inflater, LayoutIds.fragmentReplaceBindPhoneVerCode, null, false, bindingComponent);
    }
}
