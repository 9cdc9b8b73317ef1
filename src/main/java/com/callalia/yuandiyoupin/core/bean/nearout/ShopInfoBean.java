/*
 * Shop detail response: the shop's images, whether the current user has favourited it, and a
 * nested ShopBean with its profile, licences, money figures and location. Only the location fields
 * (region names, region ids, latitude and longitude) have setters. The location is therefore the
 * only part code can change after parsing; everything else stays as received.
 */
package com.callalia.yuandiyoupin.core.bean.nearout;

import java.util.List;

/**
 * 店铺详情：list_img 为店铺图片，is_favorite 为当前用户是否已收藏
 */
public class ShopInfoBean {
    private List<String> list_img;
    /**
     * A primitive, so it reads as false when parsing never sets it; the getter is named
     * isIs_favorite because the field already starts with is_.
     */
    private boolean is_favorite;
    private ShopBean shop;

    public List<String> getList_img() {
        return list_img;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public ShopBean getShop() {
        return shop;
    }

    /**
     * Shop profile; numeric values such as money and coordinates are all strings and must be
     * parsed before any arithmetic or map use.
     */
    public static class ShopBean {
        private String shop_name;
        private String thumb;
        private String phone;
        private String contact_person;
        private String address;
        private String description;
        private String industry;
        /**
         * industry and industry_name are kept side by side like the region pairs below, and each
         * is read independently.
         */
        private String industry_name;
        /**
         * Three separate licence fields; this class requires none of them and may return null for
         * any.
         */
        private String license1;
        private String license2;
        private String license3;
        private String shop_fee_name;
        /**
         * shop_money, tx_money, money and money_wait are separate figures as text; this class does
         * no sums or checks between them.
         */
        private String shop_money;
        private String tx_money;
        private String money;
        private String money_wait;
        private String pay_url;
        /**
         * province, city and district each pair with a *_id field; updating one side without the
         * other leaves the pair out of step.
         */
        private String province;
        private String city;
        private String district;
        private String province_id;
        private String city_id;
        private String district_id;
        /**
         * latitude and longitude are strings, so parse them (for example
         * Double.parseDouble("31.23")) before building map coordinates, and expect null.
         */
        private String latitude;
        private String longitude;

        public String getShop_name() {
            return shop_name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPhone() {
            return phone;
        }

        public String getContact_person() {
            return contact_person;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public String getIndustry() {
            return industry;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getLicense1() {
            return license1;
        }

        public String getLicense2() {
            return license2;
        }

        public String getLicense3() {
            return license3;
        }

        public String getShop_fee_name() {
            return shop_fee_name;
        }

        public String getShop_money() {
            return shop_money;
        }

        public String getTx_money() {
            return tx_money;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_wait() {
            return money_wait;
        }

        public String getPay_url() {
            return pay_url;
        }

        public String getProvince() {
            return province;
        }

        /**
         * Each setter replaces only its own field; nothing checks that the province still contains
         * the city or district set.
         */
        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public String getLatitude() {
            return latitude;
        }

        /**
         * No format or range check: any string is stored, even one that isn't a number.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
