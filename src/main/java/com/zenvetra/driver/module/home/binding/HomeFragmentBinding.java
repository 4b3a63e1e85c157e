/*
 * Exposes typed handles to the home fragment layout's bottom bar and page container. It also
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in one of two library calls, inflateInternal or bind, and passes the
 * fragment_home layout id so the library builds the matching concrete binding.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.R;
import com.zenvetra.driver.module.home.widget.BottomBarLayout;

/**
 * Abstract; a concrete subclass supplies the views found in the tree and keeps the dirty-state
 * bookkeeping.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BottomBarLayout bottomBar;
    @NonNull
    public final FrameLayout pageContainer;

    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
       BottomBarLayout bottomBar,
       FrameLayout pageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.pageContainer = pageContainer;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component and inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the
        // returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_home tree, since the layout id tells the library
        // which binding to build.
        return (HomeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home);
    }
}
