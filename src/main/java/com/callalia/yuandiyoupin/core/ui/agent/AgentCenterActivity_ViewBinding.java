/*
 * ButterKnife binder for AgentCenterActivity. The constructor assigns twelve view fields on the
 * activity and puts a DebouncingOnClickListener on ten views, each forwarding the tapped view to
 * the activity's onViewClicked. Five views are both fields and click targets, and five more are
 * click targets only, with no field on the activity. Each clicked view is also kept in this binder
 * so unbind can detach its listener. unbind nulls the target first and throws if called again.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.customeview.titleview.ZQTitleView;
import com.callalia.yuandiyoupin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgentCenterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind and used as the marker that binding was already undone.
     */
    private AgentCenterActivity target;

    /**
     * Each of these ten fields keeps one clicked view so unbind can take its listener off; they
     * follow the constructor's order.
     */
    private View view2131296936;
    private View view2131296668;
    private View view2131296761;
    private View view2131297049;
    private View view2131296951;
    private View view2131296937;
    private View view2131296655;
    private View view2131296654;
    private View view2131296653;
    private View view2131297002;

    @UiThread
    public AgentCenterActivity_ViewBinding(AgentCenterActivity target) {
        // Uses the activity window's decor view as the search root, so ids anywhere in the content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentCenterActivity_ViewBinding(final AgentCenterActivity target, View source) {
        this.target = target;

        // Reused holder for each clicked view between lookup, cast and listener setup.
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ZQTitleView.class);
        target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
        target.tvDpmc = Utils.findRequiredViewAsType(source, R.id.tv_dpmc, "field 'tvDpmc'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // then checks the type; the two-step form is used because the same view also gets a
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_dpsy, "field 'tvDpsy' and method 'onViewClicked'");
        target.tvDpsy = Utils.castView(view, R.id.tv_dpsy, "field 'tvDpsy'", TextView.class);
        view2131296936 = view;
        // ButterKnife's debouncing listener drops rapid repeat taps; the tapped view goes on to
        // onViewClicked, which tells the targets apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_tx, "field 'lyTx' and method 'onViewClicked'");
        target.lyTx = Utils.castView(view, R.id.ly_tx, "field 'lyTx'", LinearLayout.class);
        view2131296668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_money_info, "field 'rlMoneyInfo' and method 'onViewClicked'");
        target.rlMoneyInfo = Utils.castView(view, R.id.rl_money_info, "field 'rlMoneyInfo'", LinearLayout.class);
        view2131296761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three are bound as fields only; taps on the monthly tiles are caught by
        // ly_month_order_num, ly_month_money and ly_month_liulan below.
        target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
        target.tvMonthOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_month_order_num, "field 'tvMonthOrderNum'", TextView.class);
        target.tvMonthLiulan = Utils.findRequiredViewAsType(source, R.id.tv_month_liulan, "field 'tvMonthLiulan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shop_center, "field 'tvShopCenter' and method 'onViewClicked'");
        target.tvShopCenter = Utils.castView(view, R.id.tv_shop_center, "field 'tvShopCenter'", TextView.class);
        view2131297049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_manager, "field 'tvGoodsManager' and method 'onViewClicked'");
        target.tvGoodsManager = Utils.castView(view, R.id.tv_goods_manager, "field 'tvGoodsManager'", TextView.class);
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on the views are click targets only: the activity has no field for them, so
        // this binder holds the only reference kept.
        view = Utils.findRequiredView(source, R.id.tv_edzh, "method 'onViewClicked'");
        view2131296937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_month_order_num, "method 'onViewClicked'");
        view2131296655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_month_money, "method 'onViewClicked'");
        view2131296654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_month_liulan, "method 'onViewClicked'");
        view2131296653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last of the ten click targets; this is the tap that hands area_id to OwnShopActivity.
        view = Utils.findRequiredView(source, R.id.tv_own_shop, "method 'onViewClicked'");
        view2131297002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentCenterActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references after unbinding.
        target.title = null;
        target.civPhoto = null;
        target.tvDpmc = null;
        target.tvDes = null;
        target.tvDpsy = null;
        target.lyTx = null;
        target.rlMoneyInfo = null;
        target.tvMonthMoney = null;
        target.tvMonthOrderNum = null;
        target.tvMonthLiulan = null;
        target.tvShopCenter = null;
        target.tvGoodsManager = null;

        // Each anonymous listener captures the activity, so removing the listeners means these
        // views no longer reach it.
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
        view2131296668.setOnClickListener(null);
        view2131296668 = null;
        view2131296761.setOnClickListener(null);
        view2131296761 = null;
        view2131297049.setOnClickListener(null);
        view2131297049 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
        view2131296937.setOnClickListener(null);
        view2131296937 = null;
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296654.setOnClickListener(null);
        view2131296654 = null;
        view2131296653.setOnClickListener(null);
        view2131296653 = null;
        view2131297002.setOnClickListener(null);
        view2131297002 = null;
    }
}
