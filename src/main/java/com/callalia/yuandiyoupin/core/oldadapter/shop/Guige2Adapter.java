/*
 * Draws one tag view per GoodsSpecItemBean inside a FlowLayout, taking its text from getItem and
 * its look from the is flag. GuigeAdapter passes in a spec group's item list and, on a click,
 * changes those flags and asks this adapter to redraw.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsSpecItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class Guige2Adapter extends TagAdapter<GoodsSpecItemBean> {
    public Guige2Adapter(List<GoodsSpecItemBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, GoodsSpecItemBean item) {
        // A fresh view is inflated for every tag on every redraw, so no styling carries over from
        // an earlier call.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guige_text, parent, false);
        TextView textView = view.findViewById(R.id.tv_item);
        textView.setText(item.getItem());
        // "1" gets bg_guige_w with dark text #232326. Any other value, such as the "2"
        // GuigeAdapter gives the tapped tag, gets bg_guige_x with white text. getIs must not
        // return null.
        if (item.getIs().equals("1")) {
            textView.setBackgroundResource(R.drawable.bg_guige_w);
            textView.setTextColor(Color.parseColor("#232326"));
        } else {
            textView.setBackgroundResource(R.drawable.bg_guige_x);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }
        return view;
    }
}
