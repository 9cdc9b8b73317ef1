/*
 * Inflates a list's empty-state view, created through newInstance each time it is needed.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callalia.yuandiyoupin.R;

/**
 * Views for BaseQuickAdapter lists.
 */
public class QuickAdapterUtils {

    public static QuickAdapterUtils newInstance() {
        return new QuickAdapterUtils();
    }

    /**
     * A fresh "暂无数据" view for adapter.setEmptyView, filling the list.
     */
    public View getNodataView(Context context) {
        // With a null parent the inflated root gets no layout params from the layout file.
        View view = LayoutInflater.from(context).inflate(R.layout.view_no_data, null, false);
        // That is why MATCH_PARENT in both directions is set here, so the view fills the list.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
