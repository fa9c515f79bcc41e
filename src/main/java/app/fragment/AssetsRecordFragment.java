/*
 * Shows a paged list of account transactions for one asset type and one direction. newInstance
 * packs both values into the arguments, onFragmentCreated reads them back into fields, and
 * loadData turns them into each page request of twenty rows sent to AccountApi.findAccountingList.
 * The response goes to an anonymous TypedApiCallback that receives the adapter field as it stands
 * when loadData runs, so createAdapter has to run before the first load.
 */
package app.fragment;

import android.os.Bundle;

import com.alletec.mall.ui.fragment.BaseRecyclerViewFragment;
import com.alletec.tzall.R;

import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.util.ObjectUtils;
import app.mall.bean.AssetsType;
import app.mall.bean.Transaction;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.AccountApi;
import app.net.error.TypedApiCallback;
import app.adapter.IntegralRecordAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.RequestBody;

import java.util.List;

/**
 * 明细
 */
public class AssetsRecordFragment extends BaseRecyclerViewFragment {

    /**
     * loadData dereferences this for every request, so the arguments must carry a non-null value,
     * as newInstance supplies.
     */
    public AssetsType assetsType;
    public int inOut;
    public IntegralRecordAdapter adapter;

    public static AssetsRecordFragment newInstance(AssetsType assetsType, int inOut) {
        AssetsRecordFragment fragment = new AssetsRecordFragment();
        Bundle data = new Bundle();
        data.putSerializable("assetsType", assetsType);
        data.putInt("inOut", inOut);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onFragmentCreated(Bundle data) {
        super.onFragmentCreated(data);
        assetsType = (AssetsType) data.getSerializable("assetsType");
        // A missing key yields 0, which loadData treats as IN.
        inOut = data.getInt("inOut");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_record;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        adapter = new IntegralRecordAdapter();
        adapter.setOnItemClickListener((itemAdapter, view, position) -> {
        });
        return adapter;
    }

    @Override
    public void loadData(final int page) {

        RequestParams params = new RequestParams();
        params.put("limit", 20);
        // The page number is sent as given; the direction added next maps inOut 0 to IN and any
        // other value, for example 1, to OUT.
        params.put("page", page);
        //direction交易方向：IN（收入）、OUT（支出）
        params.put("direction", inOut == 0 ? "IN" : "OUT");
        //资产类型
        params.put("assetsType", assetsType.code);
        RequestBody body = params.build();

        AccountApi accountApi = RetrofitClient.getInstance().createService(AccountApi.class);
        accountApi.findAccountingList(body).compose(new LifecycleTransformer<>(this))
                .subscribe(new TypedApiCallback<ApiResult<List<Transaction>>, Transaction>(this, adapter, mSmartRecyclerView, mSmartRecyclerView) {

                    @Override
                    public boolean isRefresh() {
                        return page == 1;
                    }

                    @Override
                    public List<Transaction> extractList(ApiResult<List<Transaction>> apiResult) {
                        return apiResult.data;
                    }

                    @Override
                    public boolean isLastPage(ApiResult<List<Transaction>> apiResult) {
                        // Only an empty page is reported as the last, so a short page of, say, 7
                        // rows is not; the following empty page is.
                        return ObjectUtils.isEmpty(apiResult.data);
                    }

                });
    }

}
