/*
 * Crop screen, launched through start with an image URI as the intent data. The ClipViewLayout
 * displays that image, and the action bar's right "confirm" text calls confirmCrop. confirmCrop
 * returns the clipped image's URI as RESULT_OK data under the caller's requestCode.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.duxl.baselib.widget.clip.ClipViewLayout;
import com.alletec.tzall.R;

import app.util.ObjectUtils;
import app.ui.base.BaseActivity;

/**
 * 描述：裁剪图像
 */
public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.clipViewLayout)
    public ClipViewLayout mClipViewLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.clip);
        getActionBarView().setRightText(getString(R.string.confirm));
        mClipViewLayout.setImageSrc(getIntent().getData());
    }

    @Override
    public void onClickActionBarRight(View v) {
        confirmCrop();
    }

    public final void confirmCrop() {
        // If clip yields no URI, the screen stays open and no result is set.
        Uri uri = mClipViewLayout.clip(this);
        if (ObjectUtils.isNotNull(uri)) {
            Intent result = new Intent();
            result.setData(uri);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Uses the fragment's startActivityForResult, so the result is delivered back to that fragment
     * with the same requestCode.
     */
    public static void start(Fragment fragment, Uri uri, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ClipImageActivity.class);
        intent.setData(uri);
        fragment.startActivityForResult(intent, requestCode);
    }

}
