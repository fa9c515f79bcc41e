package app.net.api;

import app.mall.bean.VersionInfo;
import app.mall.net.ApiResult;

import f.a.a.b.f_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlApi {

    /**
     * Without a path, the full URL must be passed on each call; an absolute URL ignores the base
     * URL.
     */
    @GET
    f_2<ApiResult<VersionInfo>> getByUrl(@Url String url);

}
