/*
 * Concrete binding for fragment_scan, which binds no variables. It only fills the base class view
 * handles and tracks a dirty flag. The public constructor has mapBindings walk the root into a
 * five-slot array: slot 0 is the root FrameLayout and slots 1 to 4 are the ids listed in
 * sViewsWithIds. The private constructor casts those slots into the handles. invalidateAll sets
 * the flag and requests a rebind, and executeBindings only clears it.
 */
package com.zenvetra.driver.module.scan.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.king.zxing.ViewfinderView;
import com.zenvetra.driver.module.scan.R;

public class FragmentScanBindingImpl extends FragmentScanBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the bindings array; for example R.id.ivTorch is slot 3, which
    // the private constructor casts to ImageView, so these numbers and those casts must change
    // together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.surfaceView, 1);
    sViewsWithIds.put(R.id.viewfinderView, 2);
    sViewsWithIds.put(R.id.ivTorch, 3);
    sViewsWithIds.put(R.id.scan_title, 4);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public FragmentScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (SuperTextView) bindings[4]
        , (SurfaceView) bindings[1]
        , (ViewfinderView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used; hasPendingBindings reports true until executeBindings resets
        // the flags to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
