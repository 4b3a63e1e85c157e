/*
 * Groups the setting module's layout, navigation, colour, string and view ids into nested holder
 * classes, so screens and bindings refer to one place rather than to R directly. Each field copies
 * its R value when its holder class is initialised, and no holder adds any logic.
 */
package com.zenvetra.khy.module.setting;

/**
 * Names the setting screens and bindings read their resources through; each one is the R value of
 * the same resource.
 */
public final class SettingResources {

  /**
   * Private and empty, because the class only namespaces its nested holders and is never
   * instantiated.
   */
  private SettingResources() {
  }

  /**
   * Layouts of the setting activities and fragments, each field named as the camel-case form of
   * its layout file name.
   */
  public static final class LayoutIds {
    public static final int activityFragmentContainer = R.layout.activity_fragment_container;
    public static final int activitySetting = R.layout.activity_setting;
    public static final int fragmentAccountSecurity = R.layout.fragment_account_security;
    public static final int fragmentAccountSignOut = R.layout.fragment_account_sign_out;
    public static final int fragmentAccountSignOutSuccess = R.layout.fragment_account_sign_out_success;
    public static final int fragmentReplaceBindPhone = R.layout.fragment_replace_bind_phone;
    public static final int fragmentReplaceBindPhoneVerCode = R.layout.fragment_replace_bind_phone_ver_code;
    public static final int fragmentReplacePhone = R.layout.fragment_replace_phone;
    public static final int fragmentRevisePassword = R.layout.fragment_revise_password;
    public static final int fragmentSetting = R.layout.fragment_setting;
  }

  /**
   * The module's single navigation graph id.
   */
  public static final class NavigationIds {
    public static final int settingGraph = R.navigation.setting_graph;
  }

  public static final class ColorIds {
    public static final int protocolLink = R.color.protocol_link;
  }

  /**
   * Field names here differ from the resource names, so search by field when tracing a message:
   * for example, invalidPhone reads phone_number_illegal and codeSent reads ver_code_has_send.
   */
  public static final class SettingStrings {
    public static final int invalidPhone = R.string.phone_number_illegal;
    public static final int codeSent = R.string.ver_code_has_send;
    public static final int phoneChangeSuccess = R.string.phone_change_success;
    public static final int verificationFailed = R.string.verification_failed;
    public static final int passwordResetSuccess = R.string.password_reset_success;
    public static final int changePhoneTitle = R.string.change_phone_title;
    public static final int resetPasswordTitle = R.string.reset_password_title;
  }

  /**
   * View ids used from code. Most names follow their ids, but backButton points at
   * btn_logout_cancel, so renaming that button in a layout breaks this field.
   */
  public static final class SettingViewIds {
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int navHostFragment = R.id.navHostFragment;
    /** The success screen's button, which also handles system back there. */
    public static final int backButton = R.id.btn_logout_cancel;
    public static final int getCodeButton = R.id.getCodeButton;
    public static final int changePhoneSubmit = R.id.changePhoneSubmit;
    public static final int resetPasswordSubmit = R.id.resetPasswordSubmit;
    public static final int itemOne = R.id.itemOne;
    public static final int titleButtonImage = R.id.titleButtonImage;
    /**
     * textView1 to textView3 keep the layouts' generic ids, and the snake-case fields further down
     * copy their id names exactly.
     */
    public static final int textView1 = R.id.textView1;
    public static final int textView2 = R.id.textView2;
    public static final int textView3 = R.id.textView3;
    public static final int errorText = R.id.errorText;
    public static final int titleText = R.id.titleText;
    public static final int imageView = R.id.imageView;
    public static final int subtitleText = R.id.subtitleText;
    public static final int tip_text = R.id.tip_text;
    public static final int verify_info_text = R.id.verify_info_text;
    public static final int top_divider = R.id.top_divider;
    public static final int extra_text = R.id.extra_text;
    public static final int bottom_divider = R.id.bottom_divider;
    public static final int reset_info_text = R.id.reset_info_text;
  }
}
