/*
 * Declares the rcPdf list handle and the bindable PdfViewModel for the fragment_reveal_pdf layout,
 * plus static inflate and bind entry points. The inflate overloads go to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind with
 * R.layout.fragment_reveal_pdf. The subclass is therefore picked by the module's binder mapper.
 * Overloads without a component use the default one.
 */
package com.zenvetra.driver.module.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetra.driver.module.web.R;
import com.zenvetra.driver.module.web.pdf.PdfViewModel;

public abstract class FragmentRevealPdfBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcPdf;

  /**
   * Stored here, but it reaches the views only on the subclass's next executeBindings.
   */
  @Bindable
  protected PdfViewModel model;

  protected FragmentRevealPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcPdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcPdf = rcPdf;
  }

  @Nullable
  public PdfViewModel getModel() {
    return model;
  }

  /**
   * The subclass implements this to mark the model dirty and schedule a rebind.
   */
  public abstract void setModel(@Nullable PdfViewModel model);

  @NonNull
  public static FragmentRevealPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRevealPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRevealPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reveal_pdf, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRevealPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reveal_pdf, null, false, component);
  }

  public static FragmentRevealPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRevealPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a FragmentRevealPdfBindingImpl for this layout id; a
    // wrong tag makes the mapper throw before the cast.
    return (FragmentRevealPdfBinding)ViewDataBinding.bind(component, view, R.layout.fragment_reveal_pdf);
  }
}
