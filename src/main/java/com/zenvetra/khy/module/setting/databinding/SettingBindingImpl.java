/*
 * Concrete binding that keeps the setting layout in step with a SettingsViewModel. Setters and
 * observable-field callbacks only OR bits into dirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits in one step and refreshes just the views that
 * depend on them. It observes the view model's headline and count fields and the included title
 * bar binding, and passes invalidation, pending checks, the lifecycle owner and execution on to
 * that included binding.
 */
package com.zenvetra.khy.module.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.allen.library.SuperTextView;
import com.zenvetra.driver.common.callback.databind.IntObservableField;
import com.zenvetra.driver.common.callback.databind.StringObservableField;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.setting.BR;
import com.zenvetra.khy.module.setting.SettingResources;

import app.account.viewmodel.SettingsViewModel;

/**
 * Dirty bits are 0x1 for the headline field, 0x2 for the count field, 0x4 for the title bar, 0x8 for
 * the view model and 0x10 for everything.
 */
public class SettingBindingImpl extends SettingBinding {
  /**
   * Nine slots: the root at 0, tagged views at 1 to 6, the included title bar at 7 and itemOne at
   * 8.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // the title bar layout is included into the root at binding index 7
    sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {7}, new int[] {com.zenvetra.khy.module.resource.R.layout.layout_title});
    // itemOne is located by its view id into slot 8; executeBindings gives it nothing and its tag
    // is left alone below.
    sViewsWithIds.put(SettingResources.SettingViewIds.itemOne, 8);
  }

  /**
   * -1 sets every bit, but the constructor's invalidateAll replaces it with the all bit.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public SettingBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SettingBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    // The local field count of 3 matches the sources handled in onFieldChange: headline field 0,
    // count field 1, title bar 2.
    super(_bindingComponent, root, 3 ,(LayoutTitleBinding) bindings[7], (SuperTextView) bindings[8], (SuperTextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (SuperTextView) bindings[1], (SuperTextView) bindings[2]);
    setContainedBinding(this.layoutTitle);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.itemTwo.setTag(null);
    this.tvStatus.setTag(null);
    this.tvValue.setTag(null);
    this.tvLabel.setTag(null);
    this.itemThree.setTag(null);
    this.itemFour.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass fills every view.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 16;
    }
    // The included title bar keeps its own flags, so it is invalidated separately.
    this.layoutTitle.invalidateAll();
    super.requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    if (this.layoutTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Any variable id other than viewModel returns false, so the caller can tell it was not
   * accepted.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((SettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SettingsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      this.dirtyFlags |= 8;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included title bar observes with the same lifecycle owner.
    this.layoutTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object change (BR._all) sets a bit; any other property id returns false and
    // causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleField((StringObservableField) object, fieldId);
      case 1 :
        return onChangeCountField((IntObservableField) object, fieldId);
      case 2 :
        return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitleField(StringObservableField TitleField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCountField(IntObservableField CountField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Snapshot and clear under the lock, so changes that arrive while views are updated set
      // fresh bits for a later pass.
      this.dirtyFlags = 0;
    }
    java.lang.Integer countFieldGet = null;
    java.lang.String titleFieldGet = null;
    int countGoneGone = 0;
    com.zenvetra.driver.common.model.CustomTitleData viewModelModelTitle = null;
    com.zenvetra.driver.common.listener.SingleClickListener viewModelSafeListener = null;
    com.zenvetra.driver.common.callback.databind.IntObservableField countField = null;
    SettingsViewModel viewModel = this.viewModel;
    com.zenvetra.driver.common.callback.databind.StringObservableField titleField = null;

    // 0x1b covers every bit that needs view-model reads; the title bar bit 0x4 alone enters none
    // of these blocks and only reaches executeBindingsOn at the end.
    if ((dirtyFlags & 0x1bL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getHeadline()
                    titleField = viewModel.getHeadline();
                }
            // Moves observation of slot 0 to the current headline field and drops the old one; a
            // null field leaves nothing observed.
            updateRegistration(0, titleField);


                if (titleField != null) {
                    // read viewModel.getHeadline().get()
                    titleFieldGet = titleField.get();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getModelTitle()
                    viewModelModelTitle = viewModel.getModelTitle();
                    // read viewModel.getSafeListener()
                    viewModelSafeListener = viewModel.getSafeListener();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getCountField()
                    countField = viewModel.getCountField();
                }
            updateRegistration(1, countField);


                if (countField != null) {
                    // read viewModel.getCountField().get()
                    countFieldGet = countField.get();
                }


                // A null count unboxes to 0, which is View.VISIBLE; the stored int goes straight
                // to setVisibility below.
                countGoneGone = ViewDataBinding.safeUnbox(countFieldGet);
        }
    }
    // With a null view model, the title data and every listener are set to null.
    if ((dirtyFlags & 0x18L) != 0) {

        this.layoutTitle.setCustomTitleData(viewModelModelTitle);
        this.itemTwo.setOnClickListener(viewModelSafeListener);
        this.tvStatus.setOnClickListener(viewModelSafeListener);
        this.tvValue.setOnClickListener(viewModelSafeListener);
        this.tvLabel.setOnClickListener(viewModelSafeListener);
        this.itemThree.setOnClickListener(viewModelSafeListener);
        this.itemFour.setOnClickListener(viewModelSafeListener);
    }
    // Example: only the count field changed, so dirtyFlags is 0x2; 0x2 & 0x1a is nonzero but 0x2 &
    // 0x18 and 0x2 & 0x19 are zero, so only tvStatus visibility updates.
    if ((dirtyFlags & 0x1aL) != 0) {

        this.tvStatus.setVisibility(countGoneGone);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        TextViewBindingAdapter.setText(this.tvValue, titleFieldGet);
    }
    // Runs the included title bar's pending bindings after its data was set above.
    ViewDataBinding.executeBindingsOn(layoutTitle);
  }
}
