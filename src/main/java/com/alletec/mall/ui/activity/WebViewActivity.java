package com.alletec.mall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alletec.tzall.R;

import app.ui.base.BaseActivity;
import app.fragment.WebFragment;

/**
 * Full-screen host for a single WebFragment. startWebView puts the title, URL and content into the
 * intent extras, and onContentViewCreated reads them back to build the fragment and add it to the
 * container view.
 */
public class WebViewActivity extends BaseActivity {

    public WebFragment webFragment;

    /**
     * Resolves the title from a string resource, then starts the screen the same way as
     * startWebView.
     */
    public static void startWithTitleRes(Context context, int title, String url, String content){
        startWebView(context, context.getString(title), url, content);
    }

    public static void startWebView(Context context, String title, String url, String content) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        // 隐藏状态栏
        hideStatusBar();
        // 隐藏标题栏
        hideActionBar();

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        webFragment = WebFragment.newInstance(title, url, content);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, webFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back is handed entirely to the fragment; super is not called, so the activity does not
        // close here by itself.
        webFragment.bindBackButton();
    }
}
