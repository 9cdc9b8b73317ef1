/*
 * Declares the user read requests: the profile, basic info looked up by phone, the account log and
 * the moneyOutNotice text. Each is obtained through Builder.getServer and sent when subscribed.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.bean.userout.UserInfoBean;
import com.callalia.yuandiyoupin.core.bean.userout.baseInfoBean;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.me.ZiChanBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * accountLog and accountLogTx post to the same accountLog endpoint. The first sends type, utype
 * and page, and the second sends utype and deal_type with no page. Both parse into ZiChanBean, and
 * their int fields are written as decimal text, so page 2 becomes page=2.
 */
public interface UserOutServer {
    /**
     * 用户信息
     */
    @POST("index")
    Observable<BaseObjResult<UserInfoBean>> index();
    /**
     * 根据手机号获取用户基本信息
     */
    @FormUrlEncoded
    @POST("baseInfoByPhone")
    Observable<BaseObjResult<baseInfoBean>> baseInfoByPhone(@Field("phone") String phone);
    /**
     * 获取账户流水
     */
    @FormUrlEncoded
    @POST("accountLog")
    Observable<BaseObjResult<ZiChanBean>> accountLog(@Field("type") int  type,@Field("utype") int  utype,@Field("page") int  page);
    /**
     * 获取账户流水
     */
    @FormUrlEncoded
    @POST("accountLog")
    Observable<BaseObjResult<ZiChanBean>> accountLogTx( @Field("utype") int  utype, @Field("deal_type") int  deal_type);
    /**
     * 提现通知
     */
    @FormUrlEncoded
    @POST("moneyOutNotice")
    Observable<BaseObjResult<String>> moneyOutNotice(@Field("type") String  type);
    static class Builder {
        public static UserOutServer getServer() {
            return HttpUtils.getInstance().getServer(UserOutServer.class, "Userout/");
        }
    }
}
