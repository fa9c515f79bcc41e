/*
 * Opens the points detail screen for one assets type and takes its first record fragment. The test
 * waits until the first page shows three entries, then asks the refresh layout to load more. After
 * page 2 comes back empty, the list must still hold three entries and refuse any further
 * load-more.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.mall.bean.AssetsType;
import com.alletec.mall.U3ScreensTestCase;
import com.alletec.mall.ui.activity.IntegralDetailActivity;
import com.duxl.baselib.widget.XSmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The points ledger pages on while a page brings entries; the first empty page is the last.
 */
public class AssetsRecordFragmentTest extends U3ScreensTestCase {

    @Test
    public void anEmptyPageIsTheLast() {
        // The activity receives this object through the "assetsType" intent extra.
        AssetsType tp = new AssetsType();
        tp.code = "POINTS_TP";
        tp.message = "TP积分";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralDetailActivity.class).putExtra("assetsType", tp);
        IntegralDetailActivity detail = Robolectric.buildActivity(IntegralDetailActivity.class, intent).setup().get();
        // Index 0 picks the first attached fragment of this class.
        AssetsRecordFragment income = fragment(detail.getSupportFragmentManager(), AssetsRecordFragment.class, 0);
        waitUntil(() -> income.adapter.getData().size() == 3);
        XSmartRefreshLayout list = income.mSmartRecyclerView.getRefreshLayout();

        assertTrue("a page with entries may have more after it", list.autoLoadMore());
        // Seeing page 2 alone is not enough; state None also shows that the load-more cycle has
        // finished.
        waitUntil(() -> income.page == 2 && list.getState() == RefreshState.None);
        assertEquals(3, income.adapter.getData().size());
        // The first autoLoadMore() starts a load; this second one must return false because the
        // empty page ended paging.
        assertFalse("the empty page was the last", list.autoLoadMore());
    }
}
