/*
 * Binds the header views of NearFragment's HeaderViewHolder from an inflated header layout, and
 * clears them again on unbind. The constructor looks up each view by id and stores it in the
 * holder's fields. unbind nulls those fields, so the holder must not touch its views after unbind.
 * The six tiles can be reached both through iv1 to iv6 and through the imageViews list, because
 * both are filled from the same ids.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;
import com.youth.banner.Banner;

public class NearFragment$HeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private NearFragment.HeaderViewHolder target;

    @UiThread
    public NearFragment$HeaderViewHolder_ViewBinding(NearFragment.HeaderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view has another type. The quoted text names the field in that message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.listFl = Utils.findRequiredViewAsType(source, R.id.list_fl, "field 'listFl'", RecyclerView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
        target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
        // The list keeps the order of the ids, so imageViews.get(0) is the same view as iv1 and
        // get(5) is iv6. textViews below pairs tv_name1 with index 0 in the same way.
        target.imageViews = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'imageViews'", ImageView.class)
            ,Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'imageViews'", ImageView.class)
            ,Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'imageViews'", ImageView.class)
            ,Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'imageViews'", ImageView.class)
            ,Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'imageViews'", ImageView.class)
            ,Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'imageViews'", ImageView.class)
        );
        target.textViews = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'textViews'", TextView.class)
            ,Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'textViews'", TextView.class)
            ,Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'textViews'", TextView.class)
            ,Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'textViews'", TextView.class)
            ,Utils.findRequiredViewAsType(source, R.id.tv_name5, "field 'textViews'", TextView.class)
            ,Utils.findRequiredViewAsType(source, R.id.tv_name6, "field 'textViews'", TextView.class)
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        NearFragment.HeaderViewHolder target = this.target;
        // A second unbind fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.listFl = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.iv6 = null;
        target.imageViews = null;
        target.textViews = null;

    }
}
