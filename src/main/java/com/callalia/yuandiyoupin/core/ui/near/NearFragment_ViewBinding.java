/*
 * Binds NearFragment's top bar, list, refresh and label views from its root layout, and wires
 * clicks on the location and search labels to onViewClicked. The two clickable views are kept in
 * fields so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearFragment_ViewBinding implements Unbinder {
    private NearFragment target;

    /**
     * Held only so unbind can remove this view's click listener. tvSearchView serves the same role
     * for the search label.
     */
    private View tvLocalView;
    private View tvSearchView;

    @UiThread
    public NearFragment_ViewBinding(final NearFragment target, View source) {
        this.target = target;

        View view;
        // Lookup and type check are split so the same view can be stored in the field and also
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
        target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
        tvLocalView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks after an earlier one, so two quick taps start only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
        target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLocal = null;
        target.lyTop = null;
        target.listContent = null;
        target.tvSearch = null;
        target.refresh = null;

        // Removing the listeners stops the captured target from receiving clicks after unbind.
        tvLocalView.setOnClickListener(null);
        tvLocalView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
