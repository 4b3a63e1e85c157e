/*
 * Binds an IdentityViewModel to the identity screen: the model's identitySelected boolean enables
 * or disables the submit button, and its click listener goes on the submit button and on
 * driverCheckIcon. Bit 0x1 marks a change of the observed boolean, 0x2 a new model and 0x4 a full
 * rebind. setViewModel, invalidateAll and onFieldChange only set bits; executeBindings clears them
 * and updates just the affected views.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.common.callback.databind.BooleanObservableField;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.module.login.BR;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.IdentityViewModel;

public class FragmentIdentitySelectionBindingImpl extends FragmentIdentitySelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Twelve views are reached by id only, in slots 3 to 14; slots 0 to 2 (root, driverCheckIcon,
    // submitButton) are found through their tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.txt1, 3);
    sViewsWithIds.put(R.id.txt2, 4);
    sViewsWithIds.put(R.id.cl_driver, 5);
    sViewsWithIds.put(R.id.img1, 6);
    sViewsWithIds.put(R.id.txt3, 7);
    sViewsWithIds.put(R.id.txt4, 8);
    sViewsWithIds.put(R.id.iv_check_driver, 9);
    sViewsWithIds.put(R.id.cl_fleet, 10);
    sViewsWithIds.put(R.id.img2, 11);
    sViewsWithIds.put(R.id.txt5, 12);
    sViewsWithIds.put(R.id.txt6, 13);
    sViewsWithIds.put(R.id.iv_check_fleet, 14);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentIdentitySelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentIdentitySelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One observer slot, used for identitySelected. Text views come from slots 3, 4, 7, 8, 12
      // and 13, so driverTitleText is txt1, driverDescText txt2, fleetTitleText txt3,
      // fleetDescText txt4, titleText txt5 and subtitleText txt6.
      super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        );
    this.submitButton.setTag(null);
    this.driverCheckIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
      invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone is enough because both tests in executeBindings (0x7 and 0x6) include it.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((IdentityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelField((BooleanObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelField(BooleanObservableField field, int fieldId) {
    // Only a whole-value change (BR._all) marks bit 0x1, which re-reads the boolean without
    // touching the listeners.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.zenvetra.driver.module.login.viewmodel.IdentityViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x2 passes both masks 0x7 and 0x6, so a new model refreshes the enabled state and both
      // listeners.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelSubmitEnabledGet = false;
    SingleClickListener viewModelSafeListener = null;
    com.zenvetra.driver.module.login.viewmodel.IdentityViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {
            BooleanObservableField viewModelSubmitEnabled = null;
            if (viewModel != null) {
                // The submit button's enabled state follows identitySelected, registered in slot 0
                // so later changes reach onFieldChange.
                viewModelSubmitEnabled = viewModel.getIdentitySelected();
            }
            updateRegistration(0, viewModelSubmitEnabled);
        // safeUnbox turns a null Boolean into false, so with no model, no field or an unset value
        // the button is disabled.
        viewModelSubmitEnabledGet = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.get() : null);

        // Example: flags 0x1 fail this test, leaving the listener null, but they also skip the
        // setOnClickListener block below, so the existing listeners stay.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelSafeListener = viewModel.getSafeListener();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.submitButton.setEnabled(viewModelSubmitEnabledGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.submitButton.setOnClickListener(viewModelSafeListener);
        // driverCheckIcon shares the submit listener; a null listener clears both.
        this.driverCheckIcon.setOnClickListener(viewModelSafeListener);
    }
  }
}
