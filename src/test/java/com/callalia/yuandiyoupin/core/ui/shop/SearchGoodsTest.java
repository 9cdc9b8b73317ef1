/*
 * Exercises the goods search screen: typing a word, tapping search, the result rows, opening a
 * result's detail, and the stored search history. Each test opens fresh activities, so history
 * written by one screen is read back by the next open(). Results are taken from the visible rows,
 * and the wait lasts until every row names the searched word, so rows left over from an earlier
 * search cannot pass. The recorded server calls confirm the word sent and, for an empty word, that
 * no request went out at all.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;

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

import shopapi.ApiServer;

/** Job 6: searching goods, with the stored search history. A tall screen, so every row is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SearchGoodsTest {

    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void grant() {
        AppHost.grantPermissions();
    }

    private static SearchGoodsActivity open() {
        return Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
    }

    /** The texts of the given view in each row the list shows. */
    static List<String> shown(View screen, int listId, int textId) {
        // Every attached row must contain the text view; a row without it makes getText fail on
        // null.
        RecyclerView list = screen.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Walks child views, so only rows currently laid out are counted, in their on-screen
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static List<String> results(SearchGoodsActivity screen) {
        // Looks only under ly_container, the layout the empty-word test later expects to stay
        // hidden.
        return shown(screen.findViewById(R.id.ly_container), R.id.list_content, R.id.tv_goods_name);
    }

    private static List<String> history(SearchGoodsActivity screen) {
        return shown(screen.getWindow().getDecorView(), R.id.tfl_history, R.id.tv_item);
    }

    /** Types the word, taps 搜索 and waits for its results, all of which name the word. */
    private static List<String> search(SearchGoodsActivity screen, String word) {
        ((TextView) screen.findViewById(R.id.et_search)).setText(word);
        screen.findViewById(R.id.tv_search).performClick();
        // The wait also guards against reading the previous search's rows while the new request is
        // out.
        return awaitResults(screen, word);
    }

    private static List<String> awaitResults(SearchGoodsActivity screen, String word) {
        AppHost.waitFor("the results for " + word,
                () -> !results(screen).isEmpty() && results(screen).stream().allMatch(name -> name.contains(word)));
        return results(screen);
    }

    @Test
    public void searchShowsTheMatchingGoodsAndOpensTheDetail() throws Exception {
        SearchGoodsActivity screen = open();

        List<String> found = search(screen, "苹果");

        assertEquals(Arrays.asList("红富士苹果", "烟台苹果", "阿克苏苹果", "红富士苹果 大份装", "烟台苹果 大份装", "阿克苏苹果 大份装"), found);
        // The recorded goodsList call carries the typed text as its word field.
        assertEquals("苹果", TestApi.server().lastCall("Goodsout/goodsList").field("word"));
        // The history panel is hidden while results are shown.
        assertEquals(View.GONE, screen.findViewById(R.id.ly_search_history).getVisibility());

        ((RecyclerView) screen.findViewById(R.id.list_content)).getChildAt(1).performClick();
        Intent detail = AppHost.nextIntent();
        assertEquals(GoodsInfo2Activity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the second result, whose goods id in the seed is 102; the id travels as a
        // string extra.
        assertEquals("102", detail.getStringExtra("goodsId"));

        // a second search on the same screen shows its own rows in place of the first ones (the button takes taps
        // more than a second apart)
        Thread.sleep(1100);
        assertEquals(Arrays.asList("每日坚果", "每日坚果 大份装"), search(screen, "坚果"));
    }

    @Test
    public void historyIsStoredNewestFirstWithoutRepeats_clearEmptiesIt_anEmptyWordIsRefused() throws Exception {
        // The first screen stores the word, and the second open reads it back, so history outlives
        // the activity that wrote it.
        search(open(), "坚果");

        SearchGoodsActivity screen = open();
        assertEquals(Arrays.asList("坚果"), history(screen));
        search(screen, "苹果");
        ((TextView) screen.findViewById(R.id.et_search)).setText("");
        // Clearing the field brings the history panel back, listing both words newest first.
        AppHost.waitFor("the history", () -> history(screen).size() == 2);
        assertEquals(Arrays.asList("苹果", "坚果"), history(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_search_history).getVisibility());

        // a tag searches its word again, which moves to the front without a second copy
        ((RecyclerView) screen.findViewById(R.id.tfl_history)).getChildAt(1).performClick();
        // Tapping a tag copies its word into the field before the search runs.
        assertEquals("坚果", ((TextView) screen.findViewById(R.id.et_search)).getText().toString());
        assertEquals(Arrays.asList("每日坚果", "每日坚果 大份装"), awaitResults(screen, "坚果"));
        ((TextView) screen.findViewById(R.id.et_search)).setText("");
        // Waiting for two entries with 坚果 first shows that the repeated word moved to the front
        // instead of being added twice.
        AppHost.waitFor("the history", () -> history(screen).size() == 2 && history(screen).get(0).equals("坚果"));
        // A brand-new screen sees the same order, so the move was stored and not only shown.
        assertEquals(Arrays.asList("坚果", "苹果"), history(open()));

        screen.findViewById(R.id.iv_clear).performClick();
        AppHost.waitFor("the cleared history", () -> history(screen).isEmpty());

        SearchGoodsActivity again = open();
        assertTrue(history(again).isEmpty());
        // Keeps the last recorded call so that the identity check below proves no new goodsList
        // request was made.
        ApiServer.Call before = TestApi.server().lastCall("Goodsout/goodsList");
        again.findViewById(R.id.tv_search).performClick();
        // The sleep and the looper idle give any request a tap might start time to reach the
        // server before the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, TestApi.server().lastCall("Goodsout/goodsList"));
        // With an empty word the result container stays hidden, the history stays empty and no
        // activity is started.
        assertEquals(View.GONE, again.findViewById(R.id.ly_container).getVisibility());
        assertTrue(history(again).isEmpty());
        assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());
    }
}
