/*
 * Robolectric tests of the refund tab of the order list and of the refund screens its rows open,
 * checking the user's steps of a return or an exchange against the stored refunds. Every test runs
 * as user 35. open() starts a screen with a refund's id and its currently stored status, then
 * waits until the screen shows the refund number. Tests change stored refund statuses directly so
 * that they can walk through both refused and accepted submissions. pastTheClickGuard spaces out
 * repeated taps on the same button.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import static com.callalia.yuandiyoupin.AppHost.text;
import static com.callalia.yuandiyoupin.AppHost.waitForToast;
import static com.callalia.yuandiyoupin.core.ui.me.order.OrderCommentTest.okOnTheResult;
import static com.callalia.yuandiyoupin.core.ui.me.order.OrdersTest.logIn;
import static com.callalia.yuandiyoupin.core.ui.me.order.OrdersTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.bean.addressin.AddressBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import shopapi.ShopData;

/** Job 5: the after-sale tab and the refund screens its rows open, with the user's steps of a return or exchange. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ReturnsTest {

    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    /**
     * Logging in here resets the bus before every test as well, since logIn replaces it.
     */
    @Before
    public void grant() {
        AppHost.grantPermissions();
        logIn("35");
    }

    /**
     * Returns the server's own object, so the status can be changed through it. It is null for an
     * unknown id.
     */
    static JsonObject refund(String id) {
        return ShopData.find(TestApi.server().data().array("refunds"), "id", id);
    }

    static Activity open(Class<? extends Activity> screen, String refundId) {
        // The status extra is whatever is stored at the moment of opening, so it changes along
        // with a status a test has set. An unknown refund id throws here.
        Intent intent = new Intent(AppHost.app(), screen).putExtra("refund_id", refundId)
                .putExtra("refund_status", refund(refundId).get("refund_status").getAsString());
        Activity activity = AppHost.start(intent);
        // The refund number appearing is taken as the sign that the screen has loaded.
        AppHost.waitFor("the refund", () -> !text(activity, R.id.tv_number).isEmpty());
        return activity;
    }

    /** The screens' buttons ignore a second tap within a second (PerfectClickListener). */
    static void pastTheClickGuard() {
        try {
            // A real sleep, 100 ms past the one-second window, because the guard measures wall
            // time and not the looper's clock. An interruption fails the test.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void eachRefundRowOpensTheScreenOfItsTypeAndStatus() throws java.io.IOException {
        OrderActivity orders = OrdersTest.openOrders(5);
        assertEquals(5, ((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView list = tab(orders, 5);
        // A bound holder at position 7 means all eight refunds have been laid out.
        AppHost.waitFor("the refunds", () -> list.findViewHolderForAdapterPosition(7) != null);
        // Insertion order is the list order, with refund 3508 at position 0 and 3501 at position
        // 7; each row is expected to open the screen mapped to it.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("3508", ShopReturnActivity.class);
        routes.put("3507", ReturnInfoRefundActivity.class);
        routes.put("3506", ShopReturnActivity.class);
        routes.put("3505", ReturnInfoExchangeActivity.class);
        routes.put("3504", ReturnInfoExchangeActivity.class);
        routes.put("3503", ReturnInfoActivity.class);
        routes.put("3502", ReturnInfoReturnedActivity.class);
        routes.put("3501", ReturnInfoActivity.class);
        int position = 0;
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            View row = list.findViewHolderForAdapterPosition(position++).itemView;
            assertEquals("查看详情", text(row, R.id.tv_4));
            row.findViewById(R.id.ly_1).performClick();
            Intent intent = AppHost.nextIntent();
            assertEquals(route.getValue().getName(), intent.getComponent().getClassName());
            assertEquals(route.getKey(), intent.getStringExtra("refund_id"));
            // 查看详情 opens the same screen
            row.findViewById(R.id.tv_4).performClick();
            assertEquals(route.getValue().getName(), AppHost.nextIntent().getComponent().getClassName());
        }
        assertEquals("客服审核中", text(list.findViewHolderForAdapterPosition(7).itemView, R.id.tv_order_status));

        Activity review = open(ReturnInfoActivity.class, "3501");
        assertEquals("客服审核中", text(review, R.id.tv_process_title));
        assertEquals("退货退款", text(review, R.id.tv_copy));
        assertEquals("外包装破损", text(review, R.id.tv_content));
        // The audit section holds five child views for refund 3501.
        assertEquals(5, ((android.view.ViewGroup) review.findViewById(R.id.ll_audit_content)).getChildCount());
        // the progress page is served by the API replacement's host
        review.findViewById(R.id.iv_schedule_info).performClick();
        String progress = AppHost.nextIntent().getStringExtra("url");
        assertEquals(TestApi.server().homeUrl() + "index.php/M/Order/refund_log?refund_id=3501&source=1", progress);
        // The progress address is fetched over HTTP from the test server, and the page has to
        // carry the same status text the screen shows.
        try (java.io.InputStream page = new java.net.URL(progress).openStream()) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("客服审核中"));
        }
        Activity exchanged = open(ReturnInfoExchangeActivity.class, "3504");
        assertEquals("王小源   13800000035", text(exchanged, R.id.tv_user_name_phone));
        assertEquals(View.GONE, exchanged.findViewById(R.id.tv_search).getVisibility());
        Activity confirmed = open(ShopReturnActivity.class, "3508");
        assertEquals("ZT303508", text(confirmed, R.id.tv_single_number));
        assertEquals(View.GONE, confirmed.findViewById(R.id.tv_search).getVisibility());
    }

    @Test
    public void aReturnSendsItsCourierData_andTheRefundMovesOn() {
        ReturnInfoReturnedActivity returned = (ReturnInfoReturnedActivity) open(ReturnInfoReturnedActivity.class, "3502");
        assertEquals("￥18.90", returned.tvRefundAmount.getText().toString());
        // The first tap with empty fields is refused, so the guard has to pass before the second
        // tap counts.
        returned.tvSearch.performClick();
        waitForToast("请输入物流公司");
        pastTheClickGuard();
        returned.etExpressName.setText("顺丰速运");
        returned.etSingleNumber.setText("SF9988");
        returned.tvSearch.performClick();
        okOnTheResult("提交成功");
        // An accepted submission moves the refund to status "4" and stores the tracking number.
        assertEquals("4", refund("3502").get("refund_status").getAsString());
        assertEquals("SF9988", refund("3502").get("user_tracking_number").getAsString());
    }

    @Test
    public void anExchangeNeedsTheAddressToShipTo_andTheUsersParcel() {
        JsonObject address = JsonParser.parseString("{\"id\":\"3701\",\"user_id\":\"35\",\"consignee\":\"王小源\","
                + "\"phone\":\"13800000035\",\"province_name\":\"浙江省\",\"city_name\":\"杭州市\",\"district_name\":\"西湖区\","
                + "\"address\":\"文三路2号\",\"is_default\":\"1\"}").getAsJsonObject();
        // The address is added to the server for user 35, so the exchange screen can submit it.
        TestApi.server().data().array("addresses").add(address);
        ReturnInfoExchangeActivity exchange = (ReturnInfoExchangeActivity) open(ReturnInfoExchangeActivity.class, "3505");
        exchange.etExpressName.setText("中通快递");
        exchange.etSingleNumber.setText("ZT7788");
        // Courier data alone is not enough; without an address the submission is refused.
        exchange.tvSearch.performClick();
        waitForToast("请选择收货地址");

        exchange.tvAddress.performClick();
        ShadowActivity.IntentForResult choose = shadowOf(exchange).getNextStartedActivityForResult();
        // The address screen's result is delivered by hand, with the bean parsed from the same
        // JSON that was stored.
        shadowOf(exchange).receiveResult(choose.intent, Activity.RESULT_OK,
                new Intent().putExtra("address", new Gson().fromJson(address, AddressBean.class)));
        assertEquals("王小源   13800000035", exchange.tvUserNamePhone.getText().toString());
        pastTheClickGuard();
        exchange.tvSearch.performClick();
        okOnTheResult("提交成功");
        JsonObject stored = refund("3505");
        assertEquals("4", stored.get("refund_status").getAsString());
        // The server stores the address as province, city, district and street joined into one
        // string.
        assertEquals("浙江省杭州市西湖区文三路2号", stored.getAsJsonObject("user_address").get("address").getAsString());
    }

    @Test
    public void theReplacementIsConfirmedOnceTheShopHasShippedIt() {
        ShopReturnActivity shipped = (ShopReturnActivity) open(ShopReturnActivity.class, "3506");
        assertTrue(shipped.tvSearch.isShown());
        // Status "5" is not one that can be confirmed, so the tap is refused; at "6" it goes
        // through and the refund moves on to "7".
        refund("3506").addProperty("refund_status", "5");
        shipped.tvSearch.performClick();
        waitForToast("当前状态不能确认收货");
        refund("3506").addProperty("refund_status", "6");
        pastTheClickGuard();
        shipped.tvSearch.performClick();
        okOnTheResult("收货成功");
        assertEquals("7", refund("3506").get("refund_status").getAsString());
        // Confirming the replacement also sets the sixth line (index 5) of order 3051 to "5".
        assertEquals("5", OrdersTest.order("3051").getAsJsonArray("goods").get(5).getAsJsonObject()
                .get("order_status").getAsString());
    }
}
