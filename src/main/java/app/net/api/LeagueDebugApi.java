/*
 * Fetches MallConfig with a GET whose annotation holds a full absolute URL, so Retrofit does not
 * use the configured base URL for this call.
 */
package app.net.api;

import app.mall.bean.MallConfig;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

public interface LeagueDebugApi {
    //获取debug.config
    @GET("http://rap2api.taobao.org/app/mock/258579/probe/league/get_debug_config#url_ignore")
    Observable<ApiResult<MallConfig>> getDebugConfig();
}
