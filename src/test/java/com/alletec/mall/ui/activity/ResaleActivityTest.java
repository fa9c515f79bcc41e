/*
 * Walks the resale screens for seed users. ResaleActivity's list is checked by sort, by category
 * and after pull-to-refresh. In MyResaleActivity a listing is cancelled from the selling tab, and
 * its RESULT_OK makes the resale list reload. The open-resale flow runs from hint to pay to
 * success. A last test opens the pay screen without a config as u1 and checks that a refused
 * payment toasts the server's message and stays put. openResale waits for the four seed goods, so
 * each test using it starts from the same list.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.core.ui.adapter.FragmentListAdapter;
import app.fragment.ResaleRecordsFragment;
import app.mall.bean.ResellGoods;
import app.mall.bean.ResellOrder;
import com.alletec.mall.ui.fragment.dialog.CommonDialog;
import com.alletec.tzall.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The resale mall of u3, who sells 年度健身卡 (2800) and sold 有机大米, as the user walks it.
 */
public class ResaleActivityTest extends SignedInCase {

    /**
     * Signs in as the default user and returns once all four goods are loaded.
     */
    private ResaleActivity openResale() {
        signIn();
        ResaleActivity resale = Robolectric.buildActivity(ResaleActivity.class).setup().get();
        waitUntil(() -> resale.goodsAdapter.getData().size() == 4);
        return resale;
    }

    /**
     * Each item must be a ResellGoods or a ResellOrder; any other type fails the cast with
     * ClassCastException.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(item instanceof ResellGoods ? ((ResellGoods) item).title : ((ResellOrder) item).title);
        }
        return titles;
    }

    @Test
    public void resaleGoodsByCategoryAndSortWithPullToRefresh() {
        ResaleActivity resale = openResale();
        picture(resale, "d-resale");
        // recommended goods first, then the newest
        assertEquals(List.of("年度健身卡", "保湿精华套装", "坚果礼盒", "季度健身卡"), titles(resale.goodsAdapter.getData()));
        // the RESELL_PAGE banner
        waitUntil(() -> ((ViewPager) resale.mXBanner.getChildAt(0)).getAdapter() != null);
        // The banner's pager holds one page, one for each banner set up for the resale page.
        assertEquals(1, ((ViewPager) resale.mXBanner.getChildAt(0)).getAdapter().getCount());
        // The first name covers every category; the tab at index 1 clicked below is the second
        // name, and the list narrows to its two goods.
        assertEquals(List.of("全部", "健身卡", "美妆个护", "食品生鲜"), resale.categoryNames);

        // The first click on the second sort view orders the goods one way; a second click
        // reverses it, so 年度健身卡 is first again.
        click(resale.mSortViews[1]);
        waitUntil(() -> titles(resale.goodsAdapter.getData()).equals(List.of("坚果礼盒", "保湿精华套装", "季度健身卡", "年度健身卡")));
        click(resale.mSortViews[1]);
        waitUntil(() -> titles(resale.goodsAdapter.getData()).get(0).equals("年度健身卡"));
        click(((ViewGroup) resale.mCategoryIndicator.getChildAt(0)).getChildAt(1));
        waitUntil(() -> titles(resale.goodsAdapter.getData()).equals(List.of("年度健身卡", "季度健身卡")));

        // Keeps the list reference: the wait compares identity, so a refresh that replaces the
        // list is caught even when the titles come back the same.
        List<ResellGoods> shown = resale.goodsAdapter.getData();
        resale.getRefreshLayout().autoRefresh();
        waitUntil(() -> resale.goodsAdapter.getData() != shown && resale.getRefreshLayout().getState() == RefreshState.None);
        assertEquals(List.of("年度健身卡", "季度健身卡"), titles(resale.goodsAdapter.getData()));
    }

    @Test
    public void cancellingInMyResaleRefreshesTheResaleList() {
        ResaleActivity resale = openResale();
        click(resale.getActionBarView().getTvRight());
        // Keeps the request intent so the result can be handed back to ResaleActivity by hand
        // after MyResaleActivity finishes.
        Intent started = shadowOf(resale).peekNextStartedActivityForResult().intent;
        MyResaleActivity mine = next(resale, MyResaleActivity.class);
        @SuppressWarnings("unchecked")
        FragmentListAdapter<ResaleRecordsFragment> pages = (FragmentListAdapter<ResaleRecordsFragment>) mine.mViewPager.getAdapter();
        // Page 0 holds the goods on sale and page 1 the sold orders; their adapters exist only
        // once the fragments have loaded, hence the null checks.
        ResaleRecordsFragment selling = pages.getFragment(0);
        ResaleRecordsFragment sold = pages.getFragment(1);
        waitUntil(() -> selling.adapter != null && selling.adapter.getData().size() == 1);
        assertEquals(List.of("年度健身卡"), titles(selling.adapter.getData()));
        picture(mine, "d-my-resale");
        click(mine.mTvTabRight);
        assertEquals(1, mine.mViewPager.getCurrentItem());
        waitUntil(() -> sold.adapter != null && sold.adapter.getData().size() == 1);
        RecyclerView soldList = sold.mSmartRecyclerView.getContentView();
        // The sold row shows a count of x2 next to the goods title.
        assertEquals("x2", text(row(soldList, 0, R.id.tv_count)));
        assertEquals("有机大米", text(row(soldList, 0, R.id.tv_goods_title)));

        click(mine.mTvTabLeft);
        // Goes back to page 0 before cancelling its first row; the dialog's left option confirms
        // the cancel.
        click(row(selling.mSmartRecyclerView.getContentView(), 0, R.id.v_cancel_resale));
        CommonDialog confirm = dialog(mine, CommonDialog.class);
        picture(mine, "d-my-resale-cancel");
        click(confirm.getView().findViewById(R.id.tv_opt_left));
        waitUntil(() -> selling.adapter.getData().isEmpty());
        assertEquals("取消成功", toast());

        // Back on the resale list, which hears RESULT_OK, the cancelled goods are gone.
        mine.finish();
        // The result MyResaleActivity set after the cancel is RESULT_OK; receiveResult passes it
        // to ResaleActivity with the kept intent.
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        shadowOf(resale).receiveResult(started, Activity.RESULT_OK, null);
        // The reload leaves three goods, without the cancelled 年度健身卡.
        waitUntil(() -> resale.goodsAdapter.getData().size() == 3);
        assertFalse(titles(resale.goodsAdapter.getData()).contains("年度健身卡"));
    }

    @Test
    public void openingResalePaysTheConfiguredPrice() {
        ResaleActivity resale = openResale();
        click(resale.mVOpen);
        OpenResaleHintActivity hint = next(resale, OpenResaleHintActivity.class);
        click(hint.findViewById(R.id.v_open));
        OpenResalePayActivity pay = next(hint, OpenResalePayActivity.class);
        assertTrue(hint.isFinishing());
        picture(pay, "d-open-resale-pay");
        // Both prices come from the resale configuration and are shown with a ¥ sign and two
        // decimals.
        assertEquals("原价 ¥ 199.00", text(pay.mTvOldPrice));
        assertEquals("现价 ¥ 49.00", text(pay.mTvNowPrice));
        click(pay.findViewById(R.id.v_open));
        OpenResaleSuccessActivity success = next(pay, OpenResaleSuccessActivity.class);
        assertTrue(pay.isFinishing());
        picture(success, "d-open-resale-success");
        click(success.findViewById(R.id.iv_opt));
        assertTrue(success.isFinishing());
    }

    @Test
    public void aRefusedPaymentStaysOnThePayScreen() {
        signIn("u1", "13800000001");
        // opened without a config, as a deep link may
        OpenResalePayActivity pay = Robolectric.buildActivity(OpenResalePayActivity.class).setup().get();
        // With no configuration there is no price, so -- is shown in its place.
        assertEquals("现价 ¥ --", text(pay.mTvNowPrice));
        click(pay.findViewById(R.id.v_open));
        waitUntil(() -> "余额不足".equals(toast()));
        // The screen neither finishes nor starts the success screen, so the user can try again.
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
