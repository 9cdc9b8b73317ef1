/*
 * Holds the shop index response: three ad lists, four titled ad groups, three goods sections, a
 * category list, notice strings, news and a small block of int values under common_para. Each part
 * is a plain field with a getter and setter, and this class neither fills in nor checks any of
 * them. The three goods sections share GoodsTodayBean, whose goods_list holds Goods1Bean records.
 * Unlike the other beans shown, neither this class nor its nested classes implement Serializable.
 */
package com.callalia.yuandiyoupin.core.bean.indexout;

import java.util.List;

/**
 * <pre>
 *     desc   : 首页数据源
 */
public class ShopIndexResultBean {

    /**
     * common_para, goods_today and news are declared here, and the remaining fields are declared
     * further down among the accessors. Since no field has an initializer, where each one is
     * declared makes no difference at run time.
     */
    private CommonParaBean common_para;
    private GoodsTodayBean goods_today;
    private List<NewsBean> news;

    public GoodsTodayBean getGoods_today() {
        return goods_today;
    }

    public void setGoods_today(GoodsTodayBean goods_today) {
        this.goods_today = goods_today;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    /**
     * ad1, ad2 and ad3 share the AdBean element type, as do the goods_list fields of the four Ad4x
     * classes, so one AdBean handler can serve all of them.
     */
    private List<AdBean> ad1;
    private List<AdBean> ad2;
    private List<AdBean> ad3;
    /**
     * Ad41Bean through Ad44Bean have the same three fields but are distinct types, so a value of
     * one cannot be assigned to a field of another without copying.
     */
    private Ad41Bean ad4_1;
    private Ad42Bean ad4_2;
    private Ad43Bean ad4_3;
    private Ad44Bean ad4_4;
    /**
     * goods_group and goods_flash reuse GoodsTodayBean, so each carries its own title, reset_time
     * and goods_list of Goods1Bean.
     */
    private GoodsTodayBean goods_group;
    private GoodsTodayBean goods_flash;
    private List<CatelistBean> catelist;
    /**
     * The three banner notices are separate String fields, each null until set.
     */
    private String banner_notice_1;
    private String banner_notice_2;
    private String banner_notice_3;

    public CommonParaBean getCommon_para() {
        return common_para;
    }

    public void setCommon_para(CommonParaBean common_para) {
        this.common_para = common_para;
    }

    public List<AdBean> getAd1() {
        return ad1;
    }

    public void setAd1(List<AdBean> ad1) {
        this.ad1 = ad1;
    }

    public List<AdBean> getAd2() {
        return ad2;
    }

    public void setAd2(List<AdBean> ad2) {
        this.ad2 = ad2;
    }

    public List<AdBean> getAd3() {
        return ad3;
    }

    public void setAd3(List<AdBean> ad3) {
        this.ad3 = ad3;
    }

    public Ad41Bean getAd4_1() {
        return ad4_1;
    }

    public void setAd4_1(Ad41Bean ad4_1) {
        this.ad4_1 = ad4_1;
    }

    public Ad42Bean getAd4_2() {
        return ad4_2;
    }

    public void setAd4_2(Ad42Bean ad4_2) {
        this.ad4_2 = ad4_2;
    }

    public Ad43Bean getAd4_3() {
        return ad4_3;
    }

    public void setAd4_3(Ad43Bean ad4_3) {
        this.ad4_3 = ad4_3;
    }

    public Ad44Bean getAd4_4() {
        return ad4_4;
    }

    public void setAd4_4(Ad44Bean ad4_4) {
        this.ad4_4 = ad4_4;
    }

    public GoodsTodayBean getGoods_flash() {
        return goods_flash;
    }

    public void setGoods_flash(GoodsTodayBean goods_flash) {
        this.goods_flash = goods_flash;
    }

    public GoodsTodayBean getGoods_group() {
        return goods_group;
    }

    public void setGoods_group(GoodsTodayBean goods_group) {
        this.goods_group = goods_group;
    }

    public List<CatelistBean> getCatelist() {
        return catelist;
    }

    public void setCatelist(List<CatelistBean> catelist) {
        this.catelist = catelist;
    }

    public String getBanner_notice_1() {
        return banner_notice_1;
    }

    public void setBanner_notice_1(String banner_notice_1) {
        this.banner_notice_1 = banner_notice_1;
    }

    public String getBanner_notice_2() {
        return banner_notice_2;
    }

    public void setBanner_notice_2(String banner_notice_2) {
        this.banner_notice_2 = banner_notice_2;
    }

    public String getBanner_notice_3() {
        return banner_notice_3;
    }

    public void setBanner_notice_3(String banner_notice_3) {
        this.banner_notice_3 = banner_notice_3;
    }

    /**
     * Both ints start at 0, so an unset code_status or name_verify reads as 0 and cannot be told
     * apart from a 0 that was set.
     */
    public static class CommonParaBean {

        private int code_status;
        private int name_verify;

        public int getCode_status() {
            return code_status;
        }

        public void setCode_status(int code_status) {
            this.code_status = code_status;
        }

        public int getName_verify() {
            return name_verify;
        }

        public void setName_verify(int name_verify) {
            this.name_verify = name_verify;
        }
    }


    public static class Ad41Bean {
        private String title;
        private String content;
        private List<AdBean> goods_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AdBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<AdBean> goods_list) {
            this.goods_list = goods_list;
        }
    }

    public static class Ad42Bean {
        private String title;
        private String content;
        private List<AdBean> goods_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AdBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<AdBean> goods_list) {
            this.goods_list = goods_list;
        }
    }

    public static class Ad43Bean {
        private String title;
        private String content;
        private List<AdBean> goods_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AdBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<AdBean> goods_list) {
            this.goods_list = goods_list;
        }
    }

    public static class Ad44Bean {
        private String title;
        private String content;
        private List<AdBean> goods_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AdBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<AdBean> goods_list) {
            this.goods_list = goods_list;
        }
    }

    /**
     * Used by goods_today, goods_group and goods_flash, so a change to its fields changes all
     * three sections.
     */
    public static class GoodsTodayBean {
        private String title;
        /**
         * reset_time is a long and defaults to 0 when never set; this class neither states its
         * unit nor converts it.
         */
        private long reset_time;
        private List<Goods1Bean> goods_list;

        public String getTitle() {
            return title;
        }

        public long getReset_time() {
            return reset_time;
        }

        public void setReset_time(long reset_time) {
            this.reset_time = reset_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored list of Goods1Bean itself, null until set.
         */
        public List<Goods1Bean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<Goods1Bean> goods_list) {
            this.goods_list = goods_list;
        }


    }
}
