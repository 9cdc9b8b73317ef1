/*
 * Holds one goods review: reviewer avatar and nickname, text, service_attitude and images, all
 * Strings. Its UserBean is a separate nested type from the one in ShopPJBean, though the fields
 * match, so one cannot stand in for the other.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

/**
 * 商品评价：images 为逗号分隔的图片地址
 */
public class CommentBean {
    private UserBean user;
    private String content;
    private String service_attitude;
    private String images;

    public UserBean getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getService_attitude() {
        return service_attitude;
    }

    public String getImages() {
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
