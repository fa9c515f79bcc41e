/*
 * Opens the income detail screen with arguments from IncomeDetailActivity.newArguments() and takes
 * its first record fragment. The test waits for three entries on the first page, then triggers a
 * load-more. Once page 2 has finished with nothing new, the list must still hold three entries and
 * must refuse any further load-more.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alletec.mall.U3ScreensTestCase;
import com.alletec.mall.ui.activity.IncomeDetailActivity;
import com.duxl.baselib.widget.XSmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Income records page on while a page brings entries; the first empty page is the last.
 */
public class IncomeRecordFragmentTest extends U3ScreensTestCase {

    @Test
    public void anEmptyPageIsTheLast() {
        // The arguments are built by the activity's own helper, so the test sends the same extras
        // the app sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeDetailActivity.class)
                .putExtras(IncomeDetailActivity.newArguments(null, "ALL", "DIRECT"));
        IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class, intent).setup().get();
        // Index 0 picks the first attached IncomeRecordFragment.
        IncomeRecordFragment records = fragment(detail.getSupportFragmentManager(), IncomeRecordFragment.class, 0);
        waitUntil(() -> records.adapter.getData().size() == 3);
        XSmartRefreshLayout list = records.mSmartRecyclerView.getRefreshLayout();

        assertTrue("a page with entries may have more after it", list.autoLoadMore());
        // The test waits for both the page counter and the idle state, so the assertion runs after
        // the load-more has completed.
        waitUntil(() -> records.page == 2 && list.getState() == RefreshState.None);
        assertEquals(3, records.adapter.getData().size());
        // Returns false once the empty page has marked the list as having no more data.
        assertFalse("the empty page was the last", list.autoLoadMore());
    }
}
