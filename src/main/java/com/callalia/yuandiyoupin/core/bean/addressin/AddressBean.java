/*
 * Shipping address read from the server, Serializable so it can be passed between screens;
 * BuyInfoResultBean also nests it for order confirmation.
 */
package com.callalia.yuandiyoupin.core.bean.addressin;

import java.io.Serializable;

/**
 * 收货地址：province、city、district 为地区编号，*_name 为地区名称；is_default 为 "1" 时是默认地址
 */
public class AddressBean implements Serializable {
    private String id;
    private String consignee;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    /**
     * Compared as text: null or any value other than "1" means the address is not the default.
     */
    private String is_default;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }
}
