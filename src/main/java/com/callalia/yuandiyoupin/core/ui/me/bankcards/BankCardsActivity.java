/*
 * Lists the user's bank cards and serves one of two roles, chosen by an intent flag. As a picker,
 * tapping a card returns it to the caller as the result; otherwise tapping asks for confirmation
 * and then deletes that card on the server and from the list. A footer button opens
 * BankCardAddActivity, and the list is reloaded from scratch on every onResume, so cards added
 * there appear when the user comes back. The item click handler, the loader and the delete call
 * share one adapter, so onCreate must build it before onResume first runs.
 */
package com.callalia.yuandiyoupin.core.ui.me.bankcards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.customeview.recyclerview.Divider;
import com.callalia.customeview.zqdialog.alterview.ZQAlertView;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.accountin.BankCardBean;
import com.callalia.yuandiyoupin.core.http.server.AccountInServer;
import com.callalia.yuandiyoupin.core.http.server.AccountOutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.BankCardsAdapter;
import com.callalia.yuandiyoupin.utils.DimeUtils;

import java.io.Serializable;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankCardsActivity extends BaseActivity {

    @BindView(R.id.list_content)
    RecyclerView listContent;
    /**
     * Created in initViews; onResume dereferences it, which works because onCreate always runs
     * before the first onResume.
     */
    private BankCardsAdapter adapter = null;
    /**
     * True when launched as a picker; read from the intent in onCreate before initEvent installs
     * the click handler that branches on it.
     */
    private boolean isChooser = false;

    /**
     * Starts for a result with request code 257, so when isChoose is true the caller's
     * onActivityResult receives the chosen card under the "data" extra.
     */
    public static void start(Activity activity, boolean isChoose) {
        Intent intent = new Intent(activity, BankCardsActivity.class);
        intent.putExtra("isChooser", isChoose);
        activity.startActivityForResult(intent, 257);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_cards);
        ButterKnife.bind(this);
        isChooser = getIntent().getBooleanExtra("isChooser", false);
        initViews();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addData appends, so the old rows are cleared first; without this, each return from the
        // add screen would duplicate the list. notifyDataSetChanged shows the empty list until the
        // new data arrives.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        loadBankCardData();
    }

    private void initViews() {
        setTitle("银行卡");
        adapter = new BankCardsAdapter();
        // The footer is added once here, apart from the card data that onResume clears and
        // reloads.
        adapter.addFooterView(getAddCardBtn());
        // Rows are separated by 13 dp, converted to pixels, in the default background colour.
        listContent.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.bgDefaultColor)).height(DimeUtils.dip2px(13)).build());
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
        listContent.setAdapter(adapter);
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (isChooser) {
                    Intent intent = new Intent();
                    BankCardBean bankCardBean = adapter.getItem(position);
                    // The cast throws ClassCastException at runtime unless BankCardBean implements
                    // Serializable; RESULT_OK followed by finish hands the card to the caller.
                    intent.putExtra("data", (Serializable) bankCardBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    new ZQAlertView(mContext).setText("是否删除").setOkListener(new OnOkListener() {
                        @Override
                        public void onOk() {
                            // position is the row tapped when the dialog opened; delBankCard reads
                            // that row's id and later removes that same index.
                            delBankCard(position);
                        }
                    }).show();
                }
            }
        });
    }

    private View getAddCardBtn() {
        View footer = getLayoutInflater().inflate(R.layout.view_submit_btn, null, false);
        TextView btn = footer.findViewById(R.id.tv1);
        btn.setText("添加");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add form; the new card shows up through the reload in onResume when
                // this screen resumes.
                toActivity(BankCardAddActivity.class);
            }
        });
        return footer;
    }

    private void loadBankCardData() {
        addSubscription(AccountOutServer.Builder.getServer().bankList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseListSubscriber<BankCardBean>(adapter) {
                    @Override
                    public void handleSuccess(List<BankCardBean> data) {
                        // Appends to the list that onResume cleared just before this load started.
                        adapter.addData(data);
                    }
                }));
    }

    private void delBankCard(final int position) {
        // The card id is read when the request is built, before the server answers.
        addSubscription(AccountInServer.Builder.getServer().deleteBank(adapter.getItem(position).getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        // The row is removed only in the success callback, after the server has
                        // answered.
                        adapter.remove(position);
                    }
                }));
    }
}
