/*
 * Retrofit declarations that read favorites from one endpoint. The result is parsed either as
 * CollectResultBean or as ShopsCollectBean, depending on the method called.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.me.CollectResultBean;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.ShopsCollectBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FavoritesoutServer {


    /**
     * favorites and favoritesshop post to the same path with the same type field; only the element
     * type Gson parses into differs.
     */
    @FormUrlEncoded
    @POST("favorites")
    Observable<BaseListResult<CollectResultBean>> favorites(@Field("type") String type);

    /**
     * The caller must pair a type value that returns shop entries with this method, or parsing
     * into ShopsCollectBean will not match.
     */
    @FormUrlEncoded
    @POST("favorites")
    Observable<BaseListResult<ShopsCollectBean>> favoritesshop(@Field("type") String type);


    class Builder {
        public static FavoritesoutServer getServer() {
            // Gets the proxy from HttpUtils with the segment "Favoritesout/".
            return HttpUtils.getInstance().getServer(FavoritesoutServer.class, "Favoritesout/");
        }
    }
}
