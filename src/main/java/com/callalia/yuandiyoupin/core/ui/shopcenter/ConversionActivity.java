/*
 * Lets the user enter an amount and submit it as a conversion request. onCreate binds the layout's
 * input and button, reads the "money" extra, sets the title and wires the button. A click with
 * empty input shows a toast; otherwise conversion sends the entered text to the server's m2sm
 * call. On success a dialog confirms the result, and its OK button closes the activity.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.ShopinServer;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 转换页面
 */
public class ConversionActivity extends BaseActivity {
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Holds the "money" intent extra, and stays null when the extra is absent.
     */
    private String money = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversion);
        // Binding must come before initEvent, which dereferences btnSubmit.
        ButterKnife.bind(this);
        initViews();
        initEvent();
    }

    private void initViews() {
        money = getIntent().getStringExtra("money");
        setTitle("额度转换");
    }

    private void initEvent() {
        btnSubmit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only emptiness is checked here. The text is passed to m2sm exactly as typed,
                // with no numeric parsing.
                if (TextUtils.isEmpty(TextViewUtils.getText(etMoney))) {
                    ToastUtils.showLongSafe("请输入要转换的交易积分");
                    return;
                }
                conversion();
            }
        });

    }

    private void conversion() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the success handler builds a dialog. The subscription is handed to
        // addSubscription on the base activity.
        addSubscription(ShopinServer.Builder.getServer().m2sm(TextViewUtils.getText(etMoney)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object obj) {
                        // finish runs only after the user presses OK, so the activity stays on
                        // screen while the dialog is open.
                        new ZQShowView(mContext).setText("转换成功").setOkListener(new OnOkListener() {
                            @Override
                            public void onOk() {
                                finish();
                            }
                        }).show();
                    }
                }));
    }



}
