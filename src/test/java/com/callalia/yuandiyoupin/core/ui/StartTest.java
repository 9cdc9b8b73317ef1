/*
 * Drives the app's start-up path: the package's launcher intent must open SplashActivity, which
 * leads either through the FirstInActivity guide to MainActivity or, once stored preferences mark
 * a later run, to MainActivity after the stored launch image's time or a skip tap. Tests seed
 * SPUtils and the UserInfo singleton before calling launch, so the splash reads that state when it
 * is created. Timed steps are moved forward by idling the main looper for exact durations rather
 * than by waiting. Started screens are taken one at a time from AppHost.next or nextIntent, in the
 * order the app started them.
 */
package com.callalia.yuandiyoupin.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.shop.ShopFragment;
import com.callalia.yuandiyoupin.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startApi() {
        // Runs once before any test in the class, so the splash's requests have a server to answer
        // them.
        TestApi.server();
    }

    @Before
    public void grant() {
        // Permissions are granted before each test; the permission test denies them again
        // afterwards to reach the request path.
        AppHost.grantPermissions();
    }

    /**
     * Resolves the launcher intent through the package manager, so the test follows whatever
     * activity the manifest marks as the launcher, and fails at once if that is not the splash.
     */
    private static Activity launch() {
        Intent launcher = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
        Activity splash = AppHost.start(launcher);
        assertTrue(splash instanceof SplashActivity);
        return splash;
    }

    @Test
    public void firstRun_goesFromSplashThroughTheGuideToTheShopTab() {
        launch();
        // With no stored flags the run counts as a first run, so the splash hands over to the
        // guide rather than to the main screen.
        Activity guide = AppHost.next();
        assertTrue(guide instanceof FirstInActivity);

        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The start button is looked up only after moving the pager to page 1; the visibility
        // check below expects it to be shown on that page.
        View start = guide.findViewById(R.id.btn_ljty);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        Activity main = AppHost.next();
        assertTrue(main instanceof MainActivity);
        // The guide finishes when it opens the main screen, so going back does not return to it.
        assertTrue(guide.isFinishing());
        assertTrue(main.findViewById(R.id.tv_shop).isSelected());
        // The main screen's first fragment is the shop tab and it is the one shown, matching the
        // selected shop tab above.
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().get(0) instanceof ShopFragment);
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().get(0).isVisible());
        // the launch media was fetched and stored for the next start
        AppHost.waitFor("the launch image", () -> new File(UserInfo.getInstance().getFileUrl()).isFile());
    }

    @Test
    public void laterRun_showsTheStoredImageForItsTimeThenOpensMain() throws Exception {
        // The keys are used exactly as the app stores them; with these values the splash skips the
        // guide.
        SPUtils.noUserInstance().put("FIST_IN", false);
        SPUtils.noUserInstance().put("APP_VERION_CODE", 1);
        // A real, empty temp file, so the stored path points at a file that exists.
        File image = File.createTempFile("start", ".png");
        UserInfo.getInstance().setFile("0");
        // A time of 3 seconds: after 2 seconds nothing has started, and only the third second
        // opens the main screen.
        UserInfo.getInstance().setFileTime(3);
        UserInfo.getInstance().setFileUrl(image.getPath());

        Activity splash = launch();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_img).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(AppHost.app()).peekNextStartedActivity() == null);
        // The remaining second reaches the 3-second mark set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppHost.next() instanceof MainActivity);
    }

    @Test
    public void skip_goesOnAtOnce() throws Exception {
        SPUtils.noUserInstance().put("FIST_IN", false);
        SPUtils.noUserInstance().put("APP_VERION_CODE", 1);
        UserInfo.getInstance().setFile("0");
        // A 5-second time, so the pending jump is still far off when skip is tapped.
        UserInfo.getInstance().setFileTime(5);
        UserInfo.getInstance().setFileUrl(File.createTempFile("start", ".png").getPath());
        Activity splash = launch();

        splash.findViewById(R.id.tv_tiao).performClick();

        assertTrue(AppHost.next() instanceof MainActivity);
        // Lets the full 5 seconds pass, so a delayed jump still scheduled would start a second
        // screen here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("the delayed jump must not open a second screen", shadowOf(AppHost.app()).peekNextStartedActivity() == null);
    }

    @Test
    public void permissionsDeniedForGood_areNotAskedForAgainAndAgain() {
        // Denying on the shadow application overrides the grant made in the setup for this test.
        shadowOf(AppHost.app()).denyPermissions(AppHost.PERMISSIONS);
        launch();
        Intent ask = AppHost.nextIntent();
        assertEquals(com.yanzhenjie.permission.PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // The request screen is built from the captured intent, since a started intent does not
        // create the activity on its own here.
        Activity prompt = org.robolectric.Robolectric.buildActivity(com.yanzhenjie.permission.PermissionActivity.class, ask).setup().get();
        shadowOf(AppHost.app()).clearNextStartedActivities(); // the system's permission dialog

        // denied with "don't ask again": the splash has no rationale to show for them
        prompt.onRequestPermissionsResult(1, AppHost.PERMISSIONS, new int[AppHost.PERMISSIONS.length]);
        // Gives the result one second on the main looper to reach the splash before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请打开授权", AppHost.toast());
        assertTrue("no second request", shadowOf(AppHost.app()).peekNextStartedActivity() == null);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void guideIndicatorsAreSizedInDp() {
        // Built directly, without the splash, so only the guide's own layout code runs at the
        // xhdpi density.
        Activity guide = org.robolectric.Robolectric.buildActivity(FirstInActivity.class).setup().get();
        android.view.ViewGroup tabs = guide.findViewById(R.id.tab_view);
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) tabs.getChildAt(0).getLayoutParams();
        assertEquals(126, params.width); // 63dp at density 2
        // 6dp at density 2 gives 12 pixels.
        assertEquals(12, params.height);
        // 10dp at density 2 gives 20 pixels.
        assertEquals(20, params.leftMargin);
    }
}
