/*
 * Wires a carousel banner to a list of MenuItems. The constructor builds three pieces: a page
 * listener that updates an optional "n/total" indicator, a click listener that routes by menuType,
 * and an adapter that loads each page's rounded image. Public fields such as hideWhenEmpty,
 * indicatorView, cornerRadius and autoPlayInterval are read when setUp runs or when pages render,
 * so assign them before calling setUp. setUp attaches the pieces and feeds the items to the
 * banner.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.ObjectUtils;
import app.ui.base.activity.BaseActivity;
import app.ui.common.BannerClickListener;
import app.ui.common.PageSelectListener;
import app.login.image.ImageLoader;
import app.mall.bean.MenuItem;

import com.alletec.mall.ui.activity.WebViewActivity;
import com.alletec.tzall.R;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.List;

public class BannerHelper {

  public boolean hideWhenEmpty;
  public BaseActivity activity;
  public int cornerRadius = 10;
  public int autoPlayInterval = 3000;
  public TextView indicatorView;
  public List<MenuItem> items;
  public ViewPager.OnPageChangeListener pageChangeListener;
  public XBanner.OnItemClickListener itemClickListener;
  public XBanner.XBannerAdapter imageLoader;
  public XBanner banner;

  public BannerHelper(
      BaseActivity activity,
      XBanner banner,
      List<MenuItem> items) {

    this.activity = activity;
    this.banner = banner;
    this.items = items;

    pageChangeListener = new PageSelectListener(activity) {
      @Override
      public MenuItem getPage(int position) {

        // Positions index straight into items, so this must be the same list given to
        // setBannerData.
        return items.get(position);
      }

      @Override
      public void onPageSelected(int position) {

        super.onPageSelected(position);
        if (null != indicatorView) {
          // Positions are zero-based; page 0 of 5 shows "1/5".
          indicatorView.setText((position + 1) + "/" + items.size());
        }
      }
    };

    itemClickListener = new BannerClickListener(activity) {
      @Override
      public MenuItem getPage(int position) {

        return items.get(position);
      }

      @Override
      public void onItemClick(
          XBanner banner,
          Object model,
          View view,
          int position) {

        super.onItemClick(banner, model, view, position);
        MenuItem item = getPage(position);
        // Items without an Android link ignore the click.
        if (ObjectUtils.isEmpty(item.linkAndroidUrl)) {
          return;
        }
        // menuType 1 turns the link into an in-app route through IntentUtils and starts it only if
        // an intent comes back. menuType 2 opens the link in the WebView, and other types do
        // nothing.
        if (item.menuType == 1) {
          try {
            Intent intent = IntentUtils.getRouteIntent(Uri.parse(item.linkAndroidUrl));
            if (ObjectUtils.isNotNull(intent)) {
              activity.startActivity(intent);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (item.menuType == 2) {
          WebViewActivity.startWebView(activity, null, item.linkAndroidUrl, null);
        }
      }
    };

    // Delegates to loadBannerImage, which casts each model to MenuItem and expects the page layout
    // to contain iv_index_banner.
    imageLoader = (XBanner.XBannerAdapter) (xBanner, model, view, position) -> {
      loadBannerImage(xBanner, model, view, position);
    };
  }

  private void loadBannerImage(XBanner banner, Object model, View view, int position) {
    MenuItem item = (MenuItem) model;
    ImageView ivIndexBanner = view.findViewById(R.id.iv_index_banner);
    ImageLoader.loadRoundedImage(
        activity, item.getErrImg(),
        item.getXBannerUrl(),
        ivIndexBanner, cornerRadius);
  }

  /**
   * 加载数据，绑定界面。
   */
  public void setUp() {
    // Returns without touching the banner when the banner or the list is null.
    if (null == banner || items == null) {
      return;
    }
    banner.setPageTransformer(Transformer.Default);
    if (indicatorView != null) {
      indicatorView.setText("1/" + items.size());
      indicatorView.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
    }
    //指示点是否可见
    if (items.size() < 2)
      banner.setPointsIsVisible(false);
    // Listeners and the adapter are attached before the empty check below, so a hidden banner
    // still carries them.
    banner.setOnPageChangeListener(pageChangeListener);
    banner.setOnItemClickListener(itemClickListener);
    banner.loadImage(imageLoader);

    // An empty list hides the banner only when hideWhenEmpty is set; otherwise setup continues
    // with no pages.
    if (hideWhenEmpty && items.isEmpty()) {
      banner.setVisibility(View.GONE);
      if (indicatorView != null) {
        indicatorView.setVisibility(View.GONE);
      }
      return;
    }
    banner.setVisibility(View.VISIBLE);
    banner.setHandLoop(true);
    banner.setAutoPalyTime(autoPlayInterval);
    banner.setAutoPlayAble(true);
    banner.setIsClipChildrenMode(false);
    // Each page inflates layout_index_banner_page, whose image view the adapter fills.
    banner.setBannerData(R.layout.layout_index_banner_page, items);
  }
}
