/*
 * Shows the goods category screen by setting its layout and title, then placing a single
 * GoodsSortFragment into the fy_content container, which holds the category lists and their click
 * handling.
 */
package com.callalia.yuandiyoupin.core.ui.sort;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;

public class GoodsSortActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sort);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("商品分类");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity already has its restored fragment in the container.
        if (fragmentManager.findFragmentById(R.id.fy_content) != null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only a fresh launch reaches this add, so rotation or process restore never stacks a
        // second fragment over the restored one.
        transaction.add(R.id.fy_content, GoodsSortFragment.newInstance());
        transaction.commit();
    }
}
