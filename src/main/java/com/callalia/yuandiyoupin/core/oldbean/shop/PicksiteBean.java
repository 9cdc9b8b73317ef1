/*
 * Holds whether pickup is offered and the list of pickup sites. is_pick is an int, so an absent
 * value reads 0 rather than null and falls outside the 1 case.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

import java.util.List;

/**
 * 自提点：is_pick 为 1 表示可以自提
 */
public class PicksiteBean {
    private int is_pick;
    private List<PicksiteList> picksite;

    public int getIs_pick() {
        return is_pick;
    }

    public List<PicksiteList> getPicksite() {
        return picksite;
    }

    /**
     * One site: a title and phone, the address split into province, city, district and street
     * address, and opening days in work_day with a start and end time, all as Strings.
     */
    public static class PicksiteList {
        private String id;
        private String title;
        private String province;
        private String city;
        private String district;
        private String address;
        private String phone;
        private String work_day;
        /**
         * Start and end are separate text fields; joining them into one range is left to whoever
         * reads them.
         */
        private String work_time_start;
        private String work_time_end;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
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

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getWork_day() {
            return work_day;
        }

        public String getWork_time_start() {
            return work_time_start;
        }

        public String getWork_time_end() {
            return work_time_end;
        }
    }
}
