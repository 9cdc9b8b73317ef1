/*
 * Robolectric tests for the merchant side of the app, run against the in-process test API whose
 * store the Centres helpers fill. Each test creates fresh users, shops and cards, logs one in and
 * starts a screen. It then drives that screen with taps, typed text, pickers, dialogs and the pay
 * keypad. Afterwards it checks both what the screen shows and how the store's records and
 * account_log lines changed. The tall screen qualifier makes every list row lay out, so rows()
 * sees all of them.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import static com.callalia.yuandiyoupin.AppHost.text;
import static com.callalia.yuandiyoupin.AppHost.type;
import static com.callalia.yuandiyoupin.AppHost.waitForToast;
import static com.callalia.yuandiyoupin.core.ui.shopcenter.Centres.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.callalia.yuandiyoupin.core.ui.agent.AgentCenterActivity;
import com.callalia.yuandiyoupin.core.ui.agent.ApplyAgentActivity;
import com.callalia.yuandiyoupin.core.ui.me.DeclarationActivity;
import com.callalia.yuandiyoupin.core.ui.me.MeFragment;
import com.callalia.yuandiyoupin.core.ui.me.collect.CreatQrCodeActivity;
import com.callalia.yuandiyoupin.core.ui.shopcenter.order.OrderShopActivity;
import com.callalia.yuandiyoupin.core.ui.zhongzhui.SelAddressLatlngActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import shopapi.ShopData;

/** The Me menu's centre rows, the merchant centre, applying to be a merchant, and declarations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ShopCenterTest {

    @BeforeClass
    public static void startApi() {
        // Called only for its side effect, so the server is up before any test creates data.
        TestApi.server();
    }

    @Before
    public void grant() {
        AppHost.grantPermissions();
    }

    private static void tapMeRow(MainActivity main, String title) {
        // Looks for the Me tab's fragment among those attached to the main screen, waits for the
        // menu to list the title, and clicks the first row whose tv_text matches exactly. If no
        // MeFragment is attached, the Me tab was never shown.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                RecyclerView menu = fragment.getView().findViewById(R.id.list_content);
                AppHost.waitFor(title + " in the Me menu " + rows(menu, R.id.tv_text),
                        () -> rows(menu, R.id.tv_text).contains(title));
                int row = rows(menu, R.id.tv_text).indexOf(title);
                menu.findViewHolderForAdapterPosition(row).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static void assertOpens(Class<? extends Activity> screen) {
        // Consumes the next started intent, so successive calls check successive screens in order.
        assertEquals(screen.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    /** The Me menu as the user, once Userout/index has stored what the user is. */
    private static MainActivity meTabOf(JsonObject user) {
        // Logs in before the activity is built, so its first requests run as this user. The wait
        // then requires the stored shop and agent status to equal the record's is_shop and
        // is_agent, because the menu's targets depend on them.
        logIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_me));
        AppHost.waitFor("the user's status stored", () -> get(user, "is_shop").equals(UserInfo.getInstance().getShopStatus())
                && get(user, "is_agent").equals(UserInfo.getInstance().getAgentStatus()));
        return main;
    }

    @Test
    public void meMenu_opensTheCentreOfWhatTheUserIs_andTheApplicationOtherwise() {
        // A merchant ("1") who is not an agent ("0") gets the shop centre and the agent
        // application.
        MainActivity merchant = meTabOf(newUser("0.00", "1", "0"));
        tapMeRow(merchant, "商家中心");
        assertOpens(ShopCenterActivity.class);
        tapMeRow(merchant, "代理中心");
        assertOpens(ApplyAgentActivity.class);

        // an application under review ("2") still opens the application
        MainActivity agent = meTabOf(newUser("0.00", "2", "1"));
        // With is_agent "1", the agent row opens the agent centre instead of the application.
        tapMeRow(agent, "商家中心");
        assertOpens(ApplyShopActivity.class);
        tapMeRow(agent, "代理中心");
        assertOpens(AgentCenterActivity.class);
    }

    @Test
    public void merchantCentre_showsTheShop_itsOrdersPageByPage_itsQrCode_andConvertsBalanceToShopMoney() {
        JsonObject merchant = newUser("80.00", "1", "0");
        JsonObject shop = newShop(merchant, "100.00");
        // One pending order (status "1") with two lines is made first. Ten status "3" orders are
        // made after it and are therefore newer. The last order belongs to another shop and must
        // never appear in this shop's list.
        newOrder(shop, "1", new String[]{"红富士苹果", "9.90", "2"}, new String[]{"砂糖橘", "5.00", "1"});
        for (int i = 0; i < 10; i++) {
            newOrder(shop, "3", new String[]{"苏打饼干" + i, "3.00", "3"});
        }
        newOrder(newShop(newUser("0.00", "1", "0"), "0.00"), "1", new String[]{"别家的货", "1.00", "1"});
        logIn(merchant);

        Activity centre = AppHost.start(new Intent(AppHost.app(), ShopCenterActivity.class));
        // The name is the one copied from the seeded shop. Waiting for it ensures the centre's
        // detail has loaded before the other fields are read.
        waitForText(centre, R.id.tv_dpmc, "李记面馆");
        assertEquals("100.00", text(centre, R.id.tv_dpsy));
        assertEquals("手工面条，现煮现卖。", text(centre, R.id.tv_des));
        assertEquals("20.00", text(centre, R.id.tv_month_money));
        assertEquals("10.00", text(centre, R.id.tv_month_order_num));
        assertEquals("0.00", text(centre, R.id.tv_month_liulan));

        tap(centre.findViewById(R.id.tv_order));
        Activity orders = AppHost.next();
        assertTrue(orders instanceof OrderShopActivity);
        RecyclerView list = orders.findViewById(R.id.list_content);
        // newest first, a row per goods line, 10 rows a page
        AppHost.waitFor("the first page", () -> rows(list, R.id.tv_goods_name).size() == 10);
        assertEquals("苏打饼干9", rows(list, R.id.tv_goods_name).get(0));
        // The paid amount of a row is price times quantity: 3.00 × 3 = 9.00.
        assertEquals(Arrays.asList("9.00", "9.00"), rows(list, R.id.tv_sfk).subList(0, 2));
        // autoLoadMore returns true when it starts a load. The second page then brings the older
        // two-line order as two rows, 12 in all.
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) orders.findViewById(R.id.refrensh)).autoLoadMore());
        AppHost.waitFor("the second page", () -> rows(list, R.id.tv_goods_name).size() == 12);
        assertEquals(Arrays.asList("红富士苹果", "砂糖橘"), rows(list, R.id.tv_goods_name).subList(10, 12));
        assertEquals(Arrays.asList("待发货", "待发货"), rows(list, R.id.tv_order_status).subList(10, 12));
        // The first line of the older order shows 9.90 × 2 = 19.80, not the order's whole 24.80.
        assertEquals("19.80", rows(list, R.id.tv_sfk).get(10));

        tap(centre.findViewById(R.id.tv_ewm));
        Intent qr = AppHost.nextIntent();
        assertEquals(CreatQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The QR screen gets a pay_url that ends with the shop's id.
        assertTrue(qr.getStringExtra("pay_url"), qr.getStringExtra("pay_url").endsWith(get(shop, "id")));

        tap(centre.findViewById(R.id.tv_edzh));
        Activity conversion = AppHost.next();
        // An empty amount is refused first. 80.01 is one cent over the user's 80.00 money, so it
        // is refused as 余额不足. tapLater waits out the click gap between repeated submits.
        tap(conversion.findViewById(R.id.btn_submit));
        waitForToast("请输入要转换的交易积分");
        type(conversion, R.id.et_money, "80.01");
        tapLater(conversion.findViewById(R.id.btn_submit));
        waitForToast("余额不足");
        type(conversion, R.id.et_money, "30");
        tapLater(conversion.findViewById(R.id.btn_submit));
        confirm("转换成功");
        assertTrue(conversion.isFinishing());
        // 30 moves from money (80.00 → 50.00) to shop_money (100.00 → 130.00). It is logged as
        // +30.00 under utype "2" type "2" and as -30.00 under utype "1" type "1".
        assertEquals("50.00", get(merchant, "money"));
        assertEquals("130.00", get(shop, "shop_money"));
        assertEquals("30.00", get(log(merchant, "2", "2").get(0).getAsJsonObject(), "amount"));
        assertEquals("-30.00", get(log(merchant, "1", "1").get(0).getAsJsonObject(), "amount"));
    }

    @Test
    public void merchantCentre_moneyDetailsShowTheShopAccount_andWithdrawalTakesFromShopMoney() {
        JsonObject merchant = newUser("50.00", "1", "0");
        JsonObject shop = newShop(merchant, "100.00");
        JsonObject bank = newBank(merchant);
        logIn(merchant);
        Activity centre = AppHost.start(new Intent(AppHost.app(), ShopCenterActivity.class));
        waitForText(centre, R.id.tv_dpsy, "100.00");

        // a conversion made through the app gives the shop account a line
        tap(centre.findViewById(R.id.tv_edzh));
        Activity conversion = AppHost.next();
        type(conversion, R.id.et_money, "20");
        // A plain tap is enough here because this is the conversion screen's first submit.
        tap(conversion.findViewById(R.id.btn_submit));
        confirm("转换成功");
        assertEquals("30.00", get(merchant, "money"));
        tap(centre.findViewById(R.id.rl_money_info));
        Activity details = AppHost.next();
        assertTrue(details instanceof MoneyDetailActivity);
        RecyclerView lines = details.findViewById(R.id.list_content);
        // The shop account's details show one line, the conversion just made, with its amount
        // 20.00.
        waitForRows(lines, R.id.tv_remark, Arrays.asList("额度转换"));
        assertEquals(Arrays.asList("20.00"), rows(lines, R.id.tv_price));

        tap(centre.findViewById(R.id.ly_tx));
        Activity withdraw = AppHost.next();
        // The withdrawable amount is the shop_money of 100.00, not the user's money.
        assertEquals("可提现额度100.00元", text(withdraw, R.id.tv_ktxed));
        chooseCard(withdraw);
        // The chosen card is the one newBank made, shown by its number.
        assertEquals(get(bank, "cart_no"), text(withdraw, R.id.btn_sel_bank_card));

        // the centre shows the balance it loaded (100.00), which is what may be withdrawn from it
        tap(withdraw.findViewById(R.id.btn_tx_all));
        assertEquals("100.00", text(withdraw, R.id.et_tx_jin_e));
        type(withdraw, R.id.et_tx_jin_e, "60");
        // 60 is taken from shop_money (100.00 → 60.00), and tx_money ends at 60.00.
        tap(withdraw.findViewById(R.id.btn_submit));
        enterPayPassword("123456");
        confirm("提现成功！");
        assertEquals("60.00", get(shop, "shop_money"));
        assertEquals("60.00", get(shop, "tx_money"));

        // 已提现 opens the details on the withdrawals tab
        tap(centre.findViewById(R.id.ly_month_liulan));
        Activity withdrawals = AppHost.next();
        RecyclerView txLines = null;
        // The details screen's fragments are scanned for the withdrawal tab's list. If no
        // ShopTxMxFragment is attached, shown stays null and the wait throws.
        for (Fragment fragment : ((MoneyDetailActivity) withdrawals).getSupportFragmentManager().getFragments()) {
            txLines = fragment instanceof ShopTxMxFragment ? fragment.getView().findViewById(R.id.list_content) : txLines;
        }
        // Copied to a local that is effectively final, because the lambda cannot capture txLines,
        // which is reassigned in the loop.
        RecyclerView shown = txLines;
        AppHost.waitFor("the withdrawal line", () -> rows(shown, R.id.tv_price).equals(Arrays.asList("-60.00")));
        assertTrue(rows(shown, R.id.tv_remark).get(0).startsWith("提现"));
    }

    @Test
    public void editShop_changesNameIndustryRegionAndGallery_andRefusesAnEmptyName() {
        JsonObject merchant = newUser("0.00", "1", "0");
        JsonObject shop = newShop(merchant, "0.00");
        logIn(merchant);
        Activity centre = AppHost.start(new Intent(AppHost.app(), ShopCenterActivity.class));
        tap(centre.findViewById(R.id.tv_shop_center));
        Activity edit = AppHost.next();
        // Name, industry, fee and district all come from the copied seeded shop, and the wait
        // ensures they have loaded.
        waitForText(edit, R.id.et_shop_name, "李记面馆");
        assertEquals("美食", text(edit, R.id.btn_sel_hangye));
        assertEquals("服务费5%", text(edit, R.id.btn_sel_fwfbl));
        assertEquals("西湖区", text(edit, R.id.tv_x));

        type(edit, R.id.et_shop_name, "");
        tap(edit.findViewById(R.id.btn_submit));
        // The refusal toast is expected to read exactly the name field's hint, whatever that hint
        // says.
        waitForToast(((android.widget.EditText) edit.findViewById(R.id.et_shop_name)).getHint().toString());

        type(edit, R.id.et_shop_name, "李记面馆二店");
        tap(edit.findViewById(R.id.btn_sel_hangye));
        pick("丽人美发");
        tap(edit.findViewById(R.id.tv_p));
        // The region picker has three columns, so one item is chosen in each: province, city,
        // district.
        pick("广东省", "广州市", "天河区");
        assertEquals("天河区", text(edit, R.id.tv_x));
        tap(edit.findViewById(R.id.btn_shop_address));
        // The latlng extra is longitude first. "113.3300,23.1300" must end up as latitude 23.1300
        // and longitude 113.3300, as the assertion below checks.
        answer(edit, SelAddressLatlngActivity.class,
                new Intent().putExtra("address", "天河路1号").putExtra("latlng", "113.3300,23.1300"));
        tap(edit.findViewById(R.id.btn_submit));
        confirm("修改成功");
        // industry and district_id hold the codes the server stores for the picked names.
        assertEquals(Arrays.asList("李记面馆二店", "5005", "广州市", "440106", "天河路1号", "23.1300", "113.3300"),
                fields(shop, "shop_name", "industry", "city", "district_id", "address", "latitude", "longitude"));
    }

    /** Picks a picture for the view as the user does: the chooser's gallery, then the crop; waits for its upload. */
    private static void pickImage(Activity screen, View view, int n) throws IOException {
        // Taps the view to open the chooser dialog, takes its tv_file option and checks that a
        // gallery pick was started. A small file named by n gives each picture its own path; it is
        // returned as the gallery result and then again as the crop output.
        view.performClick();
        AppHost.waitFor("the picture chooser", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_file) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        Intent gallery = AppHost.nextIntent();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File(screen.getCacheDir(), "photo" + n + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = AppHost.nextIntent();
        // The toast count is taken before the crop result, so the wait accepts only a new 上传成功！
        // toast and not one left by an earlier upload.
        int uploads = ShadowToast.shownToastCount();
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        AppHost.waitFor("the upload", () -> ShadowToast.shownToastCount() > uploads && "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applyShop_sendsTheFormWithItsPictures_andTheShopWaitsForReview() throws IOException {
        JsonObject user = newUser("0.00", "0", "0");
        logIn(user);
        Activity apply = AppHost.start(new Intent(AppHost.app(), ApplyShopActivity.class));
        tap(apply.findViewById(R.id.tv_url));
        // The agreement link starts a screen whose url extra is the article page under the
        // server's API base.
        assertEquals(TestApi.server().apiUrl() + "Articleout/articleDetail.html?id=11", AppHost.nextIntent().getStringExtra("url"));

        tap(apply.findViewById(R.id.tv_submit));
        waitForToast("请输入店铺名称");

        type(apply, R.id.et_shop_name, "王家小馆");
        // Reads the screen's private industryBeanList by reflection and waits until the industry
        // list has loaded before opening its picker.
        AppHost.waitFor("the industry list", () -> ReflectionHelpers.getField(apply, "industryBeanList") != null);
        tap(apply.findViewById(R.id.tv_sel_industry));
        pick("美食");
        tap(apply.findViewById(R.id.tv_province));
        pick("浙江省", "杭州市", "西湖区");
        tap(apply.findViewById(R.id.tv_sel_address_xx));
        answer(apply, SelAddressLatlngActivity.class,
                new Intent().putExtra("address", "文三路8号").putExtra("latlng", "120.1300,30.2800"));
        type(apply, R.id.et_lxr, "王老板");
        type(apply, R.id.et_phone, "0571-88000008");
        type(apply, R.id.et_description, "家常小炒");
        tap(apply.findViewById(R.id.tv_sel_fu_bl));
        pick("服务费10%");
        tap(apply.findViewById(R.id.tv_submit));
        // With every field filled but no pictures, the submit is still refused.
        waitForToast("请按要求上传图片");

        pickImage(apply, apply.findViewById(R.id.iv_bank_img), 1);
        pickImage(apply, apply.findViewById(R.id.tv_sel_sfz_zm), 2);
        pickImage(apply, apply.findViewById(R.id.iv_sfz_fm), 3);
        pickImage(apply, apply.findViewById(R.id.iv_yyzz), 4);
        RecyclerView gallery = apply.findViewById(R.id.list_upload);
        // The gallery's first upload slot is found inside its RecyclerView.
        pickImage(apply, gallery.findViewById(R.id.iv_upload), 5);
        // Once a bank picture is uploaded, its placeholder text is hidden.
        assertEquals(View.INVISIBLE, apply.findViewById(R.id.tv_bank_img).getVisibility());

        tap(apply.findViewById(R.id.tv_submit));
        confirm("成功");
        assertTrue(apply.isFinishing());
        JsonObject shop;
        synchronized (data()) {
            shop = ShopData.find(data().array("shops"), "user_id", get(user, "id"));
        }
        // The user's is_shop becomes "2", an application under review. The new shop record starts
        // with status "0".
        assertEquals("2", get(user, "is_shop"));
        assertEquals(Arrays.asList("0", "王家小馆", "5001", "服务费10%", "杭州市", "30.2800"),
                fields(shop, "status", "shop_name", "industry", "shop_fee_name", "city", "latitude"));
        // Uploaded pictures are stored as paths under /uploads/, and the single gallery picture
        // becomes one entry in images.
        assertTrue(get(shop, "thumb").contains("/uploads/"));
        assertTrue(get(shop, "license3").contains("/uploads/"));
        assertEquals(1, shop.getAsJsonArray("images").size());
    }

    @Test
    public void declaration_findsTheMember_paysTheServiceFeeFromTheBalance_andTheOrderJoinsTheShop() {
        JsonObject merchant = newUser("20.00", "1", "0");
        JsonObject shop = newShop(merchant, "0.00");
        JsonObject member = newUser("0.00", "0", "0");
        logIn(merchant);
        Activity centre = AppHost.start(new Intent(AppHost.app(), ShopCenterActivity.class));
        tap(centre.findViewById(R.id.tv_goods_manager));
        Activity declare = AppHost.next();
        assertTrue(declare instanceof DeclarationActivity);

        tap(declare.findViewById(R.id.btn_submit));
        waitForToast("请输入会员手机号");
        // The phone belongs to no user, and the pay way is chosen from the sheet that the first
        // submit opens.
        type(declare, R.id.et_phone, "13999999999");
        type(declare, R.id.et_money, "200");
        tap(declare.findViewById(R.id.btn_submit));
        chooseInSheet("余额");
        assertEquals("余额", text(declare, R.id.btn_sel_pay_way));
        tap(declare.findViewById(R.id.btn_submit));
        waitForToast("会员不存在");

        // the fee (5% of 500.00) is more than the balance
        type(declare, R.id.et_phone, get(member, "phone"));
        // At 500 the fee is 25.00, more than the merchant's 20.00.
        type(declare, R.id.et_money, "500");
        tap(declare.findViewById(R.id.btn_submit));
        Dialog keypad = enterPayPassword("123456");
        // The refusal appears on the keypad itself, so the keypad stays open. After the amount
        // drops to 200 (fee 10.00), the password entered again goes through.
        waitForKeypadState(keypad, "余额不足");
        type(declare, R.id.et_money, "200");
        enterPayPassword("123456");
        AppHost.waitFor("the declaration done", declare::isFinishing);
        // 20.00 − 10.00 = 10.00, the 5% fee of 200.
        assertEquals("10.00", get(merchant, "money"));

        JsonObject order;
        synchronized (data()) {
            // The order is found by declarer_id, the merchant, while its user_id is the member.
            order = ShopData.find(data().array("orders"), "declarer_id", get(merchant, "id"));
        }
        assertEquals(Arrays.asList(get(shop, "id"), get(member, "id"), "200.00", "10.00", "3"),
                fields(order, "shop_id", "user_id", "total_commodity_price", "fee", "order_status"));
        assertEquals("-10.00", get(log(merchant, "1", "1").get(0).getAsJsonObject(), "amount"));

        tap(centre.findViewById(R.id.tv_order));
        RecyclerView list = AppHost.next().findViewById(R.id.list_content);
        // The declared order joins the shop's orders as one row named 报单, priced at the full
        // 200.00.
        waitForRows(list, R.id.tv_goods_name, Arrays.asList("报单"));
        assertEquals(Arrays.asList("200.00"), rows(list, R.id.tv_sfk));
    }

    /** Pulls the list down and waits for the refresh to end (its header says 刷新完成). */
    public static void refresh(SmartRefreshLayout layout) {
        // autoRefresh returns true when a refresh starts. The wait scans only the layout's direct
        // children for a TextView reading 刷新完成.
        assertTrue(layout.autoRefresh());
        AppHost.waitFor("the refresh done", () -> {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof android.widget.TextView && "刷新完成".equals(((android.widget.TextView) child).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The list of the pager's tab, as its fragment shows it now. */
    private static RecyclerView tabList(ViewPager pager, int tab) {
        // Reads the list from the fragment's current view on each call, so a caller gets the list
        // of a view that has been remade.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.list_content);
    }

    @Test
    public void moneyDetails_showTheFirstPageWhenATabComesBack_andAfterARefresh() {
        JsonObject merchant = newUser("50.00", "1", "0");
        newShop(merchant, "100.00");
        logIn(merchant);
        Activity centre = AppHost.start(new Intent(AppHost.app(), ShopCenterActivity.class));
        waitForText(centre, R.id.tv_dpsy, "100.00");
        convertThenSeeTheFirstDetailsPageAgain(centre);
    }

    /**
     * Converts 20 through the centre (shop or agent, which share these views), opens the money details, and sees the
     * conversion on the first tab's first page: at first, when the tab's view comes back, and after a refresh.
     */
    public static void convertThenSeeTheFirstDetailsPageAgain(Activity centre) {
        // A plain tap is enough because this is the conversion screen's first submit.
        tap(centre.findViewById(R.id.tv_edzh));
        Activity conversion = AppHost.next();
        type(conversion, R.id.et_money, "20");
        tap(conversion.findViewById(R.id.btn_submit));
        confirm("转换成功");
        tap(centre.findViewById(R.id.rl_money_info));
        ViewPager pager = AppHost.next().findViewById(R.id.viewPager);
        waitForRows(tabList(pager, 0), R.id.tv_remark, Arrays.asList("额度转换"));

        // two tabs away the first tab's view goes; coming back makes it again from the first page
        pager.setCurrentItem(2, false);
        // Idles so the pager can drop the first tab's view before the pager returns to it.
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        waitForRows(tabList(pager, 0), R.id.tv_remark, Arrays.asList("额度转换"));

        refresh(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.refrensh));
        waitForRows(tabList(pager, 0), R.id.tv_remark, Arrays.asList("额度转换"));
    }

    @Test
    public void editShop_whoseDetailDidNotLoad_keepsNoPickedLocationOrRegion_andSendsNothing() {
        logIn(newUser("0.00", "0", "0")); // no shop: the detail request fails
        Activity edit = AppHost.start(new Intent(AppHost.app(), ShopCenterInfoActivity.class));
        waitForToast("商家不存在");
        tap(edit.findViewById(R.id.btn_shop_address));
        answer(edit, SelAddressLatlngActivity.class,
                new Intent().putExtra("address", "天河路1号").putExtra("latlng", "113.3300,23.1300"));
        tap(edit.findViewById(R.id.tv_p));
        pick("广东省", "广州市", "天河区");
        // While the detail is missing, neither the returned address nor the picked district is
        // shown.
        assertEquals(Arrays.asList("", ""), Arrays.asList(text(edit, R.id.btn_shop_address), text(edit, R.id.tv_x)));
        tap(edit.findViewById(R.id.btn_submit));
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take taps again
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void withdrawal_refusesAnAmountThatIsNoNumber() {
        JsonObject merchant = newUser("0.00", "1", "0");
        newShop(merchant, "100.00");
        newBank(merchant);
        logIn(merchant);
        Activity centre = AppHost.start(new Intent(AppHost.app(), ShopCenterActivity.class));
        waitForText(centre, R.id.tv_dpsy, "100.00");
        tap(centre.findViewById(R.id.ly_tx));
        Activity withdraw = AppHost.next();
        chooseCard(withdraw);
        // A lone "." is not a number. It gets the same toast as an empty amount, and the screen
        // stays open.
        type(withdraw, R.id.et_tx_jin_e, ".");
        tap(withdraw.findViewById(R.id.btn_submit));
        waitForToast("请输入提现金额");
        assertTrue(!withdraw.isFinishing());
    }
}
