/*
 * Checks MainActivity's shop home fragment against the test server's stored mall object and goods
 * list. It covers what each banner, tile, ticker and ad block shows, how the goods list pages with
 * last_id, and which screen each tap opens with which extras. Every test starts a fresh
 * MainActivity in open() and waits until both goods lists hold data. Expectations are derived from
 * the same stored JSON the server answers from, so they follow the seed rather than fixed numbers.
 * Tap helpers scroll a list or turn a pager first so the target view exists, and opened() takes
 * the next started intent and checks its target class.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.bean.indexout.CatelistBean;
import com.callalia.yuandiyoupin.core.bean.indexout.Goods1Bean;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsBean;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.core.ui.login.LoginActivity;
import com.callalia.yuandiyoupin.core.ui.me.QrGetActivity;
import com.callalia.yuandiyoupin.core.ui.near.ShopDetailActivity;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.callalia.yuandiyoupin.core.ui.sort.GoodsSortActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import shopapi.ShopData;

/** The shop home (MainActivity's tab 0) against the API replacement's Indexout/mall and Goodsout/goodsList. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    /**
     * Root view of the home fragment, replaced before every test; the helpers look up all their
     * ids under it.
     */
    private View home;

    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void open() {
        AppHost.grantPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 is taken as the home tab.
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
        // Both adapters holding data means the mall and the first goods request have returned;
        // reading earlier would find empty lists.
        AppHost.waitFor("the goods list and today's list",
                () -> goods().getData().size() > 0 && today().getData().size() > 0);
    }

    private static ShopData data() {
        return TestApi.server().data();
    }

    private static JsonObject mall() {
        return data().get("mall").getAsJsonObject();
    }

    /** The ids of the stored goods whose hot_id is the given one, in stored order. */
    private static List<String> hotIds(String hotId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement goods : data().array("goods")) {
            // Compares the values as strings; a stored goods without hot_id makes this throw.
            if (hotId.equals(goods.getAsJsonObject().get("hot_id").getAsString())) {
                ids.add(goods.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<GoodsBean, ?> goods() {
        // The unchecked cast only retypes the adapter so getData can be read as GoodsBean.
        return (BaseQuickAdapter<GoodsBean, ?>) ((RecyclerView) home.findViewById(R.id.list_content)).getAdapter();
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<Goods1Bean, ?> today() {
        return (BaseQuickAdapter<Goods1Bean, ?>) ((RecyclerView) home.findViewById(R.id.list_today)).getAdapter();
    }

    private List<String> goodsIds() {
        List<String> ids = new ArrayList<>();
        for (GoodsBean goods : goods().getData()) {
            ids.add(String.valueOf(goods.getId()));
        }
        return ids;
    }

    private SmartRefreshLayout refresh() {
        return home.findViewById(R.id.refresh);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Taps the item the list shows at the adapter position, scrolling to it first. */
    private static void tap(RecyclerView list, int position) {
        // scrollToPosition only asks for the move; the holder exists after the next layout, hence
        // the wait.
        list.scrollToPosition(position);
        AppHost.waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the banner's page, turned to first. */
    private void tapBanner(int bannerId, int page) {
        // The banner's first child is taken as its ViewPager, and the page is set without
        // animation so the child reaches its final place at once.
        ViewPager pager = (ViewPager) ((Banner) home.findViewById(bannerId)).getChildAt(0);
        pager.setCurrentItem(page, false);
        // The wait also covers the pager not being measured yet.
        AppHost.waitFor("banner page " + page, () -> current(pager) != null);
        current(pager).performClick();
    }

    private static View current(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A child is current when its left edge equals the current item times the pager width,
            // for example 720 for page 2 of a 360-wide pager; while the width is still 0 nothing
            // matches, so null is returned until layout.
            if (pager.getWidth() > 0 && child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return child;
            }
        }
        return null;
    }

    private static Intent opened(Class<?> screen) {
        Intent intent = AppHost.nextIntent();
        // Fails the test at once if the tap routed to a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String articleUrl(String id) {
        // Same address form the article tests fetch, built on the server's API root.
        return TestApi.server().apiUrl() + "Articleout/articleDetail.html?id=" + id;
    }

    @Test
    public void home_showsTheMallAndTheFirstGoodsPage() {
        JsonObject mall = mall();
        // One banner page per stored ad1 entry, and likewise for ad2 below.
        assertEquals(mall.getAsJsonArray("ad1").size(),
                ((ViewPager) ((Banner) home.findViewById(R.id.banner1)).getChildAt(0)).getAdapter().getCount());
        assertEquals(mall.getAsJsonArray("ad2").size(),
                ((ViewPager) ((Banner) home.findViewById(R.id.banner2)).getChildAt(0)).getAdapter().getCount());

        List<String> tiles = new ArrayList<>();
        for (Object tile : ((BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.list_fl)).getAdapter()).getData()) {
            tiles.add(((CatelistBean) tile).getName());
        }
        List<String> stored = new ArrayList<>();
        for (JsonElement tile : mall.getAsJsonArray("catelist")) {
            stored.add(tile.getAsJsonObject().get("name").getAsString());
        }
        // Tile names must come out in the stored catelist order.
        assertEquals(stored, tiles);

        String firstNews = mall.getAsJsonArray("news").get(0).getAsJsonObject().get("title").getAsString();
        TextSwitcher ticker = home.findViewById(R.id.vstv_artical);
        // The ticker's visible view shows the first stored news title.
        assertEquals(firstNews, ((TextView) ticker.getCurrentView()).getText().toString());

        int[] titles = {R.id.ad4_title_1, R.id.ad4_title_2, R.id.ad4_title_3, R.id.ad4_title_4};
        for (int i = 0; i < titles.length; i++) {
            // Block ad4_N's title is expected in the view ad4_title_N, for N from 1 to 4.
            assertEquals(mall.getAsJsonObject("ad4_" + (i + 1)).get("title").getAsString(), text(titles[i]));
        }

        List<String> todayIds = new ArrayList<>();
        for (Goods1Bean goods : today().getData()) {
            todayIds.add(goods.getId());
        }
        // Today's list holds the goods with hot_id 2, in stored order.
        assertEquals(hotIds("2"), todayIds);
        List<String> hot = hotIds("1");
        // The main list's first page holds at most ten hot_id 1 goods; Math.min keeps subList in
        // range when fewer are stored.
        assertEquals(hot.subList(0, Math.min(10, hot.size())), goodsIds());
    }

    @Test
    public void loadMoreAsksTheNextPagesUntilNoMore_refreshReloadsTheFirstPage() {
        List<String> hot = hotIds("1");
        int today = today().getData().size();
        // At least eleven are needed so the loop below runs at least one load-more.
        assertTrue("the seed needs more than one page of hot goods", hot.size() > 10);

        // Each round asks for one more page and waits until the list grows.
        while (goods().getData().size() < hot.size()) {
            int shown = goods().getData().size();
            assertTrue(refresh().autoLoadMore());
            AppHost.waitFor("the next page", () -> goods().getData().size() > shown);
            // The last_id sent equals the number of goods already shown, e.g. 10 after the first
            // page.
            assertEquals(String.valueOf(shown), TestApi.server().lastCall("Goodsout/goodsList").field("last_id"));
        }
        assertEquals(hot, goodsIds());
        // After the last page the server answers last_id -1, which turns load-more off, so
        // autoLoadMore returns false.
        assertFalse("no more after the server's last_id -1", refresh().autoLoadMore());

        assertTrue(refresh().autoRefresh());
        // A request with last_id 0, the list back at ten and today's list unchanged in size
        // together show the refresh reloaded the first page instead of appending.
        AppHost.waitFor("the refresh", () -> "0".equals(TestApi.server().lastCall("Goodsout/goodsList").field("last_id"))
                && goods().getData().size() == 10 && today().getData().size() == today);
        assertEquals(hot.subList(0, 10), goodsIds());
        // The refresh turns load-more back on after the end-of-list state.
        assertTrue("load-more is back after a refresh", refresh().autoLoadMore());
    }

    @Test
    public void listTilesSearchAndCartTaps_openWhatTheCodeRoutesTo() {
        // Adapter position 1 opens data index 0, so the goods list's adapter positions run one
        // ahead of its data.
        tap(home.findViewById(R.id.list_content), 1);
        assertEquals(goodsIds().get(0), opened(GoodsInfo2Activity.class).getStringExtra("goodsId"));
        tap(home.findViewById(R.id.list_today), 0);
        assertEquals(today().getData().get(0).getId(), opened(GoodsInfo2Activity.class).getStringExtra("goodsId"));

        RecyclerView tiles = home.findViewById(R.id.list_fl);
        // Tile 0 opens the category screen; tiles 1 to 3 open FirstPurchaseActivity with type i −
        // 1, that is 0, 1 and 2.
        tap(tiles, 0);
        opened(GoodsSortActivity.class);
        for (int i = 1; i <= 3; i++) {
            tap(tiles, i);
            assertEquals(String.valueOf(i - 1), opened(FirstPurchaseActivity.class).getStringExtra("type"));
        }

        home.findViewById(R.id.cv_search).performClick();
        opened(SearchGoodsActivity.class);
        home.findViewById(R.id.iv_search).performClick();
        opened(QrGetActivity.class);
        home.findViewById(R.id.iv_shop_car).performClick();
        // With no logged-in user the cart icon opens login; setting the UserInfo instance's id and
        // login flag makes the same tap open the cart.
        opened(LoginActivity.class);
        UserInfo.getInstance().setUserId("1");
        UserInfo.getInstance().setLogin(true);
        home.findViewById(R.id.iv_shop_car).performClick();
        opened(ShopCarActivity.class);
    }

    /** The stored ad's field, as the server sends it. */
    private static String ad(JsonElement ad, String field) {
        // Stored fields may contain {home}, which is replaced by the server's home URL so the
        // expectation matches the extra the app received.
        return ad.getAsJsonObject().get(field).getAsString().replace("{home}", TestApi.server().homeUrl());
    }

    @Test
    public void bannersAdsAndNews_openTheirTargetsByModule() throws Exception {
        // Each stored ad is picked by its position, and each is expected to open the screen that
        // matches its module.
        JsonElement goods = mall().getAsJsonArray("ad1").get(0);
        JsonElement category = mall().getAsJsonArray("ad1").get(1);
        JsonElement link = mall().getAsJsonArray("ad1").get(2);
        JsonElement shop = mall().getAsJsonArray("ad2").get(0);
        JsonElement article = mall().getAsJsonArray("ad2").get(1);
        JsonElement lastTile = mall().getAsJsonObject("ad4_4").getAsJsonArray("goods_list").get(1);

        tapBanner(R.id.banner1, 0);
        assertEquals(ad(goods, "link"), opened(GoodsInfo2Activity.class).getStringExtra("goodsId"));
        tapBanner(R.id.banner1, 1);
        // A category ad opens SpecialAreaActivity with its link as pid and its title as name.
        Intent intent = opened(SpecialAreaActivity.class);
        assertEquals(ad(category, "link"), intent.getStringExtra("pid"));
        assertEquals(ad(category, "title"), intent.getStringExtra("name"));
        tapBanner(R.id.banner1, 2);
        assertEquals(ad(link, "link"), opened(WebToolsActivity.class).getStringExtra("url"));
        tapBanner(R.id.banner2, 0);
        intent = opened(ShopDetailActivity.class);
        // A shop ad passes its link as shopId and its title as shopName.
        assertEquals(ad(shop, "link"), intent.getStringExtra("shopId"));
        assertEquals(ad(shop, "title"), intent.getStringExtra("shopName"));
        tapBanner(R.id.banner2, 1);
        intent = opened(WebToolsActivity.class);
        assertEquals(ad(article, "title"), intent.getStringExtra("title"));
        // An article ad's link is an article id, which the app wraps into the article detail
        // address.
        assertEquals(articleUrl(ad(article, "link")), intent.getStringExtra("url"));
        // The eighth ad4 image is expected to open the second goods_list entry of ad4_4.
        home.findViewById(R.id.iv_ad4_8_img).performClick();
        assertEquals(ad(lastTile, "link"), opened(SpecialAreaActivity.class).getStringExtra("pid"));

        home.findViewById(R.id.vstv_artical).performClick();
        JsonElement news = mall().getAsJsonArray("news").get(0);
        intent = opened(WebToolsActivity.class);
        // The ticker opens its first news item with a fixed page title and an address built from
        // the news id.
        assertEquals("资讯详情", intent.getStringExtra("title"));
        assertEquals(articleUrl(ad(news, "id")), intent.getStringExtra("url"));
        // the article page the server serves under that address
        try (InputStream page = new URL(intent.getStringExtra("url")).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(ad(news, "title")));
        }
    }

    @Test
    public void adTapsBeforeTheMallLoadsOpenNothing() {
        // Holding the data object's monitor while the activity is built keeps the mall from
        // loading, so every ad tap lands before any ad data exists.
        synchronized (data()) { // the mall request waits
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View early = main.getSupportFragmentManager().getFragments().get(0).getView();
            for (int id : new int[]{R.id.iv_ad4_1_img, R.id.iv_ad4_2_img, R.id.iv_ad4_3_img, R.id.iv_ad4_4_img,
                    R.id.iv_ad4_5_img, R.id.iv_ad4_6_img, R.id.iv_ad4_7_img, R.id.iv_ad4_8_img}) {
                early.findViewById(id).performClick();
            }
        }
        // None of the eight early taps may start an activity.
        assertEquals(null, org.robolectric.Shadows.shadowOf(AppHost.app()).peekNextStartedActivity());
    }
}
