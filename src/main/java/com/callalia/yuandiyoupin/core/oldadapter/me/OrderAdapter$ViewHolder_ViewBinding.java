/*
 * Connects an OrderAdapter.ViewHolder to the views of one order row and later releases them. The
 * constructor looks up each view id under the given root and stores it in the matching holder
 * field. unbind then clears the same fields and drops the holder, so it can succeed only once for
 * each binding object.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderAdapter.ViewHolder target;

    /**
     * Every lookup is required: Utils.findRequiredViewAsType throws if the id is missing under
     * source or the view is not of the stated class, and the quoted field name appears in the
     * message.
     */
    @UiThread
    public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", CircleImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
        target.tvSfkText = Utils.findRequiredViewAsType(source, R.id.tv_sfk_text, "field 'tvSfkText'", TextView.class);
        target.tvSfk = Utils.findRequiredViewAsType(source, R.id.tv_sfk, "field 'tvSfk'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly_1, "field 'ly1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderAdapter.ViewHolder target = this.target;
        // The first unbind sets target to null, so a second call ends here and fails loudly
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets the holder before its fields are cleared, so this object no longer
        // holds on to the row's views.
        this.target = null;

        target.ivShopLogo = null;
        target.tvShopName = null;
        target.tvOrderNo = null;
        target.tvOrderStatus = null;
        target.listContent = null;
        target.tvSfkText = null;
        target.tvSfk = null;
        target.tv1 = null;
        target.tv4 = null;
        target.rlBottom = null;
        target.ly1 = null;
    }
}
