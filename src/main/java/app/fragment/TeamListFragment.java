/*
 * Lists team members page by page, filtered by a type argument that is sent with each request.
 * Each response also carries two counts, which are pushed to the parent TeamFragment's tabs when
 * this fragment sits inside one. Pull-to-refresh is turned off, rows are separated by a 1dp line
 * drawable, and the top margin of the status view's first child is removed.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.alletec.mall.ui.fragment.BaseRecyclerViewFragment;
import com.alletec.mall.ui.fragment.TeamFragment;
import com.alletec.tzall.R;

import app.adapter.TeamListAdapter;
import app.data.model.TeamData;
import app.http.RetrofitClient;
import app.mall.bean.MemberSummary;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.UserApi;
import app.net.error.TypedApiCallback;
import app.base.rx.LifecycleTransformer;
import app.util.ObjectUtils;
import app.ui.common.HeaderLayout;

import java.util.List;

public class TeamListFragment extends BaseRecyclerViewFragment {

    /**
     * Defaults to 0, is replaced from the arguments in onFragmentCreated, and is sent as the
     * "type" request parameter.
     */
    public int type = 0;
    public TeamListAdapter adapter;

    @Override
    public BaseQuickAdapter createAdapter() {
        adapter = new TeamListAdapter();
        return adapter;
    }

    @Override
    public void loadData(final int page) {


        RequestParams params = new RequestParams();
        params.put("limit", 20);
        params.put("page", page);
        // Uses the same paging as the resale list, 20 per page, with type sent unchanged.
        params.put("type", type);

        RetrofitClient.getInstance().createService(UserApi.class).getMyTeam(params.build())
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new TypedApiCallback<ApiResult<TeamData>, MemberSummary>(this, adapter, mSmartRecyclerView, mSmartRecyclerView) {

                    @Override
                    public boolean isRefresh() {
                        return page == 1;
                    }

                    @Override
                    public List<MemberSummary> extractList(ApiResult<TeamData> result) {
                        // The tab counts are updated on every page whose data object is non-null,
                        // not only on the first page.
                        if (ObjectUtils.isNotNull(result.data)) {
                            if (getParentFragment() instanceof TeamFragment) {
                                ((TeamFragment) getParentFragment()).updateTabCounts(result.data.directPushNum, result.data.managerNum);
                            }
                            return result.data.list;
                        } else
                            return null;
                    }

                    @Override
                    public boolean isLastPage(ApiResult<TeamData> result) {
                        // Paging ends only when data is present but its list is empty; a null data
                        // object does not count as the last page.
                        return ObjectUtils.isNotNull(result.data) && ObjectUtils.isEmpty(result.data.list);
                    }

                });


    }


    @Override
    public void onFragmentCreated(Bundle bundle) {
        super.onFragmentCreated(bundle);
        // When the key is missing, the current value (0 by default) is kept.
        type = bundle.getInt("type", type);
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        mSmartRecyclerView.getRefreshLayout().setEnableRefresh(false);
        // A vertical divider using the 1dp line drawable is added to the inner RecyclerView.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_dp1_e4e4e4));
        mSmartRecyclerView.getContentView().addItemDecoration(itemDecoration);
    }


    @Override
    public HeaderLayout initStatusView(SmartRecyclerView smartRecyclerView)    {
        HeaderLayout statusView = super.initStatusView(smartRecyclerView);
        // Assumes the status view's first child uses LinearLayout params, then zeroes its top
        // margin before returning the view.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusView.getChildAt(0).getLayoutParams();
        params.topMargin = 0;
        return statusView;
    }

    /**
     * Stores type in the arguments so that onFragmentCreated can read it back.
     */
    public static TeamListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        TeamListFragment fragment = new TeamListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
