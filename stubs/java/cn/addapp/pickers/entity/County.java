// Stands in for cn.addapp.pickers.entity.County (addapp pickers, not served): a county (district), as read from the
// address data (JSON keys areaId, areaName).
package cn.addapp.pickers.entity;

public class County {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
