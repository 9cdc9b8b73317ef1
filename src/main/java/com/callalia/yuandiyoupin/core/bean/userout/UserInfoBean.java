/*
 * Read-only user profile: balance, role flags, pay-password flag, identity and bank details,
 * referrer and share link in one response object.
 */
package com.callalia.yuandiyoupin.core.bean.userout;

/**
 * 用户信息：is_paypwd 为 1 表示已设置支付密码
 */
public class UserInfoBean {
    private String headimgurl;
    private String nickname;
    /**
     * Balance as text; parse it before arithmetic, for example "100.50" to 100.50.
     */
    private String money;
    /**
     * is_shop and is_agent are strings, unlike is_paypwd, so compare them as text.
     */
    private String is_shop;
    private String is_agent;
    private String level;
    private String level_name;
    /**
     * The only int field: if parsing never sets it, it reads as 0 (no pay password), so 1 is the
     * one value to test for.
     */
    private int is_paypwd;
    private String realname;
    private String id_card;
    private String bank_no;
    private String phone;
    private String first_leader_name;
    private String first_leader_phone;
    private String share_url;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMoney() {
        return money;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public int getIs_paypwd() {
        return is_paypwd;
    }

    public String getRealname() {
        return realname;
    }

    public String getId_card() {
        return id_card;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getPhone() {
        return phone;
    }

    public String getFirst_leader_name() {
        return first_leader_name;
    }

    public String getFirst_leader_phone() {
        return first_leader_phone;
    }

    public String getShare_url() {
        return share_url;
    }
}
