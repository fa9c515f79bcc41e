package app.net.api;

import app.mall.bean.CartGoods;
import app.mall.bean.Goods;
import app.mall.net.ApiResult;

import f.a.a.b.f_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

/**
 * Goods endpoints; the category call takes no body.
 */
public interface GoodsApi {

    //商品列表
    @POST("api/goods/list")
    f_2<ApiResult<List<Goods>>> listGoods(
            @Body RequestBody params
    );

    //商品分类列表
    @POST("api/goods/category/all")
    f_2<ApiResult<List<CartGoods>>> listCategories();

}
