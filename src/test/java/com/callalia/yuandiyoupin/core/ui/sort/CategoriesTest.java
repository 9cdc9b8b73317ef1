/*
 * Drives the goods category screen under Robolectric against the API replacement, checking the
 * left pane of top categories, the right pane of sub-categories (each with a nested list of
 * children), the special-area goods list that a child opens, and that list's paging and refresh.
 * The server is started once for the class, and permissions are granted before each test. The
 * helpers read the texts of the rows that are laid out and poll until they equal an expected list.
 * The h3000dp qualifier matters because only rows with a view holder are read. One test empties
 * the seed categories in place and restores them in a finally block, so the tests after it still
 * see the seed data.
 */
package com.callalia.yuandiyoupin.core.ui.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.ui.shop.SpecialAreaActivity;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 5: the category panes and a category's goods, against the API replacement's seed categories and goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CategoriesTest {

    @BeforeClass
    public static void startApi() {
        // Runs once, before any test, so the API replacement is up before the first activity sends
        // its requests.
        TestApi.server();
    }

    @Before
    public void grant() {
        // Runs before every test, because each test builds its activities afresh.
        AppHost.grantPermissions();
    }

    /** The texts the laid-out rows show in the view with this id, in order (the tall screen lays out every row). */
    private static List<String> shown(RecyclerView list, int textId) {
        // Walks every adapter position but keeps only rows that have a view holder and contain a
        // view with this id. A banner header without that view drops out: a goods list with a
        // banner and two goods gives two names.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView text = row == null ? null : row.itemView.findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static void waitForRows(RecyclerView list, int textId, List<String> expected) {
        // The message is built once, before waiting starts, so on a timeout it shows the rows as
        // they were at the start.
        AppHost.waitFor("the rows " + expected + ", showing " + shown(list, textId),
                () -> shown(list, textId).equals(expected));
    }

    private static View row(RecyclerView list, int position) {
        // Gives a NullPointerException for a position that is not laid out, so callers rely on the
        // tall screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean highlighted(RecyclerView left, int position) {
        View row = row(left, position);
        // Both marks are required; a selected text with a hidden indicator counts as not
        // highlighted.
        return row.findViewById(R.id.tv_item).isSelected() && row.findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void leftTapSwapsTheRightPane_aSubCategoryListsItsGoods() {
        // setup() takes the activity through create, start and resume, so its first category
        // request is already under way.
        Activity sort = Robolectric.buildActivity(GoodsSortActivity.class).setup().get();
        assertEquals("商品分类", ((TextView) sort.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView left = sort.findViewById(R.id.list_content);
        RecyclerView right = sort.findViewById(R.id.list_content1);
        waitForRows(left, R.id.tv_item, Arrays.asList("食品生鲜", "家居日用"));
        waitForRows(right, R.id.tv_item, Arrays.asList("新鲜水果", "休闲零食"));
        // Row 0 of the right pane is 新鲜水果, and its nested list_content holds that sub-category's
        // children.
        assertEquals(Arrays.asList("苹果", "柑橘", "葡萄"),
                shown((RecyclerView) row(right, 0).findViewById(R.id.list_content), R.id.tv_child));

        // Tapping the second top category must replace the right pane's rows, not append to them.
        row(left, 1).performClick();
        waitForRows(right, R.id.tv_item, Arrays.asList("厨房用品", "清洁用品"));
        assertTrue(highlighted(left, 1));
        assertFalse(highlighted(left, 0));

        RecyclerView kitchen = row(right, 0).findViewById(R.id.list_content);
        assertEquals(Arrays.asList("锅具", "餐具"), shown(kitchen, R.id.tv_child));
        // Tapping the first child opens the special area, whose title is that child's name.
        row(kitchen, 0).performClick();
        Activity area = AppHost.next();
        assertTrue(area instanceof SpecialAreaActivity);
        assertEquals("锅具", ((TextView) area.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView goods = area.findViewById(R.id.list_content);
        // row 0 is the banner header
        waitForRows(goods, R.id.tv_goods_name, Arrays.asList("不粘炒锅", "不粘炒锅 大份装"));
        // Position 0 is the banner and position 1 is 不粘炒锅, so position 2 is 不粘炒锅 大份装; only the
        // intent it fires is checked.
        row(goods, 2).performClick();
        assertEquals(GoodsInfo2Activity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void comingBack_reloadsAndHighlightsTheFirstCategoryAgain() {
        ActivityController<GoodsSortActivity> controller = Robolectric.buildActivity(GoodsSortActivity.class).setup();
        RecyclerView left = controller.get().findViewById(R.id.list_content);
        RecyclerView right = controller.get().findViewById(R.id.list_content1);
        waitForRows(left, R.id.tv_item, Arrays.asList("食品生鲜", "家居日用"));
        row(left, 1).performClick();
        waitForRows(right, R.id.tv_item, Arrays.asList("厨房用品", "清洁用品"));

        // Brings the stopped screen back to resumed; the right pane must then return to the first
        // category's rows even though the second was chosen.
        controller.pause().stop().restart().start().resume();

        waitForRows(right, R.id.tv_item, Arrays.asList("新鲜水果", "休闲零食"));
        waitForRows(left, R.id.tv_item, Arrays.asList("食品生鲜", "家居日用"));
        assertTrue(highlighted(left, 0));
        assertFalse(highlighted(left, 1));
    }

    @Test
    public void specialArea_pagesByTheServersLastId_andRefreshReloadsTheFirstPage() {
        Intent intent = new Intent(AppHost.app(), SpecialAreaActivity.class).putExtra("pid", "11").putExtra("name", "新鲜水果");
        Activity area = AppHost.start(intent);
        RecyclerView list = area.findViewById(R.id.list_content);
        SmartRefreshLayout refresh = area.findViewById(R.id.refresh);
        // The first page holds ten goods and the second adds the last two, so the list must grow
        // from 10 to 12 rows.
        List<String> firstPage = Arrays.asList("红富士苹果", "烟台苹果", "阿克苏苹果", "赣南脐橙", "砂糖橘", "阳光玫瑰葡萄",
                "红富士苹果 大份装", "烟台苹果 大份装", "阿克苏苹果 大份装", "赣南脐橙 大份装");
        List<String> bothPages = new ArrayList<>(firstPage);
        bothPages.addAll(Arrays.asList("砂糖橘 大份装", "阳光玫瑰葡萄 大份装"));

        waitForRows(list, R.id.tv_goods_name, firstPage);
        assertTrue(refresh.autoLoadMore());
        waitForRows(list, R.id.tv_goods_name, bothPages);
        // Once the server has reported last_id -1, a further load-more must not start.
        assertFalse("last_id -1: no further page", refresh.autoLoadMore());

        // A refresh must replace the 12 rows with the first page of 10, not append to them.
        assertTrue(refresh.autoRefresh());
        waitForRows(list, R.id.tv_goods_name, firstPage);
        assertTrue("a refresh allows load-more again", refresh.autoLoadMore());
        waitForRows(list, R.id.tv_goods_name, bothPages);
    }

    @Test
    public void anEmptyCategoryListShowsNoError_andARecreatedScreenKeepsOneCategoryPane() throws Exception {
        com.google.gson.JsonArray categories = TestApi.server().data().array("categories");
        // The seed array is emptied in place, so a deep copy is kept for the restore below.
        com.google.gson.JsonArray stored = categories.deepCopy();
        // The wait below compares this record by identity, so any new call to the category
        // endpoint ends it, even one that records the same content.
        Object before = TestApi.server().lastCall("Goodsout/category");
        // Locks the same object that the restore locks, because the server reads this data from
        // its own thread.
        synchronized (TestApi.server().data()) {
            while (categories.size() > 0) {
                categories.remove(0);
            }
        }
        try {
            Robolectric.buildActivity(GoodsSortActivity.class).setup();
            AppHost.waitFor("the category request", () -> TestApi.server().lastCall("Goodsout/category") != before);
            // The request is recorded before the app handles the response; the pause gives that
            // handling time to run before the toast is read.
            Thread.sleep(300);
            assertEquals("null", AppHost.toast());
        } finally {
            synchronized (TestApi.server().data()) {
                categories.addAll(stored);
            }
        }

        ActivityController<GoodsSortActivity> controller = Robolectric.buildActivity(GoodsSortActivity.class).setup();
        // recreate() destroys the activity and builds a new one, and the fragment manager restores
        // the old pane; exactly one GoodsSortFragment means the new activity did not add a second
        // pane on top of it.
        controller.recreate();
        int panes = 0;
        for (Object fragment : controller.get().getSupportFragmentManager().getFragments()) {
            panes += fragment instanceof GoodsSortFragment ? 1 : 0;
        }
        assertEquals(1, panes);
        // The restored pane must still load and show the categories.
        waitForRows(controller.get().findViewById(R.id.list_content), R.id.tv_item, Arrays.asList("食品生鲜", "家居日用"));
    }
}
