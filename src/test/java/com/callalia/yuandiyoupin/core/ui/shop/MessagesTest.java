/*
 * Drives the message centre screen under Robolectric against the shared test API. The tests seed
 * articles, switch tabs, page the list through the refresh layout and follow a tapped article into
 * the web page screen. The server is started once per class and permissions are granted before
 * each test. Helpers read titles, row counts and the footer text straight from the views, so each
 * assertion checks what is actually laid out. Waits poll through AppHost.waitFor because the list
 * fills only after the asynchronous article requests return.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Job 7: the message centre's articles and the web page that shows one. A tall screen, so every row is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MessagesTest {

    @BeforeClass
    public static void startApi() {
        // Called only to start the server; the tests later reach its data and recorded calls
        // through the same call.
        TestApi.server();
    }

    @Before
    public void grant() {
        AppHost.grantPermissions();
    }

    private static List<String> titles(Activity screen) {
        // Reuses SearchGoodsTest.shown, so it lists only rows attached as child views, not every
        // adapter item.
        return SearchGoodsTest.shown(screen.getWindow().getDecorView(), R.id.list_content, R.id.tv_title);
    }

    private static int rows(Activity screen) {
        // Counts adapter items rather than attached rows, which is what the paging checks of 10
        // and 12 need.
        return ((RecyclerView) screen.findViewById(R.id.list_content)).getAdapter().getItemCount();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The text of the refresh layout's footer (its last child). */
    private static String footer(SmartRefreshLayout refresh) {
        // Needs the footer to be the layout's last child; any child appended after it would be
        // read instead.
        return ((TextView) refresh.getChildAt(refresh.getChildCount() - 1)).getText().toString();
    }

    private static WebView web(Activity screen) {
        return screen.findViewById(R.id.web_view);
    }

    @Test
    public void theNoticesListOpensAnArticleAsAWebPage() throws Exception {
        Activity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // Two titles is the seeded count of the default tab; checking earlier would see an empty
        // list while the request is still out.
        AppHost.waitFor("the notices", () -> titles(center).size() == 2);

        assertEquals(Arrays.asList("新人注册即送优惠券", "平台公告：春节发货安排"), titles(center));
        TextView time = ((RecyclerView) center.findViewById(R.id.list_content)).getChildAt(0).findViewById(R.id.tv_time);
        // The pattern allows two day values and any clock time, so it checks the rendered format
        // rather than one exact instant.
        assertTrue(time.getText().toString().matches("2025-12-1[45] \\d\\d:\\d\\d:\\d\\d"));

        ((RecyclerView) center.findViewById(R.id.list_content)).getChildAt(0).performClick();
        // In Robolectric the click starts nothing; nextIntent takes the intent the app asked for,
        // and start launches it so the page can be inspected.
        Intent intent = AppHost.nextIntent();
        assertEquals(WebToolsActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = AppHost.start(intent);

        assertEquals("新人注册即送优惠券", title(page));
        String url = shadowOf(web(page)).getLastLoadedUrl();
        // Article id 1 is the first seeded notice, and the address is built on the test server's
        // API root so it can be fetched below.
        assertEquals(TestApi.server().apiUrl() + "Articleout/articleDetail.html?id=1", url);
        // Fetching the address shows the server serves the article body, not only that the WebView
        // was pointed at it.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("注册后在个人中心领取优惠券"));
        }
    }

    @Test
    public void eachTabListsItsTypePageByPage_untilAnEmptyPage() {
        // eleven more messages (type 2) than the seed's one: pages of 10, 2, then none
        JsonArray articles = TestApi.server().data().array("articles");
        // The eleven appends happen under the data object's monitor, so any code that locks the
        // same object sees them as one step.
        synchronized (TestApi.server().data()) {
            for (int i = 0; i < 11; i++) {
                JsonObject article = new JsonObject();
                article.addProperty("id", TestApi.server().data().newId());
                article.addProperty("type", 2);
                article.addProperty("title", "订单消息 " + i);
                article.addProperty("time", "1765800000");
                article.addProperty("content", "消息内容");
                articles.add(article);
            }
        }
        // The seed's one type-2 message plus the eleven added; with pages of ten this yields 10,
        // then 2, then an empty page.
        int total = 12;
        Activity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        AppHost.waitFor("the notices", () -> titles(center).size() == 2);
        TabLayout tabs = center.findViewById(R.id.tab_type);
        SmartRefreshLayout refresh = center.findViewById(R.id.refresh);

        // Tab 1 asks for type 2, as the recorded call's type field confirms.
        tabs.getTabAt(1).select();
        AppHost.waitFor("the first page of messages", () -> rows(center) == 10);
        assertEquals("2", TestApi.server().lastCall("Articleout/articleList").field("type"));
        assertFalse(titles(center).contains("新人注册即送优惠券"));

        // autoLoadMore returns true while load-more is still enabled; after the empty page the
        // same call must return false.
        assertTrue(refresh.autoLoadMore());
        AppHost.waitFor("the second page", () -> rows(center) == total);
        assertEquals("2", TestApi.server().lastCall("Articleout/articleList").field("page"));
        assertTrue(refresh.autoLoadMore());
        // The row count stays at 12 either way, so the wait keys on the footer switching to its
        // no-more text, which happens only once the empty third page arrives.
        AppHost.waitFor("the empty third page ending the list", () -> footer(refresh).equals("没有更多数据了"));
        assertEquals("3", TestApi.server().lastCall("Articleout/articleList").field("page"));
        assertFalse(refresh.autoLoadMore());
        assertEquals(total, rows(center));

        // back on the notices: their first page alone, and load-more on again
        tabs.getTabAt(0).select();
        // An adapter count of 2 shows the type-2 rows were replaced rather than appended to, and
        // the title count shows both rows are laid out.
        AppHost.waitFor("the notices again", () -> rows(center) == 2 && titles(center).size() == 2);
        assertEquals(Arrays.asList("新人注册即送优惠券", "平台公告：春节发货安排"), titles(center));
        assertEquals("1", TestApi.server().lastCall("Articleout/articleList").field("type"));
        assertEquals("1", TestApi.server().lastCall("Articleout/articleList").field("page"));
        // The footer back at its pull-up text shows that switching tabs clears the no-more state
        // left by the other tab.
        assertEquals("上拉加载更多", footer(refresh));
    }

    @Test
    public void aPageOpenedWithoutATitleTakesThePagesOwn_aGivenTitleStays() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty title lets the page take the title the WebView reports, which the test fakes by
        // calling the chrome client's onReceivedTitle itself.
        WebToolsActivity.startWebActivity(caller, "", "http://x.example/a");
        Activity page = AppHost.next();
        shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "网页自己的标题");
        assertEquals("网页自己的标题", title(page));

        // With a title given, the same reported title must not replace it.
        WebToolsActivity.startWebActivity(caller, "物流信息", "http://x.example/b");
        Activity titled = AppHost.next();
        shadowOf(web(titled)).getWebChromeClient().onReceivedTitle(web(titled), "网页自己的标题");
        assertEquals("物流信息", title(titled));
        assertEquals("http://x.example/b", shadowOf(web(titled)).getLastLoadedUrl());
    }
}
