/*
 * Robolectric UI tests that drive the order detail, comment and after-sale screens against the
 * shared TestApi server, then check the records the server stored. Each test logs in through the
 * OrdersTest helpers, opens a screen, fills it through its public fields or views, and submits.
 * waitForToast or okOnTheResult then confirms the screen's response. addPicture plays the gallery
 * pick and crop round-trip so that an uploaded URL lands in the screen's upload list, and
 * firstImage reads that URL back to compare with the stored record. The server's data is shared by
 * all tests, and each test works on its own order ids.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import static com.callalia.yuandiyoupin.AppHost.text;
import static com.callalia.yuandiyoupin.AppHost.waitForToast;
import static com.callalia.yuandiyoupin.core.ui.me.order.OrdersTest.logIn;
import static com.callalia.yuandiyoupin.core.ui.me.order.OrdersTest.order;
import static com.callalia.yuandiyoupin.core.ui.me.order.OrdersTest.row;
import static com.callalia.yuandiyoupin.core.ui.me.order.OrdersTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callalia.yuandiyoupin.AppHost;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.core.oldbean.ImageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import shopapi.ShopData;

/** Jobs 3 and 4: commenting a received goods line, and applying for after-sale on one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class OrderCommentTest {

    /**
     * Calls TestApi.server() once before any test runs; the tests later read stored records
     * through the same call.
     */
    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }

    /**
     * Grants the app's permissions before every test, ahead of any screen that opens the picture
     * chooser.
     */
    @Before
    public void grant() {
        AppHost.grantPermissions();
    }

    /** The user picks a picture from the gallery through the screen's own chooser and crop, as BaseImgActivity asks. */
    static void addPicture(Activity screen, View upload) throws IOException {
        // The click must open a dialog that holds tv_file; the wait polls because the dialog can
        // appear after pending UI work.
        upload.performClick();
        AppHost.waitFor("the picture chooser", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_file) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The file entry must start an ACTION_PICK activity for a result; the assertion fails if
        // the screen started anything else first.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(screen.getCacheDir(), "picked.jpg");
        // Writes a short byte sequence to picked.jpg in the cache directory; that file's Uri is
        // then delivered as the pick result.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Delivering the pick makes the screen start a crop activity, whose intent carries under
        // UCrop.EXTRA_OUTPUT_URI the path where the cropped file is expected.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Deletes any file already at the output path, because File.renameTo can fail when the
        // target exists; the assertion below catches a failed move.
        new File(cropped.getPath()).delete();
        assertTrue(picked.renameTo(new File(cropped.getPath())));
        // Returns RESULT_OK with the same output Uri, the way UCrop reports success; the screen
        // then uploads that file, and the toast confirms the upload.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        waitForToast("上传成功！");
    }

    /** The goods line as laid out, or null while the detail reloads. */
    static View line(Activity detail, int position) {
        // Position 0 of the outer list is the shop block, and its nested list_content holds the
        // goods lines. Either holder is null while not laid out, for example during a reload, and
        // null is then returned.
        RecyclerView.ViewHolder shop = ((RecyclerView) detail.findViewById(R.id.list_content)).findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder line = shop == null ? null
                : ((RecyclerView) shop.itemView.findViewById(R.id.list_content)).findViewHolderForAdapterPosition(position);
        return line == null ? null : line.itemView;
    }

    static Activity openDetail(String orderId) {
        Activity detail = AppHost.start(new Intent(AppHost.app(), OrderInfoActivity.class).putExtra("order_id", orderId));
        // Waits until the outer adapter has at least one item, meaning the order detail has
        // loaded.
        AppHost.waitFor("the detail", () -> ((RecyclerView) detail.findViewById(R.id.list_content)).getAdapter().getItemCount() > 0);
        return detail;
    }

    static JsonObject comment(String orderId) {
        // Returns the first stored goods comment whose order_id matches, or null when none does;
        // the empty-comment test relies on that null.
        for (JsonElement element : TestApi.server().data().array("goods_comments")) {
            if (orderId.equals(element.getAsJsonObject().get("order_id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Waits for a dialog that has zq_tv_ok, asserts its message equals text exactly, then confirms
     * it.
     */
    static void okOnTheResult(String text) {
        AppHost.waitFor("the result " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.zq_tv_ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.zq_tv_msg)).getText().toString());
        dialog.findViewById(R.id.zq_tv_ok).performClick();
    }

    @Test
    public void commentWithRatingsTextAndAPicture_showsTheOrderCommented() throws IOException {
        logIn("33");
        OrderActivity orders = OrdersTest.openOrders(4);
        RecyclerView done = tab(orders, 4);
        // Checks the order's status text before commenting, so the later change to the commented
        // status comes from this test.
        assertEquals("已完成", text(row(done, "YD2026121503031"), R.id.tv_order_status));
        Activity detail = openDetail("3031");
        // tv_2 on the first goods line opens OrderCommentActivity, and AppHost.next() returns that
        // newly started screen.
        line(detail, 0).findViewById(R.id.tv_2).performClick();
        OrderCommentActivity comment = (OrderCommentActivity) AppHost.next();

        // ratingbarMsxf is stored as commodity_quality and ratingbarFwtd as service_attitude, as
        // the asserts below show: 4 and 5 come back as "4" and "5".
        comment.ratingbarMsxf.setRating(4);
        comment.ratingbarFwtd.setRating(5);
        comment.etPjContent.setText("很新鲜，包装完好");
        addPicture(comment, comment.findViewById(R.id.iv_upload));
        // Reads the uploaded URL before submitting; the comment stores it in images as a plain
        // string, while the after-sale record stores a JSON array.
        String url = firstImage(comment);
        comment.btnSubmit.performClick();
        okOnTheResult("评价完成");
        assertTrue(comment.isFinishing());

        JsonObject stored = comment("3031");
        assertNotNull(stored);
        assertEquals("102", stored.get("goods_id").getAsString());
        assertEquals("5", stored.get("service_attitude").getAsString());
        assertEquals("4", stored.get("commodity_quality").getAsString());
        assertEquals("很新鲜，包装完好", stored.get("content").getAsString());
        assertEquals(url, stored.get("images").getAsString());
        // Commenting moves the goods line's order_status to "4".
        assertEquals("4", order("3031").getAsJsonArray("goods").get(0).getAsJsonObject().get("order_status").getAsString());
        // the open detail and list reloaded: the line has no more actions, the order shows commented
        AppHost.waitFor("the detail reloaded", () -> line(detail, 0) != null && !line(detail, 0).findViewById(R.id.tv_2).isShown());
        AppHost.waitFor("the list reloaded", () -> "已评价".equals(text(row(done, "YD2026121503031"), R.id.tv_order_status)));
    }

    /** The URL of the first picture a screen's upload list holds. */
    static String firstImage(Activity screen) {
        // Assumes the list_upload adapter is a BaseQuickAdapter holding ImageBean items; the cast
        // throws otherwise, and get(0) throws if nothing was uploaded.
        BaseQuickAdapter<?, ?> images = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.list_upload)).getAdapter();
        return ((ImageBean) images.getData().get(0)).getImg();
    }

    @Test
    public void anEmptyCommentIsRefused_withTheScreensMessage() {
        logIn("33");
        // Starts the comment screen directly with goods_id and order_id extras, with no detail
        // screen involved.
        Intent intent = new Intent(AppHost.app(), OrderCommentActivity.class).putExtra("goods_id", "104")
                .putExtra("order_id", "3032");
        OrderCommentActivity comment = (OrderCommentActivity) AppHost.start(intent);
        comment.btnSubmit.performClick();
        waitForToast("请输入评价内容");
        // There is no stored comment for order 3032, and the screen stays open, so the empty text
        // stopped the submission.
        assertEquals(null, comment("3032"));
        assertFalse(comment.isFinishing());
    }

    static void chooseReason(AfterSaleActivity apply, String reason) {
        apply.tvReason.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView reasons = dialog.findViewById(R.id.list_content);
        // Waits for the last reason row to be bound; the loop below assumes every row has a
        // holder, which the tall h3000dp screen allows.
        AppHost.waitFor("the reasons", () -> reasons.findViewHolderForAdapterPosition(reasons.getAdapter().getItemCount() - 1) != null);
        for (int i = 0; i < reasons.getAdapter().getItemCount(); i++) {
            View item = reasons.findViewHolderForAdapterPosition(i).itemView;
            // Matches by suffix and clicks every matching row; a click closes the dialog, which
            // the final assertion checks.
            if (text(item, R.id.tv_name).endsWith(reason)) {
                item.performClick();
            }
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void afterSaleForAReceivedLine_withTypeReasonNumberAndPicture() throws IOException {
        logIn("34");
        Activity detail = openDetail("3041");
        line(detail, 0).findViewById(R.id.tv_1).performClick();
        AfterSaleActivity apply = (AfterSaleActivity) AppHost.next();
        // A bound holder at position 1 means both type rows are laid out.
        AppHost.waitFor("the after-sale types", () -> apply.listType.findViewHolderForAdapterPosition(1) != null);
        // The quantity field starts at "3" and is lowered to "2" below; the stored refund_num
        // follows the field, and refund_total is "25.80" for those 2.
        assertEquals("3", apply.etRefundNum.getText().toString());
        View exchange = apply.listType.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("换货", text(exchange, R.id.tv_price));
        exchange.performClick();
        chooseReason(apply, "商品破损");
        assertEquals("商品破损", apply.tvReason.getText().toString());
        apply.etRefundNum.setText("2");
        apply.etDescription.setText("两个有磕碰");
        addPicture(apply, apply.findViewById(R.id.iv_upload));
        String url = firstImage(apply);
        apply.tvSubmit.performClick();
        okOnTheResult("提交成功");

        // Keeps the last refund in the array for order 3041 when several match.
        JsonObject refund = null;
        for (JsonElement element : TestApi.server().data().array("refunds")) {
            if ("3041".equals(element.getAsJsonObject().get("order_id").getAsString())) {
                refund = element.getAsJsonObject();
            }
        }
        assertNotNull(refund);
        // Choosing type row 1 stores refund_type "2", and the new refund's refund_status is "1".
        assertEquals("2", refund.get("refund_type").getAsString());
        assertEquals("1", refund.get("refund_status").getAsString());
        assertEquals("商品破损", refund.get("refund_reason").getAsString());
        assertEquals("两个有磕碰", refund.get("refund_description").getAsString());
        assertEquals("2", refund.get("refund_num").getAsString());
        assertEquals("25.80", refund.get("refund_total").getAsString());
        // Here images holds a JSON array string of URLs, for example ["<url>"] for one picture.
        assertEquals("[\"" + url + "\"]", refund.get("images").getAsString());
        // While in after-sale, the goods line's order_status is "-1".
        assertEquals("-1", order("3041").getAsJsonArray("goods").get(0).getAsJsonObject().get("order_status").getAsString());
        // the open detail reloaded: the line in after-sale has no actions
        AppHost.waitFor("the detail reloaded", () -> line(detail, 0) != null && !line(detail, 0).findViewById(R.id.tv_1).isShown());
    }

    @Test
    public void afterSaleRefusesAMissingTypeOrReason_andMoreThanWasBought() {
        logIn("34");
        AfterSaleActivity apply = (AfterSaleActivity) AppHost.start(
                new Intent(AppHost.app(), AfterSaleActivity.class).putExtra("order_goods_id", "3119"));
        AppHost.waitFor("the after-sale types", () -> apply.listType.findViewHolderForAdapterPosition(1) != null);
        apply.tvSubmit.performClick();
        waitForToast("请选择售后类型");
        apply.listType.findViewHolderForAdapterPosition(0).itemView.performClick();
        apply.tvSubmit.performClick();
        waitForToast("请选择退款原因");
        chooseReason(apply, "不想要了");
        apply.etRefundNum.setText("2");
        apply.tvSubmit.performClick();
        // Asking for 2 is refused, and order 3042's goods line keeps order_status "3", so no
        // after-sale state was recorded.
        waitForToast("申请数量应为1到1");
        assertEquals("3", order("3042").getAsJsonArray("goods").get(0).getAsJsonObject().get("order_status").getAsString());
    }
}
