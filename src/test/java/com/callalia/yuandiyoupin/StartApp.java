/*
 * A single test that walks the launch path. It starts the launcher activity, then keeps taking
 * each next activity the app starts until one is MainActivity, and finally waits for the home list
 * to fill. Every screen it stops at goes through show. show draws the decor view into a bitmap,
 * writes it as a PNG, then prints every visible non-empty text by walking the view tree
 * depth-first. Native graphics mode and the fixed qualifiers give the drawing real pixels at a
 * known size.
 */
package com.callalia.yuandiyoupin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callalia.yuandiyoupin.core.ui.FirstInActivity;
import com.callalia.yuandiyoupin.core.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the host's part of starting the app under Robolectric. It starts the API replacement,
 * grants the permissions the app asks for, launches the manifest's launcher activity and each activity the app opens
 * after it, and shows the screens it reaches: target/screen-*.png and their visible texts. On a first run the app
 * stops at its guide; there it plays the user's part (the last page's 立即体验) so that the app goes on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Starting the replacement before any activity launches puts it in place ahead of the
        // app's first request.
        System.out.println("API replacement: " + TestApi.server().apiUrl());
        AppHost.grantPermissions();
        // The launch intent names the launcher activity's component, which AppHost.start needs to
        // load the class.
        Intent launcher = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
        Activity screen = AppHost.start(launcher);
        // If the app never reaches MainActivity, AppHost.next fails after its ten-second wait, so
        // the loop does not hang.
        while (!(screen instanceof MainActivity)) {
            screen = AppHost.next();
            if (screen instanceof FirstInActivity) {
                show(screen, "guide");
                ViewPager pager = screen.findViewById(R.id.viewPager);
                // The user reaches the last page by swiping; setting the current item stands in
                // for that before the button is clicked.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                System.out.println("(the user taps 立即体验)");
                screen.findViewById(R.id.btn_ljty).performClick();
            }
        }
        final View content = screen.findViewById(R.id.list_content);
        // More than one item means the home data arrived and was bound. The cast requires
        // list_content to be a RecyclerView.
        AppHost.waitFor("the shop home", () -> ((RecyclerView) content).getAdapter().getItemCount() > 1);
        show(screen, "main");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws for a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png.getPath() + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
