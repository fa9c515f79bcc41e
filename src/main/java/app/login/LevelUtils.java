/*
 * Maps member types and level codes to the ids, image and string resources, and gradient colors
 * used to show a member's level, and handles logout. getLevelValue turns a member type into a code
 * string. parseLevelCode turns that code into a level id, which selects the icon, background, name
 * and colors in the other methods. logout clears stored login state and, if the main screen is
 * open, returns to the login screen.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alletec.mall.ui.activity.LoginActivity;
import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.tzall.R;

import app.util.ActivityStack;
import app.util.AppConfigManager;
import app.util.ObjectUtils;
import app.push.PushHelper;
import app.widget.round.RoundViewDelegate;

public class LevelUtils {
    /**
     * Example: "0" keeps str2 as the code, "1" gives "999" and "2" gives "888", which
     * parseLevelCode maps to -999 and -888. Any other type, null included, gives an empty string,
     * which parseLevelCode maps to 2001.
     */
    public static String getLevelValue(String str, String str2) {
        return "0".equals(str) ? str2 : "1".equals(str) ? "999" : "2".equals(str) ? "888" : "";
    }

    /**
     * -999 shares the 2005 background and -888 shares the 2006 one. 2001 and any unknown id get
     * the bronze background.
     */
    public static int getLevelBgRes(int i) {
        return i == 2002 ? R.mipmap.member_level_silver_bg : i == 2003 ? R.mipmap.member_level_white_gold_bg : i == 2004 ? R.mipmap.member_level_gold_bg : (i == 2005 || i == -999) ? R.mipmap.member_level_pt_gold_bg : (i == 2006 || i == -888) ? R.mipmap.member_level_brilliant_bg : R.mipmap.member_level_bronze_bg;
    }

    // Maps a level code string to its level id; unknown codes fall back to 2001
    public static int parseLevelCode(String str) {
        if (TextUtils.equals("2", str)) {
            return 2002;
        }
        if (TextUtils.equals("3", str)) {
            return 2003;
        }
        if (TextUtils.equals("4", str)) {
            return 2004;
        }
        if (TextUtils.equals("5", str)) {
            return 2005;
        }
        if (TextUtils.equals("6", str)) {
            return 2006;
        }
        if (TextUtils.equals("999", str)) {
            return -999;
        }
        return TextUtils.equals("888", str) ? -888 : 2001;
    }

    public static int getLevelIconRes(int i) {
        // Unlike the backgrounds, -999 and -888 have their own icons here; unknown ids fall back
        // to bronze.
        return i == 2002 ? R.mipmap.member_level_silver : i == 2003 ? R.mipmap.member_level_white_gold : i == 2004 ? R.mipmap.member_level_gold : i == 2005 ? R.mipmap.member_level_pt_gold : i == 2006 ? R.mipmap.member_level_brilliant : i == -999 ? R.mipmap.member_level_operator : i == -888 ? R.mipmap.member_level_base : R.mipmap.member_level_bronze;
    }

    public static String getLevelName(int i) {
        return AppConfigManager.getApp().getString(i == 2002 ? R.string.silver : i == 2003 ? R.string.white_gold : i == 2004 ? R.string.gold : i == 2005 ? R.string.platinum_gold : i == 2006 ? R.string.brilliant : i == -999 ? R.string.businesser : i == -888 ? R.string.base : R.string.bronze);
    }

    /**
     * Returns a string resource id, not text. Unknown types, null included, fall back to
     * R.string.member, the same as "0".
     */
    public static int getMemberTypeName(String str) {
        return "0".equals(str) ? R.string.member : "1".equals(str) ? R.string.businesser : "2".equals(str) ? R.string.base : R.string.member;
    }

    /**
     * Static synchronized, so concurrent logouts run one at a time on the class lock. The alias is
     * cleared only while login info is still stored, so that check must come before
     * clearLoginInfo; tags are cleared every time. If MainActivity is not in the stack, only
     * stored data and cookies are cleared and no screen changes.
     */
    public static synchronized void logout(Context context) {
        if (ObjectUtils.isNotNull(AppPrefs.getLoginInfo())) {
            PushHelper.clearAlias(AppConfigManager.getApp());
        }
        PushHelper.clearTags(AppConfigManager.getApp(), AppUtils.tagCacheKey("android"));
        AppPrefs.clearUserInfo();
        AppPrefs.clearLoginInfo();
        // With a null callback, cookie removal is started but not waited for.
        CookieManager.getInstance().removeAllCookies(null);
        if (ObjectUtils.isNotEmpty(ActivityStack.getInstance().getActivity(MainActivity.class))) {
            context.startActivity(new Intent(context, LoginActivity.class));
            // Every screen under the new login screen closes, the main screen and old login screens too.
            for (Activity activity : ActivityStack.getInstance().getActivities()) {
                activity.finish();
            }
        }
    }

    /**
     * Each branch sets the end color and the start color is set once at the end. The groups match
     * getLevelBgRes: -999 uses the 2005 colors, -888 uses the 2006 colors, and any other id uses
     * the last pair.
     */
    public static void setLevelColors(RoundViewDelegate roundViewDelegate, int i) {
      String parseColor;
        if (i == 2002) {
           roundViewDelegate.setBackgroundEndColor(Color.parseColor("#C5E1F4"));
            parseColor = "#94A9BD";
        } else if (i == 2003) {
            roundViewDelegate.setBackgroundEndColor(Color.parseColor("#74CEDC"));
            parseColor = "#1EA4BA";
        } else if (i == 2004) {
            roundViewDelegate.setBackgroundEndColor(Color.parseColor("#FFCF11"));
            parseColor = "#FFAA08";
        } else if (i == 2005 || i == -999) {
            roundViewDelegate.setBackgroundEndColor(Color.parseColor("#7D9FD2"));
            parseColor = "#1E64AF";
        } else if (i == 2006 || i == -888) {
            roundViewDelegate.setBackgroundEndColor(Color.parseColor("#676767"));
            parseColor = "#1F1F1F";
        } else {
            roundViewDelegate.setBackgroundEndColor(Color.parseColor("#F0AA88"));
            parseColor ="#CE6F45";
        }
        roundViewDelegate.setBackgroundStartColor(Color.parseColor(parseColor));
    }
}
