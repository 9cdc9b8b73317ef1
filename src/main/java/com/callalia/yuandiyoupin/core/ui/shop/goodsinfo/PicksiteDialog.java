/*
 * Lets the user choose how the order is received. setCnList loads the sites, and either a site row
 * or the tv_express row closes the sheet and reports the choice through CallBack. tv_close closes
 * without calling back.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldadapter.shop.PicksiteAdapter;
import com.callalia.yuandiyoupin.core.oldbean.shop.PicksiteBean;

import java.util.List;

/**
 * 选择自提点
 * A bottom dialog with the pickup sites for this order. Tapping a site hands back its id and title;
 * the "快递配送" row above the list hands back an empty id, meaning delivery.
 */
public class PicksiteDialog extends Dialog {

    @BindView(R.id.list_content)
    RecyclerView listContent;

    public interface CallBack {
        /**
         * Called once per choice, after the dialog is dismissed.
         */
        void onziti(String id, String name);
    }

    /**
     * Must be set before any row or tv_express is tapped, since both call it directly.
     */
    private CallBack callBack;
    private PicksiteAdapter adapter = null;

    public PicksiteDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        adapter = new PicksiteAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_picksite, null);
        setContentView(view);

        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
        listContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Taken from the adapter's current data at the tapped position.
                PicksiteBean.PicksiteList item = adapter.getItem(position);
                // Closed first, then the chosen site's id and title are reported.
                dismiss();
                callBack.onziti(item.getId(), item.getTitle());
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * This replaces the whole list rather than adding to it. The server may send no list at all.
     */
    public void setCnList(List<PicksiteBean.PicksiteList> cns) {
        adapter.getData().clear();
        // A null list leaves the dialog empty; only tv_express can then be chosen.
        if (cns != null) {
            adapter.addData(cns);
        }
    }

    @OnClick({R.id.tv_close, R.id.tv_express})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes with no callback, so the caller hears nothing.
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_express:
                dismiss();
                callBack.onziti("", "快递配送");
                break;
        }
    }
}
