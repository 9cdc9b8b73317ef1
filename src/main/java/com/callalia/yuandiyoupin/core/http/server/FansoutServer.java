/*
 * Retrofit declaration that reads a fan list as one FansBean object, filtered by an int type.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.me.FansBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FansoutServer {

    /**
     * The Java method is fansList, but the posted path is "fanList".
     */
    @FormUrlEncoded
    @POST("fanList")
    Observable<BaseObjResult<FansBean>> fansList(@Field("type") int type);


    class Builder {
        public static FansoutServer getServer() {
            // Gets the proxy from HttpUtils with the segment "Fansout/".
            return HttpUtils.getInstance().getServer(FansoutServer.class, "Fansout/");
        }
    }
}
