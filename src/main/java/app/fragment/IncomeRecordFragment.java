/*
 * Lists income records page by page. newInstance stores four filter strings in the arguments,
 * onFragmentCreated copies them into fields, and loadData sends all four with the page number and
 * a limit of twenty to RewardApi.listIncome. createAdapter hands two of those fields to the
 * adapter as they stand, so it relies on onFragmentCreated having run first. onContentViewCreated
 * adds a divider between rows, and initStatusView removes the top margin of the header's first
 * child.
 */
package app.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.duxl.baselib.widget.SmartRecyclerView;
import com.alletec.mall.ui.fragment.BaseRecyclerViewFragment;
import com.alletec.tzall.R;

import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.util.ObjectUtils;
import app.mall.bean.OrderItem;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.RewardApi;
import app.net.error.TypedApiCallback;
import app.adapter.IncomeDetailAdapter;
import app.ui.common.HeaderLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.RequestBody;

import java.util.List;

/**
 * 收益记录
 */
public class IncomeRecordFragment extends BaseRecyclerViewFragment {

    public IncomeDetailAdapter adapter;
    public String incomeType;
    public String rewardTypeList;
    public String timeType;
    public String orderTypeEnums;

    /**
     * Any argument may be null; it is stored in the bundle as given and read back unchanged.
     */
    public static IncomeRecordFragment newInstance(String incomeType, String rewardTypeList, String orderTypeEnums, String timeType) {
        IncomeRecordFragment fragment = new IncomeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("incomeType", incomeType);
        bundle.putString("rewardTypeList", rewardTypeList);
        bundle.putString("orderTypeEnums", orderTypeEnums);
        bundle.putString("timeType", timeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        adapter = new IncomeDetailAdapter();
        // setFilter takes order types first and reward types second, the reverse of the order
        // newInstance takes them.
        adapter.setFilter(orderTypeEnums, rewardTypeList);
        return adapter;
    }

    @Override
    public void loadData(final int page) {
        RequestParams params = new RequestParams();
        params.put("limit", 20);
        params.put("page", page);
        params.put("incomeType", incomeType);
        params.put("rewardTypeList", rewardTypeList);
        params.put("orderTypeEnums", orderTypeEnums);
        params.put("timeType", timeType);
        RequestBody body = params.build();

        RewardApi rewardApi = RetrofitClient.getInstance().createService(RewardApi.class);
        rewardApi.listIncome(body).compose(new LifecycleTransformer<>(this))
                .subscribe(new TypedApiCallback<ApiResult<List<OrderItem>>, OrderItem>(this, adapter, mSmartRecyclerView, mSmartRecyclerView) {

                    @Override
                    public boolean isRefresh() {
                        // Only page 1 is reported as a refresh; page 2 and later are reported as
                        // further pages.
                        return page == 1;
                    }

                    @Override
                    public List<OrderItem> extractList(ApiResult<List<OrderItem>> apiResult) {
                        return apiResult.data;
                    }

                    @Override
                    public boolean isLastPage(ApiResult<List<OrderItem>> apiResult) {
                        // A page counts as the last only when it comes back empty, so a short page
                        // of, say, 7 rows is not the last; the empty page after it is.
                        return ObjectUtils.isEmpty(apiResult.data);
                    }
                });
    }

    @Override
    public void onFragmentCreated(Bundle bundle) {
        super.onFragmentCreated(bundle);
        incomeType = bundle.getString("incomeType");
        rewardTypeList = bundle.getString("rewardTypeList");
        orderTypeEnums = bundle.getString("orderTypeEnums");
        timeType = bundle.getString("timeType");
    }

    @Override
    public void onContentViewCreated(final View view) {
        super.onContentViewCreated(view);

        // The divider draws the line_dp1_efefef drawable in place of the platform default and is
        // added to the recycler view inside mSmartRecyclerView, so it needs the content view to
        // exist.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.line_dp1_efefef);
        decoration.setDrawable(drawable);
        mSmartRecyclerView.getContentView().addItemDecoration(decoration);
    }

    @Override
    public HeaderLayout initStatusView(SmartRecyclerView smartRecyclerView) {
        HeaderLayout statusView = super.initStatusView(smartRecyclerView);
        // The casts require the header's root to be a LinearLayout whose first child has
        // LinearLayout params; any other layout throws ClassCastException here.
        LinearLayout topContainer = (LinearLayout) statusView.getView();
        View topView = topContainer.getChildAt(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // The params object is edited in place rather than set again, and the header built by the
        // parent method is returned with only this margin changed.
        params.topMargin = 0;
        return statusView;
    }

}
