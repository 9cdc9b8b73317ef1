/*
 * Binds a shop review row: the reviewer's avatar and nickname, the review text, the formatted
 * time, and up to three attached images. The image slots are all hidden first. The loop then
 * reveals a slot for each non-empty URL among the first three entries of the image list.
 */
package com.callalia.yuandiyoupin.core.oldadapter.near;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.near.ShopPJBean;
import com.callalia.yuandiyoupin.utils.DateUtils;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class ShopPJAdapter extends BaseQuickAdapter<ShopPJBean, BaseViewHolder> {
    public ShopPJAdapter() {
        super(R.layout.item_list_pingjia);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopPJBean item) {
        // The avatar and nickname both come from getUser(), so each review must carry its user
        // object.
        ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_pic)),item.getUser().getHeadimgurl());
        helper.setText(R.id.tv_name,item.getUser().getNickname())
                .setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_date, DateUtils.stampToStr(item.getTime()));

        // A recycled row may still show another review's images, so every slot starts hidden.
        helper.setVisible(R.id.iv_img_1, false).setVisible(R.id.iv_img_2, false).setVisible(R.id.iv_img_3, false);
        // The loop walks the whole list, but the switch handles only indexes 0 to 2, so a fourth
        // image and beyond are ignored. For example, ["a","","c","d"] shows slots 1 and 3, leaves
        // slot 2 hidden and drops "d".
        for (int i = 0; i < item.getImages().size(); i++) {
            switch (i) {
                case 0:

                    // setVisible switches between VISIBLE and INVISIBLE, so a slot with an empty
                    // URL stays hidden but keeps its space. The load call on the next line still
                    // runs for it.
                    helper.setVisible(R.id.iv_img_1, !TextUtils.isEmpty(item.getImages().get(0)));

                    ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_img_1)), item.getImages().get(0));


                    break;

                case 1:

                    helper.setVisible(R.id.iv_img_2, !TextUtils.isEmpty(item.getImages().get(1)));

                    ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_img_2)), item.getImages().get(1));


                    break;
                case 2:

                    helper.setVisible(R.id.iv_img_3, !TextUtils.isEmpty(item.getImages().get(2)));
                    ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_img_3)), item.getImages().get(2));

                    break;
            }
        }
    }
}
