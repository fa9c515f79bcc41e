package app.net.api;

import app.mall.bean.MallConfig;
import app.mall.net.ApiResult;

import f.a.a.b.f_2;

import retrofit2.http.GET;

public interface LeagueDebugApi {
    //获取debug.config
    @GET("http://rap2api.taobao.org/app/mock/258579/probe/league/get_debug_config#url_ignore")
    f_2<ApiResult<MallConfig>> getDebugConfig();
}
