/*
 * Resolves the login module's data-bound layouts to their binding classes, both from layout
 * resource ids and from root-view tags, and lists its dependencies' mappers. getDataBinder maps a
 * layout id to a local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the expected layout/<name>_0 string and builds the matching binding. getLayoutId turns a
 * tag back into a layout id, and convertBrIdToString turns a variable id into its name. The lookup
 * tables and the switch must list the same thirteen layouts with the same tags, or a layout
 * resolves in one path but fails in another.
 */
package com.zenvetra.driver.module.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.login.databinding.ActivityLoginBindingImpl;
import com.zenvetra.driver.module.login.databinding.FragmentDebugBindingImpl;
import com.zenvetra.driver.module.login.databinding.FragmentIdentitySelectionBindingImpl;
import com.zenvetra.driver.module.login.databinding.FragmentLoginBindingImpl;
import com.zenvetra.driver.module.login.databinding.FragmentLoginForgetNewPwdBindingImpl;
import com.zenvetra.driver.module.login.databinding.ForgetPhoneBindingImpl;
import com.zenvetra.driver.module.login.databinding.ForgetVerCodeBindingImpl;
import com.zenvetra.driver.module.login.databinding.LoginPhoneBindingImpl;
import com.zenvetra.driver.module.login.databinding.LoginFragmentBinding;
import com.zenvetra.driver.module.login.databinding.FragmentVerCodeBindingImpl;
import com.zenvetra.driver.module.login.databinding.LoginContentBindingImpl;
import com.zenvetra.driver.module.login.databinding.LoginTipsBindingImpl;
import com.zenvetra.driver.module.login.databinding.LoginForgetContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local codes run from 1 to 13. They must stay positive and distinct, because a lookup miss
   * returns 0 and the switch has one case per code.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_FRAGMENTDEBUG = 2;

  private static final int LAYOUT_FRAGMENTIDENTITYSELECTION = 3;

  private static final int LAYOUT_FRAGMENTLOGIN = 4;

  private static final int LAYOUT_FRAGMENTLOGINFORGETNEWPWD = 5;

  private static final int LAYOUT_FRAGMENTLOGINFORGETPHONE = 6;

  private static final int LAYOUT_FRAGMENTLOGINFORGETVERCODE = 7;

  private static final int LAYOUT_FRAGMENTLOGINPHONE = 8;

  private static final int LAYOUT_FRAGMENTLOGINPWD = 9;

  private static final int LAYOUT_FRAGMENTVERCODECHUCK = 10;

  private static final int LAYOUT_LAYOUTLOGINCONTENT = 11;

  private static final int LAYOUT_LAYOUTLOGINCONTENTFOOTER = 12;

  private static final int LAYOUT_LAYOUTLOGINFORGETCONTENT = 13;

  /**
   * Keyed by R.layout id; the initial capacity matches the thirteen entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Adding a layout needs an entry here, a case in the switch and a tag in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_identity_selection, LAYOUT_FRAGMENTIDENTITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_forget_new_pwd, LAYOUT_FRAGMENTLOGINFORGETNEWPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_forget_phone, LAYOUT_FRAGMENTLOGINFORGETPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_forget_ver_code, LAYOUT_FRAGMENTLOGINFORGETVERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, LAYOUT_FRAGMENTLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_pwd, LAYOUT_FRAGMENTLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ver_code_chuck, LAYOUT_FRAGMENTVERCODECHUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_content, LAYOUT_LAYOUTLOGINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_content_footer, LAYOUT_LAYOUTLOGINCONTENTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_forget_content, LAYOUT_LAYOUTLOGINFORGETCONTENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added: those of the libraries and modules that have
    // one (BRVAH, PictureSelector, arouter and common have no bound layouts here).
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mirrorcf.materialedittext.DataBinderMapperImpl());
    result.add(new com.zenvetra.khy.module.resource.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id missing from the table, so a layout from another
    // module skips the switch and gets the null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of each of these layouts must carry its layout/<name>_0 tag, or it cannot be
      // matched to a binding.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws instead of returning null, because the layout id has already shown
        // that this mapper owns the view.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // Example: R.layout.activity_login looks up to 1, and a root tagged
          // layout/activity_login_0 yields an ActivityLoginBindingImpl; any other tag throws on
          // the next line.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUG: {
          if ("layout/fragment_debug_0".equals(tag)) {
            return new FragmentDebugBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDENTITYSELECTION: {
          if ("layout/fragment_identity_selection_0".equals(tag)) {
            return new FragmentIdentitySelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_identity_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINFORGETNEWPWD: {
          if ("layout/fragment_login_forget_new_pwd_0".equals(tag)) {
            return new FragmentLoginForgetNewPwdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_forget_new_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINFORGETPHONE: {
          if ("layout/fragment_login_forget_phone_0".equals(tag)) {
            // The binding class name need not match the layout name; this one serves
            // fragment_login_forget_phone.
            return new ForgetPhoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_forget_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINFORGETVERCODE: {
          if ("layout/fragment_login_forget_ver_code_0".equals(tag)) {
            return new ForgetVerCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_forget_ver_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPHONE: {
          if ("layout/fragment_login_phone_0".equals(tag)) {
            return new LoginPhoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPWD: {
          if ("layout/fragment_login_pwd_0".equals(tag)) {
            return new LoginFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERCODECHUCK: {
          if ("layout/fragment_ver_code_chuck_0".equals(tag)) {
            return new FragmentVerCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ver_code_chuck is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGINCONTENT: {
          if ("layout/layout_login_content_0".equals(tag)) {
            return new LoginContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGINCONTENTFOOTER: {
          if ("layout/layout_login_content_footer_0".equals(tag)) {
            return new LoginTipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_content_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGINFORGETCONTENT: {
          if ("layout/layout_login_forget_content_0".equals(tag)) {
            return new LoginForgetContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_forget_content is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout, so the caller may try
    // another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards the views[0] access below; null or empty input returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is checked, and a missing tag throws. Past
      // that check every path returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Example: the tag layout/fragment_login_0 yields R.layout.fragment_login. An unknown tag gets
    // null from the map, which is returned as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 3; for example, 2 gives safeListener and 7
    // gives null.
    String tmpVal = InnerModelLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * As a nested holder class, it builds its map only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Each key must match, character for character, the tag string that getDataBinder checks for
      // the same layout.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/fragment_debug_0", R.layout.fragment_debug);
      sKeys.put("layout/fragment_identity_selection_0", R.layout.fragment_identity_selection);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_forget_new_pwd_0", R.layout.fragment_login_forget_new_pwd);
      sKeys.put("layout/fragment_login_forget_phone_0", R.layout.fragment_login_forget_phone);
      sKeys.put("layout/fragment_login_forget_ver_code_0", R.layout.fragment_login_forget_ver_code);
      sKeys.put("layout/fragment_login_phone_0", R.layout.fragment_login_phone);
      sKeys.put("layout/fragment_login_pwd_0", R.layout.fragment_login_pwd);
      sKeys.put("layout/fragment_ver_code_chuck_0", R.layout.fragment_ver_code_chuck);
      sKeys.put("layout/layout_login_content_0", R.layout.layout_login_content);
      sKeys.put("layout/layout_login_content_footer_0", R.layout.layout_login_content_footer);
      sKeys.put("layout/layout_login_forget_content_0", R.layout.layout_login_forget_content);
    }
  }

  /**
   * The keys are BR ids. 0, named _all, stands for every property, and 1 to 3 name the model,
   * safeListener and vm variables.
   */
  private static class InnerModelLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "safeListener");
      sKeys.put(3, "vm");
    }
  }
}
