package app.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.mall.UrlConstants;
import app.util.ObjectUtils;

import com.alletec.mall.ui.activity.WebViewActivity;

public class DeepLinkRouter {
  /**
   * 支持的链接分类
   */
  public static int getLinkType(Uri uri) {

    // Scheme and host are compared case-insensitively, but path checks are case-sensitive. Results
    // are -1 for unsupported, 1 for open, 2 for h5 and 3 for a native page.
    if ("probe".equalsIgnoreCase(uri.getScheme()) &&
        "mall.app".equalsIgnoreCase(uri.getHost())) {

      if (ObjectUtils.isEmpty(uri.getPath())) {
        // probe://mall.app/
        return -1;
      }
      if ("/open".equals(uri.getPath())) {
        // probe://mall.app/open
        return 1;
      }

      if (uri.getPath().startsWith("/h5")) {
        // probe://mall.app/h5/https://www.shop.example/notice (only the web host of UrlConstants.baseUrl)
        return 2;
      }

      if (uri.getPath().startsWith("/com.alletec.mall.ui.activity")) {
        // open activity by class name
        // probe://mall.app/com.alletec.mall.ui.activity.ResellDetailActivity?resellId=...
        return 3;
      }
    }
    return -1;
  }

  /**
   * 进入页面，由页面判断URI Scheme并处理。
   */
  public static boolean handleIntent(Activity activity) {
    Uri data = activity.getIntent().getData();
    if (null == data) {
      return false;// Intent没有data数据，不是Link唤起
    }
    // 矫正data数据
    data = IntentUtils.decodeRouteUri(data);

    if (getLinkType(data) == 1) {
      // 一般启动
      return false;
    }

    // 跳转H5
    if (getLinkType(data) == 2) {
      try {
        // Everything after the literal lowercase prefix is taken as the target URL. Its host must
        // then equal the base URL's host exactly.
        String url = data.toString().replaceFirst("probe://mall.app/h5/", "");
        // 只打开商城自己域名下的网页
        if (ObjectUtils.isNotEmpty(url) && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(UrlConstants.baseUrl).getHost())) {
          WebViewActivity.startWebView(activity, "", url, "");
          return true;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // 加载Native界面
    if (getLinkType(data) == 3) {
      try {
        Intent intent = IntentUtils.getRouteIntent(data);
        if (ObjectUtils.isNotNull(intent)) {
          activity.startActivity(intent);
          return true;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Unsupported links, rejected hosts, routes with no intent and caught exceptions all return
    // false.
    return false;
  }
}
