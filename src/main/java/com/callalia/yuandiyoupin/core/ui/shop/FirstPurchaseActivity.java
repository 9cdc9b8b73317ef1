/*
 * Opens the 首购 page by adding a FirstPurchaseFragment for the requested type into R.id.fy_content.
 * A missing type falls back to "0". Because the fragment always gets a non-null argument, it takes
 * the argument path rather than the status-bar padding it uses when created without one.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;

/**
 * 首购 opened from the shop home's tiles: hosts FirstPurchaseFragment on the tab of the given type
 * ("0" 拼团, "1" 限时抢购, "2" 今日好货).
 */
public class FirstPurchaseActivity extends BaseActivity {

    public static void start(Context context, String type) {
        Intent starter = new Intent(context, FirstPurchaseActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_purchase);
        setTitle("首购");
        // The extra is passed on unchecked. The fragment parses it as a tab index, so only "0",
        // "1" and "2" are usable.
        String type = getIntent().getStringExtra("type");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fy_content, FirstPurchaseFragment.newInstance(type == null ? "0" : type));
        transaction.commit();
    }
}
