/*
 * Binds the shop name, goods list and phone row of an OrderInfoAdapter.ViewHolder to views found
 * under a row root, and unbind clears them again. The constructor is marked for the UI thread and
 * runs before the holder's fields are read. unbind succeeds once.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class OrderInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderInfoAdapter.ViewHolder target;

    /**
     * Each id must exist under source with the stated type, or findRequiredViewAsType throws and
     * names the field.
     */
    @UiThread
    public OrderInfoAdapter$ViewHolder_ViewBinding(OrderInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoAdapter.ViewHolder target = this.target;
        // Clearing target on the first call makes any later unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopName = null;
        target.listContent = null;
        target.rlPhone = null;
    }
}
