/*
 * Checks the agent centre screens and the agent application form against the test server's data.
 * Helpers from Centres create users, agents and bank cards, log in, tap, pick from pickers and
 * confirm dialogs, and read stored records back, so each test checks both what the screen shows
 * and what the server stored. Screens opened from the centre stay alive under it, so later taps on
 * the centre still work. The h3000dp qualifier makes the screen tall enough for long lists to lay
 * out many rows. Reads of the shared store hold its lock, as the helpers do.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import static com.callalia.yuandiyoupin.AppHost.text;
import static com.callalia.yuandiyoupin.AppHost.type;
import static com.callalia.yuandiyoupin.AppHost.waitForToast;
import static com.callalia.yuandiyoupin.core.ui.shopcenter.Centres.*;
import static com.callalia.yuandiyoupin.core.ui.shopcenter.ShopCenterTest.refresh;
import static com.callalia.yuandiyoupin.core.ui.shopcenter.ShopCenterTest.convertThenSeeTheFirstDetailsPageAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.oldadapter.me.OwnShopAdapter;
import com.callalia.yuandiyoupin.core.ui.shopcenter.Centres;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import shopapi.ShopData;

/** The agent centre (info, conversion, own shops, money details, withdrawal) and applying to be an agent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AgentCenterTest {

    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void grant() {
        AppHost.grantPermissions();
    }

    /**
     * Logs the user in before starting the screen, so the centre's requests are made as that user.
     */
    private static Activity centreOf(JsonObject user) {
        logIn(user);
        return AppHost.start(new Intent(AppHost.app(), AgentCenterActivity.class));
    }

    @Test
    public void agentCentre_showsTheAgentAndItsInfo_andConvertsBalanceToAgentMoney() {
        // The first argument is the balance: the conversion below takes 20.00 from it and leaves
        // 30.00.
        JsonObject user = newUser("50.00", "0", "1");
        JsonObject agent = newAgent(user, "80.00");
        Activity centre = centreOf(user);
        // The centre loads its numbers after it is created, so the test waits for the name before
        // reading the other fields.
        waitForText(centre, R.id.tv_dpmc, get(user, "realname"));
        assertEquals("80.00", text(centre, R.id.tv_dpsy));
        assertEquals(get(user, "phone"), text(centre, R.id.tv_des));
        assertEquals("15.00", text(centre, R.id.tv_month_money));
        assertEquals("5.00", text(centre, R.id.tv_month_order_num));
        assertEquals("0.00", text(centre, R.id.tv_month_liulan));

        tap(centre.findViewById(R.id.tv_shop_center));
        Activity info = AppHost.next();
        assertTrue(info instanceof AgentCenterInfoActivity);
        waitForText(info, R.id.tv_name, get(user, "realname"));
        assertEquals(get(user, "phone"), text(info, R.id.tv_phone));
        assertEquals(Arrays.asList("浙江省", "杭州市", "西湖区", "浙江省杭州市西湖区", "服务费10%"), Arrays.asList(
                text(info, R.id.tv_province), text(info, R.id.tv_city), text(info, R.id.tv_county),
                text(info, R.id.tv_jiedao), text(info, R.id.tv_fwfbl)));

        tap(centre.findViewById(R.id.tv_edzh));
        Activity conversion = AppHost.next();
        // 60 is more than the 50.00 balance, so the server refuses it with the balance toast.
        type(conversion, R.id.et_money, "60");
        tap(conversion.findViewById(R.id.btn_submit));
        waitForToast("余额不足");
        // 20 fits the balance: 50.00 - 20.00 leaves 30.00, and the agent money goes from 80.00 to
        // 100.00.
        type(conversion, R.id.et_money, "20");
        tapLater(conversion.findViewById(R.id.btn_submit));
        confirm("转换成功");
        assertEquals("30.00", get(user, "money"));
        assertEquals("100.00", get(agent, "agent_money"));
        // The first log entry returned for these arguments records the converted 20.00.
        assertEquals("20.00", get(log(user, "3", "3").get(0).getAsJsonObject(), "amount"));

        // somebody who is not an agent gets the server's answer
        Activity stranger = centreOf(newUser("0.00", "0", "0"));
        // The stranger's centre keeps its initial 0.00 once the server has refused.
        waitForToast("您还不是代理");
        assertEquals("0.00", text(stranger, R.id.tv_dpsy));
    }

    @Test
    public void agentCentre_listsTheShopsOfItsArea_itsMoneyDetails_andWithdrawsFromAgentMoney() {
        JsonObject user = newUser("50.00", "0", "1");
        JsonObject agent = newAgent(user, "80.00");
        JsonObject bank = newBank(user);
        Activity centre = centreOf(user);
        waitForText(centre, R.id.tv_dpsy, "80.00");

        tap(centre.findViewById(R.id.tv_own_shop));
        Intent ownShops = AppHost.nextIntent();
        // The own-shop screen is asked for the shops of the agent's city, passed as city_id
        // 330100.
        assertEquals("330100", ownShops.getStringExtra("city_id"));
        Activity ownShopScreen = AppHost.start(ownShops);
        RecyclerView shops = ownShopScreen.findViewById(R.id.list_content);
        OwnShopAdapter adapter = (OwnShopAdapter) shops.getAdapter();
        AppHost.waitFor("the shops of 杭州市", () -> adapter.getItemCount() > 0);
        // the seeded shop of 杭州市 comes on a later page: the list loads page after page
        int row = -1;
        // Rescans every loaded row on each pass, so row ends as the last index whose shop name
        // matches; when nothing matches, it loads one more page and waits for the list to grow
        // before scanning again.
        while (row < 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                row = "李记面馆".equals(adapter.getData().get(i).getShop_name()) ? i : row;
            }
            int loaded = adapter.getData().size();
            if (row < 0) {
                // The assertion fails the test when the layout refuses to start another load,
                // instead of waiting for a page that never comes.
                assertTrue(((SmartRefreshLayout) ownShopScreen.findViewById(R.id.refrensh)).autoLoadMore());
                AppHost.waitFor("the next page", () -> adapter.getData().size() > loaded);
            }
        }
        // Scrolling is needed because a view holder exists only for a row that has been laid out.
        shops.scrollToPosition(row);
        // A final copy of row for use inside the lambda.
        int shown = row;
        AppHost.waitFor("the row of 李记面馆", () -> shops.findViewHolderForAdapterPosition(shown) != null);
        View line = shops.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("李记面馆", ((TextView) line.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("文二路60号", ((TextView) line.findViewById(R.id.tv_address)).getText().toString());
        // Only the prefix is checked, as the turnover figure after it is not fixed by this test.
        assertTrue(((TextView) line.findViewById(R.id.tv_description)).getText().toString().startsWith("营业额："));

        tap(centre.findViewById(R.id.tv_edzh));
        Activity conversion = AppHost.next();
        type(conversion, R.id.et_money, "20");
        tap(conversion.findViewById(R.id.btn_submit));
        // After this conversion the agent money is 80.00 + 20.00 = 100.00, which the withdrawal
        // below counts down from.
        confirm("转换成功");
        tap(centre.findViewById(R.id.rl_money_info));
        Activity details = AppHost.next();
        assertTrue(details instanceof AgentMoneyDetailActivity);
        RecyclerView lines = details.findViewById(R.id.list_content);
        // The conversion made just before is the only line, with the remark and amount the
        // centre's details show.
        waitForRows(lines, R.id.tv_remark, Arrays.asList("额度转换"));
        assertEquals(Arrays.asList("20.00"), rows(lines, R.id.tv_price));

        tap(centre.findViewById(R.id.ly_tx));
        Activity withdraw = AppHost.next();
        assertEquals("可提现额度80.00元", text(withdraw, R.id.tv_ktxed));
        chooseCard(withdraw);
        assertEquals(get(bank, "cart_no"), text(withdraw, R.id.btn_sel_bank_card));
        type(withdraw, R.id.et_tx_jin_e, "30");
        tap(withdraw.findViewById(R.id.btn_submit));
        enterPayPassword("123456");
        confirm("提现成功！");
        // 100.00 after the conversion, less the 30.00 withdrawn, leaves 70.00, and the 30.00 is
        // recorded as withdrawn.
        assertEquals("70.00", get(agent, "agent_money"));
        assertEquals("30.00", get(agent, "tx_money"));
    }

    /**
     * Fills the form in the order the screen asks for it and returns it still unsubmitted: a name,
     * then a submit that opens the fee picker because no fee plan is chosen, a second submit that
     * opens the province picker, and the city picker last.
     */
    private static Activity fillApplication(JsonObject user) {
        logIn(user);
        Activity apply = AppHost.start(new Intent(AppHost.app(), ApplyAgentActivity.class));
        assertEquals(get(user, "phone"), text(apply, R.id.tv_phone));
        type(apply, R.id.et_name, "孙代理");
        tap(apply.findViewById(R.id.btn_submit));
        // no fee plan chosen yet: the submit opens its picker
        pick("服务费15%");
        // With the fee plan now set, the same submit button moves on to the province picker.
        tap(apply.findViewById(R.id.btn_submit));
        pick("浙江省");
        tap(apply.findViewById(R.id.tv_city));
        pick("杭州市");
        return apply;
    }

    @Test
    public void applyAgent_sendsNameFeeAndRegion_andTheAgentWaitsForReview_aSecondApplicationIsRefused() {
        JsonObject user = newUser("0.00", "0", "0");
        logIn(user);
        Activity empty = AppHost.start(new Intent(AppHost.app(), ApplyAgentActivity.class));
        // A submit on the untouched form is refused for the missing name before any picker opens.
        tap(empty.findViewById(R.id.btn_submit));
        waitForToast("请输入真实姓名");

        Activity apply = fillApplication(user);
        assertEquals("服务费15%", text(apply, R.id.tv_fwfbl));
        assertEquals("杭州市", text(apply, R.id.tv_city));
        tap(apply.findViewById(R.id.btn_submit));
        confirm("提交完成");
        assertTrue(apply.isFinishing());
        JsonObject agent;
        synchronized (data()) {
            agent = ShopData.find(data().array("agents"), "user_id", get(user, "id"));
        }
        // Applying sets the user's is_agent to 2, and the new agent record waits with status 0.
        assertEquals("2", get(user, "is_agent"));
        // No county was picked, so district_id stays empty, and agent_area joins province and city
        // names.
        assertEquals(Arrays.asList("0", "孙代理", "6103", "330100", "浙江省杭州市", ""),
                fields(agent, "status", "realname", "shop_fee_id", "area_id", "agent_area", "district_id"));

        // The same user applying again is refused by the server, and the form stays open.
        Activity again = fillApplication(user);
        tap(again.findViewById(R.id.btn_submit));
        waitForToast("您的申请正在审核中");
        assertTrue(!again.isFinishing());
    }

    @Test
    public void applyAgent_anotherProvinceClearsTheCityPickedBefore() {
        JsonObject user = newUser("0.00", "0", "0");
        Activity apply = fillApplication(user);
        tap(apply.findViewById(R.id.tv_province));
        pick("广东省");
        // Changing the province empties the city picked under the old one.
        assertEquals("", text(apply, R.id.tv_city));
        tap(apply.findViewById(R.id.btn_submit));
        confirm("提交完成");
        JsonObject agent;
        synchronized (data()) {
            agent = ShopData.find(data().array("agents"), "user_id", get(user, "id"));
        }
        // Without a city, only the province's id and name are stored.
        assertEquals(Arrays.asList("440000", "", "广东省"), fields(agent, "province_id", "city_id", "agent_area"));
    }

    @Test
    public void agentLists_showTheFirstPageWhenATabComesBack_andAfterARefresh() {
        JsonObject user = newUser("50.00", "0", "1");
        newAgent(user, "80.00");
        Activity centre = centreOf(user);
        waitForText(centre, R.id.tv_dpsy, "80.00");
        // The shared helper converts, then checks the first details page shows again after the tab
        // returns.
        convertThenSeeTheFirstDetailsPageAgain(centre);

        tap(centre.findViewById(R.id.tv_own_shop));
        Activity ownShops = AppHost.next();
        RecyclerView shops = ownShops.findViewById(R.id.list_content);
        // Waits for exactly 5 rows, the first page under this data.
        AppHost.waitFor("the first page", () -> rows(shops, R.id.tv_name).size() == 5);
        List<String> first = rows(shops, R.id.tv_name);
        // After a pull to refresh the list must show the same first page, not the first page
        // appended to what was loaded.
        refresh(ownShops.findViewById(R.id.refrensh));
        waitForRows(shops, R.id.tv_name, first);
    }
}
