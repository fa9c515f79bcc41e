/*
 * Shows a paged list of the user's resale orders. The status argument picks between orders still
 * on resale (0) and already resold (any other value), and it decides both the adapter and the
 * endpoint. createAdapter and loadData read status, so they depend on onFragmentCreated having set
 * it from the arguments first. Tapping cancel opens a confirmation dialog. Confirming calls the
 * cancel endpoint, then reloads page 1, sets the activity result to OK and posts the goods id on
 * the cancel_resale_success event.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alletec.mall.ui.fragment.BaseRecyclerViewFragment;
import com.alletec.mall.ui.fragment.dialog.CommonDialog;
import com.alletec.tzall.R;

import app.adapter.MyResellingAdapter;
import app.adapter.MyResoldAdapter;
import app.data.pair.MessageWrapper;
import app.http.RetrofitClient;
import app.mall.bean.ResellOrder;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.ResellApi;
import app.net.error.ActivityApiCallback;
import app.net.error.TypedApiCallback;
import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class ResaleRecordsFragment extends BaseRecyclerViewFragment {


    /**
     * Set in createAdapter and kept so that cancelResale can read items by position.
     */
    public BaseQuickAdapter adapter;


    /**
     * 0 selects the reselling adapter and endpoint; any other value selects the resold ones.
     */
    public int status;

    @Override
    public BaseQuickAdapter createAdapter() {
        adapter = status == 0 ? new MyResellingAdapter() : new MyResoldAdapter();
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> onItemChildClick(baseAdapter, view, position));

        return adapter;
    }

    @Override
    public void loadData(final int page) {

        RequestParams params = new RequestParams();
        // Pages of 20 items; page 1 is treated as a refresh in the callback below.
        params.put("limit", 20);
        params.put("page", page);

        Observable<ApiResult<List<ResellOrder>>> listObservable = status == 0 ?
                RetrofitClient.getInstance().createService(ResellApi.class).listMyResell(params.build()) :
                RetrofitClient.getInstance().createService(ResellApi.class).listMyResold(params.build())
                ;

        // The request is tied to this fragment's lifecycle. The callback is given the adapter and
        // the recycler view, and isRefresh, extractList and isLastPage tell it how to apply each
        // page.
        listObservable.compose(new LifecycleTransformer<>(this))
                .subscribe( new TypedApiCallback<ApiResult<List<ResellOrder>>,ResellOrder>(this,adapter,mSmartRecyclerView,mSmartRecyclerView){

                    @Override
                    public boolean isRefresh(){
                        return page == 1;
                    }

                    @Override
                    public List<ResellOrder> extractList( ApiResult<List<ResellOrder>> result) {
                        return result.data;
                    }

                    @Override
                    public boolean isLastPage( ApiResult<List<ResellOrder>> result) {
                        // Only an empty or null page ends paging, so the last non-empty page is
                        // followed by one more request that comes back empty.
                        return ObjectUtils.isEmpty(result.data);
                    }
                });

    }

    private void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Only the cancel view responds; clicks on other child ids do nothing.
        switch (view.getId()) {
            case R.id.v_cancel_resale:
                showCancelDialog(position);
                break;
        }
    }

    public final void cancelResale(final int position) {

        // The item is looked up by the position captured when the dialog opened; if there is no
        // item there, the cancel stops.
        ResellOrder order = (ResellOrder) adapter.getItem(position);
        if (ObjectUtils.isNull(order)) return;

        RequestParams params = new RequestParams();
        params.put("resellGoodsId", order.resellGoodsId);


        RetrofitClient.getInstance().createService(ResellApi.class).cancelResell(params.build())
                .compose(new ContextTransformer<>(getContext()))
                .compose(new LifecycleTransformer<ApiResult<Object>>(this))
                .subscribe(new ActivityApiCallback<ApiResult<Object>>(this) {

                    @Override
                    public void onSuccess(ApiResult<Object> result) {
                        ToastUtils.showToast(R.string.cancel_success);
                        // After a success the list is reloaded from page 1. The id posted
                        // afterwards comes from the order captured before the request.
                        loadData(1);
                        getActivity().setResult(Activity.RESULT_OK);
                        LiveEventBus.get("cancel_resale_success").post(new MessageWrapper(order.resellGoodsId));
                    }


                });
    }

    public final void showCancelDialog(final int position) {

        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setMessage(getString(R.string.cancel_resale_prompt));
        // The left button confirms and runs the cancel; the right button only dismisses the
        // dialog.
        dialog.setLeftButton(getString(R.string.confirm), new CommonDialog.ClickListener() {

            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismissDialog();
                cancelResale(position);
            }
        });

        dialog.setRightButton(getString(R.string.cancel), new CommonDialog.ClickListener() {

            @Override
            public void onClick(CommonDialog dialog) {

                dialog.dismissDialog();
            }
        });

        dialog.show(getParentFragmentManager());
    }


    @Override
    public void onFragmentCreated(Bundle bundle) {
        super.onFragmentCreated(bundle);

        // Reads status from the bundle written by newInstance; a missing key yields 0.
        status = bundle.getInt("status");

    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        mSmartRecyclerView.setPadding(0, dpToPx(5), 0, 0);
    }

    /**
     * Stores status in the arguments so it is still available when the fragment is recreated.
     */
    public static ResaleRecordsFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        ResaleRecordsFragment fragment = new ResaleRecordsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
