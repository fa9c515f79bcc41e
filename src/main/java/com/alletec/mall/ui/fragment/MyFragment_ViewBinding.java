/*
 * Binds MyFragment's views from an inflated layout and wires twelve tappable views to its single
 * onClickView handler, then undoes all of it in unbind. The constructor looks up each id under
 * source and stores eleven views directly into the fragment's fields. It also keeps its own
 * reference to every clickable view so the listener can be removed later. The constructor runs
 * first and unbind may run only once; afterwards the fragment's view fields are null and a second
 * call throws.
 */
package com.alletec.mall.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;
import com.stx.xhb.androidx.XBanner;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public MyFragment target;

  /**
   * Kept apart from target.mVSee so unbind can still detach the listener after it has nulled the
   * fragment's field.
   */
  public View seeView;

  /**
   * Click-only views like this one have no field in the fragment, so this reference is the only
   * way unbind reaches them to remove their listeners.
   */
  public View copyView;

  public View withdrawView;

  public View contractView;

  public View incomeView;

  public View noticeView;

  public View integralView;

  public View messageView;

  public View withdrawSettingView;

  public View agreementView;

  public View privacyView;

  public View aboutUsView;

  /**
   * Each lookup searches under source and throws if the id is absent, or, for the typed lookups,
   * if the view is of another class. The quoted text names the field or method in that error.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // v_see is both a field and a click target, so one lookup feeds target.mVSee, seeView and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.v_see, "field 'mVSee' and method 'onClickView'");
    target.mVSee = view;
    seeView = view;
    // Every listener here forwards the tapped view to the same onClickView, so that method must
    // tell the twelve views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.x_banner, "field 'mXBanner'", XBanner.class);
    target.mRecyclerViewExcellentMember = Utils.findRequiredViewAsType(source, R.id.recyclerview_excellent_member, "field 'mRecyclerViewExcellentMember'", RecyclerView.class);
    target.mTvCreateCashIncome = Utils.findRequiredViewAsType(source, R.id.tv_create_cash_income, "field 'mTvCreateCashIncome'", TextView.class);
    // From here on, views are looked up only to receive a click, and the local view variable is
    // reused for each one.
    view = Utils.findRequiredView(source, R.id.v_copy, "method 'onClickView'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_withdraw, "method 'onClickView'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_contract, "method 'onClickView'");
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_income, "method 'onClickView'");
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_notice, "method 'onClickView'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_integral, "method 'onClickView'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_message, "method 'onClickView'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_withdraw_setting, "method 'onClickView'");
    withdrawSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_agreement, "method 'onClickView'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_privacy, "method 'onClickView'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_about_us, "method 'onClickView'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Because this.target is cleared before any work is done, a second call stops at this check
    // instead of touching already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object itself lives on.
    target.mIvHead = null;
    target.mTvPhone = null;
    target.mTvInviteCode = null;
    target.mTvMember = null;
    target.mIvLevel = null;
    target.mTvLevel = null;
    target.mTvBalance = null;
    target.mVSee = null;
    target.mXBanner = null;
    target.mRecyclerViewExcellentMember = null;
    target.mTvCreateCashIncome = null;

    // Removing each listener drops the anonymous listener's hold on target; each stored view
    // reference is then nulled too.
    seeView.setOnClickListener(null);
    seeView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    withdrawSettingView.setOnClickListener(null);
    withdrawSettingView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
