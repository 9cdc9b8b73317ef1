/*
 * Shows one tab of the user's order list, filtered by a status integer passed in through
 * newInstance arguments. onActivityCreated wires the layout manager, adapter and listeners, then
 * fetches the first page; loadOrderList appends each page and keeps the server's last_id as a
 * cursor for the next load-more. Pull-to-refresh and a REFRENSH_ORDER bus event both clear the
 * rows and reset the cursor before fetching again. Child-button clicks dispatch on each row's
 * order_status to payment, detail, cancel, delete or confirm-receipt. The last three call the
 * order server, remove the row and post REFRENSH_ORDER, the same code this fragment listens for.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.customeview.zqdialog.alterview.ZQAlertView;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.bean.orderin.MakeOrderBean;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.http.server.OrderOutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.OrderAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.order.OrderResultBean;
import com.callalia.yuandiyoupin.core.ui.buy.PlacePayActivity;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own adapter child-click listener, so the buttons inside each row are handled in
 * onItemChildClick.
 */
public class OrderFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.refrensh)
    SmartRefreshLayout refrensh;
    Unbinder unbinder;

    private OrderAdapter orderAdapter;
    /**
     * Paging cursor sent with status to orderList: empty before the first page and after every
     * reset, then replaced by last_id from each successful response.
     */
    private String lastId = "";
    /**
     * Read from the arguments in onActivityCreated; it filters the server list and is the payload
     * of every REFRENSH_ORDER post.
     */
    private int status;


    /**
     * Stores type under the "status" key read back in onActivityCreated; a fragment made with the
     * plain constructor has no arguments, and that getInt call would throw.
     */
    public static OrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("status", type);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(args);
        return orderFragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_order;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        status = getArguments().getInt("status");

        // initData must run before initEvent, because initEvent attaches listeners to
        // orderAdapter, which is created in initData. Both rely on views bound in onCreateView.
        initView();
        initData();
        initEvent();
        loadOrderList();


    }

    private void initEvent() {
        refrensh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadOrderList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are cleared and the cursor is reset before loading, otherwise the first
                // page would be appended after the existing rows.
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                lastId = "";
                loadOrderList();

            }
        });

        orderAdapter.setOnItemChildClickListener(this);
        // Reload the list whenever an order changes on any tab
        addSubscription(RxBus.getDefault().toObservable(RxCodeConstants.REFRENSH_ORDER, Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        orderAdapter.getData().clear();
                        orderAdapter.notifyDataSetChanged();
                        lastId = "";
                        loadOrderList();
                    }
                }));

        // The edit button opens the detail screen for the id of the row at pos.
        orderAdapter.setOnEditBtnClickListener(new OrderAdapter.OnEditBtnClickListener() {
            @Override
            public void onClick(int pos) {
                OrderInfoActivity.start(mContext, orderAdapter.getData().get(pos).getId());

            }
        });

    }

    private void initData() {
        orderAdapter = new OrderAdapter();
        listContent.setAdapter(orderAdapter);
    }


    private void initView() {
        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Binds the ButterKnife fields onto the view returned by the base class; listContent and
     * refrensh must be set here before onActivityCreated uses them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only redraws the current rows on return to the screen; nothing is fetched again.
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

        // tv_4 changes meaning with order_status: "0" opens payment, "2" confirms receipt, "3" and
        // "4" delete, "-2" and "-3" open the detail. Any other status, or null, does nothing.
        switch (view.getId()) {
            // The row body opens the detail screen whatever the order status.
            case R.id.ly_1:
                OrderInfoActivity.start(mContext, orderAdapter.getData().get(position).getId());

                break;
            // tv_1 acts only for status "0", asking for confirmation before cancelOrder; other
            // statuses ignore the tap.
            case R.id.tv_1:
                if ("0".equals(orderAdapter.getItem(position).getOrder_status())) {
                    new ZQAlertView(mContext)
                            .setText("您确定取消订单吗？")
                            .setOkListener(new OnOkListener() {
                                @Override
                                public void onOk() {
                                    cancelOrder(position);
                                }
                            })
                            .show();

                }
                break;

            case R.id.tv_4:
                //去付款
                if ("0".equals(orderAdapter.getItem(position).getOrder_status())) {
                    // The payment screen receives a bean with only the order id and the total
                    // commodity price filled in.
                    MakeOrderBean makeOrderBean = new MakeOrderBean();
                    makeOrderBean.setOrder_id(orderAdapter.getItem(position).getId());
                    makeOrderBean.setTotal_commodity_price(orderAdapter.getItem(position).getTotal_commodity_price());
                    PlacePayActivity.start(mContext, makeOrderBean, "0");
                } else if ("4".equals(orderAdapter.getItem(position).getOrder_status())) {
                    new ZQAlertView(mContext)
                            .setText("您确定取删除单吗？")
                            .setOkListener(new OnOkListener() {
                                @Override
                                public void onOk() {
                                    deleteOrder(position);
                                }
                            })
                            .show();
                } else if ("2".equals(orderAdapter.getItem(position).getOrder_status())) {
                    new ZQAlertView(mContext)
                            .setText("是否确认收货？")
                            .setOkListener(new OnOkListener() {
                                @Override
                                public void onOk() {
                                    confirmShipping(position);
                                }
                            })
                            .show();

                } else if ("3".equals(orderAdapter.getItem(position).getOrder_status())) {
                    new ZQAlertView(mContext)
                            .setText("您确定取删除单吗？")
                            .setOkListener(new OnOkListener() {
                                @Override
                                public void onOk() {
                                    deleteOrder(position);
                                }
                            })
                            .show();

                } else if ("-2".equals(orderAdapter.getItem(position).getOrder_status())
                        || "-3".equals(orderAdapter.getItem(position).getOrder_status())) {
                    // 查看详情
                    OrderInfoActivity.start(mContext, orderAdapter.getItem(position).getId());
                }
                break;
        }

    }

    /**
     * 取消订单
     */
    private void cancelOrder(final int position) {
        // Sends the row's id to the server; on success it removes the row at the position captured
        // when the button was tapped, posts status on the bus and shows a toast. Failures are left
        // to BaseObjSubscriber.
        addSubscription(OrderInServer.Builder.getServer().cancelOrder(orderAdapter.getItem(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        orderAdapter.remove(position);
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, status);
                        ToastUtils.showShortSafe("取消成功！");

                    }
                }));
    }

    /**
     * 删除订单
     */
    private void deleteOrder(final int position) {
        // Same flow as cancelOrder, but calls deleteOrder on the server.
        addSubscription(OrderInServer.Builder.getServer().deleteOrder(orderAdapter.getItem(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        orderAdapter.remove(position);
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, status);
                        ToastUtils.showShortSafe("删除成功！");

                    }
                }));

    }

    /**
     * 确认收货
     */
    private void confirmShipping(final int position) {
        // Same flow as cancelOrder, but calls takeDelivery to mark the order as received.
        addSubscription(OrderInServer.Builder.getServer().takeDelivery(orderAdapter.getItem(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        orderAdapter.remove(position);
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, status);
                        ToastUtils.showShortSafe("确认成功！");

                    }
                }));

    }

    /**
     * Shared by the first load, load-more, pull-to-refresh and the bus event; it always appends,
     * so callers that want a fresh list clear the adapter and lastId first.
     */
    private void loadOrderList() {
        addSubscription(OrderOutServer.Builder.getServer().orderList(lastId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<OrderResultBean>(refrensh) {
                    @Override
                    public void handleSuccess(OrderResultBean orderBeans) {
                        orderAdapter.addData(orderBeans.getList());
                        // The cursor advances only after the rows are appended, so the next
                        // load-more continues from this page.
                        lastId = orderBeans.getLast_id();

                    }

                    @Override
                    public void handleFail(String msg) {
                        // A failed load leaves the rows and lastId unchanged and only redraws, so
                        // the next load-more requests the same page again.
                        orderAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; this sets listContent and refrensh to null.
        unbinder.unbind();
    }
}
