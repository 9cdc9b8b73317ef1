/*
 * Part of the shop API stand-in (see ApiServer): the user's orders, comments and after-sale (Orderout, Orderin).
 * Stores: buy's "orders" and this area's "refunds" (seed-orders.json); an after-sale request puts its order line in
 * status -1 and keeps the line's earlier status in line_status.
 */
package shopapi;

import static shopapi.ShopData.now;
import static shopapi.ShopData.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class OrderApi {

    private static final String[] REFUND_STATUS_CN = {"", "客服审核中", "审核通过，请寄回商品", "审核未通过", "商品已寄回",
            "商家已收货", "商家已发货", "已确认收货", "退款中", "退款完成"};

    private OrderApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
        server.register("Orderout/orderList", call -> {
            String user = data.user(call).get("id").getAsString();
            int status = call.intField("order_status", -1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : data.array("orders")) {
                JsonObject order = element.getAsJsonObject();
                String orderStatus = str(order, "order_status");
                boolean wanted = status == -1 || orderStatus.equals(String.valueOf(status))
                        || status == 2 && (orderStatus.equals("-2") || orderStatus.equals("-3"));
                if (user.equals(str(order, "user_id")) && wanted) {
                    rows.add(listRow(order));
                }
            }
            return page(rows, call.field("last_id"));
        });
        server.register("Orderout/orderDetail", call -> {
            JsonObject order = order(data, call, call.field("order_id"));
            JsonObject info = new JsonObject();
            info.addProperty("express_url", "{home}index.php/M/Order/express?order_id=" + str(order, "id"));
            JsonObject head = new JsonObject();
            for (String key : new String[]{"order_status", "order_no", "add_time", "payment_type", "pay_time", "consignee",
                    "phone", "address", "total_commodity_price", "total_express_fee"}) {
                head.addProperty(key, str(order, key));
            }
            info.add("order", head);
            JsonObject shop = new JsonObject();
            shop.addProperty("shop_name", str(order, "shop_name"));
            shop.addProperty("phone", str(order, "shop_phone"));
            JsonArray lines = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("goods")) {
                JsonObject line = element.getAsJsonObject().deepCopy();
                line.addProperty("shop_id", str(order, "shop_id"));
                lines.add(line);
            }
            shop.add("goods_list", lines);
            JsonArray shops = new JsonArray();
            shops.add(shop);
            info.add("goods_list", shops);
            return info;
        });
        server.register("Order/express", call -> {
            JsonObject order = ShopData.find(data.array("orders"), "id", String.valueOf(call.field("order_id")));
            StringBuilder page = new StringBuilder("<html><body><h3>物流信息</h3>");
            for (JsonElement line : order == null ? new JsonArray() : order.getAsJsonArray("goods")) {
                page.append("<p>").append(str(line.getAsJsonObject(), "goods_name")).append("：")
                        .append(str(line.getAsJsonObject(), "tracking_number")).append("</p>");
            }
            return new ApiServer.Html(page.append("</body></html>").toString());
        });
        server.register("Orderin/cancelOrder", call -> {
            JsonObject order = order(data, call, call.field("order_id"));
            if (!"0".equals(str(order, "order_status"))) {
                throw new ApiServer.ApiException("该订单不能取消");
            }
            order.addProperty("order_status", "4");
            for (JsonElement element : order.getAsJsonArray("goods")) {
                restock(data, element.getAsJsonObject());
            }
            JsonObject coupon = ShopData.find(data.array("user_coupons"), "id", str(order, "coupon_id"));
            if (coupon != null) {
                coupon.addProperty("status", "0");
                coupon.addProperty("order_id", "");
                coupon.addProperty("use_time", "");
            }
            return "取消成功";
        });
        server.register("Orderin/deleteOrder", call -> {
            JsonObject order = order(data, call, call.field("order_id"));
            String status = str(order, "order_status");
            if (!status.equals("3") && !status.equals("4") || line(order, "order_status", "-1") != null) {
                throw new ApiServer.ApiException("该订单不能删除");
            }
            data.array("orders").remove(order);
            return "删除成功";
        });
        server.register("Orderin/takeDelivery", call -> {
            String goodsId = call.field("goods_id");
            if (goodsId == null) {
                JsonObject order = order(data, call, call.field("order_id"));
                if (!"2".equals(str(order, "order_status"))) {
                    throw new ApiServer.ApiException("该订单不能确认收货");
                }
                for (JsonElement element : order.getAsJsonArray("goods")) {
                    if (Arrays.asList("0", "1", "2").contains(str(element.getAsJsonObject(), "order_status"))) {
                        element.getAsJsonObject().addProperty("order_status", "3");
                    }
                }
                order.addProperty("order_status", "3");
                return "确认成功";
            }
            // One line: the user's shipped line of that goods (the app sends the goods id only).
            String user = data.user(call).get("id").getAsString();
            for (JsonElement element : data.array("orders")) {
                JsonObject order = element.getAsJsonObject();
                JsonObject line = line(order, "goods_id", goodsId);
                if (user.equals(str(order, "user_id")) && line != null && "2".equals(str(line, "order_status"))) {
                    line.addProperty("order_status", "3");
                    boolean all = true;
                    for (JsonElement other : order.getAsJsonArray("goods")) {
                        all &= Arrays.asList("3", "4", "5", "-1").contains(str(other.getAsJsonObject(), "order_status"));
                    }
                    order.addProperty("order_status", all ? "3" : "-3");
                    return "确认成功";
                }
            }
            throw new ApiServer.ApiException("没有待收货的该商品");
        });
        server.register("Orderin/getEvaluate", call -> {
            String content = call.require("evaluation_content", "请输入评价内容");
            JsonObject order = order(data, call, call.field("order_id"));
            JsonObject line = line(order, "goods_id", String.valueOf(call.field("goods_id")));
            if (line == null) {
                throw new ApiServer.ApiException("订单中没有该商品");
            }
            if ("1".equals(str(line, "is_comment"))) {
                throw new ApiServer.ApiException("该商品已评价");
            }
            if (!"3".equals(str(line, "order_status"))) {
                throw new ApiServer.ApiException("确认收货后才能评价");
            }
            int service = call.intField("service_attitude", 0);
            int quality = call.intField("commodity_quality", 0);
            if (service < 1 || service > 5 || quality < 1 || quality > 5) {
                throw new ApiServer.ApiException("请为商品评分");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", data.newId());
            comment.addProperty("goods_id", str(line, "goods_id"));
            comment.addProperty("user_id", str(order, "user_id"));
            comment.addProperty("order_id", str(order, "id"));
            comment.addProperty("order_goods_id", str(line, "id"));
            comment.addProperty("content", content);
            comment.addProperty("service_attitude", String.valueOf(service));
            comment.addProperty("commodity_quality", String.valueOf(quality));
            comment.addProperty("images", String.join(",", images(call.field("images"))));
            comment.addProperty("add_time", now());
            data.array("goods_comments").add(comment);
            line.addProperty("is_comment", "1");
            line.addProperty("order_status", "4");
            return "评价成功";
        });
        server.register("Orderout/subOrderDetail", call -> {
            String user = data.user(call).get("id").getAsString();
            String lineId = String.valueOf(call.field("order_goods_id"));
            for (JsonElement element : data.array("orders")) {
                JsonObject order = element.getAsJsonObject();
                JsonObject line = line(order, "id", lineId);
                if (user.equals(str(order, "user_id")) && line != null) {
                    refundable(line);
                    JsonObject sub = new JsonObject();
                    sub.addProperty("order_id", str(order, "id"));
                    sub.addProperty("goods_id", str(line, "goods_id"));
                    sub.addProperty("goods_num", str(line, "goods_num"));
                    JsonArray types = new JsonArray();
                    types.add(type("1", "退货退款"));
                    types.add(type("2", "换货"));
                    sub.add("refund_type", types);
                    return sub;
                }
            }
            throw new ApiServer.ApiException("订单商品不存在");
        });
        server.register("Orderin/refundOrder", call -> {
            JsonObject order = order(data, call, call.field("order_id"));
            JsonObject line = line(order, "goods_id", String.valueOf(call.field("goods_id")));
            if (line == null) {
                throw new ApiServer.ApiException("订单中没有该商品");
            }
            refundable(line);
            String type = call.require("refund_type", "请选择售后类型");
            if (!type.equals("1") && !type.equals("2")) {
                throw new ApiServer.ApiException("请选择售后类型");
            }
            String reason = call.require("refund_reason", "请选择退款原因");
            int num = call.intField("refund_num", 0);
            int bought = Integer.parseInt(str(line, "goods_num"));
            if (num < 1 || num > bought) {
                throw new ApiServer.ApiException("申请数量应为1到" + bought);
            }
            String id = data.newId();
            JsonObject refund = new JsonObject();
            refund.addProperty("id", id);
            refund.addProperty("refund_no", "TK" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
            refund.addProperty("user_id", str(order, "user_id"));
            refund.addProperty("order_id", str(order, "id"));
            refund.addProperty("order_goods_id", str(line, "id"));
            refund.addProperty("goods_id", str(line, "goods_id"));
            refund.addProperty("shop_id", str(order, "shop_id"));
            refund.addProperty("refund_type", type);
            refund.addProperty("refund_status", "1");
            refund.addProperty("refund_reason", reason);
            refund.addProperty("refund_description", String.valueOf(call.fields.getOrDefault("refund_description", "")));
            refund.addProperty("images", new com.google.gson.Gson().toJson(images(call.field("images"))));
            refund.addProperty("refund_num", String.valueOf(num));
            refund.addProperty("refund_total", String.format("%.2f", Double.parseDouble(str(line, "goods_price")) * num));
            refund.addProperty("add_time", now());
            for (String key : new String[]{"user_express", "user_tracking_number", "shop_express", "shop_tracking_number"}) {
                refund.addProperty(key, "");
            }
            refund.add("user_address", null);
            refund.addProperty("line_status", str(line, "order_status"));
            for (String key : new String[]{"order_no", "shop_name"}) {
                refund.addProperty(key, str(order, key));
            }
            for (String key : new String[]{"goods_name", "goods_thumb", "goods_price", "goods_num"}) {
                refund.addProperty(key, str(line, key));
            }
            data.array("refunds").add(refund);
            line.addProperty("order_status", "-1");
            return "提交成功";
        });
        server.register("Orderout/refundList", call -> {
            String user = data.user(call).get("id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : data.array("refunds")) {
                JsonObject refund = element.getAsJsonObject();
                if (user.equals(str(refund, "user_id"))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "order_no", "shop_name", "refund_type", "refund_status"}) {
                        row.addProperty(key, str(refund, key));
                    }
                    // a refund row has no order buttons: "-1" shows 查看详情, which opens the refund
                    row.addProperty("order_status", "-1");
                    row.addProperty("order_status_cn", REFUND_STATUS_CN[Integer.parseInt(str(refund, "refund_status"))]);
                    row.addProperty("total_commodity_price", str(refund, "refund_total"));
                    JsonArray goods = new JsonArray();
                    goods.add(goodsRow(refund, str(refund, "order_id")));
                    row.add("goods", goods);
                    rows.add(row);
                }
            }
            return page(rows, call.field("last_id"));
        });
        server.register("Orderout/refundInfo", call -> refundInfo(data, refund(data, call)));
        server.register("Order/refund_log", call -> {
            JsonObject refund = ShopData.find(data.array("refunds"), "id", String.valueOf(call.field("refund_id")));
            if (refund == null) {
                return new ApiServer.Html("<html><body><p>售后记录不存在</p></body></html>");
            }
            JsonObject info = refundInfo(data, refund);
            JsonObject tips = info.getAsJsonObject("process").getAsJsonObject("process_tips");
            return new ApiServer.Html("<html><body><h3>" + str(refund, "refund_no") + "</h3><p>" + str(tips, "title") + "</p><p>"
                    + str(tips, "remark") + "</p><p>" + str(refund, "user_express") + " " + str(refund, "user_tracking_number")
                    + "</p><p>" + str(refund, "shop_express") + " " + str(refund, "shop_tracking_number") + "</p></body></html>");
        });
        server.register("Orderin/refundAddInfo", call -> {
            JsonObject refund = refund(data, call);
            if (!"2".equals(str(refund, "refund_status"))) {
                throw new ApiServer.ApiException("当前状态不能填写物流信息");
            }
            String express = call.require("user_express", "请输入快递公司");
            String number = call.require("user_tracking_number", "请输入快递单号");
            if ("2".equals(str(refund, "refund_type"))) {
                JsonObject address = ShopData.find(data.array("addresses"), "id", call.require("user_address_id", "请选择收货地址"));
                if (address == null || !str(refund, "user_id").equals(str(address, "user_id"))) {
                    throw new ApiServer.ApiException("收货地址不存在");
                }
                JsonObject to = new JsonObject();
                to.addProperty("consignee", str(address, "consignee"));
                to.addProperty("phone", str(address, "phone"));
                to.addProperty("zip_code", "");
                to.addProperty("address", str(address, "province_name") + str(address, "city_name")
                        + str(address, "district_name") + str(address, "address"));
                refund.add("user_address", to);
            }
            refund.addProperty("user_express", express);
            refund.addProperty("user_tracking_number", number);
            refund.addProperty("refund_status", "4");
            return "提交成功";
        });
        server.register("Orderin/refundGoodsConfirm", call -> {
            JsonObject refund = refund(data, call);
            if (!"6".equals(str(refund, "refund_status"))) {
                throw new ApiServer.ApiException("当前状态不能确认收货");
            }
            refund.addProperty("refund_status", "7");
            JsonObject order = ShopData.find(data.array("orders"), "id", str(refund, "order_id"));
            JsonObject line = order == null ? null : line(order, "id", str(refund, "order_goods_id"));
            if (line != null) {
                line.addProperty("order_status", "5");
            }
            return "收货成功";
        });
    }

    private static JsonObject refundInfo(ShopData data, JsonObject refund) {
        JsonObject info = refund.deepCopy();
        int status = Integer.parseInt(str(refund, "refund_status"));
        boolean exchange = "2".equals(str(refund, "refund_type"));
        info.addProperty("refund_type_cn", exchange ? "换货" : "退货退款");
        JsonObject process = new JsonObject();
        process.addProperty("process_title", REFUND_STATUS_CN[status]);
        JsonObject tips = new JsonObject();
        tips.addProperty("title", REFUND_STATUS_CN[status]);
        String[] remarks = {"", "您的申请已提交，请等待客服审核", "请按商家地址寄回商品并填写物流信息", "您的申请未通过审核，如有疑问请联系商家",
                "商家收到商品后将为您处理", "商家已收到您寄回的商品", "商家已发出新商品，请注意查收", "换货已完成",
                "退款将原路退回", "退款已退回您的账户"};
        tips.addProperty("remark", remarks[status]);
        process.add("process_tips", tips);
        JsonArray steps = new JsonArray();
        for (String step : exchange ? new String[]{"提交申请", "客服审核", "寄回商品", "商家发货", "确认收货"}
                : new String[]{"提交申请", "客服审核", "寄回商品", "商家收货", "退款完成"}) {
            steps.add(step);
        }
        process.add("process_line", steps);
        info.add("process", process);
        JsonObject shop = ShopData.find(data.array("shops"), "id", str(refund, "shop_id"));
        JsonObject back = new JsonObject();
        back.addProperty("consignee", shop == null ? str(refund, "shop_name") : str(shop, "contact_person"));
        back.addProperty("phone", shop == null ? "" : str(shop, "phone"));
        back.addProperty("address", shop == null ? "" : str(shop, "province") + str(shop, "city") + str(shop, "district")
                + str(shop, "address"));
        info.add("shop_refund_address", back);
        if (!info.has("user_address") || info.get("user_address").isJsonNull()) {
            JsonObject none = new JsonObject();
            for (String key : new String[]{"consignee", "phone", "zip_code", "address"}) {
                none.addProperty(key, "");
            }
            info.add("user_address", none);
        }
        return info;
    }

    /** The user's order of that id, else the app's failure. */
    private static JsonObject order(ShopData data, ApiServer.Call call, String id) {
        JsonObject user = data.user(call);
        JsonObject order = ShopData.find(data.array("orders"), "id", String.valueOf(id));
        if (order == null || !str(user, "id").equals(str(order, "user_id"))) {
            throw new ApiServer.ApiException("订单不存在");
        }
        return order;
    }

    private static JsonObject refund(ShopData data, ApiServer.Call call) {
        JsonObject user = data.user(call);
        JsonObject refund = ShopData.find(data.array("refunds"), "id", String.valueOf(call.field("refund_id")));
        if (refund == null || !str(user, "id").equals(str(refund, "user_id"))) {
            throw new ApiServer.ApiException("售后记录不存在");
        }
        return refund;
    }

    private static JsonObject line(JsonObject order, String field, String value) {
        return ShopData.find(order.getAsJsonArray("goods"), field, value);
    }

    /** A received (or commented) line may go to after-sale, once at a time. */
    private static void refundable(JsonObject line) {
        if ("-1".equals(str(line, "order_status"))) {
            throw new ApiServer.ApiException("该商品售后处理中");
        }
        if (!"3".equals(str(line, "order_status")) && !"4".equals(str(line, "order_status"))) {
            throw new ApiServer.ApiException("确认收货后才能申请售后");
        }
    }

    private static JsonObject type(String id, String title) {
        JsonObject type = new JsonObject();
        type.addProperty("id", id);
        type.addProperty("title", title);
        return type;
    }

    /** Gives the line's goods back to stock (the spec's when it has one). */
    private static void restock(ShopData data, JsonObject line) {
        JsonObject stock = ShopData.find(data.array("goods"), "id", str(line, "goods_id"));
        if (!str(line, "spec_key").isEmpty()) {
            stock = null;
            for (JsonElement element : data.array("spec_prices")) {
                JsonObject spec = element.getAsJsonObject();
                if (str(line, "goods_id").equals(str(spec, "goods_id")) && str(line, "spec_key").equals(str(spec, "key"))) {
                    stock = spec;
                }
            }
        }
        if (stock != null) {
            int count = Integer.parseInt(str(stock, "store_count").isEmpty() ? "0" : str(stock, "store_count"));
            stock.addProperty("store_count", String.valueOf(count + Integer.parseInt(str(line, "goods_num"))));
        }
    }

    private static JsonObject listRow(JsonObject order) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "order_no", "shop_name", "order_status", "total_commodity_price"}) {
            row.addProperty(key, str(order, key));
        }
        String status = str(order, "order_status");
        String cn = Arrays.asList("0", "1", "2", "3", "4").contains(status)
                ? new String[]{"待付款", "待发货", "待收货", "已完成", "已取消"}[Integer.parseInt(status)]
                : "-2".equals(status) ? "部分发货" : "-3".equals(status) ? "部分收货" : status;
        boolean commented = order.getAsJsonArray("goods").size() > 0;
        JsonArray goods = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("goods")) {
            commented &= "1".equals(str(element.getAsJsonObject(), "is_comment"));
            goods.add(goodsRow(element.getAsJsonObject(), str(order, "id")));
        }
        row.addProperty("order_status_cn", "3".equals(status) && commented ? "已评价" : cn);
        row.add("goods", goods);
        return row;
    }

    /** A goods line as OrderGoodsBean reads it. */
    private static JsonObject goodsRow(JsonObject line, String orderId) {
        JsonObject row = new JsonObject();
        row.addProperty("order_id", orderId);
        for (String key : new String[]{"goods_id", "goods_name", "goods_thumb", "goods_num"}) {
            row.addProperty(key, str(line, key));
        }
        row.addProperty("price", str(line, "goods_price"));
        return row;
    }

    /** Newest first, PAGE_SIZE rows below the id last_id names; last_id "-1" when nothing follows. */
    private static JsonObject page(List<JsonObject> rows, String lastId) {
        rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
        long below = lastId == null || lastId.isEmpty() ? Long.MAX_VALUE : Long.parseLong(lastId);
        JsonArray list = new JsonArray();
        boolean more = false;
        for (JsonObject row : rows) {
            if (Long.parseLong(str(row, "id")) < below) {
                if (list.size() == ShopApi.PAGE_SIZE) {
                    more = true;
                    break;
                }
                list.add(row);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("last_id", more ? str(list.get(list.size() - 1).getAsJsonObject(), "id") : "-1");
        return page;
    }

    /** The image URLs of a JSON array string as the app sends it ("[]" or absent: none). */
    private static List<String> images(String json) {
        List<String> urls = new ArrayList<>();
        try {
            for (JsonElement url : JsonParser.parseString(json == null || json.isEmpty() ? "[]" : json).getAsJsonArray()) {
                urls.add(url.getAsString());
            }
        } catch (RuntimeException e) {
            throw new ApiServer.ApiException("图片格式不正确");
        }
        return urls;
    }

}
