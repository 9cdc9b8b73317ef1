/*
 * Declares three requests under the Pubout/ prefix: the shared pubout data, the start-page files
 * selected by row and position, and a phone verification code. Each is obtained through
 * Builder.getServer and sent on subscription.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.login.PuboutBean;
import com.callalia.yuandiyoupin.core.oldbean.me.FileBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface PuboutService {
    /**
     * 获取公共文件
     */
    @GET("pubout")
    Observable<BaseObjResult<PuboutBean>> getPubout();
    /**
     * 获取启动页
     */
    @FormUrlEncoded
    @POST("startPage")
    Observable<BaseListResult<FileBean>> startPage(@Field("row") String row, @Field("position") String position);
    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("get_phone_code")
    Observable<BaseObjResult<Object>> getPhoneCode(@Field("phone") String phone);


    static class Builder {
        public static PuboutService getServer() {
            // Uses HttpUtils, unlike Pubout, which is built from HttpUtilsS.
            return HttpUtils.getInstance().getServer(PuboutService.class, "Pubout/");
        }
    }
}
