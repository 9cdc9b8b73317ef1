/*
 * Shows a list of note entries in a bottom sheet. The caller fills it through setCnList at any
 * time after construction, but the adapter is attached to list_content only when onCreate first
 * runs. Each entry becomes one item_goods_cn row with its title and content, and tv_close
 * dismisses.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsBean;

import java.util.List;

/**
 * 服务说明
 * A bottom dialog listing the goods' service notes (title and text), opened from tv_label.
 */
public class GoodsCnDialog extends Dialog {

    /**
     * Null until onCreate binds it, so code touching it must run after the dialog has been shown
     * once.
     */
    @BindView(R.id.list_content)
    RecyclerView listContent;

    private CnAdapter adapter = null;

    public GoodsCnDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        // Created here, so setCnList may run before the dialog is first shown.
        adapter = new CnAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap outside the sheet cancels it, just as tv_close does.
        setCanceledOnTouchOutside(true);
        // Inflated without a parent, so the root's own size is replaced by the window layout set
        // below.
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_cn, null);
        setContentView(view);

        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, as tall as the content, pinned to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
        listContent.setAdapter(adapter);
    }

    /**
     * This replaces the whole list rather than adding to it.
     */
    public void setCnList(List<GoodsBean.NoteContentBean> cns) {
        // The adapter's own list is emptied in place; an empty cns leaves the dialog with no rows.
        adapter.getData().clear();
        adapter.addData(cns);
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        dismiss();
    }

    static class CnAdapter extends BaseQuickAdapter<GoodsBean.NoteContentBean, BaseViewHolder> {
        CnAdapter() {
            super(R.layout.item_goods_cn);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean.NoteContentBean item) {
            // Called for every visible row; both fields come straight from the bean with no
            // formatting.
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content, item.getContent());
        }
    }
}
