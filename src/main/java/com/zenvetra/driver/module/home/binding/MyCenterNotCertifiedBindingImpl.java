/*
 * Implements the not-certified binding. It pulls five views out of a scan of the root and tracks
 * changed inputs in a dirty bit mask. On rebind it writes index as text into txtSubtitle. setIndex
 * and setVariable set a bit and request a rebind. executeBindings takes and clears the mask under
 * the lock, then updates the view if either bit is set.
 */
package com.zenvetra.driver.module.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.BR;
import com.zenvetra.driver.module.home.R;

public class MyCenterNotCertifiedBindingImpl extends MyCenterNotCertifiedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These are slots 2 to 4. Slot 1, txtSubtitle, has no entry here, so the scan finds it by its
    // binding tag, and slot 0 is the root.
    sViewsWithIds.put(R.id.img_logo, 2);
    sViewsWithIds.put(R.id.img_direct, 3);
    sViewsWithIds.put(R.id.txt_certified_name, 4);
  }

  // bit 0x1: index changed, bit 0x2: everything invalidated
  private long mDirtyFlags = -1L;

  public MyCenterNotCertifiedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, the subtitle and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MyCenterNotCertifiedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.container.setTag(null);
    // Clears the tag the scan used to find txtSubtitle.
    this.txtSubtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidation bit; the 0x3 mask in executeBindings still treats this
        // as a change to index.
        mDirtyFlags = 0x2L;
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
    if (BR.index == variableId) {
      // The cast unboxes, so the value must be a non-null Integer; null throws a
      // NullPointerException and any other type throws a ClassCastException.
      setIndex((int) variable);
    }
    else {
      // Any id other than BR.index returns false and changes nothing.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIndex(int Index) {
    this.index = Index;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Listeners are notified before the rebind, so the text on screen changes only later, when
    // executeBindings runs.
    notifyPropertyChanged(BR.index);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means a setIndex call that arrives during the update
        // sets a fresh bit and gets its own rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int index = this.index;
    // Example: setIndex(3) sets bit 0x1, 0x1 & 0x3 is nonzero, and the subtitle shows "3".
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, String.valueOf(index));
    }
  }
}
