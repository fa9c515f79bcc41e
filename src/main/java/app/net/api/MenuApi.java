/*
 * One Retrofit POST that loads menu entries. The JSON body carries the query, and the reply is a
 * list of MenuItem inside ApiResult.
 */
package app.net.api;

import app.mall.bean.MenuItem;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface MenuApi {
    //动态获取菜单
    @POST("mobile/common/dynamic/menu/list")
    Observable<ApiResult<List<MenuItem>>> listDynamicMenu(
            @Body RequestBody params
    );
}
