/*
 * Collects a cardholder's name, phone, card number, bank name and bank address in a form and, on
 * the submit click, posts them as one string map to the add-bank endpoint. The request runs on an
 * IO thread and its result is handled on the main thread. On success a dialog confirms the
 * addition and closes the screen only when its OK button is pressed, returning the user to the
 * screen that started it.
 */
package com.callalia.yuandiyoupin.core.ui.me.bankcards;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.AccountInServer;
import com.callalia.yuandiyoupin.utils.TextViewUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankCardAddActivity extends BaseActivity {

    /**
     * Form inputs bound by ButterKnife in onCreate; each one is read once per submit click.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;
    @BindView(R.id.et_bank_type)
    EditText etBankType;
    @BindView(R.id.et_bank_address)
    EditText etBankAddress;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_add);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; initViews runs after it, so any view access there sees bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("添加银行卡");
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Keys are the field names the add-bank call receives; values are read from the inputs as
        // they stand at click time.
        Map<String, String> map=new HashMap<>(6);
        map.put("name",TextViewUtils.getText(etName));
        map.put("cart_no",TextViewUtils.getText(etBankNum));
        map.put("bank_name",TextViewUtils.getText(etBankType));
        map.put("bank_address",TextViewUtils.getText(etBankAddress));
        map.put("phone",TextViewUtils.getText(etPhone));

        // subscribeOn puts the network call on an IO thread, while observeOn delivers the success
        // callback, which builds a dialog, on the main thread.
        addSubscription(AccountInServer.Builder.getServer().addBank(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        new ZQShowView(mContext)
                                .setText("银行卡添加成功")
                                .setOkListener(new OnOkListener() {
                                    @Override
                                    public void onOk() {
                                        // Closing here, rather than right after the request, keeps
                                        // the form on screen until the user acknowledges the
                                        // confirmation; BankCardsActivity reloads its list in
                                        // onResume when it comes back to the front.
                                        finish();
                                    }
                                })
                                .show();
                    }
                }));
    }
}
