/*
 * Part of the shop API stand-in (see ApiServer): shops nearby, shop detail and comments, ads, paying a shop (Nearout, Shopout, Adout, Orderin/maidan).
 */
package shopapi;

import static shopapi.ShopData.now;
import static shopapi.ShopData.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class NearApi {

    /** Shops per page of Shopout/shop. */
    static final int PAGE_SIZE = 5;

    private NearApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
        server.register("Nearout/index", call -> {
            JsonObject index = new JsonObject();
            index.add("ad1", ads(data, "near_ad1", 0));
            index.add("ad2", ads(data, "near_ad2", 6));
            index.add("catelist", data.array("industries"));
            return index;
        });
        server.register("Adout/adList", call -> ads(data, call.require("position", "广告位不存在"), call.intField("row", 0)));
        // Three forms share this path: near by location and city (last_id "0" first), by industry (last_id "-1"
        // first), by word; the agent's own-area list pages by page. last_id is an offset; past the end it stays there.
        server.register("Shopout/shop", call -> {
            double[] at = location(call);
            String cityId = call.field("city_id");
            String city = call.field("city");
            String industry = call.field("industry_id");
            String word = call.field("word");
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement element : data.array("shops")) {
                JsonObject shop = element.getAsJsonObject();
                if (!"1".equals(str(shop, "status"))
                        || !empty(cityId) && !cityId.equals(str(shop, "city_id")) && !cityId.equals(str(shop, "province_id"))
                        && !cityId.equals(str(shop, "district_id"))
                        || empty(cityId) && !empty(city) && !city.equals(str(shop, "city"))
                        || !empty(industry) && !"0".equals(industry) && !industry.equals(str(shop, "industry"))
                        || !empty(word) && !str(shop, "shop_name").contains(word.trim())) {
                    continue;
                }
                matching.add(shop);
            }
            if (at != null) {
                matching.sort(Comparator.comparingDouble(shop -> metres(at, shop)));
            }
            int from = call.field("page") != null ? (Math.max(call.intField("page", 1), 1) - 1) * PAGE_SIZE
                    : Math.max(call.intField("last_id", 0), 0);
            JsonArray rows = new JsonArray();
            for (int i = from; i < matching.size() && i < from + PAGE_SIZE; i++) {
                JsonObject shop = matching.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("shop_id", str(shop, "id"));
                for (String field : new String[]{"shop_name", "thumb", "address", "description"}) {
                    row.addProperty(field, str(shop, field));
                }
                row.addProperty("distance", at == null ? "" : distance(metres(at, shop)));
                row.addProperty("total", paidTotal(data, str(shop, "id")));
                rows.add(row);
            }
            JsonObject list = new JsonObject();
            int next = Math.min(from + PAGE_SIZE, Math.max(matching.size(), from));
            list.addProperty("last_id", next);
            list.addProperty("city_id", cityId == null ? "" : cityId);
            list.add("shop", rows);
            JsonObject result = new JsonObject();
            result.add("list", list);
            result.addProperty("page", from / PAGE_SIZE + 1);
            result.addProperty("last_id", next);
            result.addProperty("max_page", (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return result;
        });
        server.register("Shopout/shopDetail", call -> {
            String shopId = call.require("shop_id", "商家不存在");
            String userId = call.userId();
            JsonObject shop = userId != null && userId.equals(shopId) ? ShopData.find(data.array("shops"), "user_id", userId) : null;
            if (shop == null) {
                shop = ShopData.find(data.array("shops"), "id", shopId);
                if (shop == null || !"1".equals(str(shop, "status"))) {
                    throw new ApiServer.ApiException("商家不存在");
                }
            }
            JsonObject info = new JsonObject();
            for (String field : new String[]{"shop_name", "thumb", "phone", "contact_person", "address", "description",
                    "industry", "license1", "license2", "license3", "shop_fee_name", "province", "city", "district",
                    "province_id", "city_id", "district_id", "latitude", "longitude"}) {
                info.addProperty(field, str(shop, field));
            }
            for (String field : new String[]{"shop_money", "tx_money", "money", "money_wait"}) {
                info.addProperty(field, shop.has(field) ? str(shop, field) : "0.00");
            }
            JsonObject industry = ShopData.find(data.array("industries"), "id", str(shop, "industry"));
            info.addProperty("industry_name", industry == null ? "" : str(industry, "name"));
            info.addProperty("pay_url", "{home}M/Index/pay?via=snapp&shop_id=" + str(shop, "id"));
            double[] at = location(call);
            info.addProperty("distance", at == null ? "" : distance(metres(at, shop)));
            JsonObject detail = new JsonObject();
            detail.add("list_img", shop.has("images") ? shop.get("images") : new JsonArray());
            detail.addProperty("is_favorite", userId != null && favorite(data, userId, str(shop, "id")));
            detail.add("shop", info);
            return detail;
        });
        server.register("Shopout/shopComment", call -> {
            String shopId = call.require("shop_id", "商家不存在");
            JsonArray comments = new JsonArray();
            JsonArray all = data.array("shop_comments");
            for (int i = all.size() - 1; i >= 0 && comments.size() < call.intField("page_size", 10); i--) {
                JsonObject comment = all.get(i).getAsJsonObject();
                if (!shopId.equals(str(comment, "shop_id"))) {
                    continue;
                }
                JsonObject author = ShopData.find(data.array("users"), "id", str(comment, "user_id"));
                JsonObject user = new JsonObject();
                user.addProperty("headimgurl", author == null ? "" : str(author, "headimgurl"));
                user.addProperty("nickname", author == null ? "匿名用户" : str(author, "nickname"));
                JsonObject row = new JsonObject();
                row.add("user", user);
                row.addProperty("content", str(comment, "content"));
                row.addProperty("time", str(comment, "time"));
                row.add("images", comment.has("images") ? comment.get("images") : new JsonArray());
                comments.add(row);
            }
            return comments;
        });
        // Pays a shop an amount the user enters: an order of that shop without goods lines, paid at once by balance.
        server.register("Orderin/maidan", call -> {
            JsonObject user = data.user(call);
            BigDecimal money;
            try {
                money = new BigDecimal(call.require("money", "请输入金额")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new ApiServer.ApiException("请输入正确的金额");
            }
            if (money.signum() <= 0) {
                throw new ApiServer.ApiException("请输入正确的金额");
            }
            JsonObject shop = ShopData.find(data.array("shops"), "id", call.require("shop_id", "商家不存在"));
            if (shop == null) {
                throw new ApiServer.ApiException("商家不存在");
            }
            if (!"1".equals(str(shop, "status"))) {
                throw new ApiServer.ApiException("商家未开通");
            }
            String payType = call.field("pay_type");
            if (!"yepay".equals(payType) && !"alipay".equals(payType) && !"wxpay".equals(payType)) {
                throw new ApiServer.ApiException("请选择支付方式");
            }
            if ("yepay".equals(payType)) {
                WalletApi.checkPayPassword(user, call.field("pay_password"));
                if (amount(user, "money").compareTo(money) < 0) {
                    throw new ApiServer.ApiException("余额不足");
                }
            }
            String now = now();
            JsonObject order = new JsonObject();
            order.addProperty("id", data.newId());
            order.addProperty("order_no", "MD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + str(order, "id"));
            order.addProperty("user_id", str(user, "id"));
            order.addProperty("shop_id", str(shop, "id"));
            order.addProperty("shop_name", str(shop, "shop_name"));
            order.addProperty("shop_phone", str(shop, "phone"));
            order.addProperty("order_type", "maidan");
            order.addProperty("order_status", "0");
            order.addProperty("goods_kind", "0");
            order.addProperty("group_order_id", "");
            order.addProperty("total_commodity_price", money.toPlainString());
            order.addProperty("total_express_fee", "0.00");
            order.addProperty("coupon_id", "");
            order.addProperty("ziti_id", "");
            order.addProperty("payment_type", "");
            order.addProperty("add_time", now);
            order.addProperty("pay_time", "");
            order.addProperty("consignee", str(user, "nickname"));
            order.addProperty("phone", str(user, "phone"));
            order.addProperty("address", str(shop, "address"));
            order.addProperty("address_id", "");
            order.addProperty("goods_price_total", money.toPlainString());
            order.addProperty("coupon_money", "0.00");
            order.addProperty("pick_site_name", "");
            order.addProperty("pay_sn", str(order, "id"));
            order.addProperty("group_status", "");
            order.add("goods", new JsonArray());
            data.array("orders").add(order);
            JsonObject pay = new JsonObject();
            pay.addProperty("notice", "");
            pay.addProperty("ali_url", "");
            pay.add("wx_url", null);
            if ("yepay".equals(payType)) {
                user.addProperty("money", amount(user, "money").subtract(money).toPlainString());
                WalletApi.log(data, str(user, "id"), "1", "1", "3", money.negate(), "买单 " + str(shop, "shop_name") + " " + str(order, "order_no"));
                shop.addProperty("shop_money", amount(shop, "shop_money").add(money).toPlainString());
                WalletApi.log(data, str(shop, "user_id"), "2", "2", "3", money, "买单收入 " + str(order, "order_no"));
                order.addProperty("order_status", "3");
                order.addProperty("payment_type", "yepay");
                order.addProperty("pay_time", now);
            } else if ("alipay".equals(payType)) {
                // Unlike Alipay, whose app payment string comes from a signed request that carries
                // the merchant's app id and a signature, this stub builds an unsigned string of
                // only the order number and the amount, so no payment takes place and this handler
                // leaves the order at status "0" with no pay time.
                pay.addProperty("ali_url", "out_trade_no=" + str(order, "order_no") + "&total_amount=" + money.toPlainString());
            } else {
                // Unlike WeChat Pay, where the prepay id is returned by its unified order call,
                // this stub makes one locally from "wx" and the order id, and sends no signature
                // or other fields that the app would use to start the payment.
                JsonObject wx = new JsonObject();
                wx.addProperty("out_trade_no", str(order, "order_no"));
                wx.addProperty("prepayid", "wx" + str(order, "id"));
                pay.add("wx_url", wx);
            }
            return pay;
        });
    }

    /** The ads of a position, at most max of them (0: all). */
    private static JsonArray ads(ShopData data, String position, int max) {
        JsonArray ads = new JsonArray();
        for (JsonElement element : data.array("ads")) {
            if (position.equals(str(element.getAsJsonObject(), "position")) && (max <= 0 || ads.size() < max)) {
                ads.add(element);
            }
        }
        return ads;
    }

    /** Whether the user keeps the shop among the favourites (type "2"). */
    private static boolean favorite(ShopData data, String userId, String shopId) {
        for (JsonElement element : data.array("favorites")) {
            JsonObject favorite = element.getAsJsonObject();
            if (userId.equals(str(favorite, "user_id")) && "2".equals(str(favorite, "type"))
                    && shopId.equals(str(favorite, "fav_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The sum the shop took by paid orders. */
    private static String paidTotal(ShopData data, String shopId) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (JsonElement element : data.array("orders")) {
            JsonObject order = element.getAsJsonObject();
            String status = str(order, "order_status");
            if (shopId.equals(str(order, "shop_id")) && ("1".equals(status) || "2".equals(status) || "3".equals(status))) {
                total = total.add(amount(order, "total_commodity_price"));
            }
        }
        return total.toPlainString();
    }

    /** The latitude and longitude the app sent, or null when it has no fix ("0.0"). */
    private static double[] location(ApiServer.Call call) {
        try {
            double lat = Double.parseDouble(call.field("latitude"));
            double lng = Double.parseDouble(call.field("longitude"));
            return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres from the point to the shop. */
    static double metres(double[] at, JsonObject shop) {
        double lat1 = Math.toRadians(at[0]);
        double lat2 = Math.toRadians(Double.parseDouble(str(shop, "latitude")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(str(shop, "longitude")) - at[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static String distance(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : new BigDecimal(metres / 1000).setScale(1, RoundingMode.HALF_UP) + "km";
    }

    private static BigDecimal amount(JsonObject object, String field) {
        String value = str(object, field);
        return new BigDecimal(value.isEmpty() ? "0" : value).setScale(2, RoundingMode.HALF_UP);
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
