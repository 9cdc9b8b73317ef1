/*
 * Thin host that puts a new ShopCarFragment into fy_content each time it is created, leaving all
 * cart behaviour to that fragment.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.os.Bundle;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.ui.car.ShopCarFragment;

/**
 * 购物车
 * The stand-alone cart, opened from the shop home and the goods pages. It hosts the same cart
 * fragment as the main tab, which brings its own top bar.
 */
public class ShopCarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);

        // Uses replace rather than add, so the container holds exactly one cart fragment after
        // each onCreate.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fy_content, ShopCarFragment.newInstance())
                .commit();
    }
}
