/*
 * Binds an UnbindViewModel to the sign-out screen. The view model's loading flag drives whether
 * the button is enabled, its safe listener handles button clicks, and its title data fills the
 * included title. Unlike the security screen, this binding observes an ObservableBoolean,
 * registered in slot 0 during executeBindings, so a change to that flag alone triggers a narrow
 * rebind. Changes are recorded as bits in mDirtyFlags and applied in executeBindings, which reads
 * and clears them under the lock.
 */
package com.zenvetra.khy.module.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.viewmodel.UnbindViewModel;

import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.setting.BR;
import com.zenvetra.khy.module.setting.R;

public class FragmentAccountSignOutBindingImpl extends FragmentAccountSignOutBinding {

	@Nullable
	private static final IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// There are fourteen slots: 0 is the root, 1 is the tagged button, 2 is the included
		// title, and 3 to 13 are views found by id through sViewsWithIds.
		includedLayouts = new IncludedLayouts(14);
		includedLayouts.setIncludes(0, new String[] { "layout_title" }, new int[] { 2 }, new int[] { com.zenvetra.khy.module.resource.R.layout.layout_title });
		sViewsWithIds = new SparseIntArray();
		// Slot numbers follow the order of views in the layout, not their names. For example,
		// textView6 sits in slot 4 between textView1 in slot 3 and textView2 in slot 5, and the
		// constructor below puts them back in name order for the superclass.
		sViewsWithIds.put(R.id.textView1, 3);
		sViewsWithIds.put(R.id.textView6, 4);
		sViewsWithIds.put(R.id.textView2, 5);
		sViewsWithIds.put(R.id.textView7, 6);
		sViewsWithIds.put(R.id.textView3, 7);
		sViewsWithIds.put(R.id.textView8, 8);
		sViewsWithIds.put(R.id.textView4, 9);
		sViewsWithIds.put(R.id.textView9, 10);
		sViewsWithIds.put(R.id.textView5, 11);
		sViewsWithIds.put(R.id.checkBox, 12);
		sViewsWithIds.put(R.id.textView10, 13);
	}

	@NonNull
	private final LinearLayout rootLayout;

	public FragmentAccountSignOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds));
	}

	private FragmentAccountSignOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 2 gives slot 0 to the loading observable and slot 1 to the
		// included title.
		super(bindingComponent, root, 2, (Button) bindings[1], (CheckBox) bindings[12],
				(LayoutTitleBinding) bindings[2], (TextView) bindings[3], (TextView) bindings[5],
				(TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[4],
				(TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[13]);
		this.button.setTag(null);
		this.setContainedBinding(this.layoutTitle);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 8 sets only the invalidateAll bit, and both masks in executeBindings
			// include that bit.
			mDirtyFlags = 8;
		}
		this.layoutTitle.invalidateAll();

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (this.layoutTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the viewModel variable is accepted. Any other id returns false and changes nothing.
		if (BR.viewModel == variableId) {
			setViewModel((UnbindViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable UnbindViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// 0x4 is the viewModel bit, and it is part of both the 0xd and 0xc masks, so every
			// bound value is refreshed.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.layoutTitle.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
		case 1:
			return onChangeViewModelTitle((LayoutTitleBinding) object, fieldId);
		}
		return false;
	}

	/**
	 * ObservableBoolean reports its changes with BR._all, which sets bit 0x1. Any other field id
	 * returns false and requests nothing.
	 */
	private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelTitle(LayoutTitleBinding ViewModelTitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		UnbindViewModel viewModel = this.viewModel;
		boolean viewModelLoadingGet = false;
		SingleClickListener viewModelSafeListener = null;
		CustomTitleData viewModelTitle = null;

		// Mask 0xd means loading, viewModel or invalidateAll. Example: toggling loading sets 0x1.
		// Since 0x1 & 0xd is nonzero, the flag is reread, while 0x1 & 0xc is 0, so the listener
		// and title are left alone.
		if ((dirtyFlags & 0xdL) != 0) {

			// read viewModel.loading
			ObservableBoolean ViewModelLoading = null;
			if (viewModel != null) {
				ViewModelLoading = viewModel.getLoading();
			}
			// This is called even with null so that an observable from a replaced view model stops
			// being watched. A non-null observable is watched from now on.
			updateRegistration(0, ViewModelLoading);

			// With no view model or no observable the value stays false, so the button ends up
			// disabled.
			if (ViewModelLoading != null) {
				// read viewModel.loading.get()
				viewModelLoadingGet = ViewModelLoading.get();
			}
		}
		// Mask 0xc means viewModel or invalidateAll only.
		if ((dirtyFlags & 0xcL) != 0) {

			if (viewModel != null) {
				// read viewModel.safeListener
				viewModelSafeListener = viewModel.getSafeListener();
				// read viewModel.title
				viewModelTitle = viewModel.getModelTitle();
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {

			// The button is enabled exactly when loading.get() returned true.
			this.button.setEnabled(viewModelLoadingGet);
		}
		if ((dirtyFlags & 0xcL) != 0) {

			this.button.setOnClickListener(viewModelSafeListener);
			this.layoutTitle.setCustomTitleData(viewModelTitle);
		}
		// Runs the included title binding on every pass, whichever bits were set here.
		ViewDataBinding.executeBindingsOn(this.layoutTitle);
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): layoutTitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
