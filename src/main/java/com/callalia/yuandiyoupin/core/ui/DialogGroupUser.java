/*
 * Dialog that lists GroupUserBean rows in a vertical RecyclerView and reports the tapped row's
 * order_id through CallBack.onSel. Callers hand over the rows with setGroupUsers and the listener
 * with setCallBack. onCreate inflates dialog_group_user, binds listContent, builds a new
 * GroupUserAdapter and fills it from the stored list.
 */
package com.callalia.yuandiyoupin.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldadapter.shop.GroupUserAdapter;
import com.callalia.yuandiyoupin.core.oldbean.shop.GroupUserBean;

import java.util.List;

public class DialogGroupUser extends Dialog {
    @BindView(R.id.list_content)
    RecyclerView listContent;
    GroupUserAdapter adapter = null;
    private CallBack callBack;
    private List<GroupUserBean> list;

    public DialogGroupUser(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not dismiss the dialog; cancelling with the back key keeps
        // the Dialog default.
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_group_user, null);
        setContentView(view);

        ButterKnife.bind(this, view);

        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GroupUserAdapter();
        listContent.setAdapter(adapter);
        // setGroupUsers must be called before the dialog is first shown, because onCreate copies the
        // list into the adapter only once.
        if (list != null && list.size() > 0) {
            // A null or empty list skips the copy and leaves the adapter with no rows.
            adapter.addData(list);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // DialogGroupUser.this is needed because the listener's parameter named adapter
                // hides the field. The position indexes the adapter's own data, so the id comes
                // from the row that was shown. callBack is used without a check, so setCallBack
                // must have run before any row can be tapped.
                callBack.onSel(DialogGroupUser.this.adapter.getData().get(position).getOrder_id());
            }
        });

    }

    public void setGroupUsers(List<GroupUserBean> list) {
        this.list = list;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface CallBack {
        void onSel(String order_id);
    }
}
