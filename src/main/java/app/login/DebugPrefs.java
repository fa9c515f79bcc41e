/*
 * Reads the debug base URL from AppPrefs storage, returning null when nothing is stored.
 */
package app.login;

public class DebugPrefs extends AppPrefs {
  private static final String KEY_DEBUG_BASE_URL = "key_debug_base_url";

  public static String getDebugBaseUrl() {
    return get(KEY_DEBUG_BASE_URL, String.class);
  }

}
