/*
 * Holds one shop review: the reviewer's avatar address and nickname in UserBean, the text, a time
 * string, and the images as a list of addresses. Unlike CommentBean, the images need no splitting.
 */
package com.callalia.yuandiyoupin.core.oldbean.near;

import java.util.List;

/**
 * 店铺评价
 */
public class ShopPJBean {
    private UserBean user;
    private String content;
    private String time;
    private List<String> images;

    public UserBean getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public List<String> getImages() {
        return images;
    }

    public static class UserBean {
        private String headimgurl;
        private String nickname;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
