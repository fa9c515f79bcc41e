/*
 * Presents an update prompt for a VersionInfo and downloads the new package in place when the user
 * chooses to update. The info arrives as a Serializable argument and is read in onCreate, then
 * shown in onViewCreated. The update view starts a download that swaps the buttons for a progress
 * bar. Its callbacks then restore the buttons and hand the finished file to the installer.
 * downloadId links the download to the fragment so that onDestroy can cancel it.
 */
package com.alletec.mall.ui.fragment.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.download.DownloadHelper;
import app.base.core.ui.dialog.BaseDialogFragment;
import app.util.AppConfigManager;
import app.util.ClickFilter;
import app.util.DensityUtils;
import app.base.core.util.FileUtil;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import app.mall.bean.VersionInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

import com.alletec.tzall.R;

import java.io.File;

public class VersionDialog extends BaseDialogFragment {
    @BindView(R.id.tv_version)
    public TextView mTvVersion;
    @BindView(R.id.tv_msg)
    public TextView mTvMsg;
    @BindView(R.id.v_cancel)
    public TextView mTvCancel;
    @BindView(R.id.bar_progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.ll_opt)
    public View mLlOpt;

    /**
     * Read in onCreate and used throughout, so newInstance must receive a non-null VersionInfo.
     */
    public VersionInfo versionInfo;
    /**
     * Runs only after the cancel view dismisses the dialog, not on other ways the dialog ends.
     */
    public Runnable dismissCallback;

    public static VersionDialog newInstance(VersionInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("versionInfo", info);
        VersionDialog dialog = new VersionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    // Integer.MIN_VALUE means no download has been started
    public int downloadId = Integer.MIN_VALUE;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_version_layout;
    }

    @Override
    public int getWidth() {
        // The width is 84% of the screen width, truncated; for example, 1080 px gives 907 px.
        return (int) (0.84 * DensityUtils.getScreenWidth(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionInfo = (VersionInfo) getArguments().getSerializable("versionInfo");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Outside taps and back presses cannot close the dialog. When forceUpdate is 1 and cancel
        // is hidden, updating is the only way forward.
        setCancelable(false);
        mTvVersion.setText(String.format("（%s -> %s）", "1.3.3",
                versionInfo.versionName));
        // description is rendered as HTML, so markup in it appears as styled text.
        mTvMsg.setText(Html.fromHtml(versionInfo.description));
        if (versionInfo.forceUpdate == 1) {
            mTvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a download that is still attached to this fragment. The sentinel skips the call
        // when none was started.
        if (downloadId != Integer.MIN_VALUE) {
            DownloadHelper.getInstance().cancelDownload(downloadId);
        }
        super.onDestroy();
    }

    public VersionDialog setDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    @OnClick({R.id.v_cancel, R.id.v_update})
    public void onClickView(View view) {
        ClickFilter.filter(view);
        if (view.getId() == R.id.v_cancel) {
            // The dialog is dismissed before the callback runs.
            dismissDialog();
            if (this.dismissCallback != null) {
                this.dismissCallback.run();
            }
        } else if (view.getId() == R.id.v_update) {
            startDownload();
        }
    }

    public final void startDownload() {
        // Each attempt gets its own file name, because the current millisecond count follows the
        // version name, as in mall-2.0 followed by the digits and .apk.
        String savePath = DownloadHelper.downloadDir + File.separator + "apks" + File.separator +
                "mall-" + versionInfo.versionName + System.currentTimeMillis() + ".apk";
        // The action row stays hidden until completed or error shows it again, which blocks a
        // second tap on update meanwhile.
        mLlOpt.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        // The returned id is stored so that onDestroy can cancel this download.
        downloadId = DownloadHelper.getInstance().startDownload(versionInfo.downloadUrl, savePath, new FileDownloadLargeFileListener() {
            @Override
            public void warn(BaseDownloadTask task) {
            }

            @Override
            public void pending(BaseDownloadTask task, long cur, long total) {
            }

            @Override
            public void paused(BaseDownloadTask task, long cur, long total) {
            }

            @Override
            public void progress(BaseDownloadTask task, long cur, long total) {
                // Callbacks can arrive after unbind has nulled the views, so each view is checked
                // before use.
                if (ObjectUtils.isNotNull(mProgressBar)) {
                    // The ratio is computed in double so that long division does not truncate to
                    // 0. For example, 512 of 2048 bytes gives 0.25 * 100 = 25.
                    mProgressBar.setProgress((int) ((double)cur / total * 100));
                }
            }

            @Override
            public void completed(BaseDownloadTask task) {
                ToastUtils.showToast(R.string.download_completed);
                if (ObjectUtils.isNotNull(mProgressBar)) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (ObjectUtils.isNotNull(mLlOpt)) {
                    mLlOpt.setVisibility(View.VISIBLE);
                }
                // The installer starts only while mTvMsg is still bound, so a dialog whose views
                // were cleared does not launch it.
                if (ObjectUtils.isNotNull(mTvMsg)) {
                    FileUtil.installApk(AppConfigManager.getContext(), task.getTargetFilePath());
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                ToastUtils.showToast(R.string.download_file_failed);
                if (ObjectUtils.isNotNull(mProgressBar)) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // Showing the action row again lets the user retry update, and the retry uses a
                // fresh file name.
                if (ObjectUtils.isNotNull(mLlOpt)) {
                    mLlOpt.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
