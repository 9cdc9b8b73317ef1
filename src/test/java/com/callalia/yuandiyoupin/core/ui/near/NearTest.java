/*
 * Robolectric tests of the near tab of MainActivity, of the city picker and shop search it opens,
 * and of the industry shop list. Each test builds a fresh MainActivity, switches to the near tab
 * and waits for its ads and six industries. Expected shop ids are worked out straight from the
 * server's stored shops and compared with the adapters' data. The lists are driven through
 * SmartRefreshLayout, and a pull counts as done once no child of the layout shows loading text.
 * The static LocalUtils.latLng is cleared after each test, so a location set by one test does not
 * carry over to the next.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import static com.callalia.yuandiyoupin.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.amap.LocalUtils;
import com.callalia.yuandiyoupin.core.bean.indexout.CatelistBean;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.near.CityData;
import com.callalia.yuandiyoupin.core.oldbean.shop.SearchHistoryBean;
import com.callalia.yuandiyoupin.core.oldbean.near.ShopBean;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import shopapi.ApiServer;

/** The near tab (NearFragment) with its city picker, shop search and industry list, against Nearout and Shopout/shop. */
@RunWith(RobolectricTestRunner.class)
public class NearTest {

    private MainActivity main;
    private View near;

    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void open() {
        AppHost.grantPermissions();
        UserInfo.getInstance().setUserId("1");
        UserInfo.getInstance().setLogin(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_near).performClick();
        // The near tab's fragment is expected at index 2 of the fragment manager.
        near = main.getSupportFragmentManager().getFragments().get(2).getView();
        // Six industries and a filled sixth ad name together show that the header has loaded.
        AppHost.waitFor("the near ads and industries", () -> adapter(near, R.id.list_fl).getItemCount() == 6
                && "敬请期待".equals(text(near, R.id.tv_name6)));
    }

    @After
    public void noFix() {
        // Both coordinates go back to 0.0, the state in which the first test expects an empty list
        // with empty distances.
        LocalUtils.latLng[0] = 0.0;
        LocalUtils.latLng[1] = 0.0;
    }

    /**
     * The element type is picked by the caller and not checked, so a wrong type fails only when an
     * item is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(View root, int id) {
        return (BaseQuickAdapter<T, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /**
     * The ids come from the adapter data, which does not hold the header, so an index here is one
     * less than the row's adapter position.
     */
    private static List<String> shops(View root) {
        List<String> ids = new ArrayList<>();
        for (Object shop : adapter(root, R.id.list_content).getData()) {
            ids.add(((ShopBean) shop).getShop_id());
        }
        return ids;
    }

    /** The ids of the open shops the server holds that pass the filter, in stored order. */
    private static List<String> open(Predicate<JsonObject> filter) {
        List<String> ids = new ArrayList<>();
        // The lock keeps the server from changing the array while it is read.
        synchronized (TestApi.server().data()) {
            for (JsonElement element : TestApi.server().data().array("shops")) {
                JsonObject shop = element.getAsJsonObject();
                if ("1".equals(shop.get("status").getAsString()) && filter.test(shop)) {
                    ids.add(shop.get("id").getAsString());
                }
            }
        }
        return ids;
    }

    /**
     * Matches substrings, so "果" selects every value that contains it. A shop without the field
     * throws.
     */
    private static Predicate<JsonObject> field(String name, String value) {
        return shop -> shop.get(name).getAsString().contains(value);
    }

    /** Loads pages until the list stops growing. */
    private static void loadAll(View root) {
        // Starting at -1 makes at least one pull happen. With 12 shops in pages of 5 the size goes
        // 5, 10, 12, and the loop stops when one more pull leaves it at 12.
        for (int size = -1; size != shops(root).size(); ) {
            size = shops(root).size();
            pull(root, true);
        }
    }

    /** The distances the list shows, in metres. */
    private static List<Double> metres(View root) {
        List<Double> metres = new ArrayList<>();
        for (Object shop : adapter(root, R.id.list_content).getData()) {
            String distance = ((ShopBean) shop).getDistance();
            // "1.2km" becomes 1200.0 and "585m" becomes 585.0. An empty distance, as shown without
            // a location, throws NumberFormatException, so call this only while a location is set.
            metres.add(distance.endsWith("km") ? Double.parseDouble(distance.replace("km", "")) * 1000
                    : Double.parseDouble(distance.replace("m", "")));
        }
        return metres;
    }

    private static void assertAscending(List<Double> values) {
        // A sorted copy is compared with the original, so equal neighbours pass.
        List<Double> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        assertEquals(sorted, values);
    }

    /** Taps the row the list shows at the adapter position. */
    private static void tap(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        // Scrolling first makes the row get bound, since only bound holders can be clicked.
        list.scrollToPosition(position);
        AppHost.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Pulls (refresh) or pushes (load more) the list and waits for the answer. */
    private static void pull(View root, boolean more) {
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        // The assert fails at once if the layout refuses to start, instead of waiting on a list
        // that will not change.
        assertTrue(more ? refresh.autoLoadMore() : refresh.autoRefresh());
        AppHost.waitFor("the shops", () -> !busy(refresh));
    }

    /** Whether the layout's header or footer still says it is loading. */
    private static boolean busy(SmartRefreshLayout refresh) {
        // Only direct children are read; a header or footer whose text starts with the loading
        // prefix counts as busy.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View child = refresh.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().startsWith("正在")) {
                return true;
            }
        }
        return false;
    }

    private static void assertOpened(Intent intent, Class<?> screen, String... extras) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Extras are read as key and value pairs, so an odd count runs past the array's end.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    @Test
    public void nearTab_withoutAFixShowsAdsAndIndustriesThenShopsOnPull_andOpensWhatIsTapped() {
        // The served AMap location SDK gives no fix here: the code's no-fix path leaves the list empty.
        assertEquals(Arrays.asList("美食", "超市便利", "水果生鲜", "休闲娱乐", "丽人美发", "酒店住宿"), industries());
        assertEquals("苹果专区", text(near, R.id.tv_name2));
        assertTrue(shops(near).isEmpty());

        // With no city and no location, every open shop is listed in stored order, five to a page.
        List<String> all = open(shop -> true); // no city and no location: every open shop
        pull(near, false);
        assertEquals(all.subList(0, 5), shops(near));
        assertEquals("", ((ShopBean) adapter(near, R.id.list_content).getItem(0)).getDistance());
        loadAll(near);
        assertEquals(all, shops(near));
        // A refresh starts again from the first page and drops the pages loaded after it.
        pull(near, false);
        assertEquals(all.subList(0, 5), shops(near));

        tap(near, R.id.list_content, shops(near).indexOf("1") + 1); // the header is row 0
        assertOpened(AppHost.nextIntent(), ShopDetailActivity.class, "shopId", "1", "shopName", "小源水果店");
        tap(near, R.id.list_fl, 2);
        assertOpened(AppHost.nextIntent(), ShopListActivity.class, "industyId", "5003", "industyName", "水果生鲜");
        near.findViewById(R.id.iv_1).performClick();
        assertOpened(AppHost.nextIntent(), ShopDetailActivity.class, "shopId", "5001", "shopName", "鲜味居");
        near.findViewById(R.id.iv_6).performClick(); // link "0": no target
        near.findViewById(R.id.iv_2).performClick();
        assertOpened(AppHost.nextIntent(), com.callalia.yuandiyoupin.core.ui.shop.SpecialAreaActivity.class);
    }

    private List<String> industries() {
        List<String> names = new ArrayList<>();
        for (Object industry : adapter(near, R.id.list_fl).getData()) {
            names.add(((CatelistBean) industry).getName());
        }
        return names;
    }

    @Test
    public void pickingACity_reloadsThatCityFromTheFirstPageByDistance_andSearchesInIt() {
        // Setting a location makes the server return distances, and it also orders the lists by
        // them.
        LocalUtils.latLng[0] = 30.2800; // a fix as NearFragment stores it
        LocalUtils.latLng[1] = 120.1300;
        pull(near, false);
        pull(near, true);
        assertEquals(10, shops(near).size());

        near.findViewById(R.id.tv_local).performClick();
        Intent pick = AppHost.nextIntent();
        // The picker is started for a result with request code 1, and that intent is later used to
        // hand the pick back.
        assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
        Activity cities = AppHost.start(pick);
        assertEquals("选择城市", text(cities.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(18, adapter(cities.getWindow().getDecorView(), R.id.recyView).getItemCount());
        View bar = cities.findViewById(R.id.quickSideBarView); // touching its last letter shows that letter's cities
        RecyclerView cityList = cities.findViewById(R.id.recyView);
        // Before the touch, row 17 of the 18 cities is not laid out.
        assertNull(cityList.findViewHolderForAdapterPosition(17));
        // A touch one pixel above the bottom edge picks the side bar's last letter, which scrolls
        // its cities into view and shows the tip, hidden again when the touch lifts.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() - 1, 0));
        assertEquals(View.VISIBLE, cities.findViewById(R.id.quickSideBarTipsView).getVisibility());
        AppHost.waitFor("the last letter's cities", () -> cityList.findViewHolderForAdapterPosition(17) != null);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() - 1, 0));
        assertEquals(View.INVISIBLE, cities.findViewById(R.id.quickSideBarTipsView).getVisibility());
        ((EditText) cities.findViewById(R.id.et_search)).setText("杭");
        assertEquals(1, adapter(cities.getWindow().getDecorView(), R.id.recyView).getItemCount());
        tap(cities.getWindow().getDecorView(), R.id.recyView, 0);
        Intent picked = shadowOf(cities).getResultIntent();
        assertEquals("330100", ((CityData) picked.getSerializableExtra("cityBean")).getId());
        // The picked city is handed back to the main screen by hand, which makes the near tab
        // reload that city.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);

        List<String> hangzhou = open(field("city_id", "330100"));
        AppHost.waitFor("the city's first page", () -> shops(near).size() == 5);
        assertEquals("杭州市", text(near, R.id.tv_local));
        ApiServer.Call call = TestApi.server().lastCall("Shopout/shop");
        assertEquals("330100", call.field("city_id"));
        // The reload sends the city id and last_id "0", so it starts again from the first page.
        assertEquals("0", call.field("last_id"));
        assertTrue(hangzhou.containsAll(shops(near)));
        // Shop 1 sits at the point sent, so it comes first, at "0m".
        assertEquals("1", shops(near).get(0)); // at the point sent
        assertEquals("0m", ((ShopBean) adapter(near, R.id.list_content).getItem(0)).getDistance());
        assertEquals("585m", ((ShopBean) adapter(near, R.id.list_content).getItem(1)).getDistance()); // 5001, 文二路
        loadAll(near);
        assertEquals(new HashSet<>(hangzhou), new HashSet<>(shops(near)));
        assertEquals(hangzhou.size(), shops(near).size());
        // After every page has loaded, all of the city's open shops are listed once each, in
        // ascending distance.
        assertAscending(metres(near));

        near.findViewById(R.id.tv_search).performClick();
        Intent search = AppHost.nextIntent();
        assertOpened(search, SearchShopActivity.class, "city_id", "330100", "city", "杭州市");
        View searching = AppHost.start(search).getWindow().getDecorView();
        ((EditText) searching.findViewById(R.id.et_search)).setText("果");
        searching.findViewById(R.id.tv_search).performClick();
        List<String> found = open(field("city_id", "330100").and(field("shop_name", "果")));
        AppHost.waitFor("the found shops", () -> shops(searching).size() == found.size());
        assertEquals(found, shops(searching));
        assertTrue(found.containsAll(Arrays.asList("1", "5006")));
        tap(searching, R.id.list_content, found.indexOf("5006"));
        assertOpened(AppHost.nextIntent(), ShopDetailActivity.class, "shopId", "5006", "shopName", "西溪果园");
    }

    @Test
    public void shopSearch_ignoresAnEmptyWord_keepsHistory_andSearchesAgainFromIt() throws InterruptedException {
        near.findViewById(R.id.tv_search).performClick();
        View searching = AppHost.start(AppHost.nextIntent()).getWindow().getDecorView();
        ApiServer.Call before = TestApi.server().lastCall("Shopout/shop");
        // With an empty word the search sends nothing, so the last recorded call is still the same
        // object.
        searching.findViewById(R.id.tv_search).performClick();
        AppHost.waitFor("nothing sent", () -> true);
        assertSame(before, TestApi.server().lastCall("Shopout/shop"));

        EditText word = searching.findViewById(R.id.et_search);
        word.setText("水果");
        Thread.sleep(1100); // the search button ignores a second tap within a second
        searching.findViewById(R.id.tv_search).performClick();
        List<String> found = open(field("shop_name", "水果")); // no city picked: every city
        AppHost.waitFor("the found shops", () -> shops(searching).size() == found.size());
        assertEquals(found, shops(searching));
        assertTrue(found.containsAll(Arrays.asList("1", "5008")));
        // No city has been picked, so the request carries an empty city and finds matches in every
        // city.
        assertEquals("", TestApi.server().lastCall("Shopout/shop").field("city"));

        // Clearing the word brings back the history, where the word searched first appears;
        // tapping it searches again, and the clear button empties the history.
        word.setText("");
        assertEquals(View.VISIBLE, searching.findViewById(R.id.ly_search_history).getVisibility());
        assertEquals("水果", ((SearchHistoryBean) adapter(searching, R.id.tfl_history).getItem(0)).getSearchStr());
        tap(searching, R.id.tfl_history, 0);
        AppHost.waitFor("the found shops again", () -> shops(searching).size() == found.size());
        assertEquals("水果", word.getText().toString());
        searching.findViewById(R.id.iv_clear).performClick();
        assertEquals(0, adapter(searching, R.id.tfl_history).getItemCount());
    }

    @Test
    public void industryList_pagesFromMinusOne_withoutRepeating_andOpensTheShop() {
        tap(near, R.id.list_fl, 2);
        Activity list = AppHost.start(AppHost.nextIntent());
        View root = list.getWindow().getDecorView();
        assertEquals("水果生鲜", text(root, R.id.tv_title));
        List<String> fruit = open(field("industry", "5003"));
        AppHost.waitFor("the industry's shops", () -> !shops(root).isEmpty());
        // The industry list asks for its first page with last_id "-1".
        assertEquals("-1", TestApi.server().lastCall("Shopout/shop").field("last_id"));
        assertEquals(fruit.subList(0, Math.min(5, fruit.size())), shops(root));
        loadAll(root);
        // Loading past the end adds nothing more, so the full list ends without its first page
        // showing up again.
        assertEquals(fruit, shops(root)); // the end of the list is not followed by its first page again
        pull(root, false);
        assertEquals(fruit.subList(0, Math.min(5, fruit.size())), shops(root));
        assertTrue(fruit.containsAll(Arrays.asList("1", "5006", "5008")));
        tap(root, R.id.list_content, shops(root).indexOf("5008"));
        assertOpened(AppHost.nextIntent(), ShopDetailActivity.class, "shopId", "5008", "shopName", "外滩水果铺");
    }

    @Test
    public void adTiles_doNothingBeforeTheAdsCome_andARefreshShowsNoOldRowsWhileItLoads() {
        // While this lock is held the server answers nothing, so the new screen's ad tiles exist
        // but have no links yet, and a tap starts no screen.
        synchronized (TestApi.server().data()) { // the server answers nothing until the block ends
            MainActivity early = Robolectric.buildActivity(MainActivity.class).setup().get();
            early.findViewById(R.id.tv_near).performClick();
            View tab = early.getSupportFragmentManager().getFragments().get(2).getView();
            AppHost.waitFor("the near header", () -> tab.findViewById(R.id.iv_1) != null);
            tab.findViewById(R.id.iv_1).performClick();
            assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());
        }

        pull(near, false);
        RecyclerView list = near.findViewById(R.id.list_content);
        list.scrollToPosition(1);
        AppHost.waitFor("a shop row", () -> list.findViewHolderForAdapterPosition(1) != null);
        // The lock is held again during the refresh, so the list is checked after it has been
        // emptied and laid out but before any answer comes back.
        synchronized (TestApi.server().data()) {
            assertTrue(((SmartRefreshLayout) near.findViewById(R.id.refresh)).autoRefresh());
            AppHost.waitFor("the list laid out", () -> !list.isLayoutRequested());
            assertNull(list.findViewHolderForAdapterPosition(1)); // no row of the emptied list to tap
        }
        // Once the lock is released the server answers, and the list shows the first five shops
        // again.
        AppHost.waitFor("the first page again", () -> shops(near).size() == 5);
    }
}
