// Stands in for cn.addapp.pickers.listeners.OnLinkageListener (addapp pickers, not served): the province, city and
// county confirmed in an AddressPicker (county is null when the picker hides the county column).
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public interface OnLinkageListener {
    void onAddressPicked(Province province, City city, County county);
}
