/*
 * Drives the goods detail page, its spec dialog, favourites, coupons and the group-buy page
 * against the test server, checking both what the screens show and what the server stored. Each
 * test makes a buyer through CartOrderPayTest.buyer, opens a goods page by id with open(), then
 * taps through dialogs found via ShadowDialog. Several helpers are static and package-visible, so
 * other tests can reuse them. ButterKnife takes another tap only after its re-enable post runs on
 * the main looper, so the tests idle the main looper between taps and after each test. Seeded
 * records are added while holding the shared data object's monitor, and tapBeforeTheDetail holds
 * it to keep the detail request waiting.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import static com.callalia.yuandiyoupin.AppHost.text;
import static com.callalia.yuandiyoupin.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.bean.orderout.BuyInfoResultBean;
import com.callalia.yuandiyoupin.core.ui.buy.CartOrderPayTest;
import com.callalia.yuandiyoupin.core.ui.buy.PlaceOrderActivity;
import com.callalia.yuandiyoupin.core.ui.buy.PlacePayActivity;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.shop.GoodsGuiGeDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/** The goods page, its spec dialog with add to cart and buy now, and the group-buy page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class GoodsBuyTest {

    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void grant() {
        AppHost.grantPermissions();
    }

    /** Lets ButterKnife take taps again in the next test (it re-enables them on the main looper after each tap). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type, String goodsId) {
        // The goods id travels as the goodsId extra, which both page types read.
        T screen = Robolectric.buildActivity(type, new Intent().putExtra("goodsId", goodsId)).setup().get();
        // The plain goods page is polled on its add-to-cart button and the group page on its buy
        // row; the button gaining a click listener is the sign that the detail has been bound.
        int bottom = type == GoodsInfo2Activity.class ? R.id.tv_add_shop_car : R.id.ly_buy_goods;
        AppHost.waitFor("the goods detail", () -> screen.findViewById(bottom).hasOnClickListeners());
        return screen;
    }

    /** Taps the item of the spec row in the open spec dialog. */
    static void tapSpec(Dialog dialog, int row, int item) {
        RecyclerView rows = dialog.findViewById(R.id.list_content);
        // Spec rows appear only after the spec data arrives, so the wait needs more children than
        // the row index.
        AppHost.waitFor("the spec rows", () -> rows.getChildCount() > row);
        ViewGroup tags = rows.getChildAt(row).findViewById(R.id.id_flowlayout);
        // Tags are picked by their child order within the row's flow layout.
        tags.getChildAt(item).performClick();
    }

    /** The spec dialog, laid out (ButterKnife's taps post their re-enabling to the tapped view, so it must be attached). */
    static GoodsGuiGeDialog specDialog() {
        // Idling first lets the dialog's show and layout run, so its views are attached when
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoodsGuiGeDialog);
        return (GoodsGuiGeDialog) ShadowDialog.getLatestDialog();
    }

    static List<JsonObject> carts(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : TestApi.server().data().array("carts")) {
            // Filtering by user keeps cart lines from earlier tests' buyers out of the counts.
            if (userId.equals(element.getAsJsonObject().get("user_id").getAsString())) {
                mine.add(element.getAsJsonObject());
            }
        }
        return mine;
    }

    @Test
    public void specDialogPricesTheChosenSpecAndAddsItToTheCart_stockAndAMissingChoiceRefused() {
        // buyer(true) returns the new buyer's id, which the cart checks below filter on.
        String user = CartOrderPayTest.buyer(true);
        GoodsInfo2Activity screen = open(GoodsInfo2Activity.class, "101");

        screen.findViewById(R.id.tv_add_shop_car).performClick();
        GoodsGuiGeDialog dialog = specDialog();
        // Before any choice the dialog shows the goods' base price.
        assertEquals("￥9.90", text(dialog.getWindow().getDecorView(), R.id.tv_price));
        dialog.findViewById(R.id.tv_sure).performClick();
        // Confirming with no spec chosen is refused with a toast and nothing is added.
        assertEquals("请选择规格", toast());

        tapSpec(dialog, 0, 1);
        tapSpec(dialog, 1, 1);
        // The second tag of both rows prices at 29.90 with two in stock, and the key sent joins
        // the two chosen spec ids with an underscore.
        AppHost.waitFor("the spec price", () -> text(dialog.getWindow().getDecorView(), R.id.tv_price).equals("￥29.90"));
        assertEquals("库存2", text(dialog.getWindow().getDecorView(), R.id.tv_store_count));
        assertEquals("2012_2014", TestApi.server().lastCall("Goodsout/get_spec_goods_price").field("key"));
        dialog.findViewById(R.id.tv_sure).performClick();
        AppHost.waitFor("the added line", () -> carts(user).size() == 1);
        AppHost.waitFor("the toast", () -> "加入成功".equals(toast()));
        // The stored line carries the same spec key and a count of 1.
        assertEquals("2012_2014", carts(user).get(0).get("goods_spec_id").getAsString());
        assertEquals("1", carts(user).get(0).get("goods_num").getAsString());
        // The selection line lists the chosen names in row order.
        assertEquals("已选：3斤 礼盒装", text(dialog.getWindow().getDecorView(), R.id.tv_sel));

        // two more of a spec with 2 in stock: the count comes from the goods tab's +, the server refuses
        View goodsTab = screen.getSupportFragmentManager().getFragments().get(0).getView();
        // The goods tab's + sets the count the dialog will send, here from 1 to 2.
        goodsTab.findViewById(R.id.btn_add_1).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap a frame
        assertEquals("2", text(goodsTab, R.id.tv_num_1));
        screen.findViewById(R.id.tv_add_shop_car).performClick();
        specDialog().findViewById(R.id.tv_sure).performClick();
        // Waits for the toast to change from the earlier success before reading it.
        AppHost.waitFor("the refusal", () -> !"加入成功".equals(toast()));
        assertEquals("库存不足", toast());
        // After the refusal the existing cart line still holds 1.
        assertEquals("1", carts(user).get(0).get("goods_num").getAsString());
    }

    @Test
    public void buyNowWithASpecOpensTheOrderScreenWithItsPrice() {
        CartOrderPayTest.buyer(true);
        GoodsInfo2Activity screen = open(GoodsInfo2Activity.class, "101");
        // tvBuyGoods is reached as a field of the activity.
        screen.tvBuyGoods.performClick();
        GoodsGuiGeDialog dialog = specDialog();
        tapSpec(dialog, 0, 0);
        tapSpec(dialog, 1, 1);
        // Row 0 item 0 with row 1 item 1 prices at 12.90.
        AppHost.waitFor("the spec price", () -> text(dialog.getWindow().getDecorView(), R.id.tv_price).equals("￥12.90"));
        dialog.findViewById(R.id.tv_sure).performClick();

        Intent order = AppHost.nextIntent();
        assertEquals(PlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        // The buy info travels as a serializable extra; the first line of its first goods group
        // carries the spec name and price.
        BuyInfoResultBean info = (BuyInfoResultBean) order.getSerializableExtra("data");
        BuyInfoResultBean.GoodsBeanX.GoodsBean line = info.getGoods().get(0).getGoods().get(0);
        assertEquals("1斤 礼盒装", line.getSpec_name());
        assertEquals("12.90", line.getGoods_price());
        assertEquals("12.90", info.getTotal_price());
        // The s extra is a JSON array of lines, and its first line's goods_spec_id is the key of
        // the chosen spec.
        assertEquals("2011_2014", JsonParser.parseString(order.getStringExtra("s")).getAsJsonArray().get(0).getAsJsonObject()
                .get("goods_spec_id").getAsString());
        // goods_kind 0 with an empty group_order_id marks a plain purchase, whereas the group
        // tests expect 1 and a group id.
        assertEquals("0", order.getStringExtra("goods_kind"));
        assertEquals("", order.getStringExtra("group_order_id"));
    }

    static View tab(GoodsInfo2Activity screen, int index) {
        // The tabs are the activity's fragments in order: 0 is the goods tab and 2 the comments
        // tab.
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** The row of the list that shows the text, scrolled to when the list is longer than the screen. */
    static View rowWith(RecyclerView list, int textId, String shown) {
        // A one-element array lets the lambda hand the found row back out.
        View[] row = new View[1];
        AppHost.waitFor("a row with " + shown, () -> {
            // Scrolls to each adapter position and idles so the rows there are laid out, then
            // checks every attached child; Math.max still runs one pass over an empty adapter,
            // which finds nothing, so the wait retries.
            for (int at = 0; at < Math.max(list.getAdapter().getItemCount(), 1); at++) {
                list.scrollToPosition(at);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (text(list.getChildAt(i), textId).equals(shown)) {
                        row[0] = list.getChildAt(i);
                        return true;
                    }
                }
            }
            return false;
        });
        // Holds the child view that was attached when it matched.
        return row[0];
    }

    @Test
    public void goodsPageShowsGoodsShopAndComments_specPickShownOnTheTab_shareFailsHere() {
        GoodsInfo2Activity screen = open(GoodsInfo2Activity.class, "101");
        View goodsTab = tab(screen, 0);
        AppHost.waitFor("the goods tab", () -> text(goodsTab, R.id.tv_goods_name).equals("红富士苹果"));
        assertEquals("9.90", text(goodsTab, R.id.tv_price));
        assertEquals("19.90", text(goodsTab, R.id.tv_danmai_price));
        assertTrue(text(goodsTab, R.id.tv_has_sale).startsWith("已售"));
        assertEquals("包邮", text(goodsTab, R.id.tv_youfei));
        assertEquals("小源水果店", text(goodsTab, R.id.tv_shop_name));
        assertEquals(View.VISIBLE, goodsTab.findViewById(R.id.ly_gg).getVisibility());
        // the description below is the server's page of this goods
        String content = shadowOf((android.webkit.WebView) goodsTab.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The description web view loads the server's content page for this goods id, which is
        // fetched below to check its text.
        assertEquals(TestApi.server().homeUrl() + "index.php/M/Goods/content?id=101", content);
        assertTrue(fetch(content).contains("红富士苹果，新鲜直达。"));

        RecyclerView comments = tab(screen, 2).findViewById(R.id.list_content);
        View newest = rowWith(comments, R.id.tv_text, "包装不错");
        assertEquals("买买", text(newest, R.id.tv_user_name));
        // The row after the newest comment holds the older one, so comments are listed newest
        // first.
        assertEquals("很甜，下次还买", text(comments.getChildAt(comments.indexOfChild(newest) + 1), R.id.tv_text));

        // the spec row picks only: the choice shows on the tab and buy now then goes straight to the order
        goodsTab.findViewById(R.id.ly_gg).performClick();
        GoodsGuiGeDialog dialog = specDialog();
        tapSpec(dialog, 0, 0);
        tapSpec(dialog, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_sure).performClick();
        // Choosing through the tab's spec row only records the pick, shown in tv_gg, and opens
        // nothing.
        assertEquals("1斤 普通装", text(goodsTab, R.id.tv_gg));
        // A fresh buyer is made current before buy now, which then opens the order screen directly
        // because a spec is already chosen.
        CartOrderPayTest.buyer(true);
        screen.tvBuyGoods.performClick();
        assertEquals(PlaceOrderActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        goodsTab.findViewById(R.id.ly_share).performClick();
        // No share target exists under Robolectric, so the share tap ends in the failure toast.
        assertEquals("分享失败：本机没有分享服务", toast());
    }

    private static String fetch(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // IOException is rethrown unchecked so the helper can be used inside assertion
            // expressions.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void favouriteOnAndOff_andAGoodsCouponTaken() {
        String user = CartOrderPayTest.buyer(true);
        // Putting the user id in the coupon name makes its row unique across tests.
        String coupon = "果园券" + user;
        synchronized (CartOrderPayTest.data()) {
            // record builds an object from alternating key and value strings, and the append
            // happens under the data monitor.
            CartOrderPayTest.data().array("coupons").add(CartOrderPayTest.record("id", CartOrderPayTest.data().newId(),
                    "shop_id", "1", "goods_id", "101", "name", coupon, "money", "3.00", "condition", "0.00",
                    "conditions_cn", "无门槛", "coupon_type", "店铺券", "same_time", "1", "total", "5", "taken", "0",
                    "start_time", "0", "end_time", "4102444800", "effective_time", "2026.01.01-2099.12.31",
                    "in_center", "0"));
        }
        GoodsInfo2Activity screen = open(GoodsInfo2Activity.class, "101");
        View goodsTab = tab(screen, 0);
        AppHost.waitFor("the goods tab", () -> text(goodsTab, R.id.tv_goods_name).equals("红富士苹果"));

        goodsTab.findViewById(R.id.ly_collect).performClick();
        // The heart's selected state follows the stored favourite, and the record count is checked
        // against the server.
        AppHost.waitFor("the favourite", () -> goodsTab.findViewById(R.id.iv_collect).isSelected());
        assertEquals(1, CartOrderPayTest.mine("favorites", user).size());
        // Idling between the two taps lets ButterKnife take the second one.
        shadowOf(Looper.getMainLooper()).idle();
        goodsTab.findViewById(R.id.ly_collect).performClick();
        AppHost.waitFor("the favourite removed", () -> !goodsTab.findViewById(R.id.iv_collect).isSelected());
        assertTrue(CartOrderPayTest.mine("favorites", user).isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        goodsTab.findViewById(R.id.ly_yhq).performClick();
        AppHost.waitFor("the coupons", () -> ShadowDialog.getLatestDialog() instanceof GoodsCouponDialog);
        // The coupon row is found by its unique name; taking it must add exactly one user_coupons
        // record for this buyer.
        rowWith(ShadowDialog.getLatestDialog().findViewById(R.id.list_content), R.id.tv_name, coupon).performClick();
        AppHost.waitFor("the taken coupon", () -> "领取成功".equals(toast()));
        assertEquals(1, CartOrderPayTest.mine("user_coupons", user).size());
    }

    /** A paid group-buy order of a new user for goods 105, leading its own group. */
    static JsonObject group(String leader) {
        // The order is built and appended under the data monitor, so any code locking that object
        // sees it only when complete.
        synchronized (CartOrderPayTest.data()) {
            JsonObject order = CartOrderPayTest.record("id", CartOrderPayTest.data().newId(), "order_no", "YD0", "user_id",
                    leader, "shop_id", "1", "shop_name", "小源水果店", "order_status", "1", "goods_kind", "1",
                    "group_status", "0", "total_commodity_price", "19.90", "pay_time", String.valueOf(System.currentTimeMillis() / 1000));
            // A leader's order points group_order_id at its own id, the same shape the started
            // order is checked for below.
            order.addProperty("group_order_id", order.get("id").getAsString());
            JsonArray lines = new JsonArray();
            lines.add(CartOrderPayTest.record("id", CartOrderPayTest.data().newId(), "goods_id", "105", "goods_num", "1"));
            order.add("goods", lines);
            CartOrderPayTest.data().array("orders").add(order);
            return order;
        }
    }

    /** Starts the order screen the app asked for and taps its submit. */
    static void submit(Intent order) {
        Activity screen = AppHost.start(order);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void groupBuyJoinsTheTappedGroupOrStartsOne_ownGroupRefused() {
        String leader = CartOrderPayTest.buyer(true);
        JsonObject led = group(leader);
        String user = CartOrderPayTest.buyer(true);
        PtGoodsInfoActivity screen = open(PtGoodsInfoActivity.class, "105");
        View goodsTab = screen.getSupportFragmentManager().getFragments().get(0).getView();
        // The group list names its leader as 买家 followed by the leader's user id, with the member
        // count beside it.
        View row = rowWith(goodsTab.findViewById(R.id.list_content), R.id.tv_name, "买家" + leader);
        assertEquals("1人", text(row, R.id.tv_num));

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog join = ShadowDialog.getLatestDialog();
        assertTrue(join instanceof DialogParticipateGroup);
        assertEquals("参与买家" + leader + "的拼团", text(join.getWindow().getDecorView(), R.id.tv_title));
        // Joining passes the leader order's id as group_order_id and goods_kind 1.
        join.findViewById(R.id.tv_join).performClick();
        Intent order = AppHost.nextIntent();
        assertEquals(led.get("id").getAsString(), order.getStringExtra("group_order_id"));
        assertEquals("1", order.getStringExtra("goods_kind"));
        BuyInfoResultBean info = (BuyInfoResultBean) order.getSerializableExtra("data");
        assertEquals("19.90", info.getGoods().get(0).getGoods().get(0).getGoods_price());
        submit(order);
        // Submitting leads to the pay screen, and the stored order is in the leader's group at the
        // group price.
        assertEquals(PlacePayActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        JsonObject joined = CartOrderPayTest.mine("orders", user).get(0);
        assertEquals(led.get("id").getAsString(), joined.get("group_order_id").getAsString());
        assertEquals("19.90", joined.get("total_commodity_price").getAsString());

        // starting a group of one's own; the leader may not join their own
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ly_buy_goods).performClick();
        Intent start = AppHost.nextIntent();
        // The bottom buy row starts a new group, sent as group_order_id 0.
        assertEquals("0", start.getStringExtra("group_order_id"));
        submit(start);
        // Takes the pay screen's intent so it isn't read as the next one later.
        AppHost.nextIntent();
        JsonObject started = CartOrderPayTest.mine("orders", user).get(1);
        // The order the user started becomes its own group's head.
        assertEquals(started.get("id").getAsString(), started.get("group_order_id").getAsString());

        // With the current user switched to the leader, joining the same group is refused by the
        // server on submit.
        UserInfo.getInstance().setUserId(leader);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_join).performClick();
        submit(AppHost.nextIntent());
        AppHost.waitFor("the refusal", () -> "不能参加自己的拼团".equals(toast()));
    }

    /**
     * The goods page's buttons tapped while its detail request is still out (the server is held), then the detail
     * shown, which carries no shipping fee.
     */
    static void tapBeforeTheDetail(Class<? extends Activity> type, String goodsId) {
        // The stored goods record is looked up by id so its shipping_fee can be removed and
        // restored.
        JsonObject goods = shopapi.ShopData.find(CartOrderPayTest.data().array("goods"), "id", goodsId);
        View goodsTab;
        // Holding the monitor keeps the detail request waiting while the taps land on the
        // still-empty page, and shipping_fee is removed first so the detail later sent lacks it.
        synchronized (CartOrderPayTest.data()) {
            goods.remove("shipping_fee");
            Activity screen = Robolectric.buildActivity(type, new Intent().putExtra("goodsId", goodsId)).setup().get();
            goodsTab = ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0).getView();
            for (int id : new int[]{R.id.btn_add_1, R.id.btn_desc, R.id.ly_gg, R.id.tv_kefu, R.id.tv_shop, R.id.ly_share}) {
                shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap a frame
                goodsTab.findViewById(id).performClick();
            }
        }
        try {
            // After the monitor is released the detail arrives; without shipping_fee the page
            // shows free shipping, and the count still at 1 shows the early + tap changed nothing.
            AppHost.waitFor("the goods tab", () -> text(goodsTab, R.id.tv_has_sale).startsWith("已售"));
            assertEquals("包邮", text(goodsTab, R.id.tv_youfei));
            assertEquals("1", text(goodsTab, R.id.tv_num_1));
        } finally {
            // Restores the field in finally so later tests see the goods as seeded even when an
            // assertion fails.
            goods.addProperty("shipping_fee", "0");
        }
    }

    @Test
    public void goodsPagesTakeTapsBeforeTheirDetailLoads_andShowFreeShippingWithoutAFee() {
        tapBeforeTheDetail(GoodsInfo2Activity.class, "102");
        // Both page types are run through the same early-tap check.
        tapBeforeTheDetail(PtGoodsInfoActivity.class, "105");
    }

    @Test
    public void joiningAGroupOfGoodsWithSpecs_choosesTheSpecThenJoinsThatGroup() {
        String leader = CartOrderPayTest.buyer(true);
        JsonObject led = group(leader);
        // The group's line is retargeted to goods 101, which has specs, so joining must first ask
        // for a spec.
        led.getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("goods_id", "101");
        CartOrderPayTest.buyer(true);
        PtGoodsInfoActivity screen = open(PtGoodsInfoActivity.class, "101");
        View goodsTab = screen.getSupportFragmentManager().getFragments().get(0).getView();
        rowWith(goodsTab.findViewById(R.id.list_content), R.id.tv_name, "买家" + leader).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_join).performClick();

        // The join opens the spec dialog instead of going straight to the order.
        GoodsGuiGeDialog dialog = specDialog();
        tapSpec(dialog, 0, 0);
        tapSpec(dialog, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_sure).performClick();
        // Confirming the spec opens the order for the leader's group.
        Intent order = AppHost.nextIntent();
        assertEquals(led.get("id").getAsString(), order.getStringExtra("group_order_id"));
        assertEquals("1", order.getStringExtra("goods_kind"));
    }
}
