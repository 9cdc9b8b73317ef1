/*
 * Data holder for a near-index response: a category list and two ad lists of the same type, stored
 * and returned as the same list references the setters received.
 */
package com.callalia.yuandiyoupin.core.bean.nearout;

import com.callalia.yuandiyoupin.core.bean.indexout.AdBean;
import com.callalia.yuandiyoupin.core.bean.indexout.CatelistBean;

import java.util.List;

public class NearIndexResultBean {

    private List<CatelistBean> catelist;
    /**
     * ad1 and ad2 share one element type, and any list never set reads back as null.
     */
    private List<AdBean> ad1;
    private List<AdBean> ad2;

    public List<AdBean> getAd1() {
        return ad1;
    }

    public void setAd1(List<AdBean> ad1) {
        this.ad1 = ad1;
    }

    public List<CatelistBean> getCatelist() {
        return catelist;
    }

    public void setCatelist(List<CatelistBean> catelist) {
        this.catelist = catelist;
    }

    public List<AdBean> getAd2() {
        return ad2;
    }

    public void setAd2(List<AdBean> ad2) {
        this.ad2 = ad2;
    }

}
