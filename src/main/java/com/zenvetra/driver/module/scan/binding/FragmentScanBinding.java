/*
 * Declares typed handles for the fragment_scan layout: a torch ImageView, a SuperTextView title,
 * the camera SurfaceView and a ViewfinderView. All four are final and are set once in the
 * constructor by the concrete subclass. Each static bind and inflate factory ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_scan and casts the result to this
 * type. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.zenvetra.driver.module.scan.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.king.zxing.ViewfinderView;
import com.zenvetra.driver.module.scan.R;

public abstract class FragmentScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final SuperTextView scanTitle;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * The handles are final and assigned only here, so a binding keeps the same four views for its
   * whole life.
   */
  protected FragmentScanBinding(Object _bindingComponent, View _root,
      int localFieldCount, ImageView ivTorch, SuperTextView scanTitle, SurfaceView surfaceView,
      ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, localFieldCount);
    this.ivTorch = ivTorch;
    this.scanTitle = scanTitle;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  public static FragmentScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the module's mapper returns FragmentScanBindingImpl for the
    // fragment_scan tag and throws on any other tag.
    return (FragmentScanBinding)bind(component, view, R.layout.fragment_scan);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentScanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with no root and attachToRoot false, so the caller must
    // attach the returned view itself.
    return (FragmentScanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan, null, false, component);
  }
}
