/*
 * Lists the fans of one member level and fills the list from a fans request for that level. The
 * level comes from the type argument that newInstance stores. onCreateView binds listContent.
 * onActivityCreated then reads the type, builds the adapter with an empty-state view and a
 * divider, and starts the request. The type must be read first because it is the request's
 * parameter. The response's list is appended on the main thread.
 */
package com.callalia.yuandiyoupin.core.ui.me.fans;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callalia.customeview.recyclerview.Divider;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.http.server.FansoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.FansAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.FansBean;
import com.callalia.yuandiyoupin.utils.QuickAdapterUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFansFragment extends BaseFragment {

    @BindView(R.id.list_content)
    RecyclerView listContent;

    Unbinder unbinder;

    private List<FansBean> datas;
    private FansAdapter adapter=null;
    //1-一级会员，2-二级会员
    private int type=0;

    @Override
    public int setContent() {
        return R.layout.fragment_my_fans;
    }

    /**
     * Stores the type in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static MyFansFragment newInstance(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        MyFansFragment fragment=new MyFansFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initViews();
        initEvent();
        loadFansData();
    }

    private void initData() {
        // With no arguments, or no "type" key, type stays 0.
        if (getArguments()!=null) {
            type=getArguments().getInt("type",0);
        }
    }

    private void initViews() {
        datas=new ArrayList<>();
        adapter=new FansAdapter();
        // The empty view is shown while the adapter has no rows, both before the response arrives
        // and when the list comes back empty.
        adapter.setEmptyView(QuickAdapterUtils.newInstance().getNodataView(getActivity()));

        listContent.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.bgDefaultColor)).height(3).build());
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
        listContent.setAdapter(adapter);

    }

    private void initEvent() {
    }

    /**
     * The request is sent with the current type, so it would send 0 if no argument was set.
     */
    private void loadFansData() {
        addSubscription(FansoutServer.Builder.getServer()
                .fansList(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<FansBean>() {
                    @Override
                    public void handleSuccess(FansBean fansBean) {
                        // Rows are appended to whatever the adapter already holds.
                        adapter.addData(fansBean.getList());
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases listContent; the binder rejects a second unbind.
        unbinder.unbind();
    }
}
