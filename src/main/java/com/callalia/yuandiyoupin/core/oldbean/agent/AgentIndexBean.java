/*
 * Agent dashboard data: profile, the agent's region and several money figures, all as read-only
 * strings.
 */
package com.callalia.yuandiyoupin.core.oldbean.agent;

/**
 * 代理商信息和账户余额
 */
public class AgentIndexBean {
    private String realname;
    private String headimgurl;
    /**
     * agent_money, tx_money, money and money_wait are separate strings; parse each before
     * arithmetic, and note that this class never sums them.
     */
    private String agent_money;
    private String phone;
    /**
     * area_id, the province, city and district names and agent_area are separate fields that
     * nothing here links.
     */
    private String area_id;
    private String tx_money;
    private String money;
    private String money_wait;
    private String province;
    private String city;
    private String district;
    private String agent_area;
    private String shop_fee_name;

    public String getRealname() {
        return realname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getAgent_money() {
        return agent_money;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea_id() {
        return area_id;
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

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAgent_area() {
        return agent_area;
    }

    public String getShop_fee_name() {
        return shop_fee_name;
    }
}
