/*
 * Describes the catalogue requests as a Retrofit interface: categories, goods detail and spec
 * prices, comments, goods lists and search, and the group-buy and timed-sale lists with their
 * categories. A caller gets an implementation from Builder.getServer, and each method returns an
 * Observable whose POST is sent only when it is subscribed. Replies are parsed into BaseObjResult
 * or BaseListResult wrapped around the bean named in each signature.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.bean.goodsout.GoodsListBean;
import com.callalia.yuandiyoupin.core.bean.indexout.FlashBean;
import com.callalia.yuandiyoupin.core.bean.indexout.GroupBean;
import com.callalia.yuandiyoupin.core.bean.indexout.GroupGoodsBean;
import com.callalia.yuandiyoupin.core.bean.orderin.GoodsCategoryLeft;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.shop.CommentBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsDetailResultBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.SearchResultBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.SpecGoodsPriceBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GoodsoutServer {
    /**
     * 获取商品的一级商品大类
     */
    @FormUrlEncoded
    @POST("category")
    Observable<BaseListResult<GoodsCategoryLeft>> category(@Field("pid") String pid,@Field("level") String level,@Field("id") String id);
    /**
     * 单个商品详情
     */
    @FormUrlEncoded
    @POST("detail")
    Observable<BaseObjResult<GoodsDetailResultBean>> detail(@Field("id") String id, @Field("goods_kind") String goods_kind);
    /**
     * 商品规格数据
     */
    @FormUrlEncoded
    @POST("get_spec_goods_price")
    Observable<BaseObjResult<SpecGoodsPriceBean>> getSpecGoodsPrice(@Field("key") String key,@Field("goods_id") String goods_id);
    /**
     * 更多评论
     */
    @FormUrlEncoded
    @POST("goodsComment")
    Observable<BaseListResult<CommentBean>> goodsComment(@Field("id") String id, @Field("page") int page,@Field("page_size") int page_size);
    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("goodsList")
    Observable<BaseObjResult<GoodsListBean>> goodsList(@FieldMap Map<String, String> map);

    /**
     * 获得有活动的类
     */
    @POST("groupCate")
    Observable<BaseObjResult<GroupBean>> groupCate();

    /**
     * 拼团活动列表
     */
    @FormUrlEncoded
    @POST("groupList")
    Observable<BaseObjResult<GroupGoodsBean>> groupGoodsList(@FieldMap Map<String, String> map);

    /**
     * 获得有活动的类
     */
    @POST("hourCate")
    Observable<BaseObjResult<FlashBean>> hourCate();

    /**
     * 限时抢购活动列表
     */
    @FormUrlEncoded
    @POST("hourList")
    Observable<BaseObjResult<GroupGoodsBean>> hourList(@FieldMap Map<String, String> map);
    /**
     * 商品搜索
     */
    @FormUrlEncoded
    @POST("goodsList")
    Observable<BaseObjResult<SearchResultBean>> search(@FieldMap Map<String, String> map);

    static class Builder {
        public static GoodsoutServer getServer() {
            // Hands the interface type and the Goodsout/ prefix to the HttpUtils singleton, which
            // returns the implementation.
            return HttpUtils.getInstance().getServer(GoodsoutServer.class, "Goodsout/");
        }
    }
}
