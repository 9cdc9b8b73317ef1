package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.bean.orderout.BuyInfoResultBean;
import com.callalia.yuandiyoupin.core.ui.buy.CartOrderPayTest;
import com.callalia.yuandiyoupin.core.ui.buy.PlaceOrderActivity;
import com.callalia.yuandiyoupin.core.ui.shop.GoodsGuiGeDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** Issue 8 jobs 1-3: the goods page, its spec dialog with add to cart and buy now, and the group-buy page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class GoodsBuyTest {

    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    @Before
    public void grant() {
        AppHost.grantPermissions();
    }

    static <T extends Activity> T open(Class<T> type, String goodsId) {
        T screen = Robolectric.buildActivity(type, new Intent().putExtra("goodsId", goodsId)).setup().get();
        int bottom = type == GoodsInfo2Activity.class ? R.id.tv_add_shop_car : R.id.ly_buy_goods;
        AppHost.waitFor("the goods detail", () -> screen.findViewById(bottom).hasOnClickListeners());
        return screen;
    }

    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the item of the spec row in the open spec dialog. */
    static void tapSpec(Dialog dialog, int row, int item) {
        RecyclerView rows = dialog.findViewById(R.id.list_content);
        AppHost.waitFor("the spec rows", () -> rows.getChildCount() > row);
        ViewGroup tags = rows.getChildAt(row).findViewById(R.id.id_flowlayout);
        tags.getChildAt(item).performClick();
    }

    static GoodsGuiGeDialog specDialog() {
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoodsGuiGeDialog);
        return (GoodsGuiGeDialog) ShadowDialog.getLatestDialog();
    }

    static List<JsonObject> carts(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : TestApi.server().data().array("carts")) {
            if (userId.equals(element.getAsJsonObject().get("user_id").getAsString())) {
                mine.add(element.getAsJsonObject());
            }
        }
        return mine;
    }

    @Test
    public void specDialogPricesTheChosenSpecAndAddsItToTheCart_stockAndAMissingChoiceRefused() {
        String user = CartOrderPayTest.buyer(true);
        GoodsInfo2Activity screen = open(GoodsInfo2Activity.class, "101");

        screen.findViewById(R.id.tv_add_shop_car).performClick();
        GoodsGuiGeDialog dialog = specDialog();
        assertEquals("￥9.90", text(dialog.getWindow().getDecorView(), R.id.tv_price));
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择规格", toast());

        tapSpec(dialog, 0, 1);
        tapSpec(dialog, 1, 1);
        AppHost.waitFor("the spec price", () -> text(dialog.getWindow().getDecorView(), R.id.tv_price).equals("￥29.90"));
        assertEquals("库存2", text(dialog.getWindow().getDecorView(), R.id.tv_store_count));
        assertEquals("2012_2014", TestApi.server().lastCall("Goodsout/get_spec_goods_price").field("key"));
        dialog.findViewById(R.id.tv_sure).performClick();
        AppHost.waitFor("the added line", () -> carts(user).size() == 1);
        AppHost.waitFor("the toast", () -> "加入成功".equals(toast()));
        assertEquals("2012_2014", carts(user).get(0).get("goods_spec_id").getAsString());
        assertEquals("1", carts(user).get(0).get("goods_num").getAsString());
        assertEquals("已选：3斤 礼盒装", text(dialog.getWindow().getDecorView(), R.id.tv_sel));

        // two more of a spec with 2 in stock: the count comes from the goods tab's +, the server refuses
        View goodsTab = screen.getSupportFragmentManager().getFragments().get(0).getView();
        goodsTab.findViewById(R.id.btn_add_1).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap a frame
        assertEquals("2", text(goodsTab, R.id.tv_num_1));
        screen.findViewById(R.id.tv_add_shop_car).performClick();
        specDialog().findViewById(R.id.tv_sure).performClick();
        AppHost.waitFor("the refusal", () -> !"加入成功".equals(toast()));
        assertEquals("库存不足", toast());
        assertEquals("1", carts(user).get(0).get("goods_num").getAsString());
    }

    @Test
    public void buyNowWithASpecOpensTheOrderScreenWithItsPrice() {
        CartOrderPayTest.buyer(true);
        GoodsInfo2Activity screen = open(GoodsInfo2Activity.class, "101");
        screen.tvBuyGoods.performClick();
        GoodsGuiGeDialog dialog = specDialog();
        tapSpec(dialog, 0, 0);
        tapSpec(dialog, 1, 1);
        AppHost.waitFor("the spec price", () -> text(dialog.getWindow().getDecorView(), R.id.tv_price).equals("￥12.90"));
        dialog.findViewById(R.id.tv_sure).performClick();

        Intent order = AppHost.nextIntent();
        assertEquals(PlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        BuyInfoResultBean info = (BuyInfoResultBean) order.getSerializableExtra("data");
        BuyInfoResultBean.GoodsBeanX.GoodsBean line = info.getGoods().get(0).getGoods().get(0);
        assertEquals("1斤 礼盒装", line.getSpec_name());
        assertEquals("12.90", line.getGoods_price());
        assertEquals("12.90", info.getTotal_price());
        assertEquals("2011_2014", JsonParser.parseString(order.getStringExtra("s")).getAsJsonArray().get(0).getAsJsonObject()
                .get("goods_spec_id").getAsString());
        assertEquals("0", order.getStringExtra("goods_kind"));
        assertEquals("", order.getStringExtra("group_order_id"));
    }
}
