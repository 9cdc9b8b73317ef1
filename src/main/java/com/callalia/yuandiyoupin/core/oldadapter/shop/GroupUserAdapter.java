/*
 * Binds each GroupUserBean into an itme_list_user_group row with an avatar, a name, a people count
 * and a live countdown. end_time is read as seconds left. Each bind builds a CountDownTimer that
 * rewrites tv_time once a second as HH:MM:SS. The timer is stored in the view's tag so the next
 * bind of the same view can cancel it.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shop.GroupUserBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class GroupUserAdapter extends BaseQuickAdapter<GroupUserBean, BaseViewHolder> {
    public GroupUserAdapter() {
        super(R.layout.itme_list_user_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserBean item) {
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_user_photo), item.getHeadimgurl());
        helper.setText(R.id.tv_name, item.getName());
        // A group_people_num of 2 shows as "2人".
        helper.setText(R.id.tv_num, item.getGroup_people_num() + "人");
        final TextView tvTime = helper.getView(R.id.tv_time);
        // A row keeps its running timer in tv_time's tag; binding it again stops that timer first.
        if (tvTime.getTag() instanceof CountDownTimer)
            ((CountDownTimer) tvTime.getTag()).cancel();
        // The 1000L factor makes the product a long, so a large end_time does not overflow int.
        // For example, end_time 3600 runs for 3600000 ms, with a tick every 1000 ms.
        CountDownTimer countDownTimer = new CountDownTimer(1000L * item.getEnd_time(), 1000) {
            @Override
            public void onTick(long millis) {
                //倒计时
                long day = millis / (1000 * 60 * 60 * 24);
                // Worked example: millis = 90061000 ms gives day 1, hour 1, min 1, ss 1.
                long hour = (millis - (day * 1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long min = (millis - (day * 1000 * 60 * 60 * 24) - (hour * 1000 * 60 * 60)) / (1000 * 60);
                long ss = (millis - (day * 1000 * 60 * 60 * 24) - (hour * 1000 * 60 * 60) - (min * 1000 * 60)) / 1000;
                // Each part is padded to two digits, so 5 becomes "05". Whole days are subtracted
                // first, so hour stays under 24 and the day count is not part of the text; the
                // example above shows "01:01:01".
                String strH = hour < 10 ? "0" + hour : "" + hour;
                String strM = min < 10 ? "0" + min : "" + min;
                String strS = ss < 10 ? "0" + ss : "" + ss;
                tvTime.setText(strH + ":" + strM + ":" + strS);
            }

            @Override
            public void onFinish() {
                // When the timer runs out, the text is set to zeros.
                tvTime.setText("00:00:00");
            }
        };
        tvTime.setTag(countDownTimer);
        // With end_time 0 or below the timer never starts, and tv_time is left empty, as on a new row.
        if (item.getEnd_time() > 0)
            countDownTimer.start();
        else
            tvTime.setText("");
    }
}
