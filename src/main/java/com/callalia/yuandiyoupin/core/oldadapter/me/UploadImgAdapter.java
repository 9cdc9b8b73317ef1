/*
 * Shows uploaded images in a list. Each row can show a delete icon, and the choice is fixed per
 * adapter at construction.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.ImageBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class UploadImgAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    /**
     * Defaults to false, so the no-argument constructor never shows the delete icon.
     */
    private boolean showDel = false;
    public UploadImgAdapter() {
        super(R.layout.item_list_upload_img);
    }
    public UploadImgAdapter(boolean showDel) {
        super(R.layout.item_list_upload_img);
        this.showDel=showDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_pic)), item.getImg());

        // setVisible switches between VISIBLE and INVISIBLE, so a hidden delete icon still keeps
        // its space in the row.
        helper.setVisible(R.id.iv_delete,showDel);
        // This registers iv_delete as a child click target, so its taps reach the adapter's
        // item-child-click listener. The owner then removes the image there.
        helper.addOnClickListener(R.id.iv_delete);

    }
}
