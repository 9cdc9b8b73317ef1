/*
 * Lets the user enter an amount and send it to the m2am endpoint for conversion. The submit button
 * uses PerfectClickListener plus an empty-input check, and only non-empty text reaches conversion,
 * which sends the text as typed. On success a dialog is shown, and confirming it closes the
 * activity. Nothing in this class clears the entry field.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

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
import com.callalia.yuandiyoupin.core.http.server.AgentinServer;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgentConversionActivity extends BaseActivity {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_conversion);
        ButterKnife.bind(this);

        initViews();
        initEvent();
    }

    private void initViews() {
        setTitle("额度转换");
    }

    private void initEvent() {
        btnSubmit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only emptiness is checked here, so whitespace or non-numeric text is still sent.
                if (TextUtils.isEmpty(TextViewUtils.getText(etMoney))) {
                    ToastUtils.showLongSafe("请输入要转换的交易积分");
                    return;
                }
                // conversion reads etMoney itself rather than taking a parameter, so it sees the
                // text as it stands at the moment of the click.
                conversion();
            }
        });

    }

    private void conversion() {
        // The amount is sent as an unparsed String. The call runs on io and its result arrives on
        // the main thread.
        addSubscription(AgentinServer.Builder.getServer()
                .m2am(TextViewUtils.getText(etMoney))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        // The activity finishes only from the dialog's OK callback, so the user
                        // sees the confirmation before the screen closes.
                        new ZQShowView(mContext)
                                .setText("转换成功")
                                .setOkListener(new OnOkListener() {
                                    @Override
                                    public void onOk() {
                                        finish();
                                    }
                                })
                                .show();
                    }
                }));

    }


}
