/*
 * Connects MainActivity to its inflated layout. The constructor looks up the pager and the five
 * tab views by id and stores them in the activity's fields. It also wires each tab's click to
 * MainActivity.onClickView through a DebouncingOnClickListener. Each tab view is kept in its own
 * field here so that unbind can remove its listener later. unbind clears both the activity's
 * fields and the listeners, and a second call throws IllegalStateException.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class MainActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, so it marks whether the bindings are still live.
	 */
	public MainActivity target;

	public View viewContract;

	public View viewIncome;

	public View viewHomepage;

	public View viewMy;

	public View viewTeam;

	public MainActivity_ViewBinding(final MainActivity target, View source) {
		this.target = target;

		View view;
		// The required lookups throw an exception if the id is missing from the layout, rather
		// than leaving a field null.
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.v_tab_homepage, "method 'onClickView'");
		viewHomepage = view;
		// The debouncing listener ignores another click until the current one has been handled, so
		// a fast double tap calls onClickView once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.v_tab_team, "method 'onClickView'");
		viewTeam = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.v_tab_income, "method 'onClickView'");
		viewIncome = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.v_tab_contract, "method 'onClickView'");
		viewContract = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.v_tab_my, "method 'onClickView'");
		viewMy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		// The array follows the id order, which matches the pager's page order. The required
		// lookups never yield null, so the filtered array always holds five views.
		target.mTabViews = Utils.arrayFilteringNull(
				Utils.findRequiredView(source, R.id.v_tab_homepage, "field 'mTabViews'"), 
				Utils.findRequiredView(source, R.id.v_tab_team, "field 'mTabViews'"), 
				Utils.findRequiredView(source, R.id.v_tab_income, "field 'mTabViews'"), 
				Utils.findRequiredView(source, R.id.v_tab_contract, "field 'mTabViews'"), 
				Utils.findRequiredView(source, R.id.v_tab_my, "field 'mTabViews'"));
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before anything else, so a repeated call hits the guard above instead of
		// clearing twice.
		this.target = null;

		target.mViewPager = null;
		target.mTabViews = null;

		// Removing each listener drops the reference from the tab view back to the activity.
		viewHomepage.setOnClickListener(null);
		viewHomepage = null;
		viewTeam.setOnClickListener(null);
		viewTeam = null;
		viewIncome.setOnClickListener(null);
		viewIncome = null;
		viewContract.setOnClickListener(null);
		viewContract = null;
		viewMy.setOnClickListener(null);
		viewMy = null;
	}
}
