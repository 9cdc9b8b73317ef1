/*
 * Shows the user's refund and return records as a paged list fetched from refundList, using lastId
 * as the cursor, and opens a detail screen picked from each record's refund type and refund
 * status. onActivityCreated reads the status argument, sets up the list and adapter, registers
 * listeners, then fetches the first page. Load-more fetches the next page with the stored cursor,
 * while pull-to-refresh or a REFRENSH_ORDER bus event clears the rows and cursor and reloads from
 * the start. Row buttons cancel, delete, confirm receipt or open payment depending on order
 * status, and each successful server action removes the row and posts REFRENSH_ORDER.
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
 * Handles child-view clicks on list rows itself, so the adapter's child-click listener is this
 * fragment.
 */
public class ReturnFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.list_content)
    RecyclerView listContent;
    Unbinder unbinder;
    /**
     * Read from the arguments in onActivityCreated and used only as the payload posted on
     * REFRENSH_ORDER; the list request does not send it.
     */
    private int status;
    @BindView(R.id.refrensh)
    SmartRefreshLayout refrensh;

    /**
     * Puts status into the arguments Bundle under "status", which is where onActivityCreated reads
     * it back.
     */
    public static ReturnFragment newInstance(int status) {
        Bundle arg = new Bundle();
        arg.putInt("status",status);
        ReturnFragment returnFragment = new ReturnFragment();
        returnFragment.setArguments(arg);
        return returnFragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_order;
    }


    private OrderAdapter orderAdapter;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        status=getArguments().getInt("status");
        // Order matters: initData must create orderAdapter before initEvent registers listeners on
        // it, and loadOrderList runs last so the first page lands in an adapter that is already
        // attached.
        initView();
        initData();
        initEvent();
        loadOrderList();
    }

    /**
     * Paging cursor: an empty string asks for the first page, and after each successful page it
     * holds that page's last_id.
     */
    private String lastId="";

    private void initEvent() {
        refrensh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadOrderList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The rows must be cleared and the cursor reset together, because loadOrderList
                // appends; resetting only lastId would put page one after the old rows.
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                lastId="";
                loadOrderList();
            }
        });
        orderAdapter.setOnItemChildClickListener(this);
        // Results are observed on the main thread because the handler clears the adapter and
        // redraws rows, and the subscription goes through addSubscription with the fragment's
        // other requests.
        addSubscription(RxBus.getDefault().toObservable(RxCodeConstants.REFRENSH_ORDER, Integer.class).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // Does the same reset as pull-to-refresh, so any post of REFRENSH_ORDER that
                // reaches this subscription reloads this list from its first page.
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                lastId="";
                loadOrderList();
            }
        }));

        // Routes to the same detail screens as a tap on ly_1 in onItemChildClick, so the two
        // switch blocks must be changed together.
        orderAdapter.setOnEditBtnClickListener(new OrderAdapter.OnEditBtnClickListener() {
            @Override
            public void onClick(int position) {

                // Calls equals on getRefund_type(), so a null refund type throws here; types other
                // than "1" and "2", and statuses not listed below, open nothing.
                if(orderAdapter.getData().get(position).getRefund_type().equals("1")){
                    switch (orderAdapter.getData().get(position).getRefund_status()){
                        case "1":
                            ReturnInfoActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "2":

                            // Unlike ReturnInfoActivity and ReturnInfoRefundActivity, this screen
                            // also receives the refund status, so it knows which status led to it.
                            ReturnInfoReturnedActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());

                            break;
                        case "3":
                            ReturnInfoActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "9":
                            ReturnInfoRefundActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "4":
                        case "5":
                            ReturnInfoReturnedActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());

                            break;
                        case "6":
                        case "7":
                            ReturnInfoReturnedActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());

                            break;
                        case "8":
                            ReturnInfoRefundActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;

                    }
                }else if(orderAdapter.getData().get(position).getRefund_type().equals("2")){

                    switch (orderAdapter.getData().get(position).getRefund_status()){
                        case "1":
                            ReturnInfoActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "2":

                            ReturnInfoExchangeActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());
                            break;
                        case "3":
                            ReturnInfoActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "9":
                            ReturnInfoRefundActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "4":
                        case "5":
                            ReturnInfoExchangeActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());

                            break;
                        case "6":
                        case "7":

                            // The only case where refund type decides between two screens for the
                            // same status: type "2" with status "6" opens ShopReturnActivity,
                            // while type "1" with status "6" opens ReturnInfoReturnedActivity.
                            ShopReturnActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());

                            break;
                        case "8":
                            ReturnInfoRefundActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;

                    }
                }

            }
        });
    }

    private void initData() {
        // Starts with no rows; pages are only ever appended through addData in loadOrderList.
        orderAdapter = new OrderAdapter();

        listContent.setAdapter(orderAdapter);
    }

    private void initView() {

        // A vertical linear layout manager, one record per row.
        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view inflated by super.onCreateView from setContent's layout; the
        // Unbinder is kept so onDestroyView can release the view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only redraws the rows already held; it does not fetch from the server again.
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.tv_1:
                //取消
                if ("0".equals(orderAdapter.getItem(position).getOrder_status())) {
                    new ZQAlertView(mContext).setText("您确定取消订单吗？").setOkListener(new OnOkListener() {
                        @Override
                        public void onOk() {
                            cancelOrder(position);
                        }
                    }).show();
                }
                break;
            case R.id.tv_4:
                // tv_4 changes meaning with order status: "0" opens payment, "4" and "3" delete,
                // "2" confirms receipt, "-1" opens the refund detail, and any other status does
                // nothing.
                if ("0".equals(orderAdapter.getItem(position).getOrder_status())) {
                    // The payment screen gets only the order id and total commodity price of this
                    // row, with "0" passed as the third argument.
                    MakeOrderBean makeOrderBean = new MakeOrderBean();
                    makeOrderBean.setOrder_id(orderAdapter.getItem(position).getId());
                    makeOrderBean.setTotal_commodity_price(orderAdapter.getItem(position).getTotal_commodity_price());
                    PlacePayActivity.start(mContext, makeOrderBean, "0");
                } else if ("4".equals(orderAdapter.getItem(position).getOrder_status())) {
                    // Each destructive action waits for the user's OK in a dialog; the server call
                    // runs only inside onOk.
                    new ZQAlertView(mContext).setText("您确定取删除单吗？").setOkListener(new OnOkListener() {
                        @Override
                        public void onOk() {
                            deleteOrder(position);
                        }
                    }).show();
                } else if ("2".equals(orderAdapter.getItem(position).getOrder_status())) {
                    //确认收货
                    new ZQAlertView(mContext).setText("是否确认收货？").setOkListener(new OnOkListener() {
                        @Override
                        public void onOk() {
                            confirmShipping(position);
                        }
                    }).show();
                } else if ("3".equals(orderAdapter.getItem(position).getOrder_status())) {
                    //删除
                    new ZQAlertView(mContext).setText("您确定取删除单吗？").setOkListener(new OnOkListener() {
                        @Override
                        public void onOk() {
                            deleteOrder(position);
                        }
                    }).show();
                } else if ("-1".equals(orderAdapter.getItem(position).getOrder_status())) {
                    // 查看详情: opens the refund as tapping the row does
                    onItemChildClick(adapter, ((View) view.getParent().getParent()).findViewById(R.id.ly_1), position);
                }
                break;
            case R.id.ly_1:

                // Same routing as the edit-button listener in initEvent, keyed first on refund
                // type "1" or "2", then on refund status.
                if(orderAdapter.getData().get(position).getRefund_type().equals("1")){
                    switch (orderAdapter.getData().get(position).getRefund_status()){
                        case "1":
                            ReturnInfoActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "2":

                            ReturnInfoReturnedActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());

                            break;
                        case "3":
                            ReturnInfoActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "9":
                            ReturnInfoRefundActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "4":
                        case "5":
                            ReturnInfoReturnedActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());

                            break;
                        case "6":
                        case "7":
                            ReturnInfoReturnedActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());

                            break;
                        case "8":
                            ReturnInfoRefundActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;

                    }
                }else if(orderAdapter.getData().get(position).getRefund_type().equals("2")){

                    switch (orderAdapter.getData().get(position).getRefund_status()){
                        case "1":
                            ReturnInfoActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "2":

                            ReturnInfoExchangeActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());
                            break;
                        case "3":
                            ReturnInfoActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "9":
                            ReturnInfoRefundActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;
                        case "4":
                        case "5":
                            ReturnInfoExchangeActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());

                            break;
                        case "6":
                        case "7":

                            ShopReturnActivity.start(mContext,orderAdapter.getData().get(position).getId(),orderAdapter.getData().get(position).getRefund_status());

                            break;
                        case "8":
                            ReturnInfoRefundActivity.start(mContext,orderAdapter.getData().get(position).getId());

                            break;

                    }
                }

                break;
        }

    }

    /**
     * position is the row index captured at click time; on success that same index is removed from
     * the adapter.
     */
    private void cancelOrder(final int position) {
        addSubscription(OrderInServer.Builder.getServer().cancelOrder(orderAdapter.getItem(position).getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjSubscriber<Object>() {
            @Override
            public void handleSuccess(Object o) {
                // Removing the row locally updates this list at once, and the REFRENSH_ORDER post
                // carries status to other listeners.
                orderAdapter.remove(position);
                RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER,status);
                ToastUtils.showShortSafe("取消成功！");
            }
        }));
    }

    /**
     * Same flow as cancelOrder, but calls deleteOrder on the server; order statuses "3" and "4"
     * lead here.
     */
    private void deleteOrder(final int position) {
        addSubscription(OrderInServer.Builder.getServer().deleteOrder(orderAdapter.getItem(position).getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjSubscriber<Object>() {
            @Override
            public void handleSuccess(Object o) {
                orderAdapter.remove(position);
                RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER,status);
                ToastUtils.showShortSafe("删除成功！");
            }
        }));
    }

    /**
     * Same flow as cancelOrder, but calls takeDelivery; reached only for order status "2".
     */
    private void confirmShipping(final int position) {
        addSubscription(OrderInServer.Builder.getServer().takeDelivery(orderAdapter.getItem(position).getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjSubscriber<Object>() {
            @Override
            public void handleSuccess(Object o) {
                orderAdapter.remove(position);
                RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER,status);
                ToastUtils.showShortSafe("确认成功！");
            }
        }));
    }




    /**
     * Requests the page after lastId and hands refrensh to the subscriber along with the result
     * handlers. Example: the first call sends "", appends page one and stores its last_id; the
     * next load-more sends that id and appends page two.
     */
    private void loadOrderList() {

        addSubscription(OrderOutServer.Builder.getServer().refundList(lastId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<OrderResultBean>(refrensh) {
                    @Override
                    public void handleSuccess(OrderResultBean orderBean) {

                        // Appends rather than replaces, which is why refresh and the bus handler
                        // clear the data first.
                        orderAdapter.addData(orderBean.getList());
                        lastId=orderBean.getLast_id();
                    }

                    @Override
                    public void handleFail(String msg) {
                        // On failure lastId is left unchanged, so the next load-more requests the
                        // same page again.
                        orderAdapter.notifyDataSetChanged();
                    }
                }));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields after the view is destroyed, since the fragment object
        // can outlive its view.
        unbinder.unbind();
    }
}
