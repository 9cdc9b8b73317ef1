package com.callalia.yuandiyoupin.base.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of every screen: BaseActivity extends it. An AppCompatActivity, so the screens have the
 * support FragmentManager, fragment result dispatch and the AppCompat theme.
 */
public class SwipeBackActivity extends AppCompatActivity {

}
