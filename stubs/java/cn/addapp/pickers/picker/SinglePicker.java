// Stands in for cn.addapp.pickers.picker.SinglePicker (addapp pickers, not served): a bottom dialog listing the
// items by toString(); tapping an item chooses it and 确定 reports it to the OnItemPickListener with its index. The
// real picker is a wheel; the wheel look settings (loop, wheel mode, weight and item width) have no part in a plain
// list, so those setters keep nothing.
package cn.addapp.pickers.picker;

import android.app.Activity;

import cn.addapp.pickers.listeners.OnItemPickListener;

import java.util.List;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private int textSize = 16;
    private boolean lineVisible = true;
    private int selectedTextColor = 0xFFE8382F;
    private int unSelectedTextColor = 0xFF999999;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCanLoop(boolean canLoop) {
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setWheelModeEnable(boolean enable) {
    }

    public void setWeightWidth(float weightWidth) {
    }

    public void setItemWidth(int itemWidth) {
    }

    public void setSelectedItem(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        this.unSelectedTextColor = color;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void show() {
        final PickerColumn column = new PickerColumn(activity, textSize, selectedTextColor, unSelectedTextColor, lineVisible);
        column.setItems(items, selectedIndex);
        PickerDialog.show(activity, column, new Runnable() {
            @Override
            public void run() {
                int index = column.getChosen();
                if (onItemPickListener != null && index >= 0 && index < items.size()) {
                    onItemPickListener.onItemPicked(index, items.get(index));
                }
            }
        });
    }
}
