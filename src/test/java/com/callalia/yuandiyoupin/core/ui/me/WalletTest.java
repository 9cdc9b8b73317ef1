/*
 * Exercises the address book, bank cards, withdrawals and the wallet log through their screens,
 * and in places through the API clients directly, with Robolectric on a 3000dp-high screen so
 * lists can lay out all their rows. Static helpers are shared across the tests. newUser, newCard
 * and logLine write records straight into the server's store, while of and user read them back.
 * The view helpers find text in dialogs, choose from single-column pickers and tap the password
 * keypad. Store writes are made inside blocks synchronized on the store object, so they don't
 * interleave with other code holding the same lock.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import static com.callalia.yuandiyoupin.AppHost.text;
import static com.callalia.yuandiyoupin.AppHost.type;
import static com.callalia.yuandiyoupin.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.bean.addressin.AddressBean;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.core.http.server.UserinServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.callalia.yuandiyoupin.core.ui.me.address.AddAddressActivity;
import com.callalia.yuandiyoupin.core.ui.me.address.AddressActivity;
import com.callalia.yuandiyoupin.core.ui.me.asset.MyAssetActivity;
import com.callalia.yuandiyoupin.core.ui.me.bankcards.BankCardAddActivity;
import com.callalia.yuandiyoupin.core.ui.me.bankcards.BankCardsActivity;
import com.callalia.yuandiyoupin.core.ui.shopcenter.ApplyMoneyActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

/** Addresses, bank cards, the wallet and withdrawal, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class WalletTest {

    /**
     * Calls TestApi.server() before any test, so data() has a server behind it.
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
     * Each call goes through TestApi.server(), and the synchronized blocks lock on what it
     * returns.
     */
    static ShopData data() {
        return TestApi.server().data();
    }

    /** A new user (seed-user.json's fields) with a balance and a pay password, logged in as LoginActivity stores one. */
    static String newUser(String money) {
        // The id doubles as the phone's suffix: id 42 gives 139 plus "00000042" from %08d, which
        // is 13900000042. parseInt throws if newId returns something non-numeric, and newId and
        // the add happen under one lock.
        JsonObject user = new JsonObject();
        synchronized (data()) {
            String id = data().newId();
            user.addProperty("id", id);
            user.addProperty("phone", "139" + String.format("%08d", Integer.parseInt(id)));
            for (String[] field : new String[][]{{"password", "123456"}, {"pay_password", "123456"}, {"nickname", "用户" + id},
                    {"headimgurl", ""}, {"level", "0"}, {"money", money}, {"realname", "张三"}, {"id_card", ""}, {"bank_no", ""},
                    {"is_shop", "0"}, {"is_agent", "0"}, {"first_leader", ""}, {"openid", ""}, {"sign_days", "0"},
                    {"last_sign", ""}, {"add_time", "1765000000"}}) {
                user.addProperty(field[0], field[1]);
            }
            data().array("users").add(user);
        }
        // UserInfo is set outside the lock. It marks the user as verified and as having a pay
        // password, matching the record's pay_password of 123456 that moneyOut and enterPassword
        // use.
        UserInfo.getInstance().setUserId(user.get("id").getAsString());
        UserInfo.getInstance().setLogin(true);
        UserInfo.getInstance().setPhone(user.get("phone").getAsString());
        UserInfo.getInstance().setSmrz(true);
        UserInfo.getInstance().setPayPwd(true);
        return user.get("id").getAsString();
    }

    /** The store's records of the user. */
    static List<JsonObject> of(String store, String userId) {
        // Keeps the store's order, so get(0) is the user's earliest record. Every element needs a
        // user_id, otherwise get returns null and getAsString throws.
        List<JsonObject> list = new ArrayList<>();
        synchronized (data()) {
            for (JsonElement element : data().array(store)) {
                if (userId.equals(element.getAsJsonObject().get("user_id").getAsString())) {
                    list.add(element.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /**
     * Finds the user's record by id in the store's users array.
     */
    static JsonObject user(String id) {
        return ShopData.find(data().array("users"), "id", id);
    }

    /** The first view under root (depth first) showing exactly the text. */
    static View withText(View root, String text) {
        // Checks a view before its children and compares getText exactly; it returns null when
        // nothing under root matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the latest dialog's decor view only while it shows and null otherwise, so waits can
     * poll it until a dialog appears.
     */
    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** Taps the text in the showing dialog (a bottom menu or a dialog's button), once it shows. */
    static void tapInDialog(String text) {
        // The lookup and the click both happen after the wait, since a dialog may show only after
        // a server answer.
        AppHost.waitFor("a dialog with " + text, () -> dialogView() != null && withText(dialogView(), text) != null);
        withText(dialogView(), text).performClick();
    }

    /** Picks the item in the showing single picker (loaded from the server) and confirms. */
    static void pick(String item) {
        // Picker contents come from the server, so the wait needs a showing dialog with a confirm
        // button whose first ListView holds the item. The item must equal String.valueOf of the
        // adapter's entry.
        AppHost.waitFor("a picker with " + item, () -> dialogView() != null && withText(dialogView(), "确定") != null
                && indexIn(list(dialogView()), item) >= 0);
        ListView column = list(dialogView());
        int index = indexIn(column, item);
        // Selects by position with no row view, passing the index as the id, then confirms.
        column.performItemClick(null, index, index);
        withText(dialogView(), "确定").performClick();
    }

    private static ListView list(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int indexIn(ListView column, String item) {
        // The null check in the loop condition turns a missing ListView into -1 instead of an
        // exception.
        for (int i = 0; column != null && i < column.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(column.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.list_content);
    }

    /**
     * Throws when the row isn't laid out, because the holder lookup returns null, which is why
     * callers wait on getChildCount first.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addresses_addWithThePickers_setDefault_edit_delete() {
        String userId = newUser("0.00");
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = controller.get();
        assertEquals("地址", text(list.getWindow().getDecorView(), R.id.tv_title));
        // Waits until the list request has reached the server with this user's id, so the empty
        // list has loaded before adding.
        AppHost.waitFor("the empty list", () -> TestApi.server().lastCall("Addressout/address") != null
                && userId.equals(TestApi.server().lastCall("Addressout/address").userId()));

        // add: the screen's own checks first, then the region pickers fed by Addressout
        withText(list.getWindow().getDecorView(), "添加").performClick();
        Activity add = AppHost.next();
        assertEquals(AddAddressActivity.class, add.getClass());
        // The screen's own checks fire in order, name, phone format and then region, and each
        // toast is read at once.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "1380000");
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入正确的手机号", toast());
        type(add, R.id.et_phone, "13800001111");
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择省市区", toast());
        add.findViewById(R.id.tv_county).performClick();
        // Each pick waits for its item to arrive from the server before choosing.
        pick("广东省");
        add.findViewById(R.id.tv_city).performClick();
        pick("深圳市");
        add.findViewById(R.id.tv_county).performClick();
        pick("南山区");
        // The county list request carries the id asserted here.
        assertEquals("440300", TestApi.server().lastCall("Addressout/district").field("id"));
        type(add, R.id.et_address, "科技园1号");
        add.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor("the saved address", () -> add.isFinishing());
        // The user's first address becomes the default without being asked.
        JsonObject first = of("addresses", userId).get(0);
        assertEquals("广东省深圳市南山区科技园1号", first.get("province_name").getAsString() + first.get("city_name").getAsString()
                + first.get("district_name").getAsString() + first.get("address").getAsString());
        assertEquals("1", first.get("is_default").getAsString());

        // a second one, not default; the list shows both after coming back
        withText(list.getWindow().getDecorView(), "添加").performClick();
        Activity second = AppHost.next();
        type(second, R.id.et_name, "王五");
        type(second, R.id.et_phone, "13800002222");
        second.findViewById(R.id.tv_province).performClick();
        pick("北京市");
        second.findViewById(R.id.tv_city).performClick();
        pick("北京市");
        second.findViewById(R.id.tv_county).performClick();
        pick("海淀区");
        type(second, R.id.et_address, "中关村2号");
        second.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor("the second address", () -> second.isFinishing());
        // Pausing and resuming the list makes it load again, which is how the new row appears;
        // both the adapter count and the laid-out children are awaited.
        controller.pause().resume();
        AppHost.waitFor("two rows", () -> rows(list).getAdapter().getItemCount() == 2 && rows(list).getChildCount() == 2);
        assertEquals("北京市北京市海淀区中关村2号", text(row(rows(list), 1), R.id.tv_address));
        assertEquals(View.VISIBLE, row(rows(list), 0).findViewById(R.id.tv_default).getVisibility());
        assertFalse(row(rows(list), 1).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);

        // set the second as default: the only default
        row(rows(list), 1).performClick();
        tapInDialog("设为默认");
        // Setting a default clears the flag on the other address, so exactly one stays "1"; the
        // wait covers both the store and the redrawn row.
        AppHost.waitFor("the new default", () -> "1".equals(of("addresses", userId).get(1).get("is_default").getAsString())
                && rows(list).getChildCount() == 2
                && row(rows(list), 1).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);
        assertEquals("0", of("addresses", userId).get(0).get("is_default").getAsString());

        // edit the first: the form comes filled in
        row(rows(list), 0).performClick();
        tapInDialog("修改");
        Activity edit = AppHost.next();
        // Edit mode opens the same form with a different title, filled from the chosen row,
        // including the picked county.
        assertEquals("修改地址", text(edit.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("南山区", text(edit.getWindow().getDecorView(), R.id.tv_county));
        type(edit, R.id.et_address, "科技园3号");
        edit.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor("the edited address", () -> edit.isFinishing());
        assertEquals("科技园3号", of("addresses", userId).get(0).get("address").getAsString());
        // Editing changes the record in place and adds none.
        assertEquals(2, of("addresses", userId).size());

        // delete the default one: the other becomes the default
        controller.pause().resume();
        AppHost.waitFor("the list again", () -> rows(list).getChildCount() == 2);
        // Row 1 is the default since the earlier change, and deleting it leaves one address, which
        // the server makes the default.
        row(rows(list), 1).performClick();
        tapInDialog("删除");
        AppHost.waitFor("one row", () -> "删除完成".equals(toast()) && rows(list).getAdapter().getItemCount() == 1);
        assertEquals(1, of("addresses", userId).size());
        assertEquals("1", of("addresses", userId).get(0).get("is_default").getAsString());
    }

    @Test
    public void addresses_asAChooser_handTheTappedAddressBack() {
        UserInfo.getInstance().setUserId("40"); // the seeded wallet user, with one address
        UserInfo.getInstance().setLogin(true);
        // A bare FragmentActivity acts as the caller, so the request code and intent that
        // AddressActivity.start uses can be read from its shadow.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddressActivity.start(caller);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        // Built from the caller's intent, the screen is a chooser: its title changes, and a row
        // tap finishes with RESULT_OK and the AddressBean in the address extra.
        AddressActivity chooser = Robolectric.buildActivity(AddressActivity.class, started.intent).setup().get();
        assertEquals("选择地址", text(chooser.getWindow().getDecorView(), R.id.tv_title));
        AppHost.waitFor("the row", () -> rows(chooser).getChildCount() == 1);

        row(rows(chooser), 0).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(chooser).getResultIntent().getSerializableExtra("address");
        assertEquals("4001", picked.getId());
        assertEquals("330106", picked.getDistrict());
        assertEquals("文三路200号", picked.getAddress());
    }

    /** A bank card of the user, stored as Accountin/addBank stores one. */
    static String newCard(String userId) {
        // newId and the add happen under one lock. The card number ends in 2222, which the
        // wallet's remark shows later.
        JsonObject bank = new JsonObject();
        synchronized (data()) {
            bank.addProperty("id", data().newId());
            for (String[] field : new String[][]{{"user_id", userId}, {"name", "张三"}, {"cart_no", "6222000011112222"},
                    {"bank_name", "建设银行"}, {"bank_address", "南山支行"}, {"phone", "13800004444"}, {"add_time", "1765000000"}}) {
                bank.addProperty(field[0], field[1]);
            }
            data().array("banks").add(bank);
        }
        return bank.get("id").getAsString();
    }

    @Test
    public void bankCards_addThroughTheForm_listed_deleted() {
        String userId = newUser("0.00");
        ActivityController<BankCardsActivity> controller = Robolectric.buildActivity(BankCardsActivity.class).setup();
        BankCardsActivity cards = controller.get();
        // Waits until the bank list request has been made for this user before adding.
        AppHost.waitFor("the empty list", () -> userId.equals(TestApi.server().lastCall("Accountout/bankList").userId()));
        withText(cards.getWindow().getDecorView(), "添加").performClick();
        Activity add = AppHost.next();
        assertEquals(BankCardAddActivity.class, add.getClass());
        type(add, R.id.et_name, "张三");
        // An eight-digit card number passes the form's own checks and is refused by the server,
        // leaving the user with no cards.
        type(add, R.id.et_bank_num, "62220000");
        type(add, R.id.et_bank_type, "招商银行");
        type(add, R.id.et_bank_address, "深圳分行");
        type(add, R.id.et_phone, "13800005555");
        add.findViewById(R.id.btn_submit).performClick();
        AppHost.waitFor("the server's refusal", () -> "银行卡号格式不正确".equals(toast()));
        assertTrue(of("banks", userId).isEmpty());

        // With a valid number the card is saved, and the success dialog must be confirmed before
        // the form finishes.
        type(add, R.id.et_bank_num, "6225880012345566");
        add.findViewById(R.id.btn_submit).performClick();
        tapInDialog("确定");
        assertTrue(add.isFinishing());
        assertEquals("招商银行", of("banks", userId).get(0).get("bank_name").getAsString());

        controller.pause().resume();
        // One card gives two laid-out children, so the list holds one row more than there are
        // cards; the delete wait expects an adapter count of 1 with no cards.
        AppHost.waitFor("the card row", () -> rows(cards).getChildCount() == 2);
        assertEquals("招商银行", text(row(rows(cards), 0), R.id.tv_bank_name));
        // Only the last four digits show: 6225880012345566 appears as **** **** **** 5566.
        assertEquals("**** **** **** 5566", text(row(rows(cards), 0), R.id.tv_bank_code_pre));

        // Tapping a card asks before deleting, and confirming removes it from the store.
        row(rows(cards), 0).performClick();
        AppHost.waitFor("the question", () -> dialogView() != null && withText(dialogView(), "是否删除") != null);
        tapInDialog("确定");
        AppHost.waitFor("the card removed", () -> of("banks", userId).isEmpty() && rows(cards).getAdapter().getItemCount() == 1);
    }

    /**
     * The payment keypad is a fragment found by its tag.
     */
    private static Fragment keypad(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("PasswordKeypad");
    }

    /**
     * Taps, for each digit, the keypad button showing it; the fragment and its view must exist
     * first.
     */
    private static void enterPassword(FragmentActivity screen, String password) {
        AppHost.waitFor("the keypad", () -> keypad(screen) != null && keypad(screen).getView() != null);
        View pad = keypad(screen).getView();
        for (char digit : password.toCharArray()) {
            withText(pad, String.valueOf(digit)).performClick();
        }
    }

    /**
     * The keypad's status line, where the server's refusals show instead of toasts.
     */
    private static String keypadState(FragmentActivity screen) {
        return text(keypad(screen).getView(), R.id.keypad_tv_state);
    }

    @Test
    public void withdrawal_fromTheMeTab_checkedByTheServer_thenLoggedInTheWallet() {
        String userId = newUser("300.00");
        newCard(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_me).performClick();
        // The balance is read from the Me tab once the profile has loaded into tv_xiaofei.
        AppHost.waitFor("the balance", () -> main.findViewById(R.id.tv_xiaofei) != null
                && "300.00".equals(text(main.getWindow().getDecorView(), R.id.tv_xiaofei)));
        main.findViewById(R.id.ly_tx).performClick();
        FragmentActivity apply = (FragmentActivity) AppHost.next();
        assertEquals(ApplyMoneyActivity.class, apply.getClass());
        AppHost.waitFor("the notice", () -> text(apply.getWindow().getDecorView(), R.id.tv_txsm).startsWith("1. 提现金额"));
        // The notice request sends type 1 for the user's own withdrawal, while shops and agents
        // use 2 and 3 in the next test.
        assertEquals("1", TestApi.server().lastCall("Userout/moneyOutNotice").field("type"));

        // no card yet: submit opens the card chooser, whose tapped card comes back
        apply.findViewById(R.id.btn_submit).performClick();
        // With no card chosen, submit starts the card list for a result with request code 257. The
        // test builds that screen from the intent, taps the card and hands its result back to the
        // form.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(257, chooser.requestCode);
        Activity cards = Robolectric.buildActivity(BankCardsActivity.class, chooser.intent).setup().get();
        AppHost.waitFor("the card", () -> rows(cards).getChildCount() == 2);
        row(rows(cards), 0).performClick();
        shadowOf(apply).receiveResult(chooser.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // The chosen card's full number shows on the button.
        assertEquals("6222000011112222", text(apply.getWindow().getDecorView(), R.id.btn_sel_bank_card));

        // 300.01 is over the 300.00 the screen loaded, so it is refused before any password is
        // asked.
        type(apply, R.id.et_tx_jin_e, "300.01");
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("余额不足", toast());

        // the balance went down elsewhere since the screen opened: the server checks the password, then the balance
        synchronized (data()) {
            // The stored balance drops to 50.00 without the screen knowing. 100 is still under the
            // 300.00 the screen holds, so the keypad opens and the server decides.
            user(userId).addProperty("money", "50.00");
        }
        type(apply, R.id.et_tx_jin_e, "100");
        apply.findViewById(R.id.btn_submit).performClick();
        enterPassword(apply, "111111");
        // The server checks the password before the balance: 111111 is refused as wrong, then the
        // right password is refused for the balance, and the stored money stays 50.00.
        AppHost.waitFor("the wrong password", () -> "支付密码错误".equals(keypadState(apply)));
        enterPassword(apply, "123456");
        AppHost.waitFor("the balance refused", () -> "余额不足".equals(keypadState(apply)));
        assertEquals("50.00", user(userId).get("money").getAsString());
        // Closing the keypad lets the next submit open it again.
        withText(keypad(apply).getView(), "关闭").performClick();

        type(apply, R.id.et_tx_jin_e, "30");
        apply.findViewById(R.id.btn_submit).performClick();
        enterPassword(apply, "123456");
        tapInDialog("确定");
        assertTrue(apply.isFinishing());
        // Taking 30 of 50 leaves 20.00 and writes an account_log line of -30.00 with deal_type 5.
        assertEquals("20.00", user(userId).get("money").getAsString());
        JsonObject line = of("account_log", userId).get(0);
        assertEquals("-30.00", line.get("amount").getAsString());
        assertEquals("5", line.get("deal_type").getAsString());

        // the wallet lists it
        main.findViewById(R.id.tv_xiaofei).performClick();
        // The wallet's single row shows that line, its remark made of the card's bank and the last
        // four digits of its number.
        Activity wallet = AppHost.next();
        assertEquals(MyAssetActivity.class, wallet.getClass());
        AppHost.waitFor("the log line", () -> rows(wallet) != null && rows(wallet).getChildCount() == 1);
        assertEquals("-30.00", text(row(rows(wallet), 0), R.id.tv_price));
        assertEquals("提现到建设银行(2222)", text(row(rows(wallet), 0), R.id.tv_remark));
    }

    private static String moneyOut(String type, String card, String amount) {
        // Calls the withdrawal endpoint directly, blocks for the first emission and returns the
        // server's message; the password is always the 123456 that newUser stores.
        return UserinServer.Builder.getServer().moneyOut(type, card, "123456", amount).toBlocking().first().getMsg();
    }

    /** What ApplyMoneyActivity sends for the merchant (2) and agent (3) centres: their own balances move. */
    @Test
    public void withdrawal_ofAShopAndOfAnAgent_takesTheirBalances() {
        String userId = newUser("0.00");
        String card = newCard(userId);
        // A user with no shop is refused for type 2 before any balance matters.
        assertEquals("您还没有店铺", moneyOut("2", card, "10"));
        JsonObject shop = new JsonObject();
        JsonObject agent = new JsonObject();
        synchronized (data()) {
            // Both accounts get a new id, the user as owner, status "1" and a zero withdrawn
            // total; the shop's status is then overwritten below.
            for (JsonObject account : new JsonObject[]{shop, agent}) {
                account.addProperty("id", data().newId());
                account.addProperty("user_id", userId);
                account.addProperty("status", "1");
                account.addProperty("tx_money", "0.00");
            }
            shop.addProperty("status", "0"); // under review: listed nowhere, its income still its own
            shop.addProperty("shop_money", "80.00");
            agent.addProperty("agent_money", "40.00");
            data().array("shops").add(shop);
            data().array("agents").add(agent);
        }
        // 80.01 is over the shop's 80.00. 80 empties it and moves the amount to tx_money, type 3
        // takes 25 of the agent's 40 and leaves 15.00, and the user's own 0.00 is untouched.
        assertEquals("余额不足", moneyOut("2", card, "80.01"));
        assertEquals("成功", moneyOut("2", card, "80"));
        assertEquals("成功", moneyOut("3", card, "25"));
        assertEquals("0.00", shop.get("shop_money").getAsString());
        assertEquals("80.00", shop.get("tx_money").getAsString());
        assertEquals("15.00", agent.get("agent_money").getAsString());
        assertEquals("0.00", user(userId).get("money").getAsString());
        // the merchant's withdrawals list (ShopTxMxFragment: utype 2, deal_type 5)
        assertEquals("-80.00", UserOutServer.Builder.getServer().accountLogTx(2, 5).toBlocking().first().getResult()
                .getList().get(0).getAmount());
    }

    /**
     * Writes a reward line straight into the store with utype 1 and deal_type 6, so the wallet has
     * rows to list.
     */
    private static void logLine(String userId, String amount) {
        JsonObject line = new JsonObject();
        synchronized (data()) {
            line.addProperty("id", data().newId());
            for (String[] field : new String[][]{{"user_id", userId}, {"utype", "1"}, {"type", "1"}, {"deal_type", "6"},
                    {"amount", amount}, {"remark", "推荐奖励"}, {"cre_date", "2025-12-06 13:46:40"}, {"add_time", "1765000000"}}) {
                line.addProperty(field[0], field[1]);
            }
            data().array("account_log").add(line);
        }
    }

    @Test
    public void wallet_pullToRefresh_listsTheLogAnew() {
        String userId = newUser("0.00");
        logLine(userId, "1.00");
        logLine(userId, "2.00");
        // Two lines are listed first. A third added afterwards appears only after the refresh
        // loads the log again, and autoRefresh must report that the refresh started.
        Activity wallet = Robolectric.buildActivity(MyAssetActivity.class).setup().get();
        AppHost.waitFor("the log", () -> rows(wallet).getChildCount() == 2);
        logLine(userId, "3.00");
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) wallet.findViewById(R.id.refrensh)).autoRefresh());
        AppHost.waitFor("the log anew", () -> rows(wallet).getAdapter().getItemCount() == 3
                && rows(wallet).getChildCount() == 3);
    }
}
