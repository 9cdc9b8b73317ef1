/*
 * Drives the Me tab and the account screens behind it with Robolectric against the test API
 * server, checking both what the screens show and what the server's JSON store holds afterwards.
 * Before each test, a fresh user record is added to the store's users array, and the UserInfo
 * singleton is set as logged in as that user, so every test works on a record of its own. Tests
 * build activities, tap and type through the shared helpers, and wait for asynchronous answers and
 * toasts. They then read the record back through stored to see what the server changed. opened
 * turns the next started intent into its target class, so navigation is compared by class.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import static com.callalia.yuandiyoupin.AppHost.text;
import static com.callalia.yuandiyoupin.AppHost.type;
import static com.callalia.yuandiyoupin.core.ui.login.LoginTest.confirm;
import static com.callalia.yuandiyoupin.core.ui.login.LoginTest.data;
import static com.callalia.yuandiyoupin.core.ui.login.LoginTest.newPhone;
import static com.callalia.yuandiyoupin.core.ui.login.LoginTest.tap;
import static com.callalia.yuandiyoupin.core.ui.login.LoginTest.waitToast;
import static com.callalia.yuandiyoupin.core.ui.near.ShopTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.callalia.yuandiyoupin.core.ui.login.LoginActivity;
import com.callalia.yuandiyoupin.core.ui.login.LoginTest;
import com.callalia.yuandiyoupin.core.ui.me.address.AddressActivity;
import com.callalia.yuandiyoupin.core.ui.me.asset.MyAssetActivity;
import com.callalia.yuandiyoupin.core.ui.me.bankcards.BankCardsActivity;
import com.callalia.yuandiyoupin.core.ui.me.collect.MyCollectActivity;
import com.callalia.yuandiyoupin.core.ui.me.fans.MyFansActivity;
import com.callalia.yuandiyoupin.core.ui.me.order.OrderActivity;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The Me tab, settings and the account screens behind them, against the API replacement's Userin and Userout. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * The current test's user record, the same object that logIn adds to the store's users array,
     * so changes the server makes to that record can be read here without reloading.
     */
    private JsonObject user;

    /**
     * Calls TestApi.server() once before any test, so the server behind data() is there when logIn
     * writes to it.
     */
    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    /** A new user of the store (as in seed-user.json), logged in as LoginActivity stores it. */
    @Before
    public void logIn() {
        // Permissions are granted before any screen of the test is built.
        AppHost.grantPermissions();
        user = new JsonObject();
        // Each pair is a field name and its value, all stored as JSON strings, including numbers
        // such as level and money. The id and phone come from shared helpers so that records of
        // different tests don't collide, and blank strings mark profile fields that later tests
        // expect the server to fill.
        String[][] fields = {{"id", data().newId()}, {"phone", newPhone()}, {"password", "pass11"},
                {"nickname", "我的昵称"}, {"headimgurl", ""}, {"level", "2"}, {"money", "12.50"}, {"realname", ""},
                {"id_card", ""}, {"bank_no", ""}, {"is_shop", "0"}, {"is_agent", "0"}, {"first_leader", "1"},
                {"openid", ""}, {"sign_days", "0"}, {"last_sign", ""}, {"add_time", "1765000000"}};
        for (String[] field : fields) {
            user.addProperty(field[0], field[1]);
        }
        // UserInfo is then set to this record's id and phone, so the app's requests name this
        // user.
        data().array("users").add(user);
        UserInfo info = UserInfo.getInstance();
        info.setUserId(user.get("id").getAsString());
        info.setLogin(true);
        info.setPhone(user.get("phone").getAsString());
        // Level and password are written as the same literals as in the record rather than read
        // from it, so both places must change together.
        info.setLevel("2");
        info.setPwd("pass11");
        info.setSms("1");
    }

    /**
     * Returns a field as the server left it, or null when it was never set; that null is how a
     * missing pay_password is checked.
     */
    private String stored(String field) {
        return user.has(field) ? user.get(field).getAsString() : null;
    }

    /**
     * Loads the class named by the next started intent's component, so a test can compare it with
     * an activity class; a class that can't be found fails the test as an unchecked exception.
     */
    private static Class<?> opened() {
        try {
            return Class.forName(AppHost.nextIntent().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MainActivity's Me tab, opened by its tab button; its view. */
    private static View openMe() {
        // setup runs the activity through its normal start-up before the tab button is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_me);
        // A one-slot array lets the lambda hand back the found view, since a captured local must
        // stay effectively final.
        View[] me = new View[1];
        // Polls until a MeFragment is attached and visible; if several match, the last one's view
        // is kept.
        AppHost.waitFor("the me tab", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MeFragment && fragment.isVisible()) {
                    me[0] = fragment.getView();
                }
            }
            return me[0] != null;
        });
        return me[0];
    }

    @Test
    public void meTab_showsTheUserFromTheServer_andSignsInOnceADay() {
        // Both fields are set before the tab opens, so the profile load already sees a pay
        // password and an avatar path with the {home} prefix, which is asserted below to come back
        // as the server's home URL.
        user.addProperty("pay_password", "654321");
        user.addProperty("headimgurl", "{home}static/goods.png");
        View me = openMe();
        // The profile arrives asynchronously, so the later assertions only run once the nickname
        // shows.
        AppHost.waitFor("the profile", () -> "我的昵称".equals(text(me, R.id.tv_nickname)));
        assertEquals("12.50", text(me, R.id.tv_xiaofei));
        assertEquals("二级会员", text(me, R.id.tv_vip_level));
        assertTrue(me.findViewById(R.id.tv_vip_level).isSelected());
        assertEquals("2", text(me, R.id.tv_gxsl));
        assertTrue(UserInfo.getInstance().isSetPayPwd());
        assertEquals(TestApi.server().homeUrl() + "static/goods.png", UserInfo.getInstance().getHeadImgUrl());
        assertEquals("0", UserInfo.getInstance().getShopStatus());

        // The first check-in raises sign_days from 0 to 1 and stores today's local date as
        // yyyy-MM-dd; a second tap the same day is refused and leaves sign_days at 1.
        tap(me, R.id.tv_qiandao);
        waitToast("签到成功");
        assertEquals("1", stored("sign_days"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), stored("last_sign"));
        tap(me, R.id.tv_qiandao);
        waitToast("今天已经签到过了");
        assertEquals("1", stored("sign_days"));
    }

    @Test
    public void meTab_shortcutsRowsAndSettingsOpenTheirScreens() {
        View me = openMe();
        // The arrays run in parallel: each order shortcut must open OrderActivity with the
        // position at the same index, for example tv_after_sale opens it with 5.
        int[] orders = {R.id.tv_order1, R.id.tv_order2, R.id.tv_order3, R.id.tv_after_sale};
        int[] tabs = {1, 2, 3, 5};
        for (int i = 0; i < orders.length; i++) {
            tap(me, orders[i]);
            Intent intent = AppHost.nextIntent();
            assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
            // A default of -1 makes a missing extra fail the comparison.
            assertEquals(tabs[i], intent.getIntExtra("position", -1));
        }
        tap(me, R.id.tv_nickname);
        assertEquals(UserInfoActivity.class, opened());
        tap(me, R.id.tv_scan);
        assertEquals(QrGetActivity.class, opened());
        tap(me, R.id.tv_xiaofei);
        assertEquals(MyAssetActivity.class, opened());

        // Rows are matched by adapter position, so screens must stay in the same order as the
        // list's rows.
        RecyclerView rows = me.findViewById(R.id.list_content);
        Class<?>[] screens = {MyAssetActivity.class, MyFansActivity.class, MyQrCodeActivity.class,
                MyCollectActivity.class, YhqActivity.class, CouponCenterActivity.class, BankCardsActivity.class,
                AddressActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            final int row = i;
            // A RecyclerView only binds rows that are laid out, and
            // findViewHolderForAdapterPosition returns null for the others, hence the scroll and
            // the wait before each click.
            rows.scrollToPosition(row);
            AppHost.waitFor("row " + row, () -> rows.findViewHolderForAdapterPosition(row) != null);
            rows.findViewHolderForAdapterPosition(row).itemView.performClick();
            assertEquals(screens[i], opened());
        }

        // Settings is built directly, because opened only reads the intent and does not launch the
        // screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] items = {R.id.tv_change_pay_pwd, R.id.tv_real_name, R.id.tv_change_phone, R.id.tv_login_pwd};
        Class<?>[] behind = {SetPayPwdActivity.class, RealNameAuthActivity.class, ChangePhoneActivity.class,
                ChangeLoginPwdActivity.class};
        for (int i = 0; i < items.length; i++) {
            tap(settings, items[i]);
            assertEquals(behind[i], opened());
        }
        tap(settings, R.id.tv_version_info);
        // The version item only has to show a non-empty toast; its text is not pinned.
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    @Test
    public void meTab_customerService_offersQqAndThePhoneLoadedFromTheServer() {
        View me = openMe();
        // The service row is read only after tv_gxsl shows 2, which is used here as the sign that
        // the server data has loaded.
        AppHost.waitFor("the service contacts", () -> "2".equals(text(me, R.id.tv_gxsl)));
        RecyclerView rows = me.findViewById(R.id.list_content);
        // Row 11 is identified by its label before it is tapped.
        rows.scrollToPosition(11);
        AppHost.waitFor("the row", () -> rows.findViewHolderForAdapterPosition(11) != null);
        assertEquals("联系客服", text(rows.findViewHolderForAdapterPosition(11).itemView, R.id.tv_text));

        rows.findViewHolderForAdapterPosition(11).itemView.performClick();
        // Under Robolectric no QQ app is installed, so the QQ choice ends in the not-installed
        // toast; the row is tapped again to reopen the menu for the phone choice.
        choose("QQ联系");
        waitToast("本机未安装QQ应用");
        rows.findViewHolderForAdapterPosition(11).itemView.performClick();
        choose("电话联系");
        Intent dial = AppHost.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer, so the test checks the intent's tel: URI rather
        // than any call.
        assertEquals(Uri.parse("tel:4008000000"), dial.getData());
    }

    @Test
    public void meTab_logoutAsksThenClearsTheStoredUserAndRestartsMain() {
        View me = openMe();
        // The tap alone changes nothing: the user stays logged in until the confirmation dialog is
        // accepted.
        tap(me, R.id.tv_logout);
        assertTrue(UserInfo.getInstance().isLogin());
        confirm("确定退出？");
        assertFalse(UserInfo.getInstance().isLogin());
        // After logout the stored user id reads "0", and Main is restarted with
        // FLAG_ACTIVITY_CLEAR_TASK set, so the old task is cleared.
        assertEquals("0", UserInfo.getInstance().getUserId());
        Intent restart = AppHost.nextIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void changeLoginPassword_checksTheFieldsAndTheOldOne_thenOnlyTheNewOneLogsIn() {
        ChangeLoginPwdActivity change = Robolectric.buildActivity(ChangeLoginPwdActivity.class).setup().get();
        // The checks stop at the first failure. An empty old password and a mismatched repeat are
        // read from the latest toast at once, so they come from the screen itself. The wrong old
        // password needs the server's answer, hence waitToast.
        tap(change, R.id.tv_submit);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_pwd, "wrong1");
        type(change, R.id.et_new_pwd, "next22");
        type(change, R.id.et_pwd_again, "next23");
        tap(change, R.id.tv_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_pwd_again, "next22");
        tap(change, R.id.tv_submit);
        waitToast("原密码错误");

        type(change, R.id.et_old_pwd, "pass11");
        tap(change, R.id.tv_submit);
        confirm("修改成功");
        assertTrue(change.isFinishing());
        assertEquals("", UserInfo.getInstance().getPwd()); // the new password is not kept either

        // Logging in again through LoginActivity shows that the server changed the password: the
        // old one is refused, and the new one finishes the login as the same user id.
        UserInfo.getInstance().logout();
        LoginActivity login = LoginTest.login(LoginTest.openLogin(), stored("phone"), "pass11");
        waitToast("手机号或密码错误");
        LoginTest.login(login, stored("phone"), "next22");
        AppHost.waitFor("the login", login::isFinishing);
        assertEquals(stored("id"), UserInfo.getInstance().getUserId());
    }

    @Test
    public void changePhone_needsAFreeNumberAndTheCodeSentToIt() {
        String old = stored("phone");
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // The current phone is shown before anything is typed.
        assertEquals(old, text(change, R.id.tv_phone));
        // A seven-digit number fails the screen's own format check and gets no server call.
        // 13800000002 passes that check and is refused by the server as already in use.
        type(change, R.id.et_new_phone, "1390000");
        tap(change, R.id.tv_submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_phone, "13800000002");
        type(change, R.id.et_auth_code, "123456");
        tap(change, R.id.tv_submit);
        waitToast("该手机号已被使用");

        String phone = newPhone();
        type(change, R.id.et_new_phone, phone);
        // Clearing the code makes the empty-code check fire before any request.
        type(change, R.id.et_auth_code, "");
        tap(change, R.id.tv_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Requesting a code makes the server keep one for the new phone, and data().phoneCode
        // reads it back. A wrong code must leave the stored phone unchanged.
        tap(change, R.id.tv_get_code);
        waitToast("验证码已发送");
        type(change, R.id.et_auth_code, "000000");
        tap(change, R.id.tv_submit);
        waitToast("验证码错误");
        assertEquals(old, stored("phone"));

        type(change, R.id.et_auth_code, data().phoneCode(phone));
        tap(change, R.id.tv_submit);
        confirm("手机号更换成功");
        assertTrue(change.isFinishing());
        assertEquals(phone, stored("phone"));
        // Success updates both the server record and UserInfo's phone.
        assertEquals(phone, UserInfo.getInstance().getPhone());
    }

    /**
     * Builds a fresh screen for every attempt and submits once, so each call starts from empty
     * fields; the pay password goes into the field with id et_new_phone.
     */
    private static SetPayPwdActivity fillPayPassword(String password, String again, String code) {
        SetPayPwdActivity set = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
        type(set, R.id.et_new_phone, password);
        type(set, R.id.et_pwd_again, again);
        type(set, R.id.et_auth_code, code);
        tap(set, R.id.tv_submit);
        return set;
    }

    @Test
    public void payPassword_isSetWithTheCodeSentToTheUsersPhone_thenTheScreenOffersToChangeIt() {
        // With everything empty, the first check that fires is the six-digit length, read at once
        // from the latest toast.
        SetPayPwdActivity set = fillPayPassword("", "", "");
        assertEquals("设置支付密码", text(set, R.id.tv_title));
        assertEquals("需要验证手机号：" + stored("phone"), text(set, R.id.tv_phone));
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        fillPayPassword("112233", "112233", "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The code is requested on one screen, and the later screens submit it, so it has to stay
        // valid on the server for the user's phone across them.
        tap(set, R.id.tv_get_code);
        waitToast("验证码已发送");
        String code = data().phoneCode(stored("phone"));
        // With a code present, the mismatch, the four-digit password and the wrong code are each
        // answered by the server (waitToast), and none of them stores pay_password.
        fillPayPassword("112233", "112234", code);
        waitToast("两次输入的密码不一致");
        fillPayPassword("1122", "1122", code);
        waitToast("支付密码须为6位数字");
        fillPayPassword("112233", "112233", "000000");
        waitToast("验证码错误");
        assertNull(stored("pay_password"));

        set = fillPayPassword("112233", "112233", code);
        confirm("设置完成");
        assertTrue(set.isFinishing());
        assertEquals("112233", stored("pay_password"));
        assertTrue(UserInfo.getInstance().isSetPayPwd());
        // Once a pay password exists, a new screen titles itself for changing it.
        assertEquals("修改支付密码", text(fillPayPassword("", "", ""), R.id.tv_title));
    }

    private static RealNameAuthActivity fillRealName(String name, String idCard, String bankNo) {
        // Blanking the nickname gives a signal to wait for: the screen's load refills it from the
        // server, and only then is the form typed into.
        UserInfo.getInstance().setNickName("");
        RealNameAuthActivity real = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        AppHost.waitFor("the user from the server", () -> "我的昵称".equals(UserInfo.getInstance().getNickName()));
        type(real, R.id.et_name, name);
        type(real, R.id.et_id_card, idCard);
        type(real, R.id.et_bank_card, bankNo);
        tap(real, R.id.btn_add);
        return real;
    }

    @Test
    public void realName_checksEachField_thenIsStoredAndShownReadOnly() {
        // Each call breaks one field and keeps the others valid: a Latin-letter name, an ID number
        // differing in its last digit, or a card number differing in its last digit. The toasts
        // are read at once, so these checks run on the screen.
        fillRealName("Zhang", "110101199003071233", "6222020200112233446");
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        fillRealName("张三", "110101199003071234", "6222020200112233446");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        fillRealName("张三", "110101199003071233", "6222020200112233445");
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        // The failed attempts leave realname blank in the record.
        assertEquals("", stored("realname"));

        RealNameAuthActivity real = fillRealName("张三", "110101199003071233", "6222020200112233446");
        confirm("提交成功！");
        assertTrue(real.isFinishing());
        assertEquals("张三", stored("realname"));
        assertEquals("110101199003071233", stored("id_card"));
        assertEquals("6222020200112233446", stored("bank_no"));
        assertTrue(UserInfo.getInstance().isSmrz());

        // Reopening after success shows the stored values read-only: the submit button is GONE and
        // the name field can't take focus.
        RealNameAuthActivity again = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        AppHost.waitFor("the stored name", () -> "张三".equals(text(again, R.id.et_name)));
        assertEquals(View.GONE, again.findViewById(R.id.btn_add).getVisibility());
        assertFalse(again.findViewById(R.id.et_name).isFocusable());
    }

    @Test
    public void userInfo_uploadsAPickedAndCroppedAvatar_andSavesTheNicknameKeepingTheRealName() throws Exception {
        // A realname already on the record lets the save below show that it is kept.
        user.addProperty("realname", "李四");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        AppHost.waitFor("the profile", () -> "我的昵称".equals(text(profile, R.id.et_nick_name)));
        assertEquals(stored("phone"), text(profile, R.id.tv_user_name));
        assertEquals("小源", text(profile, R.id.tv_real_name));
        assertEquals("13800000001", text(profile, R.id.tv_id_card));
        assertEquals("二级会员", text(profile, R.id.tv_user_type));

        // Tapping the photo opens a dialog whose file option starts ACTION_PICK for a result. The
        // test answers it with a URI to a few bytes written to the cache.
        tap(profile, R.id.civ_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        ShadowActivity shadow = shadowOf(profile);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(profile.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The app then starts the UCrop activity for a result. The test copies the picked file to
        // the output URI named in that intent and returns the URI as the crop result, after which
        // the upload succeeds.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(picked.toPath(), new File(output.getPath()).toPath());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        waitToast("头像上传成功！");

        // An empty nickname is refused on the screen. A new one is saved to the record together
        // with the uploaded avatar URL under the server's uploads path, and the realname set above
        // stays.
        type(profile, R.id.et_nick_name, "");
        tap(profile, R.id.btn_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.et_nick_name, "新昵称");
        tap(profile, R.id.btn_save);
        waitToast("修改成功");
        assertEquals("新昵称", stored("nickname"));
        assertTrue(stored("headimgurl").startsWith(TestApi.server().homeUrl() + "uploads/"));
        assertEquals("李四", stored("realname"));
        // The nickname marks that UserInfo has reloaded, before the avatar URL is compared.
        AppHost.waitFor("the reloaded profile", () -> "新昵称".equals(UserInfo.getInstance().getNickName()));
        assertEquals(stored("headimgurl"), UserInfo.getInstance().getHeadImgUrl());
    }
}
