/*
 * Shows the cart as shop rows that each hold goods rows, with check boxes at goods, shop and
 * select-all level, plus count buttons, deletion and checkout. ButterKnife fills the view fields
 * in onCreateView, onActivityCreated then creates the adapter and listeners, and onResume clears
 * the adapter and reloads it from the server. Every check change writes flags into the beans, and
 * calculate() sums only checked goods into the total. getSelGoodsJson turns the checked goods of
 * checked shops into the JSON sent for checkout or deletion. Edits and deletions go to the server
 * first, which then refreshes the total or reloads the whole cart.
 */
package com.callalia.yuandiyoupin.core.ui.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.http.utils.LogUtils;
import com.google.gson.Gson;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.bean.goodsout.GoodsBean;
import com.callalia.yuandiyoupin.core.bean.orderin.GoodsJsonBean;
import com.callalia.yuandiyoupin.core.bean.orderout.BuyInfoResultBean;
import com.callalia.yuandiyoupin.core.bean.orderout.ShopCarBean;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.http.server.OrderOutServer;
import com.callalia.yuandiyoupin.core.oldadapter.shop.ShopCarAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.shop.ShopCarGoodsAdapter;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.shop.CartBean;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.callalia.yuandiyoupin.core.ui.buy.PlaceOrderActivity;
import com.callalia.yuandiyoupin.utils.NumberUtils;
import com.callalia.yuandiyoupin.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shopping cart screen. Each shop row owns its goods rows, and the check state of both levels
 * drives the total and the submit and delete requests.
 */
public class ShopCarFragment extends BaseFragment {

    /**
     * 购物车列表
     */
    @BindView(R.id.list_content)
    RecyclerView listContent;
    /**
     * Holds the list; loadCarData hides it, and the list with it, when the cart comes back empty.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_to_shop)
    TextView tvToShop;
    /**
     * Shown in place of refresh when the loaded cart is empty, hidden otherwise.
     */
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    /**
     * A click applies its new state to every shop and goods row. Single-row checks leave it alone,
     * and onResume and a successful delete reset it to unchecked.
     */
    @BindView(R.id.cb_check_all)
    CheckBox cbCheckAll;
    /**
     * Written only by calculate(), as the ￥ sign followed by the rounded sum.
     */
    @BindView(R.id.tv_amount_money)
    TextView tvAmountMoney;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * After a tvBianji click, exactly one of lyPay and lyDelete is visible, chosen by isEdit.
     */
    @BindView(R.id.ly_pay)
    LinearLayout lyPay;
    @BindView(R.id.ly_delete)
    LinearLayout lyDelete;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * 购物车列表适配器
     */
    private ShopCarAdapter shopCarAdapter;

    /**
     * Set in onCreateView and released in onDestroyView, once per created view.
     */
    Unbinder unbinder;
    /**
     * Toggled by tvBianji. When true, the delete bar replaces the pay bar.
     */
    private boolean isEdit =false;
    private int lastId = 0;

    /**
     * The arguments Bundle is empty; nothing is passed in, and the cart is fetched later in
     * onResume.
     */
    public static ShopCarFragment newInstance() {

        Bundle args = new Bundle();

        ShopCarFragment fragment = new ShopCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen here, before onActivityCreated uses the fields. onDestroyView
        // unbinds it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews and initData must run before initEvent, which registers listeners on
        // shopCarAdapter.
        initViews();
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first because loadCarData appends with addData. Without the clear, each resume
        // would duplicate every shop. The lines come back unchecked, so the total and select-all
        // start again from none.
        if (UserInfo.getInstance().isLogin()) {
            // Null only before initData has run. A user who is not logged in skips this block and
            // the load, so the list keeps whatever it showed before.
            if (shopCarAdapter != null) {
                shopCarAdapter.getData().clear();
                shopCarAdapter.notifyDataSetChanged();
                calculate();
                cbCheckAll.setChecked(false);
            }
            loadCarData();
        }
    }

    /**
     * 列表初始化数据
     */
    private void initData() {

        //// 购物车
        shopCarAdapter = new ShopCarAdapter();
        // Starts empty; rows arrive only through loadCarData's addData.
        listContent.setAdapter(shopCarAdapter);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        StatusBarUtils.setPaddingHeight(rlTop);

        // Change animations are switched off on the next line, so the frequent
        // notifyDataSetChanged calls after each check redraw rows without a cross-fade. The cast
        // expects the default item animator.
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
        ((DefaultItemAnimator) listContent.getItemAnimator()).setSupportsChangeAnimations(false);

        // Both gestures are disabled, so the load-more listener below only fires if they are
        // re-enabled.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
    }

    private void initEvent() {
        // Only swaps the bars and the label. The selection stays, so the same checked goods feed
        // both submit and delete.
        tvBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                if (isEdit) {
                    lyPay.setVisibility(View.GONE);
                    lyDelete.setVisibility(View.VISIBLE);
                    tvBianji.setText("完成");
                } else {
                    lyPay.setVisibility(View.VISIBLE);
                    lyDelete.setVisibility(View.GONE);
                    tvBianji.setText("编辑");
                }
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCarData();
            }
        });

        shopCarAdapter.setOnGoodsItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This listener receives clicks from the nested goods adapter, so the cast and
                // position refer to one shop's goods list.
                ShopCarGoodsAdapter goodsAdapter = (ShopCarGoodsAdapter) adapter;
                GoodsBean goodsBean = goodsAdapter.getItem(position);
                int viewId = view.getId();
                // Only cb_check, iv_desc, iv_add and iv_delete are handled; any other child id is
                // ignored.
                if (viewId == R.id.cb_check) {
                    if (view instanceof CheckBox) {
                        CheckBox cbCheck = (CheckBox) view;
                        // The CheckBox has already toggled when the click arrives, so its current
                        // state is the new value to store.
                        goodsBean.setCheck(cbCheck.isChecked());
                        // Goods state changes first, so the total is computed before shop flags
                        // are derived from it.
                        calculate();
                        checkMakeSure1();
                    }
                } else if (viewId == R.id.iv_desc) {
                    // iv_desc lowers the count and iv_add raises it; shopCarGoodsNumChange updates
                    // the row and then tells the server.
                    shopCarGoodsNumChange(goodsAdapter, position, false);
                } else if (viewId == R.id.iv_add) {
                    shopCarGoodsNumChange(goodsAdapter, position, true);
                } else if (viewId == R.id.iv_delete) {
                    // Deletes just this line whatever its check state, sending its current
                    // goods_num; on success the whole cart reloads.
                    List<GoodsJsonBean> goodsList = new ArrayList<>();
                    goodsList.add(new GoodsJsonBean(goodsBean.getCar_id(), goodsBean.getGoods_id(), goodsBean.getGoods_num(), goodsBean.getGoods_spec_id()));
                    delShopCarData(new Gson().toJson(goodsList));
                }
            }
        });
        // Handles the shop rows. Any CheckBox child of a shop row counts as that shop's check box,
        // and position indexes shops, not goods.
        shopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view instanceof CheckBox) {
                    CheckBox cbCheck = (CheckBox) view;
                    ShopCarBean shopCarBean = shopCarAdapter.getItem(position);
                    shopCarBean.setCheck(cbCheck.isChecked());
                    // Shop state is pushed down to its goods before calculate(), because the total
                    // reads only goods flags.
                    checkMakeSure2(shopCarBean);
                    calculate();
                }
            }
        });
    }

    @OnClick({R.id.tv_to_shop, R.id.cb_check_all, R.id.tv_submit, R.id.ly_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_shop:
                // MainActivity shows its shop tab when it resumes; the screens above it close.
                MainActivity.showShopFragment = true;
                startActivity(new Intent(mContext, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            case R.id.cb_check_all:
                // cbCheckAll has already toggled when this runs, so its new state is the one
                // applied to every row.
                checkAllGoods(cbCheckAll.isChecked());
                break;
            case R.id.tv_submit:
                // There is no local test for an empty selection: with nothing checked the request
                // carries "[]", and the server reply decides what follows.
                orderBuy();
                break;
            case R.id.ly_delete:
                // Uses the same selection rule as checkout: checked goods under checked shops.
                delShopCarData(getSelGoodsJson());
                break;
        }
    }

    /**
     * 根据商品选中状态更新店铺选中状态
     */
    private void checkMakeSure1() {

        // A shop is checked if at least one of its goods is checked, and unchecked when none are,
        // including a shop with no goods.
        for (ShopCarBean shopCarBean : shopCarAdapter.getData()) {
            shopCarBean.setCheck(false);
            for (GoodsBean goodsBean : shopCarBean.getGoods_list()) {
                if (goodsBean.isCheck()) {
                    shopCarBean.setCheck(true);
                }
            }
        }
        // Redraws every shop row because the loop may have changed any of their flags.
        shopCarAdapter.notifyDataSetChanged();
    }

    /**
     * 根据店铺选中状态更新商品选中状态
     */
    private void checkMakeSure2(ShopCarBean shopCarBean) {

        // Overwrites every goods flag of the tapped shop with its flag; other shops keep their
        // partial selections.
        for (GoodsBean goodsBean : shopCarBean.getGoods_list()) {
            // Example: a shop with goods A checked and B unchecked, tapped to checked, ends with
            // both checked; tapped to unchecked, it ends with neither.
            goodsBean.setCheck(shopCarBean.isCheck());
        }
        shopCarAdapter.notifyDataSetChanged();
    }

    /**
     * 全选或全不选
     */
    private void checkAllGoods(boolean checked) {

        // Applies checked to every shop and every goods item. The total is recomputed before the list is
        // redrawn.
        for (ShopCarBean shopCarBean : shopCarAdapter.getData()) {
            shopCarBean.setCheck(checked);
            for (GoodsBean goodsBean : shopCarBean.getGoods_list()) {
                goodsBean.setCheck(checked);
            }
        }
        calculate();
        shopCarAdapter.notifyDataSetChanged();
    }


    /**
     * 计算总金额
     */
    private void calculate() {
        // Sums count × price over checked goods only. For example, 2 × 9.50 plus 1 × 3.00 gives
        // 22.0. A non-numeric goods_num or goods_price throws NumberFormatException.
        double price = 0;
        // With an empty cart or nothing checked, the loops add nothing and the sum stays 0.
        for (ShopCarBean shopCarBean : shopCarAdapter.getData()) {
            for (GoodsBean goodsBean : shopCarBean.getGoods_list()) {
                if (goodsBean.isCheck()) {
                    int count = Integer.parseInt(goodsBean.getGoods_num());
                    double money = Double.parseDouble(goodsBean.getGoods_price());
                    // The int count promotes to double here. The running sum is left unrounded,
                    // and only the final value goes through NumberUtils.getRound for display.
                    price += count * money;
                }
            }
        }
        tvAmountMoney.setText("￥"+NumberUtils.getRound(price));
    }

    /**
     * 购物车数量改变
     */
    private void shopCarGoodsNumChange(ShopCarGoodsAdapter goodsAdapter, int position, boolean isAdd) {
        // The local count changes before the server call and is not rolled back if it fails. For
        // example, 3 becomes 4 on add, 3 becomes 2 on desc, and 1 stays 1 on desc with no request
        // sent.
        int count = Integer.parseInt(goodsAdapter.getItem(position).getGoods_num());
        if (isAdd) {
            goodsAdapter.getItem(position).setGoods_num((count + 1) + "");
            editShopCar(goodsAdapter.getItem(position), "up");
        } else {
            if (count > 1) {
                goodsAdapter.getItem(position).setGoods_num((count - 1) + "");
                editShopCar(goodsAdapter.getItem(position), "down");
            }
        }
        // The row is redrawn in every case, including a decrement at 1 that changed nothing.
        goodsAdapter.notifyItemChanged(position);
    }

    /**
     * 编辑购物数量
     */
    private void editShopCar(GoodsBean goodsBean, String type) {
        LogUtils.e("Car_id:" + goodsBean.getCar_id());
        List<GoodsJsonBean> goodsList = new ArrayList<>();
        // The request always carries quantity "1". The direction comes from type ("up" or "down").
        goodsList.add(new GoodsJsonBean(goodsBean.getCar_id(), goodsBean.getGoods_id(), "1", goodsBean.getGoods_spec_id()));

        Gson gson = new Gson();
        // The String overload sends the request and refreshes the total once the server accepts
        // it.
        editShopCar(gson.toJson(goodsList), type);
    }

    /**
     * 编辑购物数量
     */
    private void editShopCar(String json, String type) {
        // The request runs on io() and its callback on the main thread, where calculate() may
        // update the total text.
        addSubscription(OrderInServer.Builder.getServer().makeCart(json, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<CartBean>() {

                    @Override
                    public void handleSuccess(CartBean resultBean) {
                        // The total is refreshed only after the server accepts the change, even
                        // though the row already shows the new count.
                        calculate();
                    }
                }));
    }

    /**
     * 删除选中
     */
    private void delShopCarData(String json) {
        // Callers pass either one line from iv_delete or the whole selection from getSelGoodsJson;
        // both use the same GoodsJsonBean shape.
        LogUtils.e(json);
        // With nothing selected, this still sends "[]" with type "del".
        addSubscription(OrderInServer.Builder.getServer().makeCart(json, "del")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<CartBean>() {

                    @Override
                    public void handleSuccess(CartBean resultBean) {
                        // The list is cleared and redrawn before reloading because loadCarData
                        // appends. The reloaded lines are unchecked, so the total and select-all
                        // start again from none.
                        shopCarAdapter.getData().clear();
                        shopCarAdapter.notifyDataSetChanged();
                        calculate();
                        cbCheckAll.setChecked(false);
                        loadCarData();
                    }
                }));
    }

    /**
     * 获取购物车数据
     */
    private void loadCarData() {
        // Fetches the whole cart in one request; no lastId or other cursor is sent.
        addSubscription(OrderOutServer.Builder.getServer().cartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListSubscriber<ShopCarBean>() {
                    @Override
                    public void handleSuccess(List<ShopCarBean> resultBeans) {
                        // Shows the empty view instead of the list when resultBeans is empty.
                        lyEmpty.setVisibility(resultBeans.isEmpty() ? View.VISIBLE : View.GONE);
                        refresh.setVisibility(resultBeans.isEmpty() ? View.GONE : View.VISIBLE);
                        shopCarAdapter.addData(resultBeans);
                    }

                    @Override
                    public void handleFail(String result_msg) {

                    }
                }));
    }

    /**
     * 获取选中商品
     */
    private String getSelGoodsJson() {
        // Builds one GoodsJsonBean per selected line with car id, goods id, full goods_num and
        // spec id, unlike editShopCar, which always sends 1.
        List<GoodsJsonBean> goodsList = new ArrayList<>();
        for (ShopCarBean shopCarBean : shopCarAdapter.getData()) {
            // Goods are included only if both they and their shop are checked. An empty selection
            // serializes to "[]".
            if (shopCarBean.isCheck()) {
                for (GoodsBean goodsBean : shopCarBean.getGoods_list()) {
                    if (goodsBean.isCheck()) {
                        // Example: shop X checked, with goods A checked and B unchecked, gives a
                        // one-element array holding only A.
                        goodsList.add(new GoodsJsonBean(goodsBean.getCar_id(), goodsBean.getGoods_id(), goodsBean.getGoods_num(), goodsBean.getGoods_spec_id()));
                    }
                }
            }
        }
        Gson gson = new Gson();
        // With Gson's defaults, the JSON keys come from GoodsJsonBean's field names.
        return gson.toJson(goodsList);
    }

    /**
     * 获取购物信息
     */
    private void orderBuy() {
        // Declared final so the anonymous subscriber can capture it.
        final String goods = getSelGoodsJson();
        // subscribeOn applies to the source whatever its position in the chain, so the request
        // still runs on io().
        addSubscription(OrderOutServer.Builder.getServer().getBuyInfo(goods, "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<BuyInfoResultBean>() {
                    // The "0" sent with getBuyInfo is passed on again to PlaceOrderActivity.start,
                    // along with an empty last argument.
                    @Override
                    public void handleSuccess(BuyInfoResultBean resultBean) {
                        // The order screen gets the same goods the buy info was priced for, even
                        // if the selection changed while waiting.
                        PlaceOrderActivity.start(mContext, resultBean, goods, "0", "");
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners. A second call would throw.
        unbinder.unbind();
    }

    @Override
    public int setContent() {
        // Binding in onCreateView throws when a required @BindView id above is absent from the
        // view it is given.
        return R.layout.fragment_car;
    }


}
