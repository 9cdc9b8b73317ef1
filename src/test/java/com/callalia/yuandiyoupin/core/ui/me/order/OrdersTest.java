/*
 * Robolectric tests that drive the order list and the order detail against the in-process test
 * API, then check both what the screens show and how the server's stored orders change. Static
 * helpers log a user in, open the list at a tab, find a row by its order number, answer the latest
 * confirmation dialog and read stored orders; ReturnsTest reuses several of them. Each test logs
 * in as its own user id so that it only sees its own orders. Tests change shared server data, and
 * one puts a changed status back so that later tests find the order as stored. The tall h3000dp
 * screen lets every row be laid out, which is what findRow depends on.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import static com.callalia.yuandiyoupin.AppHost.text;
import static com.callalia.yuandiyoupin.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.bean.orderin.MakeOrderBean;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.core.ui.me.YhqActivity;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.core.ui.buy.PlacePayActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import shopapi.ShopData;

/** Jobs 1 and 2: the order list by status with its actions, and the order detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class OrdersTest {

    /**
     * Touches the test API once per class, before any screen of these tests is started.
     */
    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void grant() {
        AppHost.grantPermissions();
    }

    /**
     * Must run before the screen under test is started, since it replaces the bus that screen will
     * subscribe to.
     */
    static void logIn(String userId) {
        // The bus outlives each test's screens (they are never destroyed here): a new one, so that a detail screen
        // of an earlier test does not act on this test's events (e.g. confirm the line first).
        try {
            // Setting the private static field to null drops the old bus along with its
            // subscribers; if the field cannot be found, the test fails with IllegalStateException
            // rather than running on the shared bus.
            java.lang.reflect.Field bus = RxBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Both values stay on the UserInfo singleton until the next logIn, so every screen started
        // afterwards runs as this user.
        UserInfo.getInstance().setUserId(userId);
        UserInfo.getInstance().setLogin(true);
    }

    /**
     * The object returned is the one the server holds, so tests can read it and also change the
     * stored order through it. It is null once the order has been deleted.
     */
    static JsonObject order(String id) {
        return ShopData.find(TestApi.server().data().array("orders"), "id", id);
    }

    /**
     * The position extra picks the tab the pager opens on: 0 lists all orders, 1 to 4 one status
     * each, and 5 the refunds.
     */
    static OrderActivity openOrders(int position) {
        Intent intent = new Intent(AppHost.app(), OrderActivity.class).putExtra("position", position);
        return (OrderActivity) AppHost.start(intent);
    }

    static RecyclerView tab(Activity orders, int page) {
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // This expects getItem to hand back a fragment whose view already exists; if it does not,
        // getView() is null and this line throws.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.list_content);
    }

    /** The row of the list that shows the order number, once loaded. */
    static View row(RecyclerView list, String orderNo) {
        // The lambda's result is not kept, so the row is looked up again once the wait has
        // succeeded.
        AppHost.waitFor("the row of " + orderNo, () -> findRow(list, orderNo) != null);
        return findRow(list, orderNo);
    }

    /**
     * Returns null when no laid-out row shows the number. Positions without a bound holder are
     * skipped, so an off-screen row counts as missing.
     */
    static View findRow(RecyclerView list, String orderNo) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && orderNo.equals(text(holder.itemView, R.id.tv_order_no))) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false. A view without that id throws.
     */
    static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Call this right after the tap that opens the dialog. It uses the most recently shown dialog,
     * checks its message and presses OK, so any other dialog shown in between would be the one
     * checked.
     */
    static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.zq_tv_msg));
        dialog.findViewById(R.id.zq_tv_ok).performClick();
    }

    @Test
    public void eachTabListsItsOrders_withTheButtonsOfTheirStatus() {
        // User 30 holds five orders, one for each status.
        logIn("30");
        OrderActivity orders = openOrders(0);
        RecyclerView all = tab(orders, 0);

        View toPay = row(all, "YD2026121503001");
        assertEquals("待付款", text(toPay, R.id.tv_order_status));
        assertEquals("￥30.80", text(toPay, R.id.tv_sfk));
        assertEquals("取消订单", text(toPay, R.id.tv_1));
        assertEquals("去付款", text(toPay, R.id.tv_4));
        assertEquals("烟台苹果", text(toPay, R.id.tv_goods_name));
        View toShip = row(all, "YD2026121503002");
        assertEquals("待发货", text(toShip, R.id.tv_order_status));
        // Waiting for shipment, the row hides its whole button bar.
        assertTrue(!shown(toShip, R.id.rl_bottom));
        View shipped = row(all, "YD2026121503003");
        assertEquals("确认收货", text(shipped, R.id.tv_4));
        assertTrue(!shown(shipped, R.id.tv_1));
        assertEquals("删除订单", text(row(all, "YD2026121503004"), R.id.tv_4));
        View cancelled = row(all, "YD2026121503005");
        assertEquals("已取消", text(cancelled, R.id.tv_order_status));
        assertEquals("删除订单", text(cancelled, R.id.tv_4));
        assertEquals(5, all.getAdapter().getItemCount());

        // each status tab holds its own orders only
        String[] byTab = {null, "YD2026121503001", "YD2026121503002", "YD2026121503003", "YD2026121503004"};
        for (int page = 1; page <= 4; page++) {
            RecyclerView list = tab(orders, page);
            row(list, byTab[page]);
            assertEquals(1, list.getAdapter().getItemCount());
        }

        // a row opens its detail
        row(all, "YD2026121503003").findViewById(R.id.ly_1).performClick();
        Intent detail = AppHost.nextIntent();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3003", detail.getStringExtra("order_id"));
    }

    @Test
    public void cancelOnTheList_asksFirst_thenTheOrderIsCancelled_andCanBeDeleted() {
        logIn("31");
        // The stock is read before the cancel so the check below does not depend on the seeded
        // count. Cancelling order 3011 returns its 2 units of goods 102.
        int stock = ShopData.find(TestApi.server().data().array("goods"), "id", "102").get("store_count").getAsInt();
        OrderActivity orders = openOrders(1);
        row(tab(orders, 1), "YD2026121503011").findViewById(R.id.tv_1).performClick();
        confirm("您确定取消订单吗？");
        waitForToast("取消成功！");
        // Status "4" is what the server stores for a cancelled order.
        assertEquals("4", order("3011").get("order_status").getAsString());
        assertEquals(stock + 2, ShopData.find(TestApi.server().data().array("goods"), "id", "102").get("store_count").getAsInt());

        // the lists reloaded: 全部 shows it cancelled, to be deleted
        RecyclerView all = tab(orders, 0);
        // The lists reload asynchronously after the cancel, so the test waits until the all tab
        // shows the row with its new status.
        AppHost.waitFor("the cancelled order", () -> findRow(all, "YD2026121503011") != null
                && "已取消".equals(text(findRow(all, "YD2026121503011"), R.id.tv_order_status)));
        // The cancelled order is gone from the tab of its old status.
        assertTrue(findRow(tab(orders, 1), "YD2026121503011") == null);
        row(all, "YD2026121503011").findViewById(R.id.tv_4).performClick();
        confirm("您确定取删除单吗？");
        waitForToast("删除成功！");
        assertNull(order("3011"));
    }

    @Test
    public void confirmReceiptOnTheList_movesTheOrderToDone() {
        logIn("31");
        OrderActivity orders = openOrders(3);
        row(tab(orders, 3), "YD2026121503012").findViewById(R.id.tv_4).performClick();
        confirm("是否确认收货？");
        waitForToast("确认成功！");
        // Confirming receipt moves the order and its goods line to status "3", and the order then
        // appears on tab 4 with the delete button.
        assertEquals("3", order("3012").get("order_status").getAsString());
        assertEquals("3", order("3012").getAsJsonArray("goods").get(0).getAsJsonObject().get("order_status").getAsString());
        assertEquals("删除订单", text(row(tab(orders, 4), "YD2026121503012"), R.id.tv_4));
    }

    @Test
    public void payAgainOpensThePayScreenWithTheOrder_andAStaleCancelIsRefused() {
        logIn("31");
        OrderActivity orders = openOrders(1);
        View row = row(tab(orders, 1), "YD2026121503014");
        row.findViewById(R.id.tv_4).performClick();
        Intent pay = AppHost.nextIntent();
        assertEquals(PlacePayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives a MakeOrderBean built from the listed order, carrying its id and
        // its goods total.
        MakeOrderBean bean = (MakeOrderBean) pay.getSerializableExtra("makeOrderBean");
        assertEquals("3014", bean.getOrder_id());
        assertEquals("23.90", bean.getTotal_commodity_price());

        // paid meanwhile (elsewhere): the server refuses the cancel the list still offers
        order("3014").addProperty("order_status", "1");
        row.findViewById(R.id.tv_1).performClick();
        confirm("您确定取消订单吗？");
        waitForToast("该订单不能取消");
        assertEquals("1", order("3014").get("order_status").getAsString());
        // Status "0" is restored so that other tests find order 3014 unpaid again.
        order("3014").addProperty("order_status", "0");
    }

    @Test
    public void detailShowsTheOrderByShop_tracksAParcel_andConfirmsLineByLine() {
        logIn("32");
        Activity detail = AppHost.start(new Intent(AppHost.app(), OrderInfoActivity.class).putExtra("order_id", "3021"));
        AppHost.waitFor("the detail", () -> "卖家已发货".equals(text(detail, R.id.tv_order_status)));
        assertEquals("YD2026121503021", text(detail, R.id.tv_order_sn));
        assertEquals("余额支付", text(detail, R.id.tv_pay_method));
        assertEquals("王小源", text(detail, R.id.tv_name));
        assertEquals("地址：浙江省杭州市西湖区文三路1号", text(detail, R.id.tv_address));
        assertEquals("￥50.70", text(detail, R.id.tv_total_price));
        assertEquals("+￥5.00", text(detail, R.id.tv_freight));
        // 55.70 is the goods total of 50.70 plus the 5.00 freight.
        assertEquals("55.70", ((OrderInfoActivity) detail).tvPrice.getText().toString());
        RecyclerView shops = detail.findViewById(R.id.list_content);
        View shop = shops.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("源地自营", text(shop, R.id.tv_shop_name));
        RecyclerView lines = shop.findViewById(R.id.list_content);
        View first = lines.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("烟台苹果", text(first, R.id.tv_goods_name));
        assertEquals("x1", text(first, R.id.tv_goods_num));
        assertEquals("￥12.90", text(first, R.id.tv_price));
        assertEquals("查看物流", text(first, R.id.tv_1));
        assertTrue(shown(first, R.id.tv_zy));

        // tracking: the number is copied, then the parcel page opens
        first.findViewById(R.id.tv_1).performClick();
        waitForToast("物流编号已复制");
        ClipboardManager clip = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF103111", clip.getText().toString());
        // The main looper is moved on 1.5 seconds so that the web page, which opens after the
        // copy, is started before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent web = AppHost.nextIntent();
        assertEquals(WebToolsActivity.class.getName(), web.getComponent().getClassName());

        // one line received: the order is partly received, the line can now be commented or returned
        first.findViewById(R.id.tv_2).performClick();
        AppHost.waitFor("the reload", () -> "部分商品已收货".equals(text(detail, R.id.tv_order_status)));
        assertEquals("-3", order("3021").get("order_status").getAsString());
        View reloaded = ((RecyclerView) shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_content))
                .findViewHolderForAdapterPosition(0).itemView;
        assertEquals("申请售后", text(reloaded, R.id.tv_1));
        assertEquals("去评价", text(reloaded, R.id.tv_2));
        // partly received, the order waits in 待收货 with 查看详情, which opens this detail
        View partly = row(tab(openOrders(3), 3), "YD2026121503021");
        assertEquals("部分收货", text(partly, R.id.tv_order_status));
        assertEquals("查看详情", text(partly, R.id.tv_4));
        partly.findViewById(R.id.tv_4).performClick();
        assertEquals("3021", AppHost.nextIntent().getStringExtra("order_id"));
        // The holder is looked up again because the reload rebinds the lines. Receiving the last
        // line completes the order, status "3".
        View second = ((RecyclerView) shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_content))
                .findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.tv_2).performClick();
        AppHost.waitFor("the order received", () -> "3".equals(order("3021").get("order_status").getAsString()));
    }

    @Test
    public void cancelOnTheDetail_closesIt_andTheOpenListShowsTheOrderCancelled() {
        logIn("32");
        OrderActivity orders = openOrders(0);
        RecyclerView all = tab(orders, 0);
        row(all, "YD2026121503022").findViewById(R.id.ly_1).performClick();
        // AppHost.next() returns the detail that the row tap started, so its views can be used
        // directly.
        Activity detail = AppHost.next();
        AppHost.waitFor("the detail", () -> "等待付款".equals(text(detail, R.id.tv_order_status)));
        ((OrderInfoActivity) detail).tv2.performClick();
        MakeOrderBean bean = (MakeOrderBean) AppHost.nextIntent().getSerializableExtra("makeOrderBean");
        assertEquals("3022", bean.getOrder_id());
        assertEquals("17.90", bean.getTotal_commodity_price());

        ((OrderInfoActivity) detail).tv1.performClick();
        waitForToast("取消成功！");
        assertTrue(detail.isFinishing());
        // The list was opened before the detail and is never touched again, yet it reloads and
        // shows the order cancelled.
        AppHost.waitFor("the list reloaded", () -> findRow(all, "YD2026121503022") != null
                && "已取消".equals(text(findRow(all, "YD2026121503022"), R.id.tv_order_status)));
    }

    /** The names a coupon tab of YhqActivity shows, once its list has loaded. */
    static String couponsOf(Activity coupons, int page) {
        ViewPager pager = coupons.findViewById(R.id.view_pager);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.list_content);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(text(list.getChildAt(i), R.id.tv_name));
        }
        return names.toString();
    }

    @Test
    public void aCouponUsedOnAnOrder_isUsableAgainOnceTheOrderIsCancelled() {
        logIn("36");
        // The added record ties coupon 4401 to order 3061 with status "1", so the coupon starts
        // out on tab 1 and tab 0 is empty.
        JsonObject held = new JsonObject();
        for (String[] field : new String[][]{{"id", "3801"}, {"user_id", "36"}, {"coupon_id", "4401"}, {"status", "1"},
                {"order_id", "3061"}, {"add_time", "1765000000"}, {"use_time", "1765703061"}}) {
            held.addProperty(field[0], field[1]);
        }
        TestApi.server().data().array("user_coupons").add(held);
        Activity used = AppHost.start(new Intent(AppHost.app(), YhqActivity.class));
        AppHost.waitFor("the used coupon", () -> "新人通用券".equals(couponsOf(used, 1)));
        assertEquals("", couponsOf(used, 0));

        OrderActivity orders = openOrders(1);
        row(tab(orders, 1), "YD2026121503061").findViewById(R.id.tv_1).performClick();
        confirm("您确定取消订单吗？");
        waitForToast("取消成功！");
        // A fresh coupon screen is opened, so the check sees data loaded after the cancel and not
        // the lists of the first screen.
        Activity unused = AppHost.start(new Intent(AppHost.app(), YhqActivity.class));
        AppHost.waitFor("the coupon back in 未使用", () -> "新人通用券".equals(couponsOf(unused, 0)));
        assertEquals("", couponsOf(unused, 1));
    }

    @Test
    public void detail_buttonsDoNothingWithoutALoadedStatus_andTheLastLineReceivedOffersTheDelete() {
        // an order deleted meanwhile: its detail does not load, its buttons do nothing
        logIn("32");
        // Order id "0" matches no stored order, so the detail never loads a status. Its two
        // buttons then start no screen, which peekNextStartedActivity returning null proves.
        OrderInfoActivity gone = (OrderInfoActivity) AppHost.start(
                new Intent(AppHost.app(), OrderInfoActivity.class).putExtra("order_id", "0"));
        gone.tv1.performClick();
        gone.tv2.performClick();
        assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());

        // a one-line order, shipped, of a user of its own
        ShopData data = TestApi.server().data();
        JsonObject user = ShopData.find(data.array("users"), "id", "32").deepCopy();
        JsonObject copy = order("3012").deepCopy();
        // The server serves nothing while the data lock is held, so no request can see the user or
        // the order half built.
        synchronized (data) {
            user.addProperty("id", data.newId());
            data.array("users").add(user);
            // The copy and its line get fresh ids, so they do not clash with order 3012 or its
            // line, and the new user owns the copy.
            copy.addProperty("id", data.newId());
            copy.addProperty("user_id", user.get("id").getAsString());
            // Status "2" makes the copied order shipped, with its single line shipped as well.
            copy.addProperty("order_status", "2");
            copy.getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("id", data.newId());
            copy.getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("order_status", "2");
            data.array("orders").add(copy);
        }
        logIn(user.get("id").getAsString());
        OrderInfoActivity detail = (OrderInfoActivity) AppHost.start(new Intent(AppHost.app(), OrderInfoActivity.class)
                .putExtra("order_id", copy.get("id").getAsString()));
        AppHost.waitFor("the detail", () -> "卖家已发货".equals(text(detail, R.id.tv_order_status)));
        // While the order is shipped, tv1 is hidden.
        assertTrue(!detail.tv1.isShown());
        RecyclerView shops = detail.findViewById(R.id.list_content);
        ((RecyclerView) shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_content))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_2).performClick();
        // With the only line received the order is done, and tv1 turns into the delete button,
        // which removes the order from the server.
        AppHost.waitFor("the reload", () -> "已完成".equals(text(detail, R.id.tv_order_status)));
        assertTrue(detail.tv1.isShown());
        assertEquals("删除订单", detail.tv1.getText().toString());
        detail.tv1.performClick();
        waitForToast("删除成功！");
        assertNull(order(copy.get("id").getAsString()));
    }
}
