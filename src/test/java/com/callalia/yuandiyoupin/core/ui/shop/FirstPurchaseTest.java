/*
 * Checks the first-purchase listings (group buys, flash sale and today's goods) and the
 * good-goods-today pager against the goods in the shared test data. Screens are opened from
 * MainActivity's tab or by starting FirstPurchaseActivity with a type extra. The
 * FirstPurchaseFragment's view is then found and its rows are compared by the names that laid-out
 * holders show. The h3000dp qualifier makes the screen tall, so shown() sees every row, and each
 * row tap is checked through the next started intent's class and goodsId.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.PtGoodsInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 4: first purchase (group buy, flash sale, today's goods) against the API replacement's seed goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FirstPurchaseTest {

    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void grant() {
        AppHost.grantPermissions();
    }

    /** The names the laid-out rows show, in order (the tall screen lays out every row). */
    private static List<String> shown(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        // Rows with no holder or no name view are skipped, so a short screen would give a shorter
        // list rather than fail.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView name = row == null ? null : row.itemView.findViewById(nameId);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static List<String> waitForRows(RecyclerView list, int nameId, List<String> expected) {
        // The description is built once, when waitForRows is called, so it names the rows shown
        // before the wait; the expected list is returned so a later wait can reuse it.
        AppHost.waitFor("the rows " + expected + ", showing " + shown(list, nameId),
                () -> shown(list, nameId).equals(expected));
        return expected;
    }

    private static View fragmentView(FragmentActivity activity) {
        // The fragment is found by type because MainActivity's manager may hold other fragments
        // beside it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FirstPurchaseFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no first purchase page");
    }

    private static FragmentActivity open(String type) {
        // The tests below use type "1" for the flash sale list and "2" for today's goods.
        Intent intent = new Intent(AppHost.app(), FirstPurchaseActivity.class).putExtra("type", type);
        return (FragmentActivity) AppHost.start(intent);
    }

    private static void assertOpens(Class<? extends Activity> screen, String goodsId) {
        Intent intent = AppHost.nextIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(goodsId, intent.getStringExtra("goodsId"));
    }

    /**
     * The group buys of the first category; both the main tab and switching today's page to the
     * group-buy type must show exactly this list.
     */
    private static final List<String> GROUP_BUYS_OF_FOOD = Arrays.asList("红富士苹果", "砂糖橘", "苏打饼干",
            "红富士苹果 大份装", "砂糖橘 大份装", "苏打饼干 大份装");

    @Test
    public void mainTab_showsTheGroupBuysOfTheFirstCategory_aRowOpensTheGroupBuyDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_card).performClick();
        View page = fragmentView(main);
        RecyclerView list = page.findViewById(R.id.list_content);

        waitForRows(list, R.id.tv_name, GROUP_BUYS_OF_FOOD);
        TabLayout cate = page.findViewById(R.id.tab_cate);
        assertEquals("食品生鲜", cate.getTabAt(cate.getSelectedTabPosition()).getText());
        assertEquals("家居日用", cate.getTabAt(1).getText());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The first group buy is expected at 7.90 with 2人团 and must open goods 101 in the
        // group-buy detail.
        assertEquals("7.90", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("2人团", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());

        first.performClick();
        assertOpens(PtGoodsInfoActivity.class, "101");
    }

    @Test
    public void eachTypeListsItsOwnGoods_andItsRowsOpenTheirDetail() {
        View flash = fragmentView(open("1"));
        RecyclerView flashList = flash.findViewById(R.id.list_content);
        waitForRows(flashList, R.id.tv_name, Arrays.asList("烟台苹果", "阳光玫瑰葡萄", "烟台苹果 大份装", "阳光玫瑰葡萄 大份装"));
        // Opening with type "1" must preselect tab 1 of tab_type.
        assertEquals(1, ((TabLayout) flash.findViewById(R.id.tab_type)).getSelectedTabPosition());
        flashList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpens(GoodsInfo2Activity.class, "106");

        View today = fragmentView(open("2"));
        RecyclerView todayList = today.findViewById(R.id.list_content);
        waitForRows(todayList, R.id.tv_goods_name, Arrays.asList("阿克苏苹果", "阳光玫瑰葡萄", "苏打饼干", "浓缩洗衣液",
                "阿克苏苹果 大份装", "阳光玫瑰葡萄 大份装", "苏打饼干 大份装", "浓缩洗衣液 大份装"));
        // Today's goods hide the category tabs.
        assertEquals(View.GONE, today.findViewById(R.id.tab_cate).getVisibility());
        todayList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpens(GoodsInfo2Activity.class, "103");

        // switching the type on the page swaps the list for the group buys
        ((TabLayout) today.findViewById(R.id.tab_type)).getTabAt(0).select();
        // Group-buy rows name their goods in tv_name, while today's rows use tv_goods_name, so the
        // wait switches ids to see the swap.
        waitForRows(todayList, R.id.tv_name, GROUP_BUYS_OF_FOOD);
        todayList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpens(PtGoodsInfoActivity.class, "101");
    }

    @Test
    public void anotherCategoryReplacesTheList_refreshReloadsIt_andTheLastPageStopsLoadMore() {
        View page = fragmentView(open("1"));
        RecyclerView list = page.findViewById(R.id.list_content);
        waitForRows(list, R.id.tv_name, Arrays.asList("烟台苹果", "阳光玫瑰葡萄", "烟台苹果 大份装", "阳光玫瑰葡萄 大份装"));

        ((TabLayout) page.findViewById(R.id.tab_cate)).getTabAt(1).select();
        List<String> kitchen = waitForRows(list, R.id.tv_name, Arrays.asList("不粘炒锅", "不粘炒锅 大份装"));

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        // autoLoadMore returns false here because the two-row category turned load-more off after
        // its only page.
        assertFalse("last_id -1: no further page", refresh.autoLoadMore());
        // A refresh reloads the same category, so the same two rows must come back.
        assertTrue(refresh.autoRefresh());
        waitForRows(list, R.id.tv_name, kitchen);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpens(GoodsInfo2Activity.class, "122");
    }

    @Test
    public void goodGoodsToday_loadsPageByPageUntilTheLastAndRefreshStartsOver() {
        Intent intent = new Intent(AppHost.app(), GoodGoodsTodayActivity.class)
                .putExtra("hotId", "1").putExtra("title", "热卖");
        Activity screen = AppHost.start(intent);
        assertEquals("热卖", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.list_content);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh);

        // The first page holds 10 rows and the second adds 6, making 16; the last of them opens
        // goods 123.
        AppHost.waitFor("the first page", () -> shown(list, R.id.tv_goods_name).size() == 10);
        List<String> firstPage = shown(list, R.id.tv_goods_name);
        assertTrue(refresh.autoLoadMore());
        AppHost.waitFor("the second page", () -> shown(list, R.id.tv_goods_name).size() == 16);
        // The first 10 rows are unchanged, so the next page is appended rather than replacing the
        // list.
        assertEquals(firstPage, shown(list, R.id.tv_goods_name).subList(0, 10));
        assertEquals("陶瓷碗套装 大份装", shown(list, R.id.tv_goods_name).get(15));
        assertFalse("last_id -1: no further page", refresh.autoLoadMore());

        assertTrue(refresh.autoRefresh());
        // After the refresh, the list is back to exactly the first page.
        waitForRows(list, R.id.tv_goods_name, firstPage);
        assertTrue("a refresh allows load-more again", refresh.autoLoadMore());
        AppHost.waitFor("the second page again", () -> shown(list, R.id.tv_goods_name).size() == 16);
        list.findViewHolderForAdapterPosition(15).itemView.performClick();
        assertOpens(GoodsInfo2Activity.class, "123");
    }
}
