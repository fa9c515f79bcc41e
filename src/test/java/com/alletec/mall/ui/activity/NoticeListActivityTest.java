/*
 * Checks that NoticeListActivity loads the three seed notices and that tapping a row opens
 * NoticeDetailActivity with its title, time, content and signature. It also checks that a deep
 * link carrying a noticeId opens that detail directly. The last test pages through the list:
 * load-more asks for page 2, which comes back empty. After that no further load starts, and the
 * list keeps its three notices.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alletec.tzall.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The three seed notices, newest first: 新版本上线, 提现规则调整, 端午节发货安排.
 */
public class NoticeListActivityTest extends SignedInCase {

    @Test
    public void aNoticeOpensItsDetail() {
        signIn();
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        waitUntil(() -> notices.adapter.getData().size() == 3);
        picture(notices, "d-notice-list");
        // row finds the title view of row 0; the click below goes to its parent, the row item.
        View title = row(notices.mSmartRecyclerView.getContentView(), 0, R.id.tv_title);
        assertEquals("新版本上线", text(title));

        click((View) title.getParent());
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        waitUntil(() -> text(detail.mTvTitle).equals("新版本上线"));
        picture(detail, "d-notice-detail");
        // The time is matched against a yyyy-MM-dd HH:mm shape after the label, so the check holds
        // for any publish time.
        assertTrue(text(detail.mTvTime).matches("发布时间 \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals("新增积分兑换与商品转售。", text(detail.mTvContent));
        assertEquals("商城运营部", text(detail.mTvSignature));
    }

    @Test
    public void aDeepLinkOpensTheNoticeItNames() {
        signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("probe://mall.app/com.alletec.mall.ui.activity.NoticeDetailActivity?params="
                + Uri.encode("{\"noticeId\":\"n2\"}")));
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, link).setup().get();
        waitUntil(() -> text(detail.mTvTitle).equals("提现规则调整"));
        assertEquals("商城财务部", text(detail.mTvSignature));
    }

    /** A page that holds notices may have more after it; only an empty page is the last. */
    @Test
    public void loadingMoreStopsAtTheFirstEmptyPage() {
        signIn();
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        waitUntil(() -> notices.adapter.getData().size() == 3);
        // autoLoadMore returns true here because it starts a load after the full first page.
        assertTrue(notices.mSmartRecyclerView.getRefreshLayout().autoLoadMore());
        // pageIndex at 2 and the layout back in the None state mean page 2's answer has been
        // handled.
        waitUntil(() -> notices.pageIndex == 2 && notices.mSmartRecyclerView.getRefreshLayout().getState() == RefreshState.None);
        // After the empty page, load-more is off, so a second call starts nothing and the list
        // stays at three.
        assertFalse(notices.mSmartRecyclerView.getRefreshLayout().autoLoadMore());
        assertEquals(3, notices.adapter.getData().size());
    }
}
