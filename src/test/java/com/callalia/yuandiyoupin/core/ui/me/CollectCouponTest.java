/*
 * Exercises the favourites, fans, QR-code and coupon screens under Robolectric against the shared
 * test API, reusing WalletTest's helpers for users, rows and data lookups. Each test makes its own
 * user with newUser and seeds records straight into the server's data while holding a lock on the
 * data object. It then builds a screen and polls with AppHost.waitFor until its RecyclerView has
 * the expected item count and laid-out rows. Tabbed screens hold several lists with one id, so
 * pages are found by fragment class and position. The tall qualifier gives lists room to lay out
 * every row, and native graphics let QR bitmaps be encoded, saved and decoded for real.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import static com.callalia.yuandiyoupin.AppHost.text;
import static com.callalia.yuandiyoupin.AppHost.toast;
import static com.callalia.yuandiyoupin.core.ui.me.WalletTest.data;
import static com.callalia.yuandiyoupin.core.ui.me.WalletTest.newUser;
import static com.callalia.yuandiyoupin.core.ui.me.WalletTest.of;
import static com.callalia.yuandiyoupin.core.ui.me.WalletTest.row;
import static com.callalia.yuandiyoupin.core.ui.me.WalletTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.http.server.FavoritesinServer;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.CouponCenterAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.CouponBean;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.core.ui.me.collect.CreatQrCodeActivity;
import com.callalia.yuandiyoupin.core.ui.me.collect.GoodsCollectFragment;
import com.callalia.yuandiyoupin.core.ui.me.collect.MyCollectActivity;
import com.callalia.yuandiyoupin.core.ui.me.collect.ShopsCollectFragment;
import com.callalia.yuandiyoupin.core.ui.me.fans.MyFansActivity;
import com.callalia.yuandiyoupin.core.ui.me.fans.MyFansFragment;
import com.callalia.yuandiyoupin.core.ui.me.order.YhqFragment;
import com.callalia.yuandiyoupin.core.ui.near.BaoDanActivity;
import com.callalia.yuandiyoupin.core.ui.near.ShopDetailActivity;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/** Favourites, fans, QR codes and coupons, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectCouponTest {

    /**
     * Calls TestApi.server() once before all tests, ahead of any screen's request.
     */
    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void grant() {
        // Runs before every test, ahead of building any activity.
        AppHost.grantPermissions();
    }

    /** The list of the pager's page of that class (its fragment's own list_content). */
    private static RecyclerView page(FragmentActivity screen, Class<? extends Fragment> type, int index) {
        // Counts only fragments of the requested class that already have a view, so index 1 means
        // the second such page created. Pages without a view are skipped, not counted.
        int seen = 0;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // seen++ == index compares before incrementing. With index 0 the first match returns;
            // with index 1 the first match raises seen to 1 and the second match returns.
            if (type.isInstance(fragment) && fragment.getView() != null && seen++ == index) {
                return fragment.getView().findViewById(R.id.list_content);
            }
        }
        // Null when no such page exists yet or its view is not made; count turns that into -1 so
        // waits keep polling.
        return null;
    }

    private static int count(RecyclerView list) {
        // -1 for a missing list keeps it apart from an empty list's 0, so a wait for 0 is not met
        // before the page exists.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A shop of seed-near.json's shape, owned by nobody, closed (so no shop list of another test shows it). */
    private static String newShop(String name) {
        JsonObject shop = new JsonObject();
        // Takes the id from newId and appends the shop while holding the data lock, so other code
        // locking on data never sees one step without the other.
        synchronized (data()) {
            shop.addProperty("id", data().newId());
            // Every value, including the money amounts, is stored as a JSON string.
            for (String[] field : new String[][]{{"user_id", ""}, {"status", "0"}, {"shop_name", name}, {"thumb", ""},
                    {"province", "浙江省"}, {"city", "杭州市"}, {"district", "西湖区"}, {"address", "文三路9号"},
                    {"shop_money", "0.00"}, {"tx_money", "0.00"}, {"money", "0.00"}, {"money_wait", "0.00"}}) {
                shop.addProperty(field[0], field[1]);
            }
            data().array("shops").add(shop);
        }
        // Returned as a string, used as fav_id and compared with the shop intent's extra.
        return shop.get("id").getAsString();
    }

    /**
     * Calls the favourites API directly with the parameters the screens send. Adding sends type
     * and fav_id; deleting sends type, id, and source equal to type. toBlocking().first() waits
     * for the observable's first reply, so the result can be asserted at once.
     */
    private static BaseObjResult<Object> favorite(boolean add, String type, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put(add ? "fav_id" : "id", id);
        if (!add) {
            params.put("source", type);
        }
        FavoritesinServer server = FavoritesinServer.Builder.getServer();
        return (add ? server.addFavorites(params) : server.deleteFavorites(params)).toBlocking().first();
    }

    @Test
    public void favourites_goodsAndShopsTabs_openTheirDetail_andADeletedOneIsGone() {
        String userId = newUser("0.00");
        String shopId = newShop("收藏小店");
        // what the goods detail and the shop intro send on their favourite taps
        assertEquals(0, favorite(true, "1", "101").getStatus());
        assertEquals(0, favorite(true, "2", shopId).getStatus());
        // A second add of the same goods returns the already-favourited message, and a goods id
        // the server lacks returns the not-found message.
        assertEquals("已收藏", favorite(true, "1", "101").getMsg());
        assertEquals("商品不存在", favorite(true, "1", "999999").getMsg());

        // Built after the favourites exist, so the first goods load already includes goods 101.
        FragmentActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        TabLayout tabs = collect.findViewById(R.id.tab_bar);
        assertEquals(2, tabs.getTabCount());
        assertEquals("店铺", tabs.getTabAt(1).getText());
        // Waits for exactly one goods item; its name and price come from goods 101 in the server's
        // data.
        AppHost.waitFor("the goods", () -> count(page(collect, GoodsCollectFragment.class, 0)) == 1);
        RecyclerView goods = page(collect, GoodsCollectFragment.class, 0);
        assertEquals("红富士苹果", text(row(goods, 0), R.id.tv_goods_name));
        assertEquals("9.90", text(row(goods, 0), R.id.tv_price));
        // Clicking the row starts GoodsInfo2Activity with the goods id as a string extra.
        row(goods, 0).performClick();
        Intent detail = AppHost.nextIntent();
        assertEquals(GoodsInfo2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("goodsId"));

        tabs.getTabAt(1).select();
        // The shops page fills once its tab is selected; the wait also needs one laid-out child so
        // row(shops, 0) exists.
        AppHost.waitFor("the shops", () -> count(page(collect, ShopsCollectFragment.class, 0)) == 1
                && page(collect, ShopsCollectFragment.class, 0).getChildCount() == 1);
        RecyclerView shops = page(collect, ShopsCollectFragment.class, 0);
        assertEquals("收藏小店", text(row(shops, 0), R.id.tv_name));
        // The address row joins province, city, district and address with no separator.
        assertEquals("浙江省杭州市西湖区文三路9号", text(row(shops, 0), R.id.tv_address));
        row(shops, 0).performClick();
        Intent shop = AppHost.nextIntent();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(shopId, shop.getStringExtra("shopId"));
        assertEquals("收藏小店", shop.getStringExtra("shopName"));

        // The first delete succeeds and the second reports not favourited, leaving only the shop
        // in this user's favorites.
        assertEquals(0, favorite(false, "1", "101").getStatus());
        assertEquals("未收藏", favorite(false, "1", "101").getMsg());
        assertEquals(1, of("favorites", userId).size());
        FragmentActivity again = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // A fresh page could show 0 before any reply, so the wait also needs the last favourites
        // request to carry this user's id.
        AppHost.waitFor("the goods list answered", () -> count(page(again, GoodsCollectFragment.class, 0)) == 0
                && userId.equals(TestApi.server().lastCall("Favoritesout/favorites").userId()));
    }

    @Test
    public void fans_bothLevelsListed_withTheTotalInTheTitle() {
        // Builds a chain: first's leader is me and second's leader is first, so me has one
        // first-level and one second-level fan, two in total.
        String me = newUser("0.00");
        String first = newUser("0.00");
        String second = newUser("0.00");
        synchronized (data()) {
            user(first).addProperty("first_leader", me);
            user(first).addProperty("level", "1");
            user(second).addProperty("first_leader", first);
            user(second).addProperty("realname", "");
        }
        // Sets the logged-in id to me directly, so the fans screen asks for me's fans.
        com.callalia.yuandiyoupin.core.oldbean.UserInfo.getInstance().setUserId(me);

        FragmentActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        // The title shows the total of both levels.
        AppHost.waitFor("the title", () -> "我的粉丝（2）".equals(text(fans.getWindow().getDecorView(), R.id.tv_title)));
        AppHost.waitFor("the first level", () -> count(page(fans, MyFansFragment.class, 0)) == 1
                && page(fans, MyFansFragment.class, 0).getChildCount() == 1);
        View row = row(page(fans, MyFansFragment.class, 0), 0);
        // The first-level row shows the fan's phone in tv_2, and its level 1 as the badge text in
        // iv_vip.
        assertEquals(user(first).get("phone").getAsString(), text(row, R.id.tv_2));
        assertEquals("一级会员", text(row, R.id.iv_vip));
        ((TabLayout) fans.findViewById(R.id.tab_bar)).getTabAt(1).select();
        // The second tab's list is the second MyFansFragment page, reached with index 1.
        AppHost.waitFor("the second level", () -> count(page(fans, MyFansFragment.class, 1)) == 1
                && page(fans, MyFansFragment.class, 1).getChildCount() == 1);
        // no real name: the nickname shows
        assertEquals("用户" + second, text(row(page(fans, MyFansFragment.class, 1), 0), R.id.tv_1));
    }

    /**
     * Returns the bitmap behind the ImageView, or null while its drawable is not a BitmapDrawable;
     * the waits use this to tell when the code is drawn.
     */
    private static Bitmap shownBitmap(Activity screen, int id) {
        ImageView image = screen.findViewById(id);
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    /**
     * Writes the bitmap as a lossless PNG to a new temp file, so QRCodeDecoder can read it by path
     * and a gallery pick can point to it.
     */
    private static File save(Bitmap bitmap) throws IOException {
        File file = File.createTempFile("qrcode", ".png");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    /** Picks the picture in the gallery and lets the crop screen hand it back unchanged, as the device would. */
    private static void pickAndCrop(FragmentActivity scan, File picture) throws IOException {
        // The scan screen's right button is expected to start a gallery pick for result first.
        ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Returning the file URI as the pick's data is expected to make the screen start UCrop on
        // it.
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The crop's output URI is where the crop screen would write; copying the picture there
        // hands the same image back, uncropped.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(picture.toPath(), new File(output.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // getNextStartedActivity removes each intent as it returns it, so the loop ends when
        // nothing is queued.
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            // the gallery and crop screens were started too; what the decoded code opens comes next
        }
        // Delivering the crop result with its output URI makes the screen decode the picture. It
        // must come after draining, or whatever the decode starts would be drained too.
        shadowOf(scan).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    @Test
    public void qrCodes_madeOnTheDevice_andAPickedPayCodeOpensThePayScreen() throws Exception {
        // My QR code must decode to the share_url that UserOut index returns for the current user.
        newUser("0.00");
        Activity mine = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        AppHost.waitFor("my code", () -> shownBitmap(mine, R.id.iv_qrcode) != null);
        String shareUrl = UserOutServer.Builder.getServer().index().toBlocking().first().getResult().getShare_url();
        assertEquals(shareUrl, QRCodeDecoder.syncDecodeQRCode(save(shownBitmap(mine, R.id.iv_qrcode)).getPath()));

        // A pay link on the server's home URL with shop_id 1; CreatQrCodeActivity draws it into
        // iv_link_code, and that saved picture is scanned next.
        String payUrl = TestApi.server().homeUrl() + "M/Index/pay?via=snapp&shop_id=1";
        Activity pay = AppHost.start(new Intent(AppHost.app(), CreatQrCodeActivity.class).putExtra("pay_url", payUrl));
        AppHost.waitFor("the pay code", () -> shownBitmap(pay, R.id.iv_link_code) != null);
        File payCode = save(shownBitmap(pay, R.id.iv_link_code));

        FragmentActivity scan = Robolectric.buildActivity(QrGetActivity.class).setup().get();
        scan.findViewById(R.id.tv_right).performClick();
        pickAndCrop(scan, payCode);
        // The scanner recognises the pay link and opens BaoDanActivity with shop_id passed on as
        // the shopId extra.
        Intent baoDan = AppHost.nextIntent();
        assertEquals(BaoDanActivity.class.getName(), baoDan.getComponent().getClassName());
        assertEquals("1", baoDan.getStringExtra("shopId"));

        // another link opens as a web page; a picture without a code is refused
        File link = save(cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode("https://example.com/a", 300,
                android.graphics.Color.BLACK, android.graphics.Color.WHITE, null));
        // A decoded link that is not a pay link opens WebToolsActivity.
        scan.findViewById(R.id.tv_right).performClick();
        pickAndCrop(scan, link);
        Intent web = AppHost.nextIntent();
        assertEquals(WebToolsActivity.class.getName(), web.getComponent().getClassName());
        // A plain white picture holds no code, so the scan ends in the failure toast and starts
        // nothing.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(android.graphics.Color.WHITE);
        scan.findViewById(R.id.tv_right).performClick();
        pickAndCrop(scan, save(blank));
        AppHost.waitFor("the refusal", () -> "解析失败".equals(toast()));
    }

    @Test
    public void couponCentre_takeOne_thenItIsUnused_aSoldOutOneIsRefused() {
        String userId = newUser("0.00");
        // Seeds a centre coupon with a total of 1 and none taken; its taken count is raised later,
        // after the list has loaded.
        JsonObject last = new JsonObject();
        synchronized (data()) {
            last.addProperty("id", data().newId());
            // All values are JSON strings, as the server data keeps them.
            for (String[] field : new String[][]{{"shop_id", ""}, {"goods_id", ""}, {"name", "最后一张券"}, {"money", "2.00"},
                    {"condition", "0.00"}, {"conditions_cn", "无门槛"}, {"coupon_type", "通用券"}, {"same_time", "1"},
                    {"total", "1"}, {"taken", "0"}, {"start_time", "1764547200"}, {"end_time", "1893427200"},
                    {"effective_time", "2025.12.01-2029.12.31"}, {"in_center", "1"}}) {
                last.addProperty(field[0], field[1]);
            }
            data().array("coupons").add(last);
        }
        Activity centre = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.list_content);
        // Waits for more than one item and for every item to have a laid-out row, so row(list, i)
        // works at every index.
        AppHost.waitFor("the coupons", () -> count(list) > 1 && list.getChildCount() == count(list));
        int rows = count(list);
        int newcomer = -1;
        int lastOne = -1;
        // Finds the row index of the newcomer coupon and the new one by name; a missing name
        // leaves -1, which fails the next assertion.
        for (int i = 0; i < rows; i++) {
            String name = text(row(list, i), R.id.tv_name);
            newcomer = "新人通用券".equals(name) ? i : newcomer;
            lastOne = "最后一张券".equals(name) ? i : lastOne;
        }
        assertTrue(newcomer >= 0 && lastOne >= 0);
        // The newcomer coupon's title shows its spending condition.
        assertEquals("满50元可用", text(row(list, newcomer), R.id.tv_title));

        // someone else takes the last one meanwhile
        synchronized (data()) {
            // Marks the coupon fully taken on the server after the list loaded, so the list still
            // offers it but the server refuses the claim.
            last.addProperty("taken", "1");
        }
        row(list, lastOne).findViewById(R.id.tv_receive).performClick();
        AppHost.waitFor("the refusal", () -> "优惠券已领完".equals(toast()));
        // A refused claim leaves the row count unchanged.
        assertEquals(rows, count(list));

        row(list, newcomer).findViewById(R.id.tv_receive).performClick();
        // A good claim removes that coupon from the list, one row fewer, and the server stores one
        // user coupon for this user.
        AppHost.waitFor("the row gone", () -> count(list) == rows - 1);
        assertEquals(1, of("user_coupons", userId).size());

        // YhqActivity has three pages: index 0 holds the claimed coupon with its 5.00 value, and
        // indices 1 and 2 stay empty.
        FragmentActivity mine = Robolectric.buildActivity(YhqActivity.class).setup().get();
        AppHost.waitFor("the unused coupon", () -> count(page(mine, YhqFragment.class, 0)) == 1
                && page(mine, YhqFragment.class, 0).getChildCount() == 1);
        assertEquals("新人通用券", text(row(page(mine, YhqFragment.class, 0), 0), R.id.tv_name));
        assertEquals("5.00", text(row(page(mine, YhqFragment.class, 0), 0), R.id.tv_price));
        AppHost.waitFor("the other tabs", () -> count(page(mine, YhqFragment.class, 1)) == 0
                && count(page(mine, YhqFragment.class, 2)) == 0);
    }

    /** The list scrolls on before the claim's reply, so the claimed row shows another coupon by then. */
    @Test
    @Config(qualifiers = "h640dp")
    public void couponCentre_claimThenScrollOn_theClaimedCouponLeavesTheList() {
        // Twelve coupons on the short h640dp screen are more than fit, so scrolling recycles row
        // views.
        newUser("0.00");
        List<JsonObject> added = new ArrayList<>();
        synchronized (data()) {
            for (int i = 0; i < 12; i++) {
                JsonObject coupon = new JsonObject();
                // newId is called inside the loop, so each coupon gets its own id.
                for (String[] field : new String[][]{{"id", data().newId()}, {"shop_id", ""}, {"goods_id", ""},
                        {"name", "滚动券" + i}, {"money", "1.00"}, {"condition", "0.00"}, {"conditions_cn", "无门槛"},
                        {"coupon_type", "通用券"}, {"same_time", "1"}, {"total", "100"}, {"taken", "0"},
                        {"start_time", "1764547200"}, {"end_time", "1893427200"},
                        {"effective_time", "2025.12.01-2029.12.31"}, {"in_center", "1"}}) {
                    coupon.addProperty(field[0], field[1]);
                }
                data().array("coupons").add(coupon);
                added.add(coupon);
            }
        }
        // The finally block sets in_center to 0 on all twelve coupons, even when an assertion
        // fails, so they stop being offered for tests that run after.
        try {
            Activity centre = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
            RecyclerView list = centre.findViewById(R.id.list_content);
            // More than 12 items means the seeded coupons are listed along with the existing ones.
            AppHost.waitFor("the coupons", () -> count(list) > 12 && list.getChildCount() > 0);
            int rows = count(list);
            CouponCenterAdapter adapter = (CouponCenterAdapter) list.getAdapter();
            // Keeps the bean at position 0 before clicking, so the check below follows that coupon
            // rather than whatever later sits at position 0.
            CouponBean claimed = adapter.getItem(0);
            row(list, 0).findViewById(R.id.tv_receive).performClick();
            // Scrolls far at once before the reply arrives, so row 0's view is reused for another
            // position while the claim is pending.
            list.scrollBy(0, 100000);
            // The list must lose exactly one item, and that item must be the claimed bean.
            AppHost.waitFor("the claimed coupon gone", () -> count(list) == rows - 1);
            assertFalse("the claimed coupon is still listed", adapter.getData().contains(claimed));
        } finally {
            synchronized (data()) {
                for (JsonObject coupon : added) {
                    coupon.addProperty("in_center", "0");
                }
            }
        }
    }

    @Test
    public void qrCode_aPayLinkWithoutItsShopId_opensAsAWebPage() throws Exception {
        FragmentActivity scan = Robolectric.buildActivity(QrGetActivity.class).setup().get();
        // A pay link with no shop_id value, tried once with the parameter absent and once with it
        // present but empty.
        String base = TestApi.server().homeUrl() + "M/Index/pay?via=snapp";
        // Each link must open WebToolsActivity with the link unchanged as its url extra, not the
        // pay screen.
        for (String link : new String[]{base, base + "&shop_id"}) {
            scan.findViewById(R.id.tv_right).performClick();
            pickAndCrop(scan, save(cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(link, 300,
                    android.graphics.Color.BLACK, android.graphics.Color.WHITE, null)));
            Intent web = AppHost.nextIntent();
            assertEquals(WebToolsActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(link, web.getStringExtra("url"));
        }
    }
}
