/*
 * Groups a product's detail data: the GoodsBean, its category, a favorite count and flag, the
 * shop, an image list, spec options, a goods_kind string and a group member list. It holds data
 * only, with no logic; getters return the stored references, which stay null until set.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

import java.util.List;

/**
 * 商品详细bean
 */
public class GoodsDetailResultBean {
    private GoodsBean goods;
    private GoodsCategoryBean goods_category;
    private int favorite_count;
    /**
     * Primitive fields default to false and 0 when unset, so a missing favorite state looks the
     * same as not favorited.
     */
    private boolean is_favorite;
    /**
     * With no import for it, ShopBean resolves to this shop package, not the near-package ShopBean
     * used in FansResultBean.
     */
    private ShopBean shop;
    private List<String> images;
    private List<SpecListBean> spec_list;
    /**
     * This goods_kind is separate from the goods_kind inside goods, and nothing keeps the two in
     * step.
     */
    private String goods_kind;
    private List<GroupUserBean> group_list;

    public String getGoods_kind() {
        return goods_kind;
    }

    public List<GroupUserBean> getGroup_list() {
        return group_list;
    }

    public void setGroup_list(List<GroupUserBean> group_list) {
        this.group_list = group_list;
    }

    public void setGoods_kind(String goods_kind) {
        this.goods_kind = goods_kind;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public GoodsCategoryBean getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(GoodsCategoryBean goods_category) {
        this.goods_category = goods_category;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<SpecListBean> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<SpecListBean> spec_list) {
        this.spec_list = spec_list;
    }
}
