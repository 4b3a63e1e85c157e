/*
 * Holds the search input view and two bindable listeners for the search box layout, and leaves it
 * to a subclass to apply them to the view. The static inflate overloads build the box from
 * R.layout.search_edit, and bind wraps an existing one. The simple forms pass
 * DataBindingUtil.getDefaultComponent() on to the forms that take a component, and those call
 * inflateInternal or ViewDataBinding.bind.
 */
package com.zenvetra.driver.module.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.module.search.R;
import com.zenvetra.khy.module.resource.listener.EditorActionListener;

/**
 * 搜索控件ViewBinding
 */
public abstract class SearchEditBinding extends ViewDataBinding {

    /**
     * The only view this binding exposes, typed as TextView and assigned once in the constructor.
     */
    @NonNull
    public final TextView searchInput;
    /**
     * Both listeners start as null, and this class only reads them back through getters.
     */
    @Bindable
    protected EditorActionListener searchCriteria;
    @Bindable
    protected SingleClickListener searchHandler;

    /**
     * Stores the one view the subclass found, and passes _localFieldCount on to the base class.
     */
    protected SearchEditBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
    }

    @Nullable
    public EditorActionListener getSearchCriteria() {
        return searchCriteria;
    }

    /**
     * An implementation must store the listener and schedule a rebind before the listener can
     * reach the view.
     */
    public abstract void setSearchCriteria(@Nullable EditorActionListener searchCriteria);

    @Nullable
    public SingleClickListener getSearchHandler() {
        return searchHandler;
    }

    public abstract void setSearchHandler(@Nullable SingleClickListener searchHandler);

    /**
     * Inflates a detached search box using the default binding component.
     */
    @NonNull
    public static SearchEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends in inflateInternal with R.layout.search_edit.
     */
    @NonNull
    @Deprecated
    public static SearchEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchEditBinding>inflateInternal(inflater, R.layout.search_edit, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SearchEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SearchEditBinding>inflateInternal(inflater, R.layout.search_edit, null, false, component);
    }

    /**
     * Wraps an existing search_edit view; the cast in the overload below assumes that layout.
     */
    public static SearchEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchEditBinding) ViewDataBinding.bind(component, view, R.layout.search_edit);
    }
}
