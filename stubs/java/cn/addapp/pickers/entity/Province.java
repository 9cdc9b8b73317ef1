// Stands in for cn.addapp.pickers.entity.Province (addapp pickers, not served): a province with its cities, as read
// from the address data (JSON keys areaId, areaName, cities).
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaId;
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
