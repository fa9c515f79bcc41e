/*
 * Drives IntegralSwapActivity in Robolectric against the base case's server, with both tests
 * building the screen through swapTp for the POINTS_TP asset type and waiting on its balance. One
 * test checks the input checks on the confirm button and the four-decimal limit on the input. The
 * other points Retrofit at a local HttpServer whose balance answer has no data, then points it
 * back. It then checks that confirming asks for the balance again and that no error reaches
 * RxJava's handler.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import app.mall.bean.AssetsType;
import com.alletec.mall.U3ScreensTestCase;
import com.alletec.tzall.R;
import com.sun.net.httpserver.HttpServer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A swap amount is checked before it is sent, and is typed with at most 4 decimals.
 */
public class IntegralSwapActivityTest extends U3ScreensTestCase {

    /**
     * Builds the activity with an AssetsType extra whose code is POINTS_TP; setup() runs create,
     * start and resume, so the balance request is already under way when the caller starts
     * waiting.
     */
    private static IntegralSwapActivity swapTp() {
        AssetsType tp = new AssetsType();
        tp.code = "POINTS_TP";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralSwapActivity.class).putExtra("assetsType", tp);
        return Robolectric.buildActivity(IntegralSwapActivity.class, intent).setup().get();
    }

    @Test
    public void emptyZeroAndAboveTheBalanceAreRefused() {
        IntegralSwapActivity swap = swapTp();
        // The checks below compare against this balance, so they must wait for it; with 130.5000
        // shown, 130.5001 is one ten-thousandth too many and is refused.
        waitUntil(() -> "130.5000".contentEquals(swap.mTvBalance.getText()));
        View confirm = swap.findViewById(R.id.v_confirm);

        assertEquals("请输入兑换数量", toastOf(confirm));
        swap.mEtInput.setText("0.0000");
        assertEquals("请输入兑换数量", toastOf(confirm));
        swap.mEtInput.setText("130.5001");
        assertEquals("兑换数量不能大于可用数量", toastOf(confirm));

        // A fifth decimal is dropped as it is typed: 1.23456 becomes 1.2345, cut off rather than
        // rounded up to 1.2346.
        swap.mEtInput.setText("1.23456");
        assertEquals("1.2345", swap.mEtInput.getText().toString());
    }

    @Test
    public void aBalanceAnswerWithoutDataIsAskedForAgainOnConfirm() throws Exception {
        // What would end the app on a phone: an error thrown where the answer is shown.
        Throwable[] crash = new Throwable[1];
        // Any error sent to RxJava's global handler is kept in crash[0]; the finally block sets
        // the handler back to null so later tests are not affected.
        RxJavaPlugins.setErrorHandler(e -> crash[0] = e);
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the OS pick a free port, read back through getAddress; the reply carries the
        // success fields but no data field.
        HttpServer noData = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noData.createContext("/", exchange -> {
            byte[] body = "{\"success\":true,\"code\":\"200\",\"message\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // The counter rises only after the reply is written and closed, so waiting for 1 means
            // the screen has had its answer.
            asked.incrementAndGet();
        });
        noData.start();
        try {
            RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + noData.getAddress().getPort() + "/");
            IntegralSwapActivity swap = swapTp();
            waitUntil(() -> asked.get() == 1);
            // Pointing back at the base server before the click means the request repeated on
            // confirm gets a real balance.
            RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
            click(swap.findViewById(R.id.v_confirm));
            waitUntil(() -> "130.5000".contentEquals(swap.mTvBalance.getText()));
            assertNull(crash[0]);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            noData.stop(0);
        }
    }
}
