/*
 * Drives MainActivity's bottom tabs, its logout handling and its back key against the replacement
 * API from TestApi. Each test gets a new activity from open, after all permissions are granted,
 * and reads the current tab through shown(). Login state is set directly on the UserInfo singleton
 * before any click, because Near and Me are expected to open LoginActivity only while logged out.
 */
package com.callalia.yuandiyoupin.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.core.bean.userout.UserInfoBean;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.login.LoginActivity;
import com.callalia.yuandiyoupin.core.ui.me.MeFragment;
import com.callalia.yuandiyoupin.core.ui.near.NearFragment;
import com.callalia.yuandiyoupin.core.ui.shop.FirstPurchaseFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private MainActivity main;

    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void open() {
        AppHost.grantPermissions();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first visible fragment in the manager's order. While none is showing it returns
     * null, and waitFor keeps retrying.
     */
    private Fragment shown() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void loggedOut_nearAndMeOpenLoginAndKeepTheTab() {
        // Choosing the card tab first gives a known tab, which is checked to remain after the
        // login redirects.
        main.findViewById(R.id.tv_card).performClick();
        AppHost.waitFor("the first purchase tab", () -> shown() instanceof FirstPurchaseFragment);

        main.findViewById(R.id.tv_near).performClick();
        // nextIntent takes the login intent off the queue without starting it, so the second
        // click's intent is checked on its own.
        assertEquals(LoginActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        main.findViewById(R.id.tv_me).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());

        // The redirects must leave both the shown fragment and the tab's selection unchanged.
        assertTrue(shown() instanceof FirstPurchaseFragment);
        assertTrue(main.findViewById(R.id.tv_card).isSelected());
    }

    @Test
    public void loggedIn_nearAndMeShowTheirTabs() {
        // The test treats a user id together with the login flag as logged in.
        UserInfo.getInstance().setUserId("1");
        UserInfo.getInstance().setLogin(true);

        main.findViewById(R.id.tv_near).performClick();
        AppHost.waitFor("the near tab", () -> shown() instanceof NearFragment);
        main.findViewById(R.id.tv_me).performClick();
        AppHost.waitFor("the me tab", () -> shown() instanceof MeFragment);
        // Only one tab is selected at a time: moving to Me clears Near.
        assertFalse(main.findViewById(R.id.tv_near).isSelected());
    }

    @Test
    public void aStatusTwoAnswerLogsOutAndRestartsMain() {
        // User "999" is expected to get an answer that forces a logout.
        UserInfo.getInstance().setUserId("999");
        UserInfo.getInstance().setLogin(true);

        // Only handleSuccess is overridden, so the logout, toast and restart the test waits for
        // come from handling outside this subclass.
        UserOutServer.Builder.getServer().index().subscribe(new BaseObjSubscriber<UserInfoBean>() {
            @Override
            public void handleSuccess(UserInfoBean bean) {
            }
        });

        AppHost.waitFor("the logout", () -> !UserInfo.getInstance().isLogin());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        // The old MainActivity is expected to finish as the new one is started.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The first press is expected to show the hint toast and keep the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press is expected to call System.exit(0). A SecurityManager that refuses exit
        // turns that call into a SecurityException the test can catch, instead of the JVM
        // quitting.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission check is allowed, including the one needed to restore the
            // previous manager in finally.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second press must leave the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring in finally keeps normal exit behaviour for later tests, even when an
            // assertion fails.
            System.setSecurityManager(before);
        }
        // The activity is finishing although the exit was stopped, so finish ran before the exit
        // call.
        assertTrue(main.isFinishing());
    }
}
