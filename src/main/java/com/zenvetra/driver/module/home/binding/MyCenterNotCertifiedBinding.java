/*
 * Binding for item_provider_my_center_not_certified. It exposes two images, a container and two
 * text views, plus one bindable int, index, that drives text in the layout. Every bind and inflate
 * overload ends in ViewDataBinding.bind or inflateInternal with this layout id, using the default
 * component unless one is passed. The index value is written through the abstract setIndex, which
 * the subclass implements to mark the binding dirty and schedule a rebind, and getIndex reads the
 * stored value directly.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.R;

public abstract class MyCenterNotCertifiedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDirect;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView txtCertifiedName;

  @NonNull
  public final TextView txtSubtitle;

  @Bindable
  protected int index;

  /**
   * The views arrive in the order the subclass casts them out of its bindings array.
   */
  protected MyCenterNotCertifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDirect, ImageView imgLogo, RelativeLayout container, TextView txtCertifiedName,
      TextView txtSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDirect = imgDirect;
    this.imgLogo = imgLogo;
    this.container = container;
    this.txtCertifiedName = txtCertifiedName;
    this.txtSubtitle = txtSubtitle;
  }

  public static MyCenterNotCertifiedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCenterNotCertifiedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (MyCenterNotCertifiedBinding)ViewDataBinding.bind(component, view, R.layout.item_provider_my_center_not_certified);
  }

  @NonNull
  public static MyCenterNotCertifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyCenterNotCertifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCenterNotCertifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MyCenterNotCertifiedBinding)inflateInternal(inflater, R.layout.item_provider_my_center_not_certified, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyCenterNotCertifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MyCenterNotCertifiedBinding)inflateInternal(inflater, R.layout.item_provider_my_center_not_certified, null, false, component);
  }

  public int getIndex() {
    return index;
  }

  /**
   * An implementation must store the value and request a rebind. Assigning the field directly
   * marks nothing dirty, so the text keeps its old value until some other call triggers a rebind.
   */
  public abstract void setIndex(int index);
}
