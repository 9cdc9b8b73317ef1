/*
 * Static test helpers shared by StartApp and MainTabsTest, all tied to Robolectric's current
 * Application. waitFor is the core: it drains the main looper, checks a condition and sleeps, so
 * results that other threads post to the main thread get to run. next, nextIntent and waitForToast
 * are built on it. next and nextIntent both take from the app's queue of started intents, so each
 * started activity is seen only once.
 */
package com.callalia.yuandiyoupin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: grants what a user grants, starts the activities the app asks for, and runs the
 * main looper while the app's calls to the API replacement come back.
 */
public final class AppHost {

    /** The runtime permissions the app asks for (SplashActivity, BaseImgActivity, LocalUtils). */
    public static final String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA"};

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantPermissions() {
        // The grant goes on the shadow application, so the app's permission checks see every
        // listed permission as granted.
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /** Runs the main looper until the condition holds, letting background calls finish; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock. It is checked only after a full idle-and-check round, so a
        // condition met just before the limit still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs every task already posted to the main looper, including callbacks that
            // background threads posted since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The 20 ms pause gives background threads time to post. An interrupt becomes an
                // unchecked failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the activity an intent names, as the system would, and shows it. */
    public static Activity start(Intent intent) {
        try {
            // Works only for explicit intents; getComponent() must be set, or this throws a
            // NullPointerException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the activity returned
            // is laid out and showing.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asks for, started; waits for it. */
    public static Activity next() {
        // Peeking lets the wait check for an intent without removing it; the get on the next line
        // then takes it off the queue.
        waitFor("the next activity", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        return start(intent);
    }

    /** The intent of the next activity the app asks for, without starting it; waits for it. */
    public static Intent nextIntent() {
        waitFor("the next activity", () -> shadowOf(app()).peekNextStartedActivity() != null);
        // The intent is removed but its activity is not started, so a later next() waits for a
        // newer one.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The text a TextView below the root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        // Searching from the decor view also finds views outside the content area.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** What the user types into a field. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The latest toast once the main looper has run ("null" when none). */
    public static String toast() {
        // Idling first lets pending ToastUtils posts run, so their toast becomes the latest.
        shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf turns a missing toast into "null", so callers can always compare strings.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    public static void waitForToast(String expected) {
        // The failure text is built once, when the call is made, so it names the toast that was
        // latest before the wait began.
        waitFor("the toast " + expected + ", last " + ShadowToast.getTextOfLatestToast(),
                () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }
}
