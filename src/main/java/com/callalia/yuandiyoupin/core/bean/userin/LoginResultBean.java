/*
 * All fields are read-only strings filled from the response; when testing whether the user is
 * verified, treat a null realname the same as an empty one.
 */
package com.callalia.yuandiyoupin.core.bean.userin;

/**
 * 登录结果：realname 不为空表示已实名；wxtype 为微信登录的结果类型
 */
public class LoginResultBean {
    private String id;
    private String nickname;
    private String headimgurl;
    private String phone;
    private String level;
    private String realname;
    private String wxtype;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getPhone() {
        return phone;
    }

    public String getLevel() {
        return level;
    }

    public String getRealname() {
        return realname;
    }

    public String getWxtype() {
        return wxtype;
    }
}
