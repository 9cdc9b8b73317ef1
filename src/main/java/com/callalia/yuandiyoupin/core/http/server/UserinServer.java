/*
 * Declares the account write requests: password and openid login, openid binding, registration,
 * password recovery and change, phone change, sign-in, profile and pay-password edits, name
 * verification and withdrawal. Every method except signIn is a form-encoded POST with fixed @Field
 * parameters; signIn has no parameters and so carries no form encoding. The three login variants
 * parse into LoginResultBean, and the rest return BaseObjResult<Object>.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.bean.userin.LoginResultBean;
import com.callalia.yuandiyoupin.core.http.HttpUtils;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each field is posted as given, so repassword and confirmpwd travel alongside the new password,
 * and nothing in this interface checks that they match. findPassword identifies the user by phone
 * and phone_code, where editPassword uses oldpwd instead. A null String argument drops that field
 * from the form, so a caller can omit tuijian in register by passing null.
 */
public interface UserinServer {
    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseObjResult<LoginResultBean>> login(@Field("phone") String phone, @Field("password") String password);
    /**
     * 用户和授权登录
     */
    @FormUrlEncoded
    @POST("bindOpenid")
    Observable<BaseObjResult<LoginResultBean>> bindOpenid(@Field("phone") String phone,
                                                          @Field("openid") String openid,
                                                          @Field("nickname") String nickname,
                                                          @Field("headimgurl") String headimgurl);
    /**
     * 授权直接登录
     */
    @FormUrlEncoded
    @POST("userByOpenid")
    Observable<BaseObjResult<LoginResultBean>> wxLogin(@Field("openid") String openid);
    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("register")
    Observable<BaseObjResult<Object>> register(@Field("phone") String phone, @Field("password") String password,@Field("repassword") String repassword
            , @Field("phone_code") String phone_code,@Field("tuijian") String tuijian);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("findPassword")
    Observable<BaseObjResult<Object>> findPassword(@Field("phone") String phone, @Field("newpwd") String newpwd,@Field("confirmpwd") String confirmpwd, @Field("phone_code") String phone_code);

    /**
     * 更改手机号
     */
    @FormUrlEncoded
    @POST("changePhone")
    Observable<BaseObjResult<Object>> changePhone(@Field("phone") String phone, @Field("newphone") String newphone
            , @Field("code") String code);
    /**
     * 签到
     */
    @POST("signIn")
    Observable<BaseObjResult<Object>> signIn();
    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("editPassword")
    Observable<BaseObjResult<Object>> editPassword(@Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd
            , @Field("confirmpwd") String confirmpwd);
    /**
     * 修改用户资料
     */
    @FormUrlEncoded
    @POST("editUser")
    Observable<BaseObjResult<Object>> editUser(@Field("nickname") String nickname, @Field("realname") String realname
            , @Field("id_card") String id_card,@Field("headimgurl") String headimgurl);
    /**
     * 修改支付密码
     */
    @FormUrlEncoded
    @POST("editPayPassword")
    Observable<BaseObjResult<Object>> editPayPassword(@Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd
            , @Field("phone_code") String phone_code,@Field("type") String type);
    /**
     * 核实用户实名信息
     */
    @FormUrlEncoded
    @POST("nameVerify")
    Observable<BaseObjResult<Object>> nameVerify(@Field("id_card") String id_card
            , @Field("bank_name") String bank_name,@Field("phone") String phone,@Field("bank_no") String bank_no);
    /**
     *提现
     */
    @FormUrlEncoded
    @POST("moneyOut")
    Observable<BaseObjResult<Object>> moneyOut(@Field("type") String type, @Field("bank_id") String bank_id
            , @Field("pass_word") String pass_word,@Field("tx_money") String tx_money);

    static class Builder {
        public static UserinServer getServer() {
            // Built like the other servers, with the Userin/ prefix.
            return HttpUtils.getInstance().getServer(UserinServer.class, "Userin/");
        }
    }
}
