/*
 * Tests the cart, order placement and balance payment by seeding users, addresses, cart lines and
 * coupons straight into the test server's shared ShopData, logging the buyer in through the
 * UserInfo singleton, then driving screens built with Robolectric and reading the effects back
 * from the store. The flow runs cart, checkout, PlaceOrderActivity, PlacePayActivity and the
 * password keypad, each step reached through the helpers below. Rows are found by getChildAt,
 * which sees only laid-out rows; the tall w360dp-h3000dp qualifier lets every row of these short
 * lists lay out. Writes to the store are done under its lock.
 */
package com.callalia.yuandiyoupin.core.ui.buy;

import static com.callalia.yuandiyoupin.AppHost.text;
import static com.callalia.yuandiyoupin.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callalia.customeview.apppay.PasswordKeypad;
import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.bean.addressin.AddressBean;
import com.callalia.yuandiyoupin.core.bean.orderin.MakeOrderBean;
import com.callalia.yuandiyoupin.core.oldadapter.me.MyCouponListAdapter;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.callalia.yuandiyoupin.core.ui.me.RealNameAuthActivity;
import com.callalia.yuandiyoupin.core.ui.me.SetPayPwdActivity;
import com.callalia.yuandiyoupin.core.ui.me.address.AddressActivity;
import com.callalia.yuandiyoupin.core.ui.me.order.OrderActivity;
import com.callalia.yuandiyoupin.core.ui.shop.ShopCarActivity;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.MyCouponDialog;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.PicksiteDialog;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopapi.ShopData;

/** The cart, placing the order of the chosen lines, and paying it from the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CartOrderPayTest {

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

    /**
     * The store the test server answers from: records added here appear in the app's next request.
     */
    public static ShopData data() {
        return TestApi.server().data();
    }

    /**
     * Takes name-value pairs in turn, e.g. record("id", "7", "user_id", "3") gives
     * {"id":"7","user_id":"3"}; every value is stored as a string, and an odd number of arguments
     * throws when reading fields[i + 1].
     */
    public static JsonObject record(String... fields) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            record.addProperty(fields[i], fields[i + 1]);
        }
        return record;
    }

    /**
     * A new user with a verified name, pay password 123456 and 500.00 on the balance (and a default address), logged
     * in as LoginActivity stores it.
     */
    public static String buyer(boolean withAddress) {
        String id;
        synchronized (data()) {
            // The new id also builds the phone number, e.g. id "42" gives 139 followed by
            // 10000042; a non-numeric id would throw in parseInt.
            id = data().newId();
            data().array("users").add(record("id", id, "phone", "139" + (10000000 + Integer.parseInt(id)),
                    "password", "123456", "pay_password", "123456", "nickname", "买家" + id, "headimgurl", "",
                    "level", "0", "money", "500.00", "realname", "王五", "id_card", "", "bank_no", "", "is_shop", "0",
                    "is_agent", "0", "first_leader", "", "openid", "", "sign_days", "0", "last_sign", "",
                    "add_time", "1765000000"));
            // The address is added inside the same lock as the user record.
            if (withAddress) {
                address(id, "王五", "1");
            }
        }
        // These flags make screens treat the buyer as logged in, name-verified and with a pay
        // password; tests switch smrz and payPwd off later to reach the other pay branches.
        UserInfo.getInstance().setUserId(id);
        UserInfo.getInstance().setNickName("买家" + id);
        UserInfo.getInstance().setLogin(true);
        UserInfo.getInstance().setSmrz(true);
        UserInfo.getInstance().setPayPwd(true);
        return id;
    }

    /**
     * isDefault is "1" for the address the order screen starts with and "0" for others; this
     * method takes no lock itself, and buyer calls it inside its own.
     */
    private static JsonObject address(String user, String consignee, String isDefault) {
        JsonObject address = record("id", data().newId(), "user_id", user, "consignee", consignee, "phone",
                "13900000000", "province", "330000", "city", "330100", "district", "330106", "province_name", "浙江省",
                "city_name", "杭州市", "district_name", "西湖区", "address", consignee + "家", "country", "0",
                "is_default", isDefault, "add_time", "1765000000");
        data().array("addresses").add(address);
        return address;
    }

    /**
     * An empty spec is used for goods without one, while "2011_2013" names the chosen spec of
     * goods 101.
     */
    private static void addCart(String user, String goods, String spec, String num) {
        synchronized (data()) {
            data().array("carts").add(record("id", data().newId(), "user_id", user, "goods_id", goods,
                    "goods_spec_id", spec, "goods_num", num, "add_time", "1765000000"));
        }
    }

    /**
     * The list holds the store's own objects, not copies, so a record taken before a request shows
     * the server's later changes to it; every record of the store must have a user_id.
     */
    public static List<JsonObject> mine(String store, String user) {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (data()) {
            for (JsonElement element : data().array(store)) {
                if (user.equals(element.getAsJsonObject().get("user_id").getAsString())) {
                    mine.add(element.getAsJsonObject());
                }
            }
        }
        return mine;
    }

    /** The cart screen with its shops loaded. */
    private static ShopCarActivity cart(int shops) {
        // Waits until the list has one child per shop, which is when the cart's answer has been
        // shown.
        ShopCarActivity screen = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        AppHost.waitFor("the cart", () -> ((RecyclerView) screen.findViewById(R.id.list_content)).getChildCount() == shops);
        return screen;
    }

    /**
     * A child index, not an adapter position: it is right only while all rows are laid out.
     */
    private static View shopRow(Activity screen, int shop) {
        return ((RecyclerView) screen.findViewById(R.id.list_content)).getChildAt(shop);
    }

    private static View goodsRow(Activity screen, int shop, int goods) {
        return ((RecyclerView) shopRow(screen, shop).findViewById(R.id.list_goods)).getChildAt(goods);
    }

    @Test
    public void cartListsLinesByShop_checksCountTotals_changesCountsAndDeletes() {
        String user = buyer(true);
        // Goods 101 and 103 belong to the first shop and 102 to the self-run shop, which gives the
        // two shop rows below.
        addCart(user, "101", "2011_2013", "2");
        addCart(user, "103", "", "1");
        addCart(user, "102", "", "1");
        ShopCarActivity screen = cart(2);

        assertEquals("小源水果店", text(shopRow(screen, 0), R.id.tv_shop_name));
        assertEquals("源地自营", text(shopRow(screen, 1), R.id.tv_shop_name));
        View apples = goodsRow(screen, 0, 0);
        assertEquals("红富士苹果", text(apples, R.id.tv_goods_name));
        assertEquals("1斤 普通装", text(apples, R.id.tv_describe));
        assertEquals("9.90", text(apples, R.id.tv_goods_price));
        assertEquals("2", text(apples, R.id.tv_buy_num));

        // Checking the apples alone gives 2 × 9.90 = 19.80.
        apples.findViewById(R.id.cb_check).performClick();
        assertEquals("￥19.80", text(screen.getWindow().getDecorView(), R.id.tv_amount_money));
        // One more apple makes the count 3 and the total 3 × 9.90 = 29.70, and the new count is
        // saved to the store.
        goodsRow(screen, 0, 0).findViewById(R.id.iv_add).performClick();
        AppHost.waitFor("the new total", () -> text(screen.getWindow().getDecorView(), R.id.tv_amount_money).equals("￥29.70"));
        assertEquals("3", mine("carts", user).get(0).get("goods_num").getAsString());

        // the self-run shop's name opens nothing; its box checks all its goods
        shopRow(screen, 1).findViewById(R.id.tv_shop_name).performClick();
        assertEquals("自营店铺，无法查看", toast());
        // a shop's box sets its own goods to its flag: the first shop's unchecked line stays unchecked
        shopRow(screen, 1).findViewById(R.id.cb_check).performClick();
        // Checking the self-run shop's line, goods 102 at 12.90, gives 29.70 + 12.90 = 42.60.
        assertEquals("￥42.60", text(screen.getWindow().getDecorView(), R.id.tv_amount_money));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((android.widget.CheckBox) goodsRow(screen, 0, 1).findViewById(R.id.cb_check)).isChecked());

        // Edit mode swaps the pay bar for the delete bar.
        screen.findViewById(R.id.tv_bianji).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_delete).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ly_pay).getVisibility());
        // Deletes the checked lines, 101 and 102, and leaves the unchecked 103.
        screen.findViewById(R.id.ly_delete).performClick();
        AppHost.waitFor("the deleted lines", () -> mine("carts", user).size() == 1);
        assertEquals("103", mine("carts", user).get(0).get("goods_id").getAsString());
        AppHost.waitFor("the reloaded cart", () -> ((RecyclerView) screen.findViewById(R.id.list_content)).getChildCount() == 1
                && goodsRow(screen, 0, 0) != null && text(goodsRow(screen, 0, 0), R.id.tv_goods_name).equals("阿克苏苹果"));

        // the row's own delete, and a count that may not go below 1
        goodsRow(screen, 0, 0).findViewById(R.id.iv_desc).performClick();
        // The count was already 1, so the decrease leaves it at 1.
        assertEquals("1", text(goodsRow(screen, 0, 0), R.id.tv_buy_num));
        goodsRow(screen, 0, 0).findViewById(R.id.iv_delete).performClick();
        AppHost.waitFor("the emptied cart", () -> mine("carts", user).isEmpty());
        AppHost.waitFor("the empty view", () -> screen.findViewById(R.id.ly_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyCartOffersGoShopping_whichBringsTheUserBackToTheShopTab() throws Exception {
        // No address and no cart lines, so the cart answers empty.
        String user = buyer(false);
        // The main screen is built and switched to the cart tab, so returning to it shows the tab
        // change.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_card).performClick();
        ShopCarActivity screen = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        // Waits until the cart request has reached the server as this user.
        AppHost.waitFor("the cart request", () -> TestApi.server().lastCall("Orderout/cartList") != null
                && user.equals(TestApi.server().lastCall("Orderout/cartList").field("user_id")));
        // The wait above only sees the request arrive; the pause and idle give the answer time to
        // reach the screen before the views are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.refresh).getVisibility());

        screen.findViewById(R.id.tv_to_shop).performClick();
        Intent back = AppHost.nextIntent();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The go-shopping intent clears the screens above the main screen.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Pausing and resuming stands in for the return to the main screen, which then selects the
        // shop tab.
        main.pause().resume();
        assertTrue(main.get().findViewById(R.id.tv_shop).isSelected());
        assertFalse(main.get().findViewById(R.id.tv_card).isSelected());
    }

    /** Checks the first shop of the cart and checks it out, then starts the order screen the app asks for. */
    private static PlaceOrderActivity checkout(int shops) {
        // Checking the first shop's box checks all its goods, so only that shop's lines are
        // checked out.
        ShopCarActivity cart = cart(shops);
        shopRow(cart, 0).findViewById(R.id.cb_check).performClick();
        cart.findViewById(R.id.tv_submit).performClick();
        PlaceOrderActivity screen = (PlaceOrderActivity) AppHost.next();
        // Waits for the order screen's pick-site request, which the pick-site dialog later depends
        // on.
        AppHost.waitFor("the pick sites", () -> TestApi.server().lastCall("Orderout/getPickSite") != null);
        return screen;
    }

    @Test
    public void placeOrderTakesAddressCouponAndPickSite_andOrdersExactlyTheCheckedLines() {
        String user = buyer(true);
        addCart(user, "101", "2011_2013", "1");
        addCart(user, "103", "", "2");
        addCart(user, "102", "", "1");
        JsonObject other = address(user, "赵六", "0");
        String couponId;
        synchronized (data()) {
            // A 5.00 coupon of shop 1 for orders of at least 20.00; the order's 41.70 of goods
            // qualifies.
            String template = data().newId();
            data().array("coupons").add(record("id", template, "shop_id", "1", "goods_id", "", "name", "水果券",
                    "money", "5.00", "condition", "20.00", "conditions_cn", "满20元可用", "coupon_type", "店铺券",
                    "same_time", "1", "total", "10", "taken", "1", "start_time", "0", "end_time", "4102444800",
                    "effective_time", "2026.01.01-2099.12.31", "in_center", "1"));
            couponId = data().newId();
            data().array("user_coupons").add(record("id", couponId, "user_id", user, "coupon_id", template,
                    "status", "0", "order_id", "", "add_time", "1765000000", "use_time", ""));
        }
        // The stock is read before ordering, so the assertion at the end can expect it one lower
        // after the single unit of 101.
        String stock = data().array("spec_prices").get(0).getAsJsonObject().get("store_count").getAsString();
        PlaceOrderActivity screen = checkout(2);
        View root = screen.getWindow().getDecorView();

        assertEquals("王五", text(root, R.id.tv_name));
        assertEquals("￥6.00", text(root, R.id.tv_yunfei));
        // 41.70 of goods plus 6.00 freight.
        assertEquals("47.70", text(root, R.id.tv_money));
        assertEquals("请选择", text(root, R.id.tv_yhq_name));
        AppHost.waitFor("the pickup row", () -> root.findViewById(R.id.tv_zt).getVisibility() == View.VISIBLE);

        // another address from the chooser
        View header = root.findViewById(R.id.ly_address_info);
        // The click listener sits on a container above the address views, so the walk climbs
        // parents until it finds the one that has it.
        while (!header.hasOnClickListeners()) {
            header = (View) header.getParent();
        }
        header.performClick();
        Intent chooser = AppHost.nextIntent();
        assertEquals(AddressActivity.class.getName(), chooser.getComponent().getClassName());
        // Feeds the chooser's result back as an AddressBean made from the stored record, as the
        // address screen would return it.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("address", new Gson().fromJson(other, AddressBean.class)));
        assertEquals("赵六", text(root, R.id.tv_name));

        screen.findViewById(R.id.tv_picksite).performClick();
        Dialog sites = ShadowDialog.getLatestDialog();
        assertTrue(sites instanceof PicksiteDialog);
        AppHost.waitFor("the sites", () -> ((RecyclerView) sites.findViewById(R.id.list_content)).getChildCount() > 0);
        ((RecyclerView) sites.findViewById(R.id.list_content)).getChildAt(0).performClick();
        assertEquals("文三路自提点", text(root, R.id.tv_picksite));
        assertEquals("￥0", text(root, R.id.tv_yunfei));
        // Picking up at a site drops the 6.00 freight, leaving 41.7.
        assertEquals("41.7", text(root, R.id.tv_money));

        root.findViewById(R.id.ly_yhq).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(coupons instanceof MyCouponDialog);
        AppHost.waitFor("the coupons", () -> ((RecyclerView) coupons.findViewById(R.id.list_content)).getChildCount() > 0);
        ((RecyclerView) coupons.findViewById(R.id.list_content)).getChildAt(0).findViewById(R.id.tv_receive).performClick();
        coupons.findViewById(R.id.tv_sure).performClick();
        assertEquals("水果券", text(root, R.id.tv_yhq_name));
        // The 5.00 coupon takes 41.7 down to 36.7.
        assertEquals("36.7", text(root, R.id.tv_money));

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap a frame
        screen.findViewById(R.id.tv_submit).performClick();
        Intent pay = AppHost.nextIntent();
        assertEquals(PlacePayActivity.class.getName(), pay.getComponent().getClassName());
        // The order screen hands the made order to the pay screen as a serializable extra, with
        // the total at two decimals.
        MakeOrderBean made = (MakeOrderBean) pay.getSerializableExtra("makeOrderBean");
        assertEquals("36.70", made.getTotal_commodity_price());

        // Exactly one order: only the first shop's lines were checked out.
        List<JsonObject> orders = mine("orders", user);
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals(made.getOrder_id(), order.get("id").getAsString());
        assertEquals("0", order.get("order_status").getAsString());
        assertEquals("1", order.get("shop_id").getAsString());
        assertEquals(other.get("id").getAsString(), order.get("address_id").getAsString());
        // The id of the pick-up site chosen in the dialog.
        assertEquals("2201", order.get("ziti_id").getAsString());
        assertEquals(couponId, order.get("coupon_id").getAsString());
        // Picking up makes the stored express fee 0.00.
        assertEquals("0.00", order.get("total_express_fee").getAsString());
        // Two goods lines: 101 with its spec key and 103 with count 2.
        assertEquals(2, order.getAsJsonArray("goods").size());
        assertEquals("2011_2013", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("spec_key").getAsString());
        assertEquals("2", order.getAsJsonArray("goods").get(1).getAsJsonObject().get("goods_num").getAsString());
        // Using the coupon marks it used, with status 1.
        assertEquals("1", mine("user_coupons", user).get(0).get("status").getAsString());
        // the ordered lines left the cart, the unchecked one stays; the spec's stock went down by one
        assertEquals(1, mine("carts", user).size());
        assertEquals("102", mine("carts", user).get(0).get("goods_id").getAsString());
        assertEquals(Integer.parseInt(stock) - 1,
                data().array("spec_prices").get(0).getAsJsonObject().get("store_count").getAsInt());
    }

    @Test
    public void placeOrderWithoutAnAddressIsRefused() {
        String user = buyer(false);
        addCart(user, "102", "", "1");
        PlaceOrderActivity screen = checkout(1);
        // Without an address the screen shows the prompt to choose one instead.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_sel_address).getVisibility());
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择地址！", toast());
        // The refusal happens on the screen, so nothing reaches the store.
        assertTrue(mine("orders", user).isEmpty());
    }

    /** An order of the user's, made through the server's own makeOrder, on the pay screen. */
    private static PlacePayActivity payScreen(String user) {
        // Two units of 102 at 12.90 make the 25.80 to pay; callers must make the buyer with an
        // address, or the order screen refuses to submit.
        addCart(user, "102", "", "2");
        PlaceOrderActivity order = checkout(1);
        order.findViewById(R.id.tv_submit).performClick();
        return (PlacePayActivity) AppHost.next();
    }

    /** A tap on a ButterKnife-bound view, which takes one tap a frame. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static PasswordKeypad keypad(FragmentActivity screen) {
        // The keypad is added as a fragment after the submit tap, so it is found by its tag once
        // it appears.
        AppHost.waitFor("the keypad", () -> screen.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") != null);
        return (PasswordKeypad) screen.getSupportFragmentManager().findFragmentByTag("PasswordKeypad");
    }

    /**
     * Each character must be a digit: digit - '0' maps '0' to '9' onto the key array, and any
     * other character indexes outside it.
     */
    private static void type(PasswordKeypad keypad, String digits) {
        int[] keys = {R.id.keypad_key_0, R.id.keypad_key_1, R.id.keypad_key_2, R.id.keypad_key_3, R.id.keypad_key_4,
                R.id.keypad_key_5, R.id.keypad_key_6, R.id.keypad_key_7, R.id.keypad_key_8, R.id.keypad_key_9};
        for (char digit : digits.toCharArray()) {
            keypad.getView().findViewById(keys[digit - '0']).performClick();
        }
    }

    @Test
    public void balancePayChecksThePayPasswordThenPaysTheOrderAndOpensTheOrders() {
        String user = buyer(true);
        PlacePayActivity screen = payScreen(user);
        assertEquals("25.80", text(screen.getWindow().getDecorView(), R.id.tv_pay_money));
        // Alipay is the method selected when the screen opens.
        assertTrue(screen.findViewById(R.id.btn_alipay).isSelected());

        tap(screen.findViewById(R.id.btn_pt_pay));
        tap(screen.findViewById(R.id.tv_submit));
        PasswordKeypad keypad = keypad(screen);
        // A wrong password keeps the keypad open with an error state, and the order stays unpaid.
        type(keypad, "111111");
        AppHost.waitFor("the refusal", () -> text(keypad.getView(), R.id.keypad_tv_state).equals("支付密码错误"));
        JsonObject order = mine("orders", user).get(0);
        assertEquals("0", order.get("order_status").getAsString());

        // With the right password the pay completes and the orders screen is started.
        type(keypad, "123456");
        Intent orders = AppHost.nextIntent();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("支付完成", toast());
        // The same record read before paying now shows status 1, since mine returns the store's
        // own objects.
        assertEquals("1", order.get("order_status").getAsString());
        assertEquals("yepay", order.get("payment_type").getAsString());
        JsonObject me = ShopData.find(data().array("users"), "id", user);
        // 500.00 - 25.80 leaves 474.20, logged as -25.80.
        assertEquals("474.20", me.get("money").getAsString());
        JsonObject log = mine("account_log", user).get(0);
        assertEquals("-25.80", log.get("amount").getAsString());
        assertEquals("1", log.get("deal_type").getAsString());
    }

    @Test
    public void balancePayFirstSendsToRealNameThenToThePayPassword_alipayAndWechatLeaveTheOrderUnpaid() {
        String user = buyer(true);
        PlacePayActivity screen = payScreen(user);
        tap(screen.findViewById(R.id.btn_pt_pay));

        // Without real-name verification the balance pay stops first and opens that screen.
        UserInfo.getInstance().setSmrz(false);
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请先实名认证！", toast());
        assertEquals(RealNameAuthActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());

        UserInfo.getInstance().setSmrz(true);
        // Verified but without a pay password, it opens the screen that sets one.
        UserInfo.getInstance().setPayPwd(false);
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请设置支付密码！", toast());
        assertEquals(SetPayPwdActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());

        tap(screen.findViewById(R.id.btn_alipay));
        tap(screen.findViewById(R.id.tv_submit));
        // Alipay only sends the pay call with pay_type alipay; the test checks no more than that
        // the call was made.
        AppHost.waitFor("the pay call", () -> TestApi.server().lastCall("Orderin/payOrder") != null
                && "alipay".equals(TestApi.server().lastCall("Orderin/payOrder").field("pay_type")));

        // WeChat: the SDK gets the pay request; a cancelled answer (what WXPayEntryActivity posts) pays nothing
        tap(screen.findViewById(R.id.btn_we_chat_pay));
        tap(screen.findViewById(R.id.tv_submit));
        AppHost.waitFor("the pay call", () -> "wxpay".equals(TestApi.server().lastCall("Orderin/payOrder").field("pay_type")));
        RxBus.getDefault().post(4, -2);
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog is open after the cancelled answer.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("0", mine("orders", user).get(0).get("order_status").getAsString());
        // The order stays unpaid and the 500.00 balance is untouched.
        assertEquals("500.00", ShopData.find(data().array("users"), "id", user).get("money").getAsString());
    }

    /** A row scrolled on to a coupon that may not be combined keeps no tap of the coupon it showed before. */
    @Test
    public void couponDialog_aRowScrolledOnToACouponNotToCombine_cannotCheckIt() {
        // Ten coupons without a threshold: only the first may be combined (same_time "1"), the
        // other nine may not.
        String user = buyer(true);
        addCart(user, "101", "2011_2013", "1");
        synchronized (data()) {
            for (int i = 0; i < 10; i++) {
                String template = data().newId();
                data().array("coupons").add(record("id", template, "shop_id", "", "goods_id", "", "name",
                        i == 0 ? "可叠加券" : "单用券" + i, "money", "1.00", "condition", "0.00", "conditions_cn", "无门槛",
                        "coupon_type", "通用券", "same_time", i == 0 ? "1" : "0", "total", "10", "taken", "1",
                        "start_time", "0", "end_time", "4102444800", "effective_time", "2026.01.01-2099.12.31",
                        "in_center", "0"));
                data().array("user_coupons").add(record("id", data().newId(), "user_id", user, "coupon_id", template,
                        "status", "0", "order_id", "", "add_time", "1765000000", "use_time", ""));
            }
        }
        PlaceOrderActivity screen = checkout(1);
        View root = screen.getWindow().getDecorView();
        root.findViewById(R.id.ly_yhq).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView list = coupons.findViewById(R.id.list_content);
        AppHost.waitFor("the coupons", () -> list.getChildCount() > 0);
        // The combinable coupon in the first row is checked before scrolling.
        list.getChildAt(0).findViewById(R.id.tv_receive).performClick();
        MyCouponListAdapter adapter = (MyCouponListAdapter) list.getAdapter();
        // Ten steps of 200 pixels move rows in and out, so recycled rows come to show other
        // coupons; each visible non-combinable one is tapped, and none of those taps may select
        // it.
        for (int step = 0; step < 10; step++) {
            list.scrollBy(0, 200);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // getChildLayoutPosition turns the row view into its adapter position, so the
                // row's current coupon is read and not the one it showed earlier.
                if ("0".equals(adapter.getItem(list.getChildLayoutPosition(row)).getSame_time())) {
                    row.findViewById(R.id.tv_receive).performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        coupons.findViewById(R.id.tv_sure).performClick();
        // Only the combinable coupon stays chosen after all the taps.
        assertEquals("可叠加券", text(root, R.id.tv_yhq_name));
    }

    @Test
    public void aCartComingBackShowsItsLinesAgainUnchecked_withTheTotalAndSelectAllCleared() {
        String user = buyer(true);
        addCart(user, "101", "2011_2013", "2");
        addCart(user, "102", "", "1");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<ShopCarActivity> controller = Robolectric.buildActivity(ShopCarActivity.class).setup();
        ShopCarActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.list_content);
        AppHost.waitFor("the cart", () -> list.getChildCount() == 2);
        screen.findViewById(R.id.cb_check_all).performClick();
        // Selecting all gives 2 × 9.90 + 12.90 = 32.70.
        assertEquals("￥32.70", text(screen, R.id.tv_amount_money));

        // back from ordering the self-run shop's line: the line left loads again, unchecked
        controller.pause();
        synchronized (data()) {
            // mine returns the store's own object, so remove finds it in the array.
            data().array("carts").remove(mine("carts", user).get(1));
        }
        controller.resume();
        // Waits for both the adapter and the laid-out children, so the reload is finished and
        // shown.
        AppHost.waitFor("the reloaded cart", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        // The reload clears the total and both check boxes, since nothing is checked any more.
        assertEquals("￥0.00", text(screen, R.id.tv_amount_money));
        assertFalse(((android.widget.CheckBox) screen.findViewById(R.id.cb_check_all)).isChecked());
        assertFalse(((android.widget.CheckBox) shopRow(screen, 0).findViewById(R.id.cb_check)).isChecked());
    }
}
