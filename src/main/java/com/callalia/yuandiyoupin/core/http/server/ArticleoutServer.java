/*
 * Retrofit declaration for a paged article list. type and page are ints sent as form fields, and
 * the response is one MessageCenterBean object, not a list.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.shop.MessageCenterBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ArticleoutServer {
    //消息中心（公告，消息）
    @FormUrlEncoded
    @POST("articleList")
    Observable<BaseObjResult<MessageCenterBean>> articleList(@Field("type") int type,
                                                             @Field("page") int page);


    class Builder{
        public static ArticleoutServer getServer(){
            // Gets the proxy from HttpUtils with the segment "Articleout/".
            return HttpUtils.getInstance().getServer(ArticleoutServer.class, "Articleout/");
        }
    }
}
