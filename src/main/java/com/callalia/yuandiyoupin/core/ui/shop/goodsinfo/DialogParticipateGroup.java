/*
 * Dialog offering to join a group purchase: it lists the group's members horizontally and names
 * the group from the first entry. The list and the listener come in through the constructor and
 * are used as given. The close button dismisses the dialog, while join passes the first entry's
 * order id to the listener and leaves closing to it.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldadapter.shop.DialogParticipateAdapter;
import com.callalia.yuandiyoupin.core.oldbean.shop.GroupUserBean;

import java.util.List;

/**
 * 参与拼团
 * Shows the group the user tapped (its starter and avatar) with a join button. Joining hands the
 * group's order id to the OnCloseListener, which also receives this dialog to close it.
 */
public class DialogParticipateGroup extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.list_content)
    RecyclerView listContent;

    private List<GroupUserBean> list;
    private OnCloseListener listener;

    /**
     * list must be non-null, since onCreate and the join button both call size() on it; themeResId
     * picks the dialog style.
     */
    public DialogParticipateGroup(@NonNull Context context, int themeResId, List<GroupUserBean> list, OnCloseListener listener) {
        super(context, themeResId);
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_participate_group, null);
        setContentView(view);

        ButterKnife.bind(this, view);

        // Shows the member entries in a horizontal row, in list order.
        listContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        DialogParticipateAdapter adapter = new DialogParticipateAdapter();
        listContent.setAdapter(adapter);
        adapter.addData(list);

        // Only the first entry names the group and its size; for example, a group_people_num of 3
        // shows "3人团". With an empty list, both texts keep their layout values.
        if (list.size() > 0) {
            tvTitle.setText("参与" + list.get(0).getName() + "的拼团");
            tvNum.setText(list.get(0).getGroup_people_num() + "人团");
        }
    }

    @OnClick({R.id.tv_close, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_join:
                // With an empty list, join does nothing and the dialog stays open.
                if (list.size() > 0) {
                    listener.onClick(this, list.get(0).getOrder_id());
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String id);
    }
}
