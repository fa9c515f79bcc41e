/*
 * ButterKnife binder for HomeFragment. The constructor looks up every annotated view in the
 * fragment's root, assigns the field-bound ones to the fragment, and gives each @OnClick view a
 * debouncing listener that forwards to onClickView. It keeps references to those views so unbind
 * can detach their listeners later. unbind clears the fragment's fields, removes the listeners and
 * nulls its own references, and may run only once. The action bar's invite-code row is not bound
 * here; HomeFragment wires it itself.
 */
package com.alletec.mall.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duxl.baselib.widget.SmartRecyclerView;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.alletec.tzall.R;
import com.stx.xhb.androidx.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the bindings. It becomes null after unbind, which is how a second
     * call is detected.
     */
    public HomeFragment target;

    /**
     * Views holding a click listener from this binder, kept only so unbind can remove those
     * listeners.
     */
    public View viewAllPingPing;
    public View viewResale;
    public View viewTabTeam5;
    public View viewTabTeam10;
    public View viewTabTeam20;
    public View viewMenuPingPing;
    public View viewMenuDirectBuy;
    public View viewAllDirect;
    public View viewMenuMember;
    public View viewMenuIntegral;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view has another type, so binding fails at once instead of leaving a null field.
        target.mXBannerTop = Utils.findRequiredViewAsType(source, R.id.x_banner_top, "field 'mXBannerTop'", XBanner.class);
        target.mXBannerCenter = Utils.findRequiredViewAsType(source, R.id.x_banner_center, "field 'mXBannerCenter'", XBanner.class);
        target.mSmartRecyclerViewPingPing = Utils.findRequiredViewAsType(source, R.id.sRecyclerView_ping_ping, "field 'mSmartRecyclerViewPingPing'", SmartRecyclerView.class);
        target.mSmartRecyclerViewDirect = Utils.findRequiredViewAsType(source, R.id.sRecyclerView_direct, "field 'mSmartRecyclerViewDirect'", SmartRecyclerView.class);
        target.mLlFloatTab = Utils.findRequiredViewAsType(source, R.id.ll_float_tab, "field 'mLlFloatTab'", LinearLayout.class);
        // This view is both a field and a click target, so one lookup fills mVAllPingPing and the
        // listener reference.
        View allPingPing = Utils.findRequiredView(source, R.id.v_all_ping_ping, "field 'mVAllPingPing' and method 'onClickView'");
        target.mVAllPingPing = allPingPing;
        viewAllPingPing = allPingPing;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, across all views bound this way.
        allPingPing.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestScrollView'", NestedScrollView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        // Bound only for clicks, so the fragment has no field for it and the description string
        // names just the method.
        viewResale = Utils.findRequiredView(source, R.id.v_resale, "method 'onClickView'");
        viewResale.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        // The three tab views get click listeners here and are looked up again below as
        // RoundTextView for mTvTabs.
        viewTabTeam5 = Utils.findRequiredView(source, R.id.v_tab_team_5, "method 'onClickView'");
        viewTabTeam5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        viewTabTeam10 = Utils.findRequiredView(source, R.id.v_tab_team_10, "method 'onClickView'");
        viewTabTeam10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        viewTabTeam20 = Utils.findRequiredView(source, R.id.v_tab_team_20, "method 'onClickView'");
        viewTabTeam20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        // v_menu_ping_ping and v_all_ping_ping reach the same onClickView branch, as do
        // v_menu_direct_buy and v_all_direct further down.
        viewMenuPingPing = Utils.findRequiredView(source, R.id.v_menu_ping_ping, "method 'onClickView'");
        viewMenuPingPing.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        viewMenuDirectBuy = Utils.findRequiredView(source, R.id.v_menu_direct_buy, "method 'onClickView'");
        viewMenuDirectBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        viewAllDirect = Utils.findRequiredView(source, R.id.v_all_direct, "method 'onClickView'");
        viewAllDirect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        // Member and integral entries forward the same way; onClickView decides by view id which
        // activity to start.
        viewMenuMember = Utils.findRequiredView(source, R.id.v_menu_member, "method 'onClickView'");
        viewMenuMember.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        viewMenuIntegral = Utils.findRequiredView(source, R.id.v_menu_integral, "method 'onClickView'");
        viewMenuIntegral.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });

        // Order 5, 10, 20 gives indices 0, 1, 2, the values selectedTab and loadGoods use. All
        // three lookups are required, so none is null and the array keeps three entries.
        target.mTvTabs = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.v_tab_team_5, "field 'mTvTabs'", RoundTextView.class),
                Utils.findRequiredViewAsType(source, R.id.v_tab_team_10, "field 'mTvTabs'", RoundTextView.class),
                Utils.findRequiredViewAsType(source, R.id.v_tab_team_20, "field 'mTvTabs'", RoundTextView.class));
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is marked unbound before its fields are cleared.
        this.target = null;

        // Only the fields this binder set are nulled; tvInviteCode, which HomeFragment sets
        // itself, is left untouched.
        target.mXBannerTop = null;
        target.mXBannerCenter = null;
        target.mSmartRecyclerViewPingPing = null;
        target.mSmartRecyclerViewDirect = null;
        target.mLlFloatTab = null;
        target.mVAllPingPing = null;
        target.mNestScrollView = null;
        target.mAppBarLayout = null;
        target.mTvNotice = null;
        target.mTvTabs = null;

        // Each listener is removed before its reference is dropped, so these views stop forwarding
        // clicks to the fragment.
        viewAllPingPing.setOnClickListener(null);
        viewAllPingPing = null;
        viewResale.setOnClickListener(null);
        viewResale = null;
        viewTabTeam5.setOnClickListener(null);
        viewTabTeam5 = null;
        viewTabTeam10.setOnClickListener(null);
        viewTabTeam10 = null;
        viewTabTeam20.setOnClickListener(null);
        viewTabTeam20 = null;
        viewMenuPingPing.setOnClickListener(null);
        viewMenuPingPing = null;
        viewMenuDirectBuy.setOnClickListener(null);
        viewMenuDirectBuy = null;
        viewAllDirect.setOnClickListener(null);
        viewAllDirect = null;
        viewMenuMember.setOnClickListener(null);
        viewMenuMember = null;
        viewMenuIntegral.setOnClickListener(null);
        viewMenuIntegral = null;
    }
}
