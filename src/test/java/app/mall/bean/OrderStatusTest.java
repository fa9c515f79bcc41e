/*
 * Resolves resource ids from the OrderStatus enum and from the AttrIds arrays against the
 * application's resources. For three statuses it checks the string text, and for the attribute ids
 * it checks the entry names.
 */
package app.mall.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mall.AttrIds;

/**
 * The order status names and the widgets' attribute ids resolve in the resource package that
 * the build makes.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyStatusHasItsName() {
        assertEquals("等待付款", context.getString(OrderStatus.WAIT_PAY.getStatusValueResId()));
        assertEquals("未成团退款", context.getString(OrderStatus.REFUND_NOT_GROUP.getStatusValueResId()));
        assertEquals("订单关闭", context.getString(OrderStatus.CLOSED.getStatusValueResId()));
    }

    @Test
    public void hardCodedAttributeIdsNameTheWidgetAttributes() {
        Resources res = context.getResources();
        // getResourceEntryName returns the bare name, without package or type, so an id that
        // points elsewhere shows up as a different name or a not-found exception.
        assertEquals("checkedIndex", res.getResourceEntryName(AttrIds.GuidePointView[0]));
        assertEquals("label", res.getResourceEntryName(AttrIds.IncomeView[0]));
        String[] sort = {"checked", "arrowDirection", "arrowEnable", "label", "sortField"};
        // The loop checks SortView's first five entries in their declared order, so a reordered
        // array fails even if every id exists.
        for (int i = 0; i < sort.length; i++) {
            assertEquals(sort[i], res.getResourceEntryName(AttrIds.SortView[i]));
        }
    }
}
