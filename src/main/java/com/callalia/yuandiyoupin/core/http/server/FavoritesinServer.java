/*
 * Retrofit declarations for adding and removing favorites. Both post a caller-built field map and
 * answer with an untyped BaseObjResult.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.http.HttpUtils;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FavoritesinServer {

    //取消收藏
    @FormUrlEncoded
    @POST("deleteFavorites")
    Observable<BaseObjResult<Object>> deleteFavorites(@FieldMap Map<String, String> map);


    //添加收藏
    @FormUrlEncoded
    @POST("addFavorites")
    Observable<BaseObjResult<Object>> addFavorites(@FieldMap Map<String, String> map);


    class Builder{
        public static FavoritesinServer getServer(){
            // Gets the proxy from HttpUtils with the segment "Favoritesin/".
            return HttpUtils.getInstance().getServer(FavoritesinServer.class, "Favoritesin/");
        }
    }
}
