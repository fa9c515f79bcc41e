/*
 * Retrofit endpoints for the goods list, filtered by a JSON body, and for the full category list,
 * which takes no body and returns CartGoods entries.
 */
package app.net.api;

import app.mall.bean.CartGoods;
import app.mall.bean.Goods;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface GoodsApi {

    //商品列表
    @POST("api/goods/list")
    Observable<ApiResult<List<Goods>>> listGoods(
            @Body RequestBody params
    );

    //商品分类列表
    @POST("api/goods/category/all")
    Observable<ApiResult<List<CartGoods>>> listCategories();

}
