/*
 * Bottom sheet for choosing one item in each spec of a goods, then buying, adding to cart or only
 * recording the choice. setGuigeList loads the specs and clears earlier choices, and shows(mode,
 * kind) opens the sheet. Each tap the adapter reports runs guigeChanged, which rebuilds the chosen
 * texts and, once every spec is covered, the sorted spec id and its price. The choices live in two
 * application-wide maps keyed by spec name, so they outlast the dialog. key and names mirror those
 * maps for the confirm button, which closes the dialog and calls back only when key is set.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.app.MyApp;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.shop.GuigeAdapter;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsDetailResultBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsSpecItemBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.SpecGoodsPriceBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.SpecListBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品规格选择
 * A bottom dialog with one row of tags per spec. Each choice is recorded in the app's spec maps
 * (spec name to item id, spec name to item text); once every spec has a choice, the spec id is
 * the chosen item ids in ascending order joined by "_", and its price, stock and image are asked
 * for. The confirm button hands the spec id and the chosen texts back by the mode given to
 * shows(): "1" buy, "2" add to cart (or buy alone), anything else ("0") only the choice.
 */
public class GoodsGuiGeDialog extends Dialog {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_store_count)
    TextView tvStoreCount;
    @BindView(R.id.tv_sel)
    TextView tvSel;
    @BindView(R.id.list_content)
    RecyclerView listContent;

    /**
     * Receives the dialog's results. onPrice fires on each loaded spec price, and exactly one of
     * the other three fires per confirm, chosen by mode.
     */
    public interface CallBack {
        void onPrice(String price);

        void onSel(String specId, String specName);

        void onBuy(String specId, String specName);

        void onAddCar(String specId, String specName);
    }

    private Activity activity;
    private CallBack callBack;
    private GuigeAdapter adapter;
    private List<SpecListBean> specList = new ArrayList<>();
    private GoodsBean goods;
    private String goodsId;
    /**
     * Set by shows(). On confirm, "1" picks onBuy, "2" picks onAddCar and any other value picks
     * onSel.
     */
    private String mode = "0";
    /**
     * Set by shows(); "1" makes loadPrice show the group price.
     */
    private String goodsKind = "0";
    /**
     * The chosen spec id, "" until every spec has a choice.
     */
    private String key = "";
    /**
     * Chosen item texts in spec order, joined by spaces, for example "Red XL"; "" before any
     * choice.
     */
    private String names = "";

    public GoodsGuiGeDialog(@NonNull Activity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        // The adapter exists before onCreate, so setGuigeList can fill it before the dialog is
        // first shown.
        adapter = new GuigeAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_guige, null);
        setContentView(view);

        // Binding must follow setContentView, because the fields are looked up in the inflated
        // view.
        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
        listContent.setAdapter(adapter);
        // The adapter's tap callback carries no arguments, so guigeChanged rescans every item for
        // the chosen mark.
        adapter.setOnEditBtnClickListener(new GuigeAdapter.OnEditBtnClickListener() {
            @Override
            public void onClick() {
                guigeChanged();
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Takes the specs of the loaded goods. Every item starts unchosen, and the app's spec maps drop
     * this goods' spec names.
     */
    public void setGuigeList(GoodsDetailResultBean bean, String goodsId) {
        this.goodsId = goodsId;
        this.goods = bean.getGoods();
        this.specList = bean.getSpec_list();
        // Removing by spec name drops choices left in the shared maps by earlier goods with the
        // same spec names, so they are not counted as chosen here.
        for (SpecListBean spec : specList) {
            guigeIds().remove(spec.getName());
            guigeTexts().remove(spec.getName());
            for (GoodsSpecItemBean item : spec.getGoods_spec_item()) {
                // "1" is the unchosen mark; guigeChanged treats only "2" as chosen.
                item.setIs("1");
            }
        }
        key = "";
        names = "";
        adapter.getData().clear();
        adapter.addData(specList);
    }

    public void shows(String mode, String goods_kind) {
        this.mode = mode;
        this.goodsKind = goods_kind;
        // show() comes first because the first show runs onCreate, which binds tvPrice and the
        // other views these calls write to.
        show();
        // The price shown follows the goods kind of this opening.
        if (TextUtils.isEmpty(key)) {
            showGoods();
        } else {
            loadPrice();
        }
    }

    /**
     * Falls back to the goods' own price, stock and thumbnail while no full spec is chosen.
     */
    private void showGoods() {
        tvPrice.setText("￥" + goods.getPrice());
        tvStoreCount.setText("库存" + goods.getStore_count());
        ImageLoadUtils.loadImage(ivPic, goods.getThumb());
        tvSel.setText(TextUtils.isEmpty(names) ? "请选择规格" : "已选：" + names);
    }

    /**
     * Casts to MyApp, so the hosting activity's application must be that class.
     */
    private Map<String, String> guigeIds() {
        return ((MyApp) activity.getApplication()).getGuigeMap();
    }

    private Map<String, String> guigeTexts() {
        return ((MyApp) activity.getApplication()).getGuigeNameMap();
    }

    /**
     * Records the tapped choices and, when every spec has one, builds the spec id and loads its
     * price.
     */
    private void guigeChanged() {
        for (SpecListBean spec : specList) {
            for (GoodsSpecItemBean item : spec.getGoods_spec_item()) {
                // If more than one item of a spec carries "2", the last one in list order wins.
                if ("2".equals(item.getIs())) {
                    guigeIds().put(spec.getName(), item.getId());
                    guigeTexts().put(spec.getName(), item.getItem());
                }
            }
        }

        List<String> ids = new ArrayList<>();
        StringBuilder texts = new StringBuilder();
        // Walks specList rather than the maps, so only this goods' specs count and the texts keep
        // spec order.
        for (SpecListBean spec : specList) {
            if (guigeIds().containsKey(spec.getName())) {
                ids.add(guigeIds().get(spec.getName()));
                texts.append(guigeTexts().get(spec.getName())).append(" ");
            }
        }
        names = texts.toString().trim();
        tvSel.setText("已选：" + names);
        // Fewer ids than specs means a spec is still open; clearing key makes confirm refuse.
        if (ids.size() < specList.size()) {
            key = "";
            return;
        }

        // Sorts in numeric order, not text order: ids "12" and "5" give "5_12", where plain string
        // sorting would give "12_5". A pair that is not both numeric falls back to string
        // comparison.
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                try {
                    return Long.valueOf(a).compareTo(Long.valueOf(b));
                } catch (NumberFormatException e) {
                    return a.compareTo(b);
                }
            }
        });
        key = TextUtils.join("_", ids);
        loadPrice();
    }

    private void loadPrice() {
        // Asks for the price of spec key within goodsId. It is called when a full choice is made,
        // and on each reopening that already has one.
        GoodsoutServer.Builder.getServer().getSpecGoodsPrice(key, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<SpecGoodsPriceBean>() {
                    @Override
                    public void handleSuccess(SpecGoodsPriceBean bean) {
                        // Group-buy openings ("1") show the group price, the others the price.
                        String price = "1".equals(goodsKind) ? bean.getGroup_price() : bean.getPrice();
                        tvPrice.setText("￥" + price);
                        tvStoreCount.setText("库存" + bean.getStore_count());
                        ImageLoadUtils.loadImage(ivPic, bean.getImg());
                        // onPrice reports the same price that was shown, so the caller sees the
                        // group price for group openings.
                        callBack.onPrice(price);
                    }
                });
    }

    @OnClick({R.id.tv_close, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                // An incomplete choice shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showShortSafe("请选择规格");
                    return;
                }
                // The sheet is dismissed before the callback, so a callback that opens another
                // screen or dialog starts with the sheet already closed.
                dismiss();
                switch (mode) {
                    case "1":
                        callBack.onBuy(key, names);
                        break;
                    case "2":
                        callBack.onAddCar(key, names);
                        break;
                    default:
                        callBack.onSel(key, names);
                        break;
                }
                break;
        }
    }
}
