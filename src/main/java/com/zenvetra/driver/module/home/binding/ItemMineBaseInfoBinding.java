/*
 * Exposes five views of item_mine_base_info for callers to fill, because nothing in this binding
 * writes to them. Every static inflate and bind method passes R.layout.item_mine_base_info to
 * ViewDataBinding, using the default component when none is given. The protected constructor only
 * stores the view handles that the Impl maps, in slot order 0 to 4.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.R;

/**
 * View handles for item_mine_base_info: the row root, icon, key and the two value texts (normal
 * and bold). No bound variables.
 */
public abstract class ItemMineBaseInfoBinding extends ViewDataBinding {
    /**
     * Slot 0, the row's root view itself.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Slot 1, iv_icon.
     */
    @NonNull
    public final ImageView iconView;
    /**
     * Slot 2, tv_key, the label of the row.
     */
    @NonNull
    public final TextView keyView;
    /**
     * Slot 3, tv_value_normal. Nothing here decides which of the two value views is shown; callers
     * do that.
     */
    @NonNull
    public final TextView valueNormalView;
    /**
     * Slot 4, tv_value_bold.
     */
    @NonNull
    public final TextView valueBoldView;

    protected ItemMineBaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ConstraintLayout rootLayout,
       ImageView iconView,
       TextView keyView,
       TextView valueNormalView,
       TextView valueBoldView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.keyView = keyView;
        this.valueNormalView = valueNormalView;
        this.valueBoldView = valueBoldView;
    }

    /**
     * With attachToRoot true, the row is added to root. With false, root only supplies layout
     * params, which is the case for list items.
     */
    @NonNull
    public static ItemMineBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the layout params declared on the root view are not applied.
     */
    @NonNull
    public static ItemMineBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMineBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_mine_base_info, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemMineBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_mine_base_info, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_mine_base_info layout.
     */
    public static ItemMineBaseInfoBinding bind(@NonNull View view) {
        // Uses the same default component as the non-deprecated inflate methods.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMineBaseInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMineBaseInfoBinding) ViewDataBinding.bind(component, view, R.layout.item_mine_base_info);
    }
}
