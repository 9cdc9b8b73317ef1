/*
 * Drives the shop screens under Robolectric against the ShopData that TestApi.server() holds: the
 * shop detail's three pages, the favourite toggle, paying a shop by balance, picking an address on
 * the map for a shop application, and leaving a detail before its intro answers. Each test logs in
 * a fresh user through login, which both adds a user row to the data and sets the UserInfo
 * singleton. It then opens screens with openShop, AppHost or Robolectric and checks the results
 * either on the views or directly in the data's arrays. Reads and writes of that data are wrapped
 * in synchronized(data()), the same monitor the last test holds so the server cannot answer.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import static com.callalia.yuandiyoupin.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.callalia.yuandiyoupin.core.ui.shopcenter.ApplyShopActivity;
import com.callalia.yuandiyoupin.core.ui.zhongzhui.SelAddressLatlngActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import shopapi.ShopData;

/** Shop detail (intro, goods, comments, favourite, map) and paying a shop (BaoDanActivity, Orderin/maidan). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Touches TestApi.server() once for the class, before any test opens a screen that sends
     * requests to it.
     */
    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    /**
     * Grants the app's permissions again before each test, so the screens opened below find them
     * granted.
     */
    @Before
    public void grant() {
        AppHost.grantPermissions();
    }

    private static ShopData data() {
        return TestApi.server().data();
    }

    /**
     * Returns the row of the shops array whose id field equals id; for example, shop("1") is the
     * shop whose shop_money the pay test reads before and after paying.
     */
    private static JsonObject shop(String id) {
        return ShopData.find(data().array("shops"), "id", id);
    }

    /** A new user with a balance and a pay password, logged in as LoginActivity and the Me tab store it. */
    private static JsonObject login(String money) {
        JsonObject user = new JsonObject();
        // The new id also builds the phone number: id "42" gives 10000000 + 42 = 10000042 and
        // phone 13910000042. The id must therefore be numeric, or parseInt throws.
        String id = data().newId();
        // Both the login and the pay password are 123456, which the pay test types on the keypad;
        // money is stored as the given string, so "100.00" keeps its two decimals.
        for (String[] field : new String[][]{{"id", id}, {"phone", "139" + (10000000 + Integer.parseInt(id))},
                {"password", "123456"}, {"pay_password", "123456"}, {"nickname", "买单用户"}, {"headimgurl", ""},
                {"level", "0"}, {"money", money}, {"realname", "张三"}, {"is_shop", "0"}, {"is_agent", "0"}}) {
            user.addProperty(field[0], field[1]);
        }
        // The user is added under the data's lock, so the add cannot overlap the server or a test
        // scanning the same arrays.
        synchronized (data()) {
            data().array("users").add(user);
        }
        // These UserInfo flags are what the screens read for the current user; the id must match
        // the row just added so requests made for this user find it.
        UserInfo.getInstance().setUserId(id);
        UserInfo.getInstance().setLogin(true);
        UserInfo.getInstance().setSmrz(true);
        UserInfo.getInstance().setPayPwd(true);
        return user;
    }

    /** Opens the shop's detail as the near list does, and waits for its intro. */
    private static FragmentActivity openShop(String id, String name) {
        FragmentActivity detail = (FragmentActivity) AppHost.start(new Intent(AppHost.app(), ShopDetailActivity.class)
                .putExtra("shopId", id).putExtra("shopName", name)); // as ShopDetailActivity.start asks for it
        // Shop 1's phone is 0571-88000001, so the phone text starts with the label and a 0 only
        // once the intro's answer has been bound to the view.
        AppHost.waitFor("the shop's intro", () -> text(page(detail, 0), R.id.tv_phone).startsWith("电话：0"));
        return detail;
    }

    private static View page(FragmentActivity detail, int index) {
        // Pages are picked by their order in the fragment manager: the tests use 0 as the intro, 1
        // as the goods and 2 as the comments. The view is null until the fragment has created it.
        Fragment fragment = detail.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.list_content);
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list scrolls first and the wait keeps the click from hitting null.
        list.scrollToPosition(position);
        AppHost.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the bottom sheet's item with that text. */
    public static void choose(String item) {
        // Only the most recent dialog is searched, so this must follow the tap that opens the
        // sheet. Every child is cast to TextView, the first exact text match is clicked, and an
        // AssertionError is thrown if none matches.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup items = sheet.findViewById(R.id.zq_ll_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    @Test
    public void shopDetail_showsIntroGoodsAndComments_callsAndShowsTheShopOnTheMap() {
        // A balance of 0.00 is enough because nothing is paid in this test.
        login("0.00");
        FragmentActivity detail = openShop("1", "小源水果店");
        assertEquals("小源水果店", text(detail.getWindow().getDecorView(), R.id.tv_title));
        View intro = page(detail, 0);
        assertEquals("地址：文三路100号", text(intro, R.id.tv_address));
        assertEquals("新鲜水果每日到店，产地直采。", text(intro, R.id.tv_introduce));
        // The banner's first child is cast to its ViewPager; the shop has two pictures, so the
        // wait ends once the adapter holds 2 pages.
        ViewPager banner = (ViewPager) ((Banner) detail.findViewById(R.id.banner)).getChildAt(0);
        AppHost.waitFor("the shop's pictures", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        RecyclerView goods = list(page(detail, 1));
        // Ten goods are expected, and the first row must open goods 101 in GoodsInfo2Activity.
        AppHost.waitFor("the shop's goods", () -> goods.getAdapter().getItemCount() == 10);
        tap(goods, 0);
        Intent goodsInfo = AppHost.nextIntent();
        assertEquals(GoodsInfo2Activity.class.getName(), goodsInfo.getComponent().getClassName());
        assertEquals("101", goodsInfo.getStringExtra("goodsId"));
        RecyclerView comments = list(page(detail, 2));
        AppHost.waitFor("the shop's comments", () -> comments.getAdapter().getItemCount() == 2);
        // Tapping row 0 first makes sure its holder exists before its views are read; the newest
        // comment is expected at the top.
        tap(comments, 0);
        View newest = comments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("鲜味居李老板", text(newest, R.id.tv_name));
        assertEquals("老板很热情。", text(newest, R.id.tv_content));

        // ACTION_DIAL with a tel: URI opens the dialler with the shop's number without placing the
        // call.
        intro.findViewById(R.id.ly_call_phone).performClick();
        Intent dial = AppHost.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88000001", dial.getDataString());

        intro.findViewById(R.id.address_layout).performClick();
        ShopMapActivity map = (ShopMapActivity) AppHost.next();
        assertEquals("小源水果店", text(map.getWindow().getDecorView(), R.id.tv_shop_name));
        assertEquals("文三路100号", text(map.getWindow().getDecorView(), R.id.tv_address));
        // The first marker on the map must sit at the shop's 30.28, 120.13 within 1e-6.
        Marker point = map.aMap.getMapScreenMarkers().get(0);
        assertEquals(30.28, point.getPosition().latitude, 1e-6);
        assertEquals(120.13, point.getPosition().longitude, 1e-6);
        map.findViewById(R.id.tv_daohang).performClick();
        // Choosing the AMap entry in the navigation sheet must start an intent whose data carries
        // the destination as dlat and dlon.
        choose("高德地图");
        Intent navigate = AppHost.nextIntent();
        assertTrue(navigate.getDataString(), navigate.getDataString().contains("dlat=30.28&dlon=120.13"));
    }

    @Test
    public void favouriteShop_addsAndRemovesTheUsersFavourite() {
        JsonObject user = login("0.00");
        String userId = user.get("id").getAsString();
        FragmentActivity detail = openShop("5001", "鲜味居");
        View collect = page(detail, 0).findViewById(R.id.iv_collect);
        assertFalse(collect.isSelected());
        page(detail, 0).findViewById(R.id.ly_shop_sc).performClick();
        AppHost.waitFor("the favourite", collect::isSelected);
        assertTrue(favourite(userId, "5001"));

        // A second detail loads the icon's state from the server again, which proves the favourite
        // was stored and not just toggled on the view.
        FragmentActivity again = openShop("5001", "鲜味居");
        View collectAgain = page(again, 0).findViewById(R.id.iv_collect);
        assertTrue(collectAgain.isSelected());
        page(again, 0).findViewById(R.id.ly_shop_sc).performClick();
        AppHost.waitFor("the favourite removed", () -> !collectAgain.isSelected());
        assertFalse(favourite(userId, "5001"));
    }

    private static boolean favourite(String userId, String shopId) {
        // A row counts only when user_id, type "2" and fav_id all match; the lock keeps the scan
        // from running while the list is changed.
        synchronized (data()) {
            for (JsonElement element : data().array("favorites")) {
                JsonObject line = element.getAsJsonObject();
                if (userId.equals(line.get("user_id").getAsString()) && "2".equals(line.get("type").getAsString())
                        && shopId.equals(line.get("fav_id").getAsString())) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Types the digits on the open pay password keypad. */
    private static void keypad(FragmentActivity pay, String digits) {
        // The keypad is a fragment tagged PasswordKeypad that appears after submit. Each character
        // maps to its key by digit - '0', so '6' taps keys[6]; a non-digit would index outside the
        // array.
        AppHost.waitFor("the pay password keypad", () -> pay.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") != null);
        Fragment keypad = pay.getSupportFragmentManager().findFragmentByTag("PasswordKeypad");
        int[] keys = {R.id.keypad_key_0, R.id.keypad_key_1, R.id.keypad_key_2, R.id.keypad_key_3, R.id.keypad_key_4,
                R.id.keypad_key_5, R.id.keypad_key_6, R.id.keypad_key_7, R.id.keypad_key_8, R.id.keypad_key_9};
        for (char digit : digits.toCharArray()) {
            keypad.getView().findViewById(keys[digit - '0']).performClick();
        }
    }

    /** Taps 提交 as a user would, a frame after the last tap (ButterKnife ignores taps within one frame). */
    private static void submit(Activity pay) {
        // Running the main looper's pending tasks before clicking lets the previous tap's work
        // finish first.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pay.findViewById(R.id.btn_submit).performClick();
    }

    private static String keypadState(FragmentActivity pay) {
        // Valid only while the keypad is open, because findFragmentByTag returns null once it has
        // closed.
        return text(pay.getSupportFragmentManager().findFragmentByTag("PasswordKeypad").getView(), R.id.keypad_tv_state);
    }

    @Test
    public void payAShop_byBalance_checksAmountWayPasswordAndBalance_thenMakesAPaidOrder() {
        JsonObject user = login("100.00");
        String userId = user.get("id").getAsString();
        // The shop's balance is read before paying so the expected one can be computed exactly as
        // before + 12.50 with BigDecimal.
        String before = shop("1").get("shop_money").getAsString();
        FragmentActivity detail = openShop("1", "小源水果店");
        page(detail, 0).findViewById(R.id.ly_shop_md).performClick();
        FragmentActivity pay = (FragmentActivity) AppHost.next();
        assertEquals("我要买单", text(pay.getWindow().getDecorView(), R.id.tv_title));

        // The steps follow the screen's checks in order: empty amount, then no pay way (submit
        // opens the chooser instead), then balance, then password.
        submit(pay);
        AppHost.waitFor("the empty amount refused", () -> "请输入消费金额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pay.findViewById(R.id.et_money)).setText("1000");
        submit(pay); // no pay way yet: the chooser opens
        choose("余额");
        assertEquals("余额", ((TextView) pay.findViewById(R.id.btn_sel_pay_way)).getText().toString());
        submit(pay);
        keypad(pay, "123456");
        // 1000 exceeds the 100.00 balance, so even the right password ends in the
        // insufficient-balance state on the keypad.
        AppHost.waitFor("the balance refused", () -> "余额不足".equals(keypadState(pay)));

        // The keypad is closed and its fragment waited away; otherwise keypad() would find the old
        // fragment at once and type into it.
        pay.getSupportFragmentManager().findFragmentByTag("PasswordKeypad").getView().findViewById(R.id.keypad_tv_close).performClick();
        AppHost.waitFor("the keypad closed", () -> pay.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") == null);
        ((EditText) pay.findViewById(R.id.et_money)).setText("12.5");
        submit(pay);
        // A wrong password comes first, then the right one on the same keypad; the wrong one must
        // not charge, which the single account_log line below checks.
        keypad(pay, "654321");
        AppHost.waitFor("the password refused", () -> "支付密码错误".equals(keypadState(pay)));
        keypad(pay, "123456");
        AppHost.waitFor("the payment", pay::isFinishing);
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());

        synchronized (data()) {
            // 100.00 - 12.50 = 87.50, read on the same user object that was added to the users
            // array.
            assertEquals("87.50", user.get("money").getAsString());
            assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("12.50")).toPlainString(),
                    shop("1").get("shop_money").getAsString());
            JsonObject order = null;
            // The loop keeps the last order of this user, and a fresh user has only this one.
            for (JsonElement element : data().array("orders")) {
                if (userId.equals(element.getAsJsonObject().get("user_id").getAsString())) {
                    order = element.getAsJsonObject();
                }
            }
            assertNotNull(order);
            assertEquals(Arrays.asList("1", "maidan", "3", "12.50", "yepay"), Arrays.asList(order.get("shop_id").getAsString(),
                    order.get("order_type").getAsString(), order.get("order_status").getAsString(),
                    order.get("total_commodity_price").getAsString(), order.get("payment_type").getAsString()));
            // Exactly one -12.50 line must exist for the user, because the refused 1000 and the
            // wrong password must leave no entry.
            int lines = 0;
            for (JsonElement element : data().array("account_log")) {
                JsonObject line = element.getAsJsonObject();
                if (userId.equals(line.get("user_id").getAsString())) {
                    lines++;
                    assertEquals("-12.50", line.get("amount").getAsString());
                }
            }
            assertEquals(1, lines);
        }
    }

    @Test
    public void pickAnAddressOnTheMap_fromTheShopApplication_returnsThePointAndAddress() {
        login("0.00");
        // The application screen is built directly with Robolectric, and the picker's result is
        // handed back to it by hand through receiveResult below.
        ApplyShopActivity apply = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        apply.findViewById(R.id.tv_sel_address_xx).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(apply).getNextStartedActivityForResult();
        // The application must ask for the picker with request code 0x101 (257).
        assertEquals(0x101, asked.requestCode);
        Intent start = asked.intent;
        SelAddressLatlngActivity pick = Robolectric.buildActivity(SelAddressLatlngActivity.class, start).setup().get();
        assertEquals("选择位置", text(pick.getWindow().getDecorView(), R.id.tv_title));

        // AMap's POI servers cannot be reached here: the SDK answers an error and the code says so.
        ((EditText) pick.findViewById(R.id.et_city)).setText("杭州市");
        ((EditText) pick.findViewById(R.id.et_keyword)).setText("文三路");
        // Only the failure toast is waited for here; the POI results are delivered next by calling
        // onPoiSearched directly.
        AppHost.waitFor("the search's failure", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // What the search SDK hands the listener when its servers answer.
        PoiSearch.Query query = new PoiSearch.Query("文三路", "", "杭州市");
        query.setPageSize(10);
        query.setPageNum(0);
        query.setCityLimit(true);
        ArrayList<PoiItem> pois = new ArrayList<>(Arrays.asList(
                new PoiItem("B1", new LatLonPoint(30.2801, 120.1302), "文三路100号", "杭州市西湖区文三路100号"),
                new PoiItem("B2", new LatLonPoint(30.2790, 120.1400), "文三路200号", "杭州市西湖区文三路200号")));
        // The paged result carries the query, a page count of 1 and the two POIs with no
        // suggestions, and 1000 is passed as the result code; after this the list must hold both
        // POIs.
        pick.onPoiSearched(PoiResult.createPagedResult(query, null, Collections.emptyList(), Collections.emptyList(), 10, 1, pois), 1000);
        RecyclerView found = pick.findViewById(R.id.list_content);
        assertEquals(2, found.getAdapter().getItemCount());

        ((EditText) pick.findViewById(R.id.et_address)).setText("");
        // tv_lt shows longitude first: the tap at 30.2805, 120.1305 becomes "120.1305,30.2805".
        pick.onMapClick(new LatLng(30.2805, 120.1305)); // a tap on the map
        assertEquals("120.1305,30.2805", text(pick.getWindow().getDecorView(), R.id.tv_lt));
        // With the address field emptied, saving is refused and the screen stays open even though
        // a point is set.
        pick.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor("the empty address refused", () -> "请填写详细地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pick.isFinishing());

        // Row 1 fills both the address and the point from B2: 120.1400 and 30.2790 print as
        // "120.14,30.279", with the trailing zeros dropped.
        tap(found, 1);
        assertEquals("杭州市西湖区文三路200号", ((EditText) pick.findViewById(R.id.et_address)).getText().toString());
        assertEquals("120.14,30.279", text(pick.getWindow().getDecorView(), R.id.tv_lt));
        pick.findViewById(R.id.btn_save).performClick();
        assertTrue(pick.isFinishing());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The picker's result intent is passed back to the application as a finished request, and
        // the application's address field must then show the chosen address.
        shadowOf(apply).receiveResult(start, Activity.RESULT_OK, result);
        assertEquals("杭州市西湖区文三路200号", text(apply.getWindow().getDecorView(), R.id.tv_sel_address_xx));
    }

    @Test
    public void shopDetail_beforeTheIntroLoads_theAddressOpensNothing_andLeavingDropsTheAnswer() {
        login("0.00");
        synchronized (data()) { // the server answers nothing until the block ends
            org.robolectric.android.controller.ActivityController<ShopDetailActivity> detail = Robolectric.buildActivity(
                    ShopDetailActivity.class, new Intent(AppHost.app(), ShopDetailActivity.class)
                            .putExtra("shopId", "1").putExtra("shopName", "小源水果店")).setup();
            // The intro fragment's view may not exist right after setup, so the test waits for it;
            // its data cannot arrive while the lock is held.
            AppHost.waitFor("the intro", () -> page(detail.get(), 0) != null);
            page(detail.get(), 0).findViewById(R.id.address_layout).performClick();
            // With no intro loaded, tapping the address must start no activity.
            assertEquals(null, shadowOf(AppHost.app()).peekNextStartedActivity());
            // The screen is destroyed while its request is still unanswered, so the answer arrives
            // after it is gone.
            detail.pause().stop().destroy();
        }
        openShop("5001", "鲜味居"); // meanwhile the left screen's intro has been answered
        // When the lock is released and the destroyed screen's answer arrives, no network error
        // toast may be shown.
        assertFalse("网络请求异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
