/*
 * Shows ImageBean images in item_list_order_img rows, each with a delete icon. Whether the icon
 * shows is fixed for the whole adapter when it is constructed.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.ImageBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class OrderImgAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    private boolean showDel = false;
    public OrderImgAdapter() {
        super(R.layout.item_list_order_img);
    }
    /**
     * Passing true shows iv_delete on every row. The no-argument constructor keeps it hidden.
     */
    public OrderImgAdapter(boolean showDel) {
        super(R.layout.item_list_order_img);
        this.showDel = showDel;
    }

    @Override
    protected void convert(BaseViewHolder binding, ImageBean bean) {
         ImageLoadUtils.loadImage(binding.getView(R.id.iv_pic),bean.getImg());
        // setVisible applies the same flag to every row, so the icon cannot differ from one image
        // to another.
        binding.setVisible(R.id.iv_delete, showDel);
        // Registering iv_delete sends its taps to the base adapter's item child click callback
        // along with the row position.
        binding.addOnClickListener(R.id.iv_delete);
    }

}
