package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import app.mall.bean.AssetsType;
import com.alletec.mall.U3ScreensTestCase;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A swap amount is checked before it is sent, and is typed with at most 4 decimals.
 */
public class IntegralSwapActivityTest extends U3ScreensTestCase {

    @Test
    public void emptyZeroAndAboveTheBalanceAreRefused() {
        AssetsType tp = new AssetsType();
        tp.code = "POINTS_TP";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralSwapActivity.class).putExtra("assetsType", tp);
        IntegralSwapActivity swap = Robolectric.buildActivity(IntegralSwapActivity.class, intent).setup().get();
        waitUntil(() -> "130.5000".contentEquals(swap.mTvBalance.getText()));
        View confirm = swap.findViewById(R.id.v_confirm);

        assertEquals("请输入兑换数量", toastOf(confirm));
        swap.mEtInput.setText("0.0000");
        assertEquals("请输入兑换数量", toastOf(confirm));
        swap.mEtInput.setText("130.5001");
        assertEquals("兑换数量不能大于可用数量", toastOf(confirm));

        swap.mEtInput.setText("1.23456");
        assertEquals("1.2345", swap.mEtInput.getText().toString());
    }
}
