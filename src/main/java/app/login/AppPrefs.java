/*
 * Persists app state as Gson JSON strings in KeyValueStore. put serializes any value and get
 * deserializes it back into a given class. Each typed save, get and clear method is bound to one
 * fixed key. Flags such as the guide and agreement markers store the string "showed" and count as
 * set whenever the stored value is non-empty.
 */
package app.login;

import android.text.TextUtils;

import app.base.KeyValueStore;
import app.util.ObjectUtils;
import app.mall.bean.LoginInfo;
import app.mall.bean.UserInfo;
import app.mall.bean.VersionInfo;

import com.google.gson.Gson;

import java.util.Locale;

public class AppPrefs {
  private static final String KEY_SHOW_GUIDE = "key_show_guide";
  private static final String KEY_APP_VERSION_INFO = "key_app_version_info";
  private static final String KEY_SHOW_AGREEMENT_DIALOG = "key_show_agreement_dialog";
  private static final String KEY_LOGIN_INFO = "league_key_login_info";
  private static final String KEY_USER_INFO = "league_key_user_info";

  /**
   * Store a value as JSON under a key.
   */
  public static <T> void put(String key, T value) {
    // A new Gson is built per call and the value is stored as its JSON text, so even a plain
    // String goes through the same serialize and parse round trip.
    KeyValueStore.getInstance().put(key, new Gson().toJson(value), true);
  }

  /**
   * Get a value associated with a key from the store.
   */
  public static <T> T get(String key, Class type) {
    String json = KeyValueStore.getInstance().getString(key);
    // A missing or empty entry yields null, so getLoginInfo, getUserInfo and the other readers
    // return null when nothing was saved. The cast to T is unchecked, so a type mismatch only
    // shows up at the caller.
    if (!TextUtils.isEmpty(json)) {
      return (T) new Gson().fromJson(json, type);
    }
    return null;
  }

  public static void remove(String key) {
    KeyValueStore.getInstance().remove(key, true);
  }

  /**
   * @return The user's locale.
   */
  public static Locale getLocale() {
    // Always simplified Chinese, whatever the device settings are.
    return Locale.SIMPLIFIED_CHINESE;
  }

  public static void saveVersionInfo(VersionInfo version) {
    put(KEY_APP_VERSION_INFO, version);
  }

  public static VersionInfo getVersionInfo() {
    return get(KEY_APP_VERSION_INFO, VersionInfo.class);
  }

  public static void saveGuideShown() {
    put(KEY_SHOW_GUIDE, "showed");
  }

  public static boolean isGuideShown() {
    // True once saveGuideShown has run, and stays true until the key is removed.
    String guideShown = get(KEY_SHOW_GUIDE, String.class);
    return ObjectUtils.isNotEmpty(guideShown);
  }

  public static void saveAgreementShown() {
    put(KEY_SHOW_AGREEMENT_DIALOG, "showed");
  }

  public static boolean isAgreementShown() {
    String agreementShown = get(KEY_SHOW_AGREEMENT_DIALOG, String.class);
    return ObjectUtils.isNotEmpty(agreementShown);
  }

  public static void clearLoginInfo() {
    remove(KEY_LOGIN_INFO);
  }

  public static void clearUserInfo() {
    remove(KEY_USER_INFO);
  }

  public static void saveLoginInfo(LoginInfo user) {
    put(KEY_LOGIN_INFO, user);
  }

  public static LoginInfo getLoginInfo() {
    return get(KEY_LOGIN_INFO, LoginInfo.class);
  }

  public static void saveUserInfo(UserInfo user) {
    put(KEY_USER_INFO, user);
  }

  public static UserInfo getUserInfo() {
    return get(KEY_USER_INFO, UserInfo.class);
  }
}
