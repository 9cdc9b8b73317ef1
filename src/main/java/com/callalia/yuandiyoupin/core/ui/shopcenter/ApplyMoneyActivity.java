/*
 * Lets the user withdraw money to a chosen bank card. It reads a type and an available amount from
 * the launching Intent, shows the amount as the limit and fetches a notice text for that type.
 * Submitting needs a card picked in BankCardsActivity and returned through onActivityResult, a
 * numeric amount not above the limit, and a pay password typed into a keypad obtained from
 * AppInnerPay. The completed password input sends the withdrawal request, whose outcome is
 * reported back to the keypad. The onPasswordCorrectly callback dismisses the keypad and shows a
 * success dialog that closes the screen.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.customeview.apppay.OnCallBack;
import com.callalia.customeview.apppay.PasswordKeypad;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.accountin.BankCardBean;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.core.http.server.UserinServer;
import com.callalia.yuandiyoupin.core.ui.me.bankcards.BankCardsActivity;
import com.callalia.yuandiyoupin.utils.AppInnerPay;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提现
 * 申请提现
 */
public class ApplyMoneyActivity extends BaseActivity {


    /**
     * The extra keys "type" and "money" must match those read in onCreate; money travels as a
     * string and is parsed later, so "120.50" becomes a limit of 120.5.
     */
    public static void start(Context context,int type,String money) {
        Intent intent = new Intent(context, ApplyMoneyActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("money",money);
        context.startActivity(intent);
    }

    @BindView(R.id.btn_sel_bank_card)
    Button btnSelBankCard;
    @BindView(R.id.et_tx_jin_e)
    EditText etTxJinE;
    @BindView(R.id.tv_ktxed)
    TextView tvKtxed;
    @BindView(R.id.btn_tx_all)
    Button btnTxAll;
    @BindView(R.id.tv_txsm)
    TextView tvTxsm;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Limit parsed once from the money extra; submit rejects any amount above it.
     */
    private double maxMoney;
    /**
     * Stays null until a card picker result arrives; submit uses null to open the picker instead
     * of sending.
     */
    private BankCardBean bankCardBean;
    /**
     * Kept as a field so the request callbacks and onPasswordCorrectly act on the same keypad
     * instance.
     */
    private PasswordKeypad passwordKeypad;
    private String money = null;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_money);
        // Views must be bound before initViews writes to tvKtxed.
        ButterKnife.bind(this);
        money  = getIntent().getStringExtra("money");
        type  = getIntent().getIntExtra("type",0);
        initViews();
        loadMoney();
    }

    private void initViews() {
        setTitle("提现");
        maxMoney = Double.parseDouble(money);
        tvKtxed.setText("可提现额度"+money + "元");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data replaces the card; a cancelled picker keeps the previous
        // choice.
        if (resultCode==RESULT_OK && data!=null){
            bankCardBean = (BankCardBean) data.getSerializableExtra("data");
            btnSelBankCard.setText(bankCardBean.getCart_no());
        }
    }

    @OnClick({R.id.btn_submit, R.id.btn_tx_all, R.id.btn_sel_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_tx_all:
                // Fills in the full available amount as its raw string, which then passes the
                // limit check exactly.
                etTxJinE.setText(money);
                break;
            case R.id.btn_sel_bank_card:
                BankCardsActivity.start(this, true);
                break;
        }
    }

    //提交提现申请
    private void submit() {

        // Without a card the picker is opened and this submit ends; the user has to press submit
        // again after choosing.
        if (bankCardBean==null){
            BankCardsActivity.start(this, true);
            return;
        }

        if (TextViewUtils.isEmptyWithToast(etTxJinE))
            return;

        double applyMoney;
        try {
            // Text that is not a number, such as "12a", throws here and the field's hint is shown
            // as a toast.
            applyMoney = Double.parseDouble(TextViewUtils.getText(etTxJinE,""));
        } catch (NumberFormatException e) {
            ToastUtils.showShortSafe(etTxJinE.getHint());
            return;
        }

        // An equal amount passes: with a limit of 100, an input of 100 is accepted and 100.01 is
        // rejected.
        if (maxMoney < applyMoney){
            ToastUtils.showShortSafe("余额不足");
            return;
        }


        //验证密码
        passwordKeypad = AppInnerPay.newInstance().verifyPayPwd(getSupportFragmentManager(), this, new OnCallBack() {
            @Override
            public void onPasswordCorrectly() {
                passwordKeypad.dismiss();
                new ZQShowView(mContext)
                        .setText("提现成功！")
                        .setOkListener(new OnOkListener() {
                            @Override
                            public void onOk() {
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onInputCompleted(CharSequence input, PasswordKeypad passwordKeypad) {
                // The request goes out only once the keypad reports complete input, which is used
                // as the pay password.
                applyMoney(input);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onForgetPassword() {

            }
        });


    }

    //申请提现
    private void applyMoney(CharSequence input) {
        // Sends type as a string, the card id, the password and the amount text exactly as typed,
        // not the parsed double.
        addSubscription(UserinServer.Builder.getServer()
                .moneyOut(type+"", bankCardBean.getId(), input.toString(), TextViewUtils.getText(etTxJinE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        // Tells the keypad the request succeeded.
                        passwordKeypad.setPasswordState(true);
                    }

                    @Override
                    public void handleFail(String message) {
                        // The base handler runs first, then the keypad is marked failed with the
                        // server message.
                        super.handleFail(message);
                        passwordKeypad.setPasswordState(false,message);
                    }
                })
        );
    }

    //提现须知
    private void loadMoney() {
        // Fetches the withdrawal notice for this type on the io scheduler and writes it to tvTxsm
        // on the main thread.
        addSubscription(UserOutServer.Builder.getServer().moneyOutNotice(type+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<String>(mContext) {
                    @Override
                    public void handleSuccess(String s) {
                        tvTxsm.setText(s);

                    }
                })
        );
    }

}
