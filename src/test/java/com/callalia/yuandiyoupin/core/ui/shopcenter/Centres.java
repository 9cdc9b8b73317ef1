/*
 * Builds test fixtures in the test server's ShopData store and drives the app's widgets the way a
 * user would. A record is made by deep-copying a seeded record (or starting from an empty one),
 * giving it a fresh id from the store and then overwriting the fields given as name/value pairs.
 * Every read and write of the store holds the store object's monitor, so these edits never
 * interleave with other code that locks the same store. The interaction helpers first wait through
 * AppHost.waitFor for a dialog, row or text to appear, then tap it. Screens that were started are
 * answered by feeding results back through Robolectric's shadows. A test usually creates a user,
 * shop, agent or card, calls logIn, starts a screen and then uses these taps and waits.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import static com.callalia.yuandiyoupin.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopapi.ShopData;

/**
 * For the centre tests: fresh users, shops, agents and cards made per test in the shapes of /tmp/contracts, and the
 * user's taps on pickers, dialogs and the pay keypad.
 */
public final class Centres {

    private Centres() {
    }

    /**
     * The store behind TestApi.server(). Its object is also the lock every helper here
     * synchronizes on, so the helpers rely on it returning the same instance each time.
     */
    public static ShopData data() {
        return TestApi.server().data();
    }

    /**
     * Takes fields as alternating name, value pairs: set(r, "money", "80.00", "is_shop", "1") sets
     * two properties, and addProperty replaces any earlier value. An odd count throws
     * ArrayIndexOutOfBoundsException on the last name. It returns the same record so that calls
     * can nest.
     */
    private static JsonObject set(JsonObject record, String... fields) {
        synchronized (data()) {
            for (int i = 0; i < fields.length; i += 2) {
                record.addProperty(fields[i], fields[i + 1]);
            }
            return record;
        }
    }

    /** Adds the record (a seeded one's copy, or new) to the store with a new id and the given fields. */
    private static JsonObject add(String store, JsonObject record, String... fields) {
        // The id is set before the caller's fields, so an "id" among those fields would replace
        // the fresh one. The same object is appended to the store and returned, so later set calls
        // on it change what the server reads.
        synchronized (data()) {
            set(record, "id", data().newId());
            data().array(store).add(set(record, fields));
            return record;
        }
    }

    private static JsonObject seeded(String store, String id) {
        synchronized (data()) {
            // A deep copy, so changing the new record leaves the seed, and other records copied
            // from it, unchanged.
            return ShopData.find(data().array(store), "id", id).deepCopy();
        }
    }

    /** A new verified user with pay password 123456. */
    public static JsonObject newUser(String money, String isShop, String isAgent) {
        // Inherits everything else from seeded user 60. Phone and name are derived from the fresh
        // id, so they stay unique per test: id 812 gives phone 1390000812 and realname 王812.
        JsonObject user = add("users", seeded("users", "60"), "money", money, "is_shop", isShop, "is_agent", isAgent);
        return set(user, "phone", "1390000" + get(user, "id"), "realname", "王" + get(user, "id"));
    }

    public static JsonObject newShop(JsonObject owner, String shopMoney) {
        // The shop's other fields come from seeded shop 6001; only the owner link and balance are
        // set here.
        return add("shops", seeded("shops", "6001"), "user_id", get(owner, "id"), "shop_money", shopMoney);
    }

    public static JsonObject newAgent(JsonObject user, String agentMoney) {
        // Copies the user's realname and phone, so the agent record matches the user it belongs
        // to.
        return add("agents", seeded("agents", "6051"), "user_id", get(user, "id"), "realname", get(user, "realname"),
                "phone", get(user, "phone"), "agent_money", agentMoney);
    }

    public static JsonObject newBank(JsonObject user) {
        // Built from an empty record rather than a seed. The card number is derived from the user
        // id (id 812 gives 62220202812), and the withdrawal tests compare it with what the screen
        // shows.
        return add("banks", new JsonObject(), "user_id", get(user, "id"), "name", get(user, "realname"),
                "cart_no", "62220202" + get(user, "id"), "bank_name", "工商银行", "bank_address", "西湖支行",
                "phone", get(user, "phone"), "add_time", "1765000000");
    }

    /** An order of the shop (as in seed-orders.json), with its goods lines {name, price, num}, newer than those before. */
    public static void newOrder(JsonObject shop, String status, String[]... lines) {
        // Each goods line becomes an item with its own store id: line[0] is the name, line[1] the
        // unit price and line[2] the quantity, all kept as strings. Every item repeats the order's
        // status.
        JsonArray goods = new JsonArray();
        for (String[] line : lines) {
            goods.add(set(new JsonObject(), "id", data().newId(), "goods_id", "101", "goods_name", line[0],
                    "goods_thumb", "", "spec_key", "", "goods_spec_price_name", "大份", "goods_price", line[1],
                    "goods_num", line[2], "order_status", status, "tracking_number", "", "is_comment", "0"));
        }
        JsonObject order = JsonParser.parseString("{\"user_id\":\"62\",\"goods_kind\":\"0\",\"group_order_id\":\"\","
                + "\"total_commodity_price\":\"0.00\",\"total_express_fee\":\"0.00\",\"coupon_id\":\"\",\"ziti_id\":\"\","
                + "\"payment_type\":\"yepay\",\"pay_time\":\"1765000100\",\"consignee\":\"钱会员\",\"phone\":\"13800000062\","
                + "\"address\":\"西湖区1号\"}").getAsJsonObject();
        order.add("goods", goods);
        // add gives the order its id. The order number and add_time are then derived from that id,
        // with add_time being 1765000000 plus the id. An order made later therefore has a larger
        // add_time.
        add("orders", order, "shop_id", get(shop, "id"), "shop_name", get(shop, "shop_name"), "order_status", status);
        set(order, "order_no", "YD20261215" + get(order, "id"), "add_time", String.valueOf(1765000000 + Integer.parseInt(get(order, "id"))));
    }

    /** The user as LoginActivity stores a logged-in user (verified, with a pay password). */
    public static void logIn(JsonObject user) {
        // Sets only the client-side session singleton and sends nothing to the server, so the user
        // must already be in the store for the app's requests to find them.
        UserInfo.getInstance().setUserId(get(user, "id"));
        UserInfo.getInstance().setPhone(get(user, "phone"));
        UserInfo.getInstance().setLogin(true);
        UserInfo.getInstance().setSmrz(true);
        UserInfo.getInstance().setPayPwd(true);
    }

    public static String get(JsonObject record, String field) {
        synchronized (data()) {
            // Reads under the store lock. A missing field makes Gson's get return null, so
            // getAsString throws NullPointerException.
            return record.get(field).getAsString();
        }
    }

    /**
     * Returns the values in the order of names, so one assertEquals against Arrays.asList checks
     * several fields at once.
     */
    public static List<String> fields(JsonObject record, String... names) {
        List<String> values = new ArrayList<>();
        for (String name : names) {
            values.add(get(record, name));
        }
        return values;
    }

    /** The account_log lines of the user with that utype and type (as in seed-wallet.json), oldest first. */
    public static JsonArray log(JsonObject user, String utype, String type) {
        JsonArray lines = new JsonArray();
        synchronized (data()) {
            // Scans the whole account_log array in store order. The lines added are the store's
            // own objects, not copies. Every line must carry user_id, utype and type, or get
            // throws.
            for (JsonElement line : data().array("account_log")) {
                if (get(user, "id").equals(get(line.getAsJsonObject(), "user_id"))
                        && utype.equals(get(line.getAsJsonObject(), "utype")) && type.equals(get(line.getAsJsonObject(), "type"))) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    /** Taps as a user does, once the screen has settled (ButterKnife ignores a tap until the looper ran since the last). */
    public static void tap(View view) {
        // Runs the main looper's posted work before clicking, so pending callbacks such as loaded
        // responses and layout are handled first.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The user's next tap on a button that takes one tap a second (PerfectClickListener). */
    public static void tapLater(View view) {
        try {
            // A real sleep of the listener's minimum gap plus a 100 ms margin. An interrupt is
            // rethrown unchecked so that the test fails instead of tapping too early.
            Thread.sleep(PerfectClickListener.MIN_CLICK_DELAY_TIME + 100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        tap(view);
    }

    /** The texts of that view in the laid-out rows, in order (a tall screen lays out every row). */
    public static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Walks every adapter position but keeps only rows that have a view holder containing that
        // view. Rows that are not laid out are skipped silently, so the result can be shorter than
        // the item count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView text = row == null ? null : row.itemView.findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    public static void waitForRows(RecyclerView list, int textId, List<String> expected) {
        // The failure message is built once, before waiting, so it shows the rows as they were
        // when the wait began.
        AppHost.waitFor("the rows " + expected + ", showing " + rows(list, textId), () -> expected.equals(rows(list, textId)));
    }

    public static void waitForText(Activity screen, int id, String expected) {
        AppHost.waitFor(expected + " in the view, showing " + text(screen, id), () -> expected.equals(text(screen, id)));
    }

    /**
     * Depth-first search for the first TextView, including subclasses such as buttons, whose text
     * equals the given text exactly. Returns null when there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Compares ListView adapter entries by String.valueOf and clicks the first match with position
     * and id both set to i. It then recurses into children, ListViews included. It stops at the
     * first hit, so each item clicks only one entry.
     */
    private static boolean chooseIn(View view, String item) {
        for (int i = 0; view instanceof ListView && i < ((ListView) view).getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(((ListView) view).getAdapter().getItem(i)))) {
                ((ListView) view).performItemClick(null, i, i);
                return true;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (chooseIn(((ViewGroup) view).getChildAt(i), item)) {
                return true;
            }
        }
        return false;
    }

    /** In the picker dialog shown next, taps each item (column by column) and then 确定. */
    public static void pick(String... items) {
        // A showing dialog that contains a 确定 text is what tells a picker apart from other
        // dialogs.
        AppHost.waitFor("a picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String item : items) {
            // Each item is searched for across the whole dialog in view order. If the same text
            // appears in two columns, the first column's entry is the one clicked.
            if (!chooseIn(dialog.getWindow().getDecorView(), item)) {
                throw new AssertionError("no item " + item + " in the picker");
            }
        }
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        AppHost.waitFor("the picker closed", () -> !dialog.isShowing());
    }

    public static void chooseInSheet(String item) {
        // Assumes the sheet is the latest dialog and contains the item. Otherwise find returns
        // null and the tap throws NullPointerException.
        find(ShadowDialog.getLatestDialog().findViewById(R.id.zq_ll_items), item).performClick();
    }

    /** Waits for the message dialog (ZQShowView) with the text, then taps its OK. */
    public static void confirm(String message) {
        // Accepts only a dialog whose message view shows exactly this text, so an earlier dialog
        // still on top with another message keeps the wait going.
        AppHost.waitFor("the dialog " + message, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.zq_tv_msg) != null
                    && message.equals(((TextView) dialog.findViewById(R.id.zq_tv_msg)).getText().toString());
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.zq_tv_ok).performClick();
    }

    /**
     * Index i holds the id of key i, so a digit character maps to its key by subtracting '0'. A
     * non-digit gives an index outside 0..9 and throws.
     */
    private static final int[] KEYS = {R.id.keypad_key_0, R.id.keypad_key_1, R.id.keypad_key_2, R.id.keypad_key_3,
            R.id.keypad_key_4, R.id.keypad_key_5, R.id.keypad_key_6, R.id.keypad_key_7, R.id.keypad_key_8, R.id.keypad_key_9};

    /** Types the pay password on the keypad shown; returns the keypad's dialog. */
    public static Dialog enterPayPassword(String digits) {
        AppHost.waitFor("the pay keypad", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.keypad_key_0) != null);
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (char digit : digits.toCharArray()) {
            keypad.findViewById(KEYS[digit - '0']).performClick();
        }
        return keypad;
    }

    public static void waitForKeypadState(Dialog keypad, String expected) {
        // The state view is looked up once, and the wait then re-reads its text on every check.
        TextView state = keypad.findViewById(R.id.keypad_tv_state);
        AppHost.waitFor("the keypad saying " + expected + ", saying " + state.getText(), () -> expected.equals(state.getText().toString()));
    }

    /** Submits the withdrawal without a card: the card chooser opens; its first card, tapped, comes back. */
    public static void chooseCard(Activity withdraw) {
        // Submitting with no card chosen is expected to start the card chooser, which AppHost.next
        // returns.
        tap(withdraw.findViewById(R.id.btn_submit));
        Activity cards = AppHost.next();
        RecyclerView list = cards.findViewById(R.id.list_content);
        // Waits until the first card both exists in the adapter and is laid out before clicking
        // it.
        AppHost.waitFor("the card", () -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Delivers the chooser's result intent to the withdrawal screen, paired with the intent
        // that started the chooser, as the return from that screen.
        shadowOf(withdraw).receiveResult(cards.getIntent(), Activity.RESULT_OK, shadowOf(cards).getResultIntent());
    }

    /** Answers the screen's request for another screen as that one would: the next intent must name it. */
    public static void answer(Activity screen, Class<? extends Activity> asked, Intent result) {
        // Consumes the next started intent and fails unless it targets the asked class, before
        // handing the result back to the screen.
        Intent intent = AppHost.nextIntent();
        assertEquals(asked.getName(), intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, result);
    }
}
