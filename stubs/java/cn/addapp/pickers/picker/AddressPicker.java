// Stands in for cn.addapp.pickers.picker.AddressPicker (addapp pickers, not served): a bottom dialog with province,
// city and county columns, each listing the children of the choice to its left; 确定 reports the three choices to
// the OnLinkageListener. With setHideProvince(true) the province column is not shown (the chosen or first province
// is used); with setHideCounty(true) the county column is not shown and the county reported is null.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    private static final int SELECTED_COLOR = 0xFFE8382F;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnLinkageListener onLinkageListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Starts the columns on the entries with these names; a name not found starts its column on the first entry.
     */
    public void setSelectedItem(String province, String city, String county) {
        this.selectedProvince = province;
        this.selectedCity = city;
        this.selectedCounty = county;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.onLinkageListener = listener;
    }

    public void show() {
        // Each column here is a tap-to-choose list; in the library's AddressPicker the columns are
        // scrolling wheels, and the entry that settles in the middle is the one chosen.
        final PickerColumn provinceColumn = new PickerColumn(activity, 15, SELECTED_COLOR, UNSELECTED_COLOR, true);
        final PickerColumn cityColumn = new PickerColumn(activity, 15, SELECTED_COLOR, UNSELECTED_COLOR, true);
        final PickerColumn countyColumn = new PickerColumn(activity, 15, SELECTED_COLOR, UNSELECTED_COLOR, true);

        int p = indexOfProvince(selectedProvince);
        provinceColumn.setItems(provinces, p);
        List<City> cities = p < provinces.size() ? provinces.get(p).getCities() : new ArrayList<City>();
        int c = indexOfCity(cities, selectedCity);
        cityColumn.setItems(cities, c);
        countyColumn.setItems(c < cities.size() ? cities.get(c).getCounties() : null,
                c < cities.size() ? indexOfCounty(cities.get(c).getCounties(), selectedCounty) : 0);

        provinceColumn.setOnSelectListener(new PickerColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                List<City> cities = provinces.get(index).getCities();
                cityColumn.setItems(cities, 0);
                countyColumn.setItems(cities.isEmpty() ? null : cities.get(0).getCounties(), 0);
            }
        });
        cityColumn.setOnSelectListener(new PickerColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                City city = (City) cityColumn.getChosenItem();
                countyColumn.setItems(city.getCounties(), 0);
            }
        });

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.HORIZONTAL);
        if (!hideProvince) {
            body.addView(provinceColumn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        body.addView(cityColumn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        if (!hideCounty) {
            body.addView(countyColumn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        PickerDialog.show(activity, body, new Runnable() {
            @Override
            public void run() {
                if (onLinkageListener != null) {
                    onLinkageListener.onAddressPicked((Province) provinceColumn.getChosenItem(),
                            (City) cityColumn.getChosenItem(),
                            hideCounty ? null : (County) countyColumn.getChosenItem());
                }
            }
        });
    }

    private int indexOfProvince(String name) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private int indexOfCity(List<City> cities, String name) {
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private int indexOfCounty(List<County> counties, String name) {
        for (int i = 0; i < counties.size(); i++) {
            if (counties.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
