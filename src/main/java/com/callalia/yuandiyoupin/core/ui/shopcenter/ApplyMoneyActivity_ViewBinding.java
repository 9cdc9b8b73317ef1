/*
 * Connects ApplyMoneyActivity's annotated fields to views in its layout and routes clicks on the
 * card, withdraw-all and submit buttons to onViewClicked. Each clickable view is also kept in a
 * private field so unbind can remove its listener. unbind nulls the activity's view fields and can
 * run only once per binding.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class ApplyMoneyActivity_ViewBinding implements Unbinder {

    private ApplyMoneyActivity target;

    @UiThread
    public ApplyMoneyActivity_ViewBinding(ApplyMoneyActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyMoneyActivity_ViewBinding(final ApplyMoneyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_sel_bank_card, "field 'btnSelBankCard' and method 'onViewClicked'");
        target.btnSelBankCard = Utils.castView(view, R.id.btn_sel_bank_card, "field 'btnSelBankCard'", Button.class);
        view2131296374 = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double
        // tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etTxJinE = Utils.findRequiredViewAsType(source, R.id.et_tx_jin_e, "field 'etTxJinE'", EditText.class);
        target.tvKtxed = Utils.findRequiredViewAsType(source, R.id.tv_ktxed, "field 'tvKtxed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_tx_all, "field 'btnTxAll' and method 'onViewClicked'");
        target.btnTxAll = Utils.castView(view, R.id.btn_tx_all, "field 'btnTxAll'", Button.class);
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTxsm = Utils.findRequiredViewAsType(source, R.id.tv_txsm, "field 'tvTxsm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        // Cast to TextView to match the declared type of btnSubmit, even though the id is a
        // button.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        view2131296379 = view;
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
        ApplyMoneyActivity target = this.target;
        // The first call clears target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSelBankCard = null;
        target.etTxJinE = null;
        target.tvKtxed = null;
        target.btnTxAll = null;
        target.tvTxsm = null;
        target.btnSubmit = null;

        // Removing the listeners stops the views from keeping a reference back to the activity.
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
    }

    /**
     * Clickable views are held only so unbind can clear their listeners.
     */
    private View view2131296379;
    private View view2131296380;
    private View view2131296374;
}
