/*
 * A bottom-pinned dialog listing items as tappable rows above a cancel button. setItemsText
 * rebuilds the rows. Each row keeps its own item and index, and on tap dismisses the dialog and
 * then passes them to the listener, which is read at tap time.
 */
package com.callalia.customeview.zqdialog.bottomview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalia.customeview.zqdialog.impl.OnItemClickListener;
import com.callalia.yuandiyoupin.R;

import java.util.List;

/**
 * 底部选择框：每个条目一行，最下面是"取消"。
 * 点击条目先关闭，再回调 onItemClick(条目, 下标)；监听器在点击时读取，可在 setItemsText 之后设置。
 * 同一个对象可以多次 show()。
 */
public class ZQAlertBottomView<T> extends Dialog {

    private LinearLayout llItems;
    private OnItemClickListener<T> itemClickListener;

    public ZQAlertBottomView(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.zq_dialog_bottom);
        // The window sits at the bottom of the screen at full width, with its height following the
        // rows.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llItems = findViewById(R.id.zq_ll_items);
        findViewById(R.id.zq_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setItemsText(final List<T> items) {
        // Old rows are removed first, so calling this again replaces the list instead of appending
        // to it.
        llItems.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final T item = items.get(i);
            // Inflated with attachToRoot false so the row gets llItems' layout params, then added
            // below. A null item is shown as "null" through String.valueOf.
            TextView tvItem = (TextView) inflater.inflate(R.layout.zq_dialog_bottom_item, llItems, false);
            tvItem.setText(String.valueOf(item));
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, position);
                    }
                }
            });
            llItems.addView(tvItem);
        }
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
