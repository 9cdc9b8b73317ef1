// Stands in for cn.addapp.pickers.entity.City (addapp pickers, not served): a city with its counties, as read from
// the address data (JSON keys areaId, areaName, counties).
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaId;
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
