package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.core.bean.indexout.AdBean;
import com.callalia.yuandiyoupin.core.http.HttpUtils;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit declaration that fetches ads for a given position as a list of AdBean.
 */
public interface AdoutServer {

    /**
     * position and row are posted as strings, so any number is formatted by the caller.
     */
    @FormUrlEncoded
    @POST("adList")
    Observable<BaseListResult<AdBean>> adList(@Field("position") String position,
                                              @Field("row") String row
    );

    class Builder{
        public static AdoutServer getServer(){
            // Gets the proxy from HttpUtils with the segment "Adout/".
            return HttpUtils.getInstance().getServer(AdoutServer.class, "Adout/");
        }
    }
}
