// Stands in for com.vondear.rxtool.RxAnimationTool (RxTool library, not served): shrinking a view while the soft
// keyboard is up and restoring it afterwards.
package com.vondear.rxtool;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class RxAnimationTool {

    /**
     * Scales the view down to scale and moves it up by dist, pivoting at its bottom centre.
     */
    public static void zoomIn(final View view, float scale, float dist) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2f);
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale))
                .with(ObjectAnimator.ofFloat(view, "translationY", 0.0f, -dist));
        set.setDuration(300);
        set.start();
    }

    /**
     * Scales the view back from scale to full size and moves it back to its place.
     */
    public static void zoomOut(final View view, float scale) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2f);
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "scaleX", scale, 1.0f))
                .with(ObjectAnimator.ofFloat(view, "scaleY", scale, 1.0f))
                .with(ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0));
        set.setDuration(300);
        set.start();
    }
}
