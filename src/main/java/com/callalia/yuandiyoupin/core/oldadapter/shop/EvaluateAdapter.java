/*
 * Binds each CommentBean into an item_list_evalute row: the commenter's avatar and nickname, the
 * content text, a rating bar and a horizontal strip of images. The images come from one
 * comma-separated string, which is turned into ImageBean items for a fresh UploadImgAdapter on
 * every bind.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldadapter.me.UploadImgAdapter;
import com.callalia.yuandiyoupin.core.oldbean.ImageBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.CommentBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluateAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public EvaluateAdapter() {
        super(R.layout.item_list_evalute);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // getUser() must be non-null, because both the avatar and the nickname are read from it.
        ImageLoadUtils.loadImage(helper.getView(R.id.civ_header), item.getUser().getHeadimgurl());
        helper.setText(R.id.tv_user_name, item.getUser().getNickname());
        helper.setText(R.id.tv_text, item.getContent());
        MaterialRatingBar materialRatingBar = helper.getView(R.id.mrb_rate);
        // service_attitude must parse as a float; for example, "4.5" gives four and a half stars.
        // A non-numeric or null string makes parseFloat throw.
        materialRatingBar.setRating(Float.parseFloat(item.getService_attitude()));
        helper.setText(R.id.tv_buy_goods, item.getContent());
        RecyclerView rvContent = helper.getView(R.id.list_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // A new adapter and layout manager on each bind replace whatever a recycled row showed, so
        // images from an earlier comment never linger.
        UploadImgAdapter contentAdapter = new UploadImgAdapter();

        // Empty pieces are skipped: "a.jpg,,b.jpg" yields two images, and an empty string splits
        // to a single "" and yields none. getImages must not be null.
        String[] split = item.getImages().split(",");
        for (String s : split) {
            if (!TextUtils.isEmpty(s))
                contentAdapter.addData(new ImageBean(s));
        }


        rvContent.setAdapter(contentAdapter);

    }
}
