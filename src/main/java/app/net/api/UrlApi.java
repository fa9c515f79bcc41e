/*
 * Lets a caller GET any URL chosen at runtime through @Url and parse the reply as VersionInfo.
 */
package app.net.api;

import app.mall.bean.VersionInfo;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlApi {

    @GET
    Observable<ApiResult<VersionInfo>> getByUrl(@Url String url);

}
