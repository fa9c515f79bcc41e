/*
 * Polls for unread notices and shows the newest one as a dialog on the main screen's first tab. On
 * each interval tick, unless a dialog is showing, fetchLatestNotice requests one notice. If that
 * notice is unread, showNoticeDetail loads its details and showNoticeDialog displays them. The
 * dialogShowing flag is set on show and cleared by the dismiss listener, and all three steps check
 * it so only one dialog appears at a time. Every request is bound to the lifecycle held in
 * activityRef.
 */
package app.login;

import app.util.ActivityStack;
import app.util.ObjectUtils;
import app.base.rx.LifecycleTransformer;
import app.base.rx.RxObserver;
import app.data.model.NoticeData;
import app.http.RetrofitClient;
import app.mall.bean.Notice;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.NoticeApi;
import app.net.error.ActivityApiCallback;
import app.base.core.ui.dialog.BaseDialogFragment;

import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.mall.ui.fragment.dialog.NoticeDialog;

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

/**
 * 每分钟检查是否有未读消息。
 * 有则拉取并展示。
 */
public class NoticeManager {

  /**
   * Soft reference to the current lifecycle owner; each request checks that it is still reachable
   * before starting.
   */
  public SoftReference<LifecycleProvider<?>> activityRef;
  public Disposable pollingDisposable;
  public long intervalSeconds = 60;
  public boolean dialogShowing;
  public static NoticeManager instance;

  /**
   * Creates one shared instance lazily and rebinds it to each caller's provider, so later requests
   * follow the newest screen.
   */
  public static NoticeManager getInstance(LifecycleProvider<?> provider) {

    if (ObjectUtils.isNull(instance)) {
      instance = new NoticeManager(provider);
    }
    // Compared by identity; passing the same provider keeps the existing reference.
    if (instance.activityRef.get() != provider) {
      instance.activityRef = new SoftReference<>(provider);
    }
    return instance;
  }

  public NoticeManager(LifecycleProvider<?> provider) {
    activityRef = new SoftReference<>(provider);
  }

  public final void showNoticeDetail(String noticeId) {

    if (ObjectUtils.isNull(activityRef.get())) {
      return;
    }
    // 只在首页展示
    if (!(ActivityStack.getInstance().getTopActivity() instanceof MainActivity)) {
      return;
    }
    MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getTopActivity();
    if (mainActivity.getCurrentTabIndex() != 0) {
      return;
    }
    RequestParams params = new RequestParams();
    params.put("noticeId", noticeId);
    RequestBody body = params.build();
    RetrofitClient.
        getInstance()
        .createService(NoticeApi.class)
        .getNoticeDetail(body)
        .compose(new LifecycleTransformer<>(activityRef.get()))
        .subscribe(new ActivityApiCallback<ApiResult<Notice>>(activityRef.get()) {
          @Override
          public void showErrorMessage(int code, String msg, ApiResult<Notice> result) {

            super.showErrorMessage(code, msg, result);
          }

          @Override
          public void onSuccess(ApiResult<Notice> result) {

            if (ObjectUtils.isNotNull(result.data)) {
              // The flag is checked again because a dialog may have opened while this request was
              // in flight.
              if (!dialogShowing) {
                showNoticeDialog(mainActivity, result.data);
              }
            }
          }
        });
  }

  public final void showNoticeDialog(MainActivity mainActivity, Notice notice) {

    // Set before show, so ticks that arrive during display skip fetching.
    dialogShowing = true;// 进入算展示
    BaseDialogFragment fragment = NoticeDialog.newInstance(notice);
    fragment.setDismissListener(this::onNoticeDismissed);
    fragment.show(mainActivity.getSupportFragmentManager());
  }

  private void onNoticeDismissed(BaseDialogFragment fragment) {
    dialogShowing = false;// 关闭后，复位
  }

  public final void fetchLatestNotice() {

    if (ObjectUtils.isNull(activityRef.get()))
      return;

    RequestParams params = new RequestParams();
    // One entry from page 1 is requested, and only the first notice returned is examined.
    params.put("limit", 1);
    params.put("page", 1);
    RequestBody body = params.build();
    RetrofitClient.
        getInstance()
        .createService(NoticeApi.class)
        .listNotices(body)
        .compose(new LifecycleTransformer<>(activityRef.get()))
        .subscribe(new ActivityApiCallback<ApiResult<NoticeData>>(activityRef.get()) {

          @Override
          public void onSuccess(ApiResult<NoticeData> result) {

            if (ObjectUtils.isNotNull(result.data) && ObjectUtils.isNotEmpty(result.data.notices)) {
              Notice notice = result.data.notices.get(0);
              if (!notice.isRead) {
                if (!dialogShowing) {
                  showNoticeDetail(notice.noticeId);
                }
              }
            }
          }
        });
  }

  public void startPolling() {

    // Any earlier timer is disposed first, so repeated starts never run two timers at once.
    if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
      pollingDisposable.dispose();
    }
    if (ObjectUtils.isNull(activityRef.get())) {
      return;
    }
    // The first tick comes after 3 seconds, then one every intervalSeconds (60 by default). A
    // change to intervalSeconds applies only from the next startPolling call.
    Observable.interval(3L, intervalSeconds, TimeUnit.SECONDS)
        .compose(new LifecycleTransformer<>(activityRef.get()))
        .subscribe(new RxObserver<Long>() {
          @Override
          public void onSubscribe(Disposable d) {

            super.onSubscribe(d);
            // Keeping the disposable lets stopPolling or a later startPolling cancel this timer.
            pollingDisposable = d;
          }

          @Override
          public void onNext(Long aLong) {

            // 弹窗展示期间不检查
            if (!dialogShowing) {
              fetchLatestNotice();
            }
          }
        });
  }

  public void stopPolling() {

    if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
      pollingDisposable.dispose();
    }
  }
}
