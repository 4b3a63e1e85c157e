/*
 * Resolves a layout resource id, plus the tag on the inflated root view, into the concrete binding
 * class for one of this module's eight fragment layouts. getDataBinder first translates the layout
 * id through LAYOUT_IDS into a small local constant, which picks a switch case. That case then
 * checks the root tag string and constructs the binding. getLayoutId does the reverse lookup from
 * a tag string to a layout id, and convertBrIdToString names binding variable ids. Layouts this
 * class does not know give null or 0, which leaves them to the mappers from collectDependencies.
 */
package com.zenvetra.khy.module.setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
   * getDataBinder means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACCOUNT_SECURITY = 1;

  private static final int LAYOUT_ACCOUNTSIGNOUT = 2;

  private static final int LAYOUT_ACCOUNTSIGNOUTSUCCESS = 3;

  private static final int LAYOUT_FRAGMENTREPLACEBINDPHONE = 4;

  private static final int LAYOUT_FRAGMENTREPLACEBINDPHONEVERCODE = 5;

  private static final int LAYOUT_PHONEVERIFY = 6;

  private static final int LAYOUT_PASSWORDRESET = 7;

  private static final int LAYOUT_SETTING = 8;

  /**
   * Keyed by R.layout id and valued by the local constants above. The capacity of 8 matches the
   * eight entries put in the static block.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(8);

  static {
    LAYOUT_IDS.put(R.layout.fragment_account_security, LAYOUT_ACCOUNT_SECURITY);
    LAYOUT_IDS.put(R.layout.fragment_account_sign_out, LAYOUT_ACCOUNTSIGNOUT);
    LAYOUT_IDS.put(R.layout.fragment_account_sign_out_success, LAYOUT_ACCOUNTSIGNOUTSUCCESS);
    LAYOUT_IDS.put(R.layout.fragment_replace_bind_phone, LAYOUT_FRAGMENTREPLACEBINDPHONE);
    LAYOUT_IDS.put(R.layout.fragment_replace_bind_phone_ver_code, LAYOUT_FRAGMENTREPLACEBINDPHONEVERCODE);
    LAYOUT_IDS.put(R.layout.fragment_replace_phone, LAYOUT_PHONEVERIFY);
    LAYOUT_IDS.put(R.layout.fragment_revise_password, LAYOUT_PASSWORDRESET);
    LAYOUT_IDS.put(R.layout.fragment_setting, LAYOUT_SETTING);
  }

  /**
   * Mappers of the modules this one builds on, so their layouts can be resolved too. Only the
   * mappers that exist: the served BRVAH and PictureSelector AARs carry none, and the arouter and
   * common packages bind no layout.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added. Each call builds new mapper instances rather
    // than reusing them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mirrorcf.materialedittext.DataBinderMapperImpl());
    result.add(new com.zenvetra.khy.module.resource.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, which skips the switch and falls through to return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag holds the layout name with a _0 suffix. A known layout whose root has no tag
      // is treated as an error, not a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag string, and a known layout id with any other tag throws
      // IllegalArgumentException instead of returning null. Example: R.layout.fragment_setting
      // maps to 8, and a tag of layout/fragment_setting_0 yields a SettingBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNT_SECURITY: {
          if("layout/fragment_account_security_0".equals(tag)) {
            return new com.zenvetra.khy.module.setting.databinding.FragmentAccountSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSIGNOUT: {
          if("layout/fragment_account_sign_out_0".equals(tag)) {
            return new com.zenvetra.khy.module.setting.databinding.FragmentAccountSignOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_sign_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSIGNOUTSUCCESS: {
          if("layout/fragment_account_sign_out_success_0".equals(tag)) {
            return new com.zenvetra.khy.module.setting.databinding.TitleButtonSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_sign_out_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPLACEBINDPHONE: {
          if("layout/fragment_replace_bind_phone_0".equals(tag)) {
            return new com.zenvetra.khy.module.setting.databinding.TitleEditSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_replace_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPLACEBINDPHONEVERCODE: {
          if("layout/fragment_replace_bind_phone_ver_code_0".equals(tag)) {
            return new com.zenvetra.khy.module.setting.databinding.VerCodeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_replace_bind_phone_ver_code is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONEVERIFY: {
          if("layout/fragment_replace_phone_0".equals(tag)) {
            return new com.zenvetra.khy.module.setting.databinding.PhoneVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_replace_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSWORDRESET: {
          if("layout/fragment_revise_password_0".equals(tag)) {
            return new com.zenvetra.khy.module.setting.databinding.PasswordResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_revise_password is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new com.zenvetra.khy.module.setting.databinding.SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For a known layout only the first view's tag is checked. When that tag is present the method
    // still returns null, because no multi-root binding is built here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: layout/fragment_revise_password_0 returns R.layout.fragment_revise_password, while
    // a tag without the _0 suffix is not a key and gives 0.
    Integer tmpVal = LayoutTagHolder.LAYOUT_TAG_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0 to 3 have names. Any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = VariableNameHolder.ID_TO_NAME.get(localId);
    return tmpVal;
  }

  /**
   * Kept in a nested class so the table is built only when the holder class is first used, on the
   * first convertBrIdToString call.
   */
  private static class VariableNameHolder {
    final static SparseArray<String> ID_TO_NAME = new SparseArray<String>(4);

    static {
      ID_TO_NAME.put(0, "_all");
      ID_TO_NAME.put(1, "model");
      ID_TO_NAME.put(2, "vm");
      ID_TO_NAME.put(3, "viewModel");
    }
  }

  /**
   * Uses the same holder pattern and is built on the first getLayoutId call. Its keys are exactly
   * the tag strings getDataBinder accepts, so this table, LAYOUT_IDS and the switch must change
   * together.
   */
  private static class LayoutTagHolder {
    final static HashMap<String, Integer> LAYOUT_TAG_IDS = new HashMap<String, Integer>(8);

    static {
      LAYOUT_TAG_IDS.put("layout/fragment_account_security_0",R.layout.fragment_account_security);
      LAYOUT_TAG_IDS.put("layout/fragment_account_sign_out_0",R.layout.fragment_account_sign_out);
      LAYOUT_TAG_IDS.put("layout/fragment_account_sign_out_success_0",R.layout.fragment_account_sign_out_success);
      LAYOUT_TAG_IDS.put("layout/fragment_replace_bind_phone_0",R.layout.fragment_replace_bind_phone);
      LAYOUT_TAG_IDS.put("layout/fragment_replace_bind_phone_ver_code_0",R.layout.fragment_replace_bind_phone_ver_code);
      LAYOUT_TAG_IDS.put("layout/fragment_replace_phone_0",R.layout.fragment_replace_phone);
      LAYOUT_TAG_IDS.put("layout/fragment_revise_password_0",R.layout.fragment_revise_password);
      LAYOUT_TAG_IDS.put("layout/fragment_setting_0",R.layout.fragment_setting);
    }
  }
}
