/*
 * Exposes three views of item_mine_assistant for callers to fill, because nothing in this binding
 * writes to them. Every static inflate and bind method passes R.layout.item_mine_assistant to
 * ViewDataBinding, using the default component when none is given. The protected constructor only
 * stores the view handles that the Impl maps.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.R;

/**
 * View handles for item_mine_assistant: the row root, its icon and its name. No bound variables.
 */
public abstract class ItemMineAssistantBinding extends ViewDataBinding {
    /**
     * Slot 0, the row's root view itself.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Slot 1, iv_icon.
     */
    @NonNull
    public final ImageView iconView;
    /**
     * Slot 2, tv_name.
     */
    @NonNull
    public final TextView nameView;

    protected ItemMineAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
       LinearLayout rootLayout,
       ImageView iconView,
       TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.nameView = nameView;
    }

    /**
     * With attachToRoot true, the row is added to root. With false, root only supplies layout
     * params, which is the case for list items.
     */
    @NonNull
    public static ItemMineAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the layout params declared on the root view are not applied.
     */
    @NonNull
    public static ItemMineAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMineAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_mine_assistant, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemMineAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_mine_assistant, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_mine_assistant layout.
     */
    public static ItemMineAssistantBinding bind(@NonNull View view) {
        // Uses the same default component as the non-deprecated inflate methods.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMineAssistantBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMineAssistantBinding) ViewDataBinding.bind(component, view, R.layout.item_mine_assistant);
    }
}
