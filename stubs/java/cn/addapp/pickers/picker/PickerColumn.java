// Part of the cn.addapp.pickers stand-in (addapp pickers, not served): one column of a picker dialog, listing items by
// their toString() with the chosen one in the selected colour; a tap chooses an item.
package cn.addapp.pickers.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class PickerColumn extends ListView {

    interface OnSelectListener {
        void onSelected(int index);
    }

    private List<?> items = new ArrayList<>();
    private int selected;
    private final int textSize;
    private final int selectedTextColor;
    private final int unSelectedTextColor;
    private OnSelectListener onSelectListener;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        parent.getResources().getDisplayMetrics());
                textView.setPadding(pad, pad, pad, pad);
            }
            textView.setText(String.valueOf(items.get(position)));
            textView.setTextColor(position == selected ? selectedTextColor : unSelectedTextColor);
            return textView;
        }
    };

    PickerColumn(Context context, int textSize, int selectedTextColor, int unSelectedTextColor, boolean lineVisible) {
        super(context);
        this.textSize = textSize;
        this.selectedTextColor = selectedTextColor;
        this.unSelectedTextColor = unSelectedTextColor;
        if (lineVisible) {
            setDivider(new ColorDrawable(0xFFDDDDDD));
            setDividerHeight(1);
        } else {
            setDivider(new ColorDrawable(Color.TRANSPARENT));
            setDividerHeight(0);
        }
        setAdapter(adapter);
        // Only a tap changes the choice here and tells the listener; in the library's wheels,
        // scrolling an item to the middle chooses it.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
                if (onSelectListener != null) {
                    onSelectListener.onSelected(position);
                }
            }
        });
    }

    void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    void setItems(List<?> items, int selected) {
        this.items = items == null ? new ArrayList<>() : items;
        choose(selected);
    }

    private void choose(int index) {
        selected = index;
        adapter.notifyDataSetChanged();
        if (index > 0 && index < items.size()) {
            setSelection(index);
        }
    }

    int getChosen() {
        return selected;
    }

    /** The chosen item, or null when the column is empty. */
    Object getChosenItem() {
        return selected >= 0 && selected < items.size() ? items.get(selected) : null;
    }
}
