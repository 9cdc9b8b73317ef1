/*
 * Wraps one list of ArticleBean entries, each with an id, a title and a time string. Unlike the
 * order page beans, no last_id or other cursor is carried.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

import java.util.List;

/**
 * 消息中心：一页文章
 */
public class MessageCenterBean {
    private List<ArticleBean> article;

    public List<ArticleBean> getArticle() {
        return article;
    }

    public static class ArticleBean {
        private String id;
        private String title;
        private String time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }
    }
}
