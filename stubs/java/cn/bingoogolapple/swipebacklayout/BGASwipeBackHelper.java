// Stands in for cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper (BGASwipeBackLayout, not served): only the
// static init the app calls, which keeps the application and the view classes that swiping back must leave
// alone. No screen of the app turns swipe-back on (base.ui.SwipeBackActivity is a plain AppCompatActivity).
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BGASwipeBackHelper {

    private static Application sApplication;
    private static final List<Class<? extends View>> sProblemViewClassList = new ArrayList<>();

    /**
     * @param problemViewClassList view classes whose own horizontal gestures must not start a swipe back; may be
     *                             null
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        sApplication = application;
        sProblemViewClassList.clear();
        if (problemViewClassList != null) {
            sProblemViewClassList.addAll(problemViewClassList);
        }
    }
}
