/*
 * Drives the login, registration, WeChat binding and password-reset screens under Robolectric
 * against the shared test API, and checks both what the screens show and what the server's
 * ShopData holds afterwards. Static helpers type into fields, tap views, wait for toasts or
 * dialogs and open screens. tap moves the shadow clock forward and idles the main looper, so each
 * click's posted work has run before the next step. The JPushInterface shadow records the alias
 * the app sets, and setUp resets it before every test so alias assertions see only that test's
 * logins.
 */
package com.callalia.yuandiyoupin.core.ui.login;

import static com.callalia.yuandiyoupin.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.callalia.yuandiyoupin.core.ui.me.MeFragment;
import com.callalia.yuandiyoupin.core.ui.near.NearFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import shopapi.ShopData;

/** Phone and WeChat login, register and forgotten password against the API replacement's Userin endpoints. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginTest.ShadowJPush.class)
public class LoginTest {

    /** The push service's side of JpushUtil: which user id this device's alias names. */
    @Implements(JPushInterface.class)
    public static class ShadowJPush {
        /**
         * Last alias passed to setAlias; null until the app sets one, since setUp resets it before
         * each test.
         */
        static String alias;

        /**
         * Runs in place of the push library's call, so no push service is contacted; only the
         * alias argument is kept, and the context and sequence number are ignored.
         */
        @Implementation
        protected static void setAlias(Context context, int sequence, String alias) {
            ShadowJPush.alias = alias;
        }
    }

    /**
     * Counter mixed into newPhone so numbers made in one run differ even when the time part
     * repeats; it is never reset.
     */
    private static int phones;

    /**
     * Calls TestApi.server() once before all tests, ahead of any screen's request; data() goes
     * through the same call later.
     */
    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void setUp() {
        // Runs before every test, ahead of building any activity.
        AppHost.grantPermissions();
        ShadowJPush.alias = null;
        UserInfo.getInstance().setSms("1"); // as SplashActivity stores Pubout's code_status
    }

    /**
     * The test server's data store; tests read it to check what a request wrote and write to it to
     * seed users.
     */
    public static ShopData data() {
        return TestApi.server().data();
    }

    /** A phone number no user has yet. */
    public static String newPhone() {
        // Builds "139", then the last four decimal digits of the microsecond clock, then the
        // counter padded to four digits. For example, a clock ending in 0042 on the first call
        // gives 13900420001. The time part spreads numbers across runs, and the counter keeps them
        // apart within a run.
        return String.format("139%04d%04d", (System.nanoTime() / 1000) % 10000, ++phones);
    }

    /**
     * Finds the user record whose phone field equals the number in the server's users array; the
     * registration test expects null when none was made.
     */
    public static JsonObject userByPhone(String phone) {
        return ShopData.find(data().array("users"), "phone", phone);
    }

    /** Taps the view, past the double-tap guards of the one before, and lets the main looper run what it posts. */
    public static void tap(Activity activity, int id) {
        // Uses the decor view as root so any view in the window can be found by id.
        tap(activity.getWindow().getDecorView(), id);
    }

    public static void tap(View root, int id) {
        // Moves the shadow clock two seconds on, so listeners that drop taps close together on the
        // system clock accept this one; wall-clock listeners are not affected, hence the sleep in
        // the WeChat test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        root.findViewById(id).performClick();
        // Runs the main looper's pending tasks, so a toast or activity start posted by the click
        // is visible before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitToast(String text) {
        // Polls until the newest toast has exactly this text. It is used after server-bound
        // actions whose toast comes later; validation toasts are asserted straight away.
        AppHost.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the app's message dialog with the text and taps its OK. */
    public static void confirm(String text) {
        // Matches only when the latest dialog is still showing and its message view holds exactly
        // the expected text.
        AppHost.waitFor("the dialog " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && text.equals(((TextView) dialog.findViewById(R.id.zq_tv_msg)).getText().toString());
        });
        // Clicks OK on that same latest dialog, then idles the looper so what the OK posts, such
        // as finishing the screen, has run before returning.
        ShadowDialog.getLatestDialog().findViewById(R.id.zq_tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills both fields and taps login, returning the same activity so calls can be chained on one
     * screen.
     */
    public static LoginActivity login(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        return login;
    }

    public static LoginActivity openLogin() {
        // setup() takes the activity through create, start and resume so its views are ready for
        // typing.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns the first fragment of MainActivity whose isVisible is true, or null; the tab checks
     * use it to tell which page is on screen.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void phoneLogin_fromTheMeTab_storesTheUserSetsTheAliasAndOpensMeAndNear() {
        // While logged out, tapping the me tab is expected to start LoginActivity, which
        // AppHost.next returns as the next started activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_me);
        LoginActivity login = (LoginActivity) AppHost.next();

        login(login, "13800000001", "123456");
        // Login waits on the server, so the test waits for the screen to finish rather than
        // asserting right after the tap.
        AppHost.waitFor("the login", login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        UserInfo user = UserInfo.getInstance();
        assertTrue(user.isLogin());
        // The seeded user with phone 13800000001 is expected to have id 1, and the push alias is
        // set to that same id.
        assertEquals("1", user.getUserId());
        assertEquals("小源", user.getNickName());
        assertEquals("13800000001", user.getPhone());
        assertEquals("", user.getPwd()); // the password is not kept on the device
        assertFalse(user.isSmrz());
        assertEquals("1", ShadowJPush.alias);

        // Once logged in, the me tab shows MeFragment in MainActivity instead of opening login
        // again.
        tap(main, R.id.tv_me);
        AppHost.waitFor("the me tab", () -> shown(main) instanceof MeFragment);
        tap(main, R.id.tv_near);
        AppHost.waitFor("the near tab", () -> shown(main) instanceof NearFragment);
    }

    @Test
    public void phoneLogin_refusesABadPhoneAnEmptyPasswordAndAWrongPassword() {
        // Validation toasts are checked at once because they come during the tap; the wrong
        // password needs waitToast because its toast comes from the server reply.
        LoginActivity login = login(openLogin(), "1380000", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login(login, "13800000001", "654321");
        waitToast("手机号或密码错误");
        // A failed login leaves the screen open, no user logged in and no alias set.
        assertFalse(login.isFinishing());
        assertFalse(UserInfo.getInstance().isLogin());
        assertNull(ShadowJPush.alias);
    }

    /** What the WeChat authorization would hand LoginActivity (its UMAuthListener.onComplete). */
    private static void wxAuthorized(LoginActivity login, Map<String, String> profile) throws Exception {
        // Looks up the private wxLogin(Map) and calls it by reflection with the profile map;
        // renaming it or changing its parameter type makes getDeclaredMethod throw
        // NoSuchMethodException.
        Method wxLogin = LoginActivity.class.getDeclaredMethod("wxLogin", Map.class);
        wxLogin.setAccessible(true);
        wxLogin.invoke(login, profile);
    }

    @Test
    public void wechatLogin_failsWithoutWechat_thenANewOpenidBindsAPhoneAndLogsInAgainDirectly() throws Exception {
        LoginActivity login = openLogin();
        // The test expects the WeChat button to end in the failure toast here, with nobody logged
        // in.
        tap(login, R.id.wx_login);
        waitToast("授权失败");
        assertFalse(UserInfo.getInstance().isLogin());

        Map<String, String> profile = new HashMap<>();
        // nanoTime makes the openid new on each run, so the first wxLogin finds no account and
        // asks for a phone binding.
        profile.put("openid", "wx-" + System.nanoTime());
        profile.put("name", "微信昵称");
        profile.put("iconurl", "http://wx.example/head.png");
        wxAuthorized(login, profile);
        // The binding intent carries the openid; starting that same intent through AppHost.start
        // hands its extras to BindingPhoneActivity.
        Intent bind = AppHost.nextIntent();
        assertEquals(BindingPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(profile.get("openid"), bind.getStringExtra("openid"));

        BindingPhoneActivity binding = (BindingPhoneActivity) AppHost.start(bind);
        tap(binding, R.id.btn_submit);
        // Submitting with no phone gives an immediate validation toast and no request.
        assertEquals("请输入绑定手机号", ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        type(binding, R.id.et_phone, phone);
        Thread.sleep(1100); // its PerfectClickListener ignores a second tap within a second (wall-clock time)
        tap(binding, R.id.btn_submit);
        AppHost.waitFor("the binding", binding::isFinishing);

        // The server user with the new phone now carries the openid, and the WeChat name as
        // nickname. The device is logged in as that user, with the push alias set to its id.
        JsonObject user = userByPhone(phone);
        assertEquals(profile.get("openid"), user.get("openid").getAsString());
        assertEquals("微信昵称", user.get("nickname").getAsString());
        assertEquals(user.get("id").getAsString(), UserInfo.getInstance().getUserId());
        assertTrue(UserInfo.getInstance().isLogin());
        assertEquals(user.get("id").getAsString(), ShadowJPush.alias);
        Intent main = AppHost.nextIntent();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started with FLAG_ACTIVITY_CLEAR_TASK, checked by masking that flag bit.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // With the openid now bound, a second authorization logs straight in to the same user and
        // phone, without the binding screen.
        UserInfo.getInstance().logout();
        LoginActivity again = openLogin();
        wxAuthorized(again, profile);
        AppHost.waitFor("the WeChat login", again::isFinishing);
        assertEquals(user.get("id").getAsString(), UserInfo.getInstance().getUserId());
        assertEquals(phone, UserInfo.getInstance().getPhone());
    }

    private static RegistActivity openRegist(LoginActivity login) {
        // The register button on LoginActivity opens RegistActivity, taken from AppHost.next.
        tap(login, R.id.btn_register);
        return (RegistActivity) AppHost.next();
    }

    /**
     * Types all five fields, with empty strings where a case leaves one blank, then submits.
     */
    private static void fillRegist(RegistActivity regist, String phone, String code, String password, String again,
                                   String referrer) {
        type(regist, R.id.et_phone, phone);
        type(regist, R.id.et_auth_code, code);
        type(regist, R.id.et_password, password);
        type(regist, R.id.et_password_again, again);
        type(regist, R.id.et_tuijian, referrer);
        tap(regist, R.id.btn_ok);
    }

    @Test
    public void register_withCodeAndReferrer_thenTheNewAccountLogsIn() {
        LoginActivity login = openLogin();
        RegistActivity regist = openRegist(login);
        String phone = newPhone();
        type(regist, R.id.et_phone, phone);
        // Asking for a code first makes the server hold one for this phone, which data().phoneCode
        // reads back for the form.
        tap(regist, R.id.btn_get_auth_code);
        waitToast("验证码已发送");

        fillRegist(regist, phone, data().phoneCode(phone), "abc123", "abc123", "13800000001");
        // Success shows in a dialog rather than a toast; the test checks isFinishing only after
        // confirming it.
        confirm("注册成功");
        assertTrue(regist.isFinishing());
        JsonObject user = userByPhone(phone);
        // The server record keeps the password as typed, user 1 as first_leader (the referrer's
        // phone) and a money balance of 0.00.
        assertEquals("abc123", user.get("password").getAsString());
        assertEquals("1", user.get("first_leader").getAsString());
        assertEquals("0.00", user.get("money").getAsString());

        // The LoginActivity that opened the register screen is still open and logs in with the new
        // account.
        login(login, phone, "abc123");
        AppHost.waitFor("the login", login::isFinishing);
        assertEquals(user.get("id").getAsString(), UserInfo.getInstance().getUserId());
    }

    @Test
    public void register_refusesUnequalPasswordsAWrongCodeAKnownPhoneAndAnUnknownReferrer() {
        RegistActivity regist = openRegist(openLogin());
        String phone = newPhone();
        // Unequal passwords are refused on the device before any code is needed, so the toast is
        // checked at once.
        fillRegist(regist, phone, "", "abc123", "abc124", "");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        tap(regist, R.id.btn_get_auth_code);
        waitToast("验证码已发送");
        // Each later refusal is a server reply: a wrong code, an unknown referrer phone, and
        // finally the seeded 13800000001 as an already registered phone.
        fillRegist(regist, phone, "000000", "abc123", "abc123", "");
        waitToast("验证码错误");
        fillRegist(regist, phone, data().phoneCode(phone), "abc123", "abc123", "13999999999");
        waitToast("推荐人不存在");
        fillRegist(regist, "13800000001", "123456", "abc123", "abc123", "");
        waitToast("该手机号已注册");
        // None of the refused attempts created a user, and the screen stays open.
        assertNull(userByPhone(phone));
        assertFalse(regist.isFinishing());
    }

    @Test
    public void forgotPassword_needsTheRightCode_thenOnlyTheNewPasswordLogsIn() {
        String phone = newPhone();
        // Seeds a user straight into the server data with a known old password, so the reset has
        // an account to act on without registering.
        JsonObject user = new JsonObject();
        user.addProperty("id", data().newId());
        user.addProperty("phone", phone);
        user.addProperty("password", "old111");
        user.addProperty("nickname", "忘记密码的人");
        user.addProperty("level", "0");
        user.addProperty("realname", "");
        data().array("users").add(user);

        LoginActivity login = openLogin();
        tap(login, R.id.btn_forget_pwd);
        ForgotPwdActivity forgot = (ForgotPwdActivity) AppHost.next();
        type(forgot, R.id.et_phone, phone);
        tap(forgot, R.id.btn_get_auth_code);
        waitToast("验证码已发送");
        type(forgot, R.id.et_password, "new222");
        type(forgot, R.id.et_password_again, "new222");
        // A wrong code is refused by the server and the form stays filled, so only the code field
        // is typed again below.
        type(forgot, R.id.et_auth_code, "000000");
        tap(forgot, R.id.btn_ok);
        waitToast("验证码错误");

        type(forgot, R.id.et_auth_code, data().phoneCode(phone));
        tap(forgot, R.id.btn_ok);
        confirm("密码找回成功！");
        assertTrue(forgot.isFinishing());

        // After the reset, the old password is refused and the new one logs in as the seeded user.
        login(login, phone, "old111");
        waitToast("手机号或密码错误");
        login(login, phone, "new222");
        AppHost.waitFor("the login", login::isFinishing);
        assertEquals(user.get("id").getAsString(), UserInfo.getInstance().getUserId());
    }
}
