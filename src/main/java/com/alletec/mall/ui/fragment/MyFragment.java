/*
 * Shows the signed-in user's profile page: avatar, masked phone, invite code, level, balance, a
 * banner, a list of featured team members and a cash income figure. When the view is created,
 * cached user info from AppPrefs fills the header at once. Each time the page becomes visible it
 * refreshes user info, members and cash income from the server and restarts the banner, and it
 * stops the banner when hidden. onClickView sends taps to activities, to main-tab switches posted
 * on LiveEventBus, to web pages, or to the withdraw settings flow, which first fetches the account
 * config.
 */
package com.alletec.mall.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alletec.mall.ui.activity.AboutUsActivity;
import com.alletec.mall.ui.activity.IntegralActivity;
import com.alletec.mall.ui.activity.MemberCenterActivity;
import com.alletec.mall.ui.activity.MessageListActivity;
import com.alletec.mall.ui.activity.NoticeListActivity;
import com.alletec.mall.ui.activity.WebViewActivity;
import com.alletec.mall.ui.activity.WithdrawActivity;
import com.alletec.mall.ui.activity.WithdrawSettingActivity;
import com.alletec.mall.ui.activity.WithdrawSettingPreviewActivity;
import com.alletec.tzall.R;
import com.stx.xhb.androidx.XBanner;

import app.adapter.ExcellentMemberAdapter;
import app.util.AppConfigManager;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.util.PhoneUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.base.rx.LifecycleTransformer;
import app.data.pair.NumberState;
import app.fragment.BaseSmartFragment;
import app.http.RetrofitClient;
import app.login.AmountFormatter;
import app.login.AppPrefs;
import app.login.LevelUtils;
import app.login.LoginViewHelper;
import app.login.RemoteApi;
import app.login.image.ImageLoader;
import app.mall.UrlConstants;
import app.mall.bean.AccountInfo;
import app.mall.bean.Money;
import app.mall.bean.TeamMember;
import app.mall.bean.UserInfo;
import app.mall.net.ApiResult;
import app.net.api.AccountApi;
import app.net.api.PageUserApi;
import app.net.error.ActivityApiCallback;
import app.ui.base.BaseActivity;

import java.util.List;

public class MyFragment extends BaseSmartFragment {
  @BindView(R.id.iv_head)
  public ImageView mIvHead;

  @BindView(R.id.iv_level)
  public ImageView mIvLevel;

  @BindView(R.id.tv_level)
  public TextView mTvLevel;

  @BindView(R.id.tv_phone)
  public TextView mTvPhone;

  @BindView(R.id.tv_invite_code)
  public TextView mTvInviteCode;

  @BindView(R.id.tv_balance)
  public TextView mTvBalance;

  @BindView(R.id.x_banner)
  public XBanner mXBanner;

  @BindView(R.id.recyclerview_excellent_member)
  public RecyclerView mRecyclerViewExcellentMember;

  @BindView(R.id.v_see)
  public View mVSee;

  @BindView(R.id.tv_member)
  public TextView mTvMember;

  @BindView(R.id.tv_create_cash_income)
  public TextView mTvCreateCashIncome;

  /**
   * Created in onContentViewCreated; loadExcellentMembers writes into it, so that load must not
   * run before the view exists.
   */
  public ExcellentMemberAdapter excellentMemberAdapter;

  public static MyFragment newInstance() {
    Bundle args = new Bundle();
    MyFragment fragment = new MyFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_my;
  }

  @Override
  public void onContentViewCreated(View contentView) {
    super.onContentViewCreated(contentView);
    // Cached info is shown first so the header is filled while fetchUserInfo is still running.
    UserInfo userInfo = AppPrefs.getUserInfo();
    if (ObjectUtils.isNotNull(userInfo)) {
      bindUserInfo(userInfo);
    }

    excellentMemberAdapter = new ExcellentMemberAdapter();
    mRecyclerViewExcellentMember.setAdapter(excellentMemberAdapter);

    // Banner items come from the "MY_PAGE" menu group and arrive later through the callback.
    RemoteApi.loadMenuGroup(this, "MY_PAGE", menuItems -> {
          setBanners(menuItems);
        }
    );
  }

  private void setBanners(List menuItems) {
    // The host activity must be a BaseActivity, or this cast throws ClassCastException.
    LoginViewHelper.initBanner((BaseActivity) getActivity(), mXBanner, menuItems);
  }

  @OnClick({
      R.id.v_copy, R.id.v_see, R.id.v_withdraw,
      R.id.v_contract, R.id.v_income, R.id.v_notice,
      R.id.v_integral,
      R.id.v_message, R.id.v_withdraw_setting, R.id.v_agreement, R.id.v_privacy, R.id.v_about_us
  })
  public void onClickView(View view) {
    ClickFilter.filter(view);

    // Copy reads the invite code from the cached user, not from the TextView, and only copies and
    // shows the toast when a user and a code are cached.
    if (view.getId() == R.id.v_copy) {
      UserInfo userInfo = AppPrefs.getUserInfo();
      if (ObjectUtils.isNotNull(userInfo) &&
          ObjectUtils.isNotEmpty(userInfo.invitationCode)) {
        AppConfigManager.copyToClipboard(userInfo.invitationCode);
        ToastUtils.showToast(R.string.copy_success);
      }
      return;
    }

    // Each branch either sets targetClass for the single start at the end, or acts itself and
    // returns.
    Class<?> targetClass = null;
    if (view.getId() == R.id.v_see) {
      targetClass = MemberCenterActivity.class; // 会员详情
    } else if (view.getId() == R.id.v_withdraw) {
      targetClass = WithdrawActivity.class; // 提现
    } else if (view.getId() == R.id.v_contract) {
      // Both tab switches post a NumberState on "change_main_tab_event": contract sends 3 with
      // true and income sends 2 with false; the receiver decides what they mean.
      LiveEventBus.get("change_main_tab_event").post(new NumberState(3, true));
      return;
    } else if (view.getId() == R.id.v_income) {
      LiveEventBus.get("change_main_tab_event").post(new NumberState(2, false));
      return;
    } else if (view.getId() == R.id.v_notice) {
      targetClass = NoticeListActivity.class;
    } else if (view.getId() == R.id.v_integral) {
      targetClass = IntegralActivity.class;
    } else if (view.getId() == R.id.v_message) {
      targetClass = MessageListActivity.class;
    } else if (view.getId() == R.id.v_withdraw_setting) {
      // This branch neither sets targetClass nor returns, so it falls through with targetClass
      // null, and only the async callback navigates.
      RemoteApi.fetchWithdrawConfig(this, accountInfo -> {
        openWithdrawSetting(accountInfo);
      });
    } else if (view.getId() == R.id.v_agreement) {
      WebViewActivity.startWebView(getContext(), null, UrlConstants.agreementUrl, null);
      return;
    } else if (view.getId() == R.id.v_privacy) {
      WebViewActivity.startWebView(getContext(), null, UrlConstants.privacyUrl, null);
      return;
    } else if (view.getId() == R.id.v_about_us) {
      targetClass = AboutUsActivity.class;
    }

    if (targetClass != null) {
      startActivity(targetClass);
    }
  }

  /**
   * A null account opens the empty settings screen; otherwise the fetched AccountInfo goes, as a
   * Serializable under "account", to the preview screen.
   */
  private void openWithdrawSetting(AccountInfo accountInfo) {

    if (ObjectUtils.isNull(accountInfo)) {
      startActivity(WithdrawSettingActivity.class);
    } else {
      Bundle bundle = new Bundle();
      bundle.putSerializable("account", accountInfo);
      startActivityWithBundle(WithdrawSettingPreviewActivity.class, bundle);
    }
  }

  @Override
  public void onVisibilityChanged(boolean visible, boolean first) {
    super.onVisibilityChanged(visible, first);
    if (visible) {
      // The fetched user info passes through onUserInfoChanged to bindUserInfo and replaces the
      // cached values shown at creation.
      RemoteApi.fetchUserInfo(this, null, userInfo -> onUserInfoChanged(userInfo), null, true);
      loadExcellentMembers();
      loadCashIncome();

      // Autoplay runs only while the page is visible, so the banner does not cycle off screen.
      mXBanner.startAutoPlay();
    } else {
      mXBanner.stopAutoPlay();
    }
  }

  public final void loadCashIncome() {
    RetrofitClient.getInstance()
        .createService(AccountApi.class)
        .findCreateCashIncome()
        .compose(new LifecycleTransformer<>(this))
        .subscribe(new ActivityApiCallback<ApiResult<Money>>(this) {
          @Override
          public void onSuccess(ApiResult<Money> result) {
            // A null amount leaves the previous text unchanged.
            if (ObjectUtils.isNotNull(result.data)) {
              mTvCreateCashIncome.setText(AmountFormatter.formatWithScale(result.data, 2));
            }
          }
        });
  }

  private void onUserInfoChanged(UserInfo userInfo) {
    bindUserInfo(userInfo);
  }

  public final void loadExcellentMembers() {
    RetrofitClient.getInstance()
        .createService(PageUserApi.class)
        .listMyPageUsers()
        .compose(new LifecycleTransformer<>(this))
        .subscribe(new ActivityApiCallback<ApiResult<List<TeamMember>>>(this) {
          @Override
          public void onSuccess(ApiResult<List<TeamMember>> result) {

            // A null or empty list keeps the members already shown instead of clearing the
            // adapter.
            if (ObjectUtils.isNotEmpty(result.data)) {
              excellentMemberAdapter.setNewInstance(result.data);
            }
          }
        });
  }

  public final void bindUserInfo(UserInfo userInfo) {

    if (ObjectUtils.isNull(userInfo)) {
      return;
    }

    ImageLoader.loadImage(getContext(), R.mipmap.head_default, userInfo.headSrc, mIvHead);
    // The phone is masked with "*", and the text falls back to "--" when there is no usable value;
    // the invite code uses the same fallback.
    mTvPhone.setText(StringUtils.orDefault(PhoneUtils.maskPhone(userInfo.userName, "*"), "--"));
    mTvInviteCode.setText(
        getString(R.string.invite_code_format) + StringUtils.orDefault(userInfo.invitationCode,
            "--"));

    // The level string is parsed twice through the same LevelUtils code, so the icon and the name
    // always describe the same level.
    mIvLevel.setImageResource(LevelUtils.getLevelIconRes(LevelUtils.parseLevelCode(userInfo.level)));
    mTvLevel.setText(
        LevelUtils.getLevelName(LevelUtils.parseLevelCode(userInfo.level)));

    // A present balance shows with two decimals; a null balance shows "--".
    if (ObjectUtils.isNotNull(userInfo.balance)) {
      String balance = AmountFormatter.formatWithScale(userInfo.balance, 2);
      mTvBalance.setText(balance);
    } else {
      mTvBalance.setText("--");
    }

    // Level views are shown only for identity "0"; every other identity hides them
    int state = View.VISIBLE;
    if ("0".equals(userInfo.userIdentity)) {
      mTvMember.setText(R.string.member_level);
    } else if ("1".equals(userInfo.userIdentity)) {
      mTvMember.setText(R.string.businesser);
      state = View.GONE;
    } else if ("2".equals(userInfo.userIdentity)) {
      mTvMember.setText(R.string.base);
      state = View.GONE;
    } else {
      // An unknown identity hides the level views but does not set mTvMember's text, so that text
      // keeps whatever it showed before.
      state = View.GONE;
    }

    mIvLevel.setVisibility(state);
    mTvLevel.setVisibility(state);
  }
}
