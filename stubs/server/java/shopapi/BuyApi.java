/*
 * Part of the shop API stand-in (see ApiServer): goods detail, specs, comments, cart, buying, placing and paying orders (Goodsout, Orderout, Orderin).
 * Stores: goods (seed.json), goods_specs, spec_prices, goods_comments, carts, orders and pick_sites (seed-buy.json); it
 * reads users, addresses, favorites, coupons, user_coupons and shops, and writes account_log (seed-wallet.json).
 */
package shopapi;

import static shopapi.ShopData.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every handler reads and changes the one ShopData that ApiServer locks around each call.
 * makeOrder runs all of its checks (address, group, pick site, goods, stock, coupon) before it
 * changes any stock, cart or coupon. It then writes one order per shop, all sharing one pay_sn,
 * and payOrder with "yepay" pays every unpaid order of that pay_sn together and closes a group
 * once enough members have paid.
 */
final class BuyApi {

    /** How long a group stays open after its leader paid. */
    static final long GROUP_SECONDS = 24 * 3600;

    private BuyApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
        server.register("Goodsout/detail", call -> {
            JsonObject goods = goods(data, call.require("id", "商品不存在"));
            JsonObject result = new JsonObject();
            JsonObject shown = goods.deepCopy();
            if (!shown.has("note_content")) {
                shown.add("note_content", new JsonArray());
            }
            result.add("goods", shown);
            result.add("shop", shop(data, goods));
            JsonArray images = new JsonArray();
            for (String image : str(goods, "images").split(",")) {
                if (!image.isEmpty()) {
                    images.add(image);
                }
            }
            result.add("images", images);
            result.add("spec_list", specList(data, goods));
            result.addProperty("goods_kind", "1".equals(call.field("goods_kind")) ? "1" : "0");
            result.add("group_list", openGroups(data, goods));
            int favorites = 0;
            boolean mine = false;
            for (JsonElement element : data.array("favorites")) {
                JsonObject fav = element.getAsJsonObject();
                if ("1".equals(str(fav, "type")) && str(goods, "id").equals(str(fav, "fav_id"))) {
                    favorites++;
                    mine |= str(fav, "user_id").equals(call.userId());
                }
            }
            result.addProperty("favorite_count", favorites);
            result.addProperty("is_favorite", mine);
            return result;
        });
        server.register("Goodsout/get_spec_goods_price", call -> {
            JsonObject goods = goods(data, call.require("goods_id", "商品不存在"));
            JsonObject spec = specPrice(data, goods, call.require("key", "请选择规格"));
            JsonObject result = new JsonObject();
            for (String field : new String[]{"price", "group_price", "store_count", "img"}) {
                result.addProperty(field, str(spec, field));
            }
            result.addProperty("hour_price", str(spec, "price"));
            result.addProperty("time_price", str(spec, "price"));
            return result;
        });
        server.register("Goodsout/goodsComment", call -> {
            String goodsId = call.require("id", "商品不存在");
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement element : data.array("goods_comments")) {
                if (goodsId.equals(str(element.getAsJsonObject(), "goods_id"))) {
                    comments.add(0, element.getAsJsonObject());
                }
            }
            int size = Math.max(call.intField("page_size", 10), 1);
            int from = (Math.max(call.intField("page", 1), 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < comments.size() && i < from + size; i++) {
                JsonObject comment = comments.get(i).deepCopy();
                JsonObject author = ShopData.find(data.array("users"), "id", str(comment, "user_id"));
                JsonObject user = new JsonObject();
                user.addProperty("nickname", author == null ? "" : str(author, "nickname"));
                user.addProperty("headimgurl", author == null ? "" : str(author, "headimgurl"));
                comment.add("user", user);
                page.add(comment);
            }
            return page;
        });
        server.register("Orderout/cartList", call -> {
            JsonObject user = data.user(call);
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonElement element : data.array("carts")) {
                JsonObject cart = element.getAsJsonObject();
                if (!str(cart, "user_id").equals(str(user, "id"))) {
                    continue;
                }
                JsonObject goods = goods(data, str(cart, "goods_id"));
                JsonObject line = line(data, goods, str(cart, "goods_spec_id"), str(cart, "goods_num"), "0");
                line.addProperty("car_id", str(cart, "id"));
                shopGroup(shops, goods, "goods_list").getAsJsonArray("goods_list").add(line);
            }
            return values(shops);
        });
        server.register("Orderin/makeCart", call -> {
            JsonObject user = data.user(call);
            String type = call.require("type", "操作类型错误");
            JsonArray lines = goodsJson(call.field("goods"));
            if (lines.size() == 0) {
                throw new ApiServer.ApiException("add".equals(type) ? "请选择商品" : "请选择要操作的商品");
            }
            for (JsonElement element : lines) {
                JsonObject sent = element.getAsJsonObject();
                if ("add".equals(type)) {
                    JsonObject goods = goods(data, str(sent, "goods_id"));
                    String specId = str(sent, "goods_spec_id");
                    int num = num(str(sent, "goods_num"));
                    JsonObject cart = null;
                    for (JsonElement row : data.array("carts")) {
                        JsonObject stored = row.getAsJsonObject();
                        if (str(stored, "user_id").equals(str(user, "id")) && str(stored, "goods_id").equals(str(goods, "id"))
                                && str(stored, "goods_spec_id").equals(specId)) {
                            cart = stored;
                        }
                    }
                    int total = num + (cart == null ? 0 : count(str(cart, "goods_num")));
                    checkStock(data, goods, specId, total);
                    if (cart == null) {
                        cart = new JsonObject();
                        cart.addProperty("id", data.newId());
                        cart.addProperty("user_id", str(user, "id"));
                        cart.addProperty("goods_id", str(goods, "id"));
                        cart.addProperty("goods_spec_id", specId);
                        cart.addProperty("add_time", now());
                        data.array("carts").add(cart);
                    }
                    cart.addProperty("goods_num", String.valueOf(total));
                    continue;
                }
                JsonObject cart = ShopData.find(data.array("carts"), "id", str(sent, "cart_id"));
                if (cart == null || !str(cart, "user_id").equals(str(user, "id"))) {
                    throw new ApiServer.ApiException("购物车商品不存在");
                }
                int num = count(str(cart, "goods_num"));
                switch (type) {
                    case "up":
                        checkStock(data, goods(data, str(cart, "goods_id")), str(cart, "goods_spec_id"), num + 1);
                        cart.addProperty("goods_num", String.valueOf(num + 1));
                        break;
                    case "down":
                        if (num <= 1) {
                            throw new ApiServer.ApiException("数量不能少于1");
                        }
                        cart.addProperty("goods_num", String.valueOf(num - 1));
                        break;
                    case "del":
                        data.array("carts").remove(cart);
                        break;
                    default:
                        throw new ApiServer.ApiException("操作类型错误");
                }
            }
            return new JsonObject();
        });
        server.register("Orderout/getBuyInfo", call -> {
            JsonObject user = data.user(call);
            String kind = "1".equals(call.field("goods_kind")) ? "1" : "0";
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            double goodsTotal = 0;
            double express = 0;
            for (JsonElement element : boughtLines(data, user, call.field("goods"))) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject goods = goods(data, str(sent, "goods_id"));
                if ("1".equals(kind) && !"1".equals(str(goods, "is_group"))) {
                    throw new ApiServer.ApiException("该商品不支持拼团");
                }
                JsonObject line = line(data, goods, str(sent, "goods_spec_id"), str(sent, "goods_num"), kind);
                checkStock(data, goods, str(sent, "goods_spec_id"), num(str(sent, "goods_num")));
                line.addProperty("cart_id", str(sent, "cart_id"));
                shopGroup(shops, goods, "goods").getAsJsonArray("goods").add(line);
                goodsTotal += Double.parseDouble(str(line, "goods_price")) * count(str(line, "goods_num"));
                express += money(str(goods, "shipping_fee"));
            }
            JsonObject result = new JsonObject();
            JsonObject address = defaultAddress(data, str(user, "id"));
            result.add("address", address == null ? emptyAddress() : address);
            result.add("goods", values(shops));
            result.addProperty("total_price", fmt(goodsTotal + express));
            result.addProperty("total_express_fee", fmt(express));
            result.add("coupon_list", usableCoupons(data, str(user, "id"), shops, goodsTotal));
            result.add("coupon_auto", JsonNull.INSTANCE);
            return result;
        });
        server.register("Orderout/getPickSite", call -> {
            JsonObject user = data.user(call);
            String shopId = null;
            boolean pick = true;
            for (JsonElement element : boughtLines(data, user, call.field("goods"))) {
                JsonObject goods = goods(data, str(element.getAsJsonObject(), "goods_id"));
                pick &= "1".equals(str(goods, "is_pick")) && (shopId == null || shopId.equals(str(goods, "shop_id")));
                shopId = str(goods, "shop_id");
            }
            JsonArray sites = new JsonArray();
            for (JsonElement element : data.array("pick_sites")) {
                if (pick && str(element.getAsJsonObject(), "shop_id").equals(shopId)) {
                    sites.add(element);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("is_pick", sites.size() > 0 ? 1 : 0);
            result.add("picksite", sites);
            return result;
        });
        server.register("Orderin/makeOrder", call -> makeOrder(data, call));
        server.register("Orderin/payOrder", call -> payOrder(data, call));
    }

    private static JsonObject makeOrder(ShopData data, ApiServer.Call call) {
        JsonObject user = data.user(call);
        String userId = str(user, "id");
        JsonObject address = ShopData.find(data.array("addresses"), "id", call.require("address_id", "请选择地址！"));
        if (address == null || !userId.equals(str(address, "user_id"))) {
            throw new ApiServer.ApiException("收货地址不存在");
        }
        JsonObject sent;
        try {
            sent = JsonParser.parseString(call.require("json_date", "请选择商品")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiServer.ApiException("订单数据错误");
        }
        String kind = "1".equals(call.field("goods_kind")) ? "1" : "0";
        String groupId = call.field("group_order_id");
        JsonObject leader = null;
        if ("1".equals(kind) && groupId != null && !groupId.isEmpty() && !"0".equals(groupId)) {
            leader = ShopData.find(data.array("orders"), "id", groupId);
            if (leader == null || !"0".equals(str(leader, "group_status")) || groupEnd(leader) <= now()) {
                throw new ApiServer.ApiException("该团已结束");
            }
            if (userId.equals(str(leader, "user_id"))) {
                throw new ApiServer.ApiException("不能参加自己的拼团");
            }
        }
        String ziti = str(sent, "sel_ziti");
        JsonObject site = ziti.isEmpty() || "0".equals(ziti) ? null : ShopData.find(data.array("pick_sites"), "id", ziti);
        if (site == null && !(ziti.isEmpty() || "0".equals(ziti))) {
            throw new ApiServer.ApiException("自提点不存在");
        }
        // The lines the user confirmed, priced and checked again here, by shop.
        Map<String, List<JsonObject[]>> byShop = new LinkedHashMap<>();
        for (JsonElement group : sent.has("goods") ? sent.getAsJsonArray("goods") : new JsonArray()) {
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject goods = goods(data, str(line, "goods_id"));
                if ("1".equals(kind) && !"1".equals(str(goods, "is_group"))) {
                    throw new ApiServer.ApiException("该商品不支持拼团");
                }
                if (leader != null && !str(goods, "id").equals(str(leader.getAsJsonArray("goods").get(0).getAsJsonObject(), "goods_id"))) {
                    throw new ApiServer.ApiException("该团不是这件商品的");
                }
                checkStock(data, goods, str(line, "goods_spec_id"), num(str(line, "goods_num")));
                byShop.computeIfAbsent(str(goods, "shop_id"), k -> new ArrayList<>()).add(new JsonObject[]{goods, line});
            }
        }
        if (byShop.isEmpty()) {
            throw new ApiServer.ApiException("请选择商品");
        }
        if (site != null && (byShop.size() > 1 || !byShop.containsKey(str(site, "shop_id")))) {
            throw new ApiServer.ApiException("自提点不存在");
        }
        JsonObject coupon = null;
        String couponId = str(sent, "coupon_id");
        if (!couponId.isEmpty()) {
            coupon = ShopData.find(data.array("user_coupons"), "id", couponId);
            if (coupon == null || !userId.equals(str(coupon, "user_id")) || !"0".equals(str(coupon, "status"))) {
                throw new ApiServer.ApiException("优惠券不可用");
            }
        }
        // The shop whose lines the coupon fits, checked before anything changes.
        String couponShop = null;
        if (coupon != null) {
            for (Map.Entry<String, List<JsonObject[]>> entry : byShop.entrySet()) {
                JsonArray lines = new JsonArray();
                double goodsTotal = 0;
                for (JsonObject[] bought : entry.getValue()) {
                    JsonObject priced = line(data, bought[0], str(bought[1], "goods_spec_id"), str(bought[1], "goods_num"), kind);
                    lines.add(priced);
                    goodsTotal += Double.parseDouble(str(priced, "goods_price")) * count(str(priced, "goods_num"));
                }
                if (couponShop == null && couponFits(data, coupon, entry.getKey(), lines, goodsTotal)) {
                    couponShop = entry.getKey();
                }
            }
            if (couponShop == null) {
                throw new ApiServer.ApiException("优惠券不可用");
            }
        }
        String paySn = data.newId();
        String time = String.valueOf(now());
        double batchTotal = 0;
        JsonObject first = null;
        for (Map.Entry<String, List<JsonObject[]>> entry : byShop.entrySet()) {
            JsonObject order = new JsonObject();
            String id = data.newId();
            order.addProperty("id", id);
            order.addProperty("order_no", "YD" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
            order.addProperty("user_id", userId);
            JsonObject shop = shop(data, entry.getValue().get(0)[0]);
            order.addProperty("shop_id", entry.getKey());
            order.addProperty("shop_name", str(shop, "name"));
            order.addProperty("shop_phone", str(shop, "phone"));
            order.addProperty("order_status", "0");
            order.addProperty("goods_kind", kind);
            order.addProperty("group_order_id", "1".equals(kind) ? (leader == null ? id : str(leader, "id")) : "");
            order.addProperty("group_status", "1".equals(kind) ? "0" : "");
            order.addProperty("ziti_id", site == null ? "" : str(site, "id"));
            order.addProperty("pick_site_name", site == null ? "" : str(site, "title"));
            order.addProperty("payment_type", "");
            order.addProperty("add_time", time);
            order.addProperty("pay_time", "");
            order.addProperty("pay_sn", paySn);
            order.addProperty("address_id", str(address, "id"));
            order.addProperty("consignee", str(address, "consignee"));
            order.addProperty("phone", str(address, "phone"));
            order.addProperty("address", str(address, "province_name") + str(address, "city_name")
                    + str(address, "district_name") + str(address, "address"));
            JsonArray lines = new JsonArray();
            double goodsTotal = 0;
            double express = 0;
            for (JsonObject[] bought : entry.getValue()) {
                JsonObject goods = bought[0];
                String specId = str(bought[1], "goods_spec_id");
                JsonObject priced = line(data, goods, specId, str(bought[1], "goods_num"), kind);
                JsonObject line = new JsonObject();
                line.addProperty("id", data.newId());
                line.addProperty("goods_id", str(goods, "id"));
                line.addProperty("goods_name", str(goods, "name"));
                line.addProperty("goods_thumb", str(goods, "thumb"));
                line.addProperty("spec_key", specId);
                line.addProperty("goods_spec_price_name", str(priced, "spec_name"));
                line.addProperty("goods_price", str(priced, "goods_price"));
                line.addProperty("goods_num", str(priced, "goods_num"));
                line.addProperty("order_status", "0");
                line.addProperty("tracking_number", "");
                line.addProperty("is_comment", "0");
                lines.add(line);
                goodsTotal += Double.parseDouble(str(priced, "goods_price")) * count(str(priced, "goods_num"));
                express += site == null ? money(str(goods, "shipping_fee")) : 0;
                takeStock(data, goods, specId, count(str(priced, "goods_num")));
                removeFromCart(data, userId, str(bought[1], "cart_id"), str(goods, "id"), specId);
            }
            double off = 0;
            if (entry.getKey().equals(couponShop)) {
                off = Math.min(money(str(template(data, coupon), "money")), goodsTotal);
                coupon.addProperty("status", "1");
                coupon.addProperty("order_id", id);
                coupon.addProperty("use_time", time);
                order.addProperty("coupon_id", couponId);
            } else {
                order.addProperty("coupon_id", "");
            }
            order.addProperty("goods_price_total", fmt(goodsTotal));
            order.addProperty("coupon_money", fmt(off));
            order.addProperty("total_express_fee", fmt(express));
            order.addProperty("total_commodity_price", fmt(goodsTotal + express - off));
            order.add("goods", lines);
            data.array("orders").add(order);
            batchTotal += goodsTotal + express - off;
            first = first == null ? order : first;
        }
        JsonObject result = new JsonObject();
        result.addProperty("order_id", str(first, "id"));
        result.addProperty("total_commodity_price", fmt(batchTotal));
        return result;
    }

    private static JsonObject payOrder(ShopData data, ApiServer.Call call) {
        JsonObject user = data.user(call);
        JsonObject order = ShopData.find(data.array("orders"), "id", call.require("order_id", "订单不存在"));
        if (order == null || !str(order, "user_id").equals(str(user, "id"))) {
            throw new ApiServer.ApiException("订单不存在");
        }
        if (!"0".equals(str(order, "order_status"))) {
            throw new ApiServer.ApiException("订单已支付或已取消");
        }
        List<JsonObject> batch = new ArrayList<>();
        double total = 0;
        for (JsonElement element : data.array("orders")) {
            JsonObject other = element.getAsJsonObject();
            boolean same = other == order || (!str(order, "pay_sn").isEmpty() && str(order, "pay_sn").equals(str(other, "pay_sn")));
            if (same && "0".equals(str(other, "order_status"))) {
                batch.add(other);
                total += money(str(other, "total_commodity_price"));
            }
        }
        String type = call.require("pay_type", "请选择支付方式");
        JsonObject result = new JsonObject();
        result.addProperty("notice", "");
        result.add("ali_url", JsonNull.INSTANCE);
        result.add("wx_url", JsonNull.INSTANCE);
        switch (type) {
            case "yepay":
                WalletApi.checkPayPassword(user, call.field("pay_password"));
                if (money(str(user, "money")) + 0.001 < total) {
                    throw new ApiServer.ApiException("余额不足");
                }
                user.addProperty("money", fmt(money(str(user, "money")) - total));
                String time = String.valueOf(now());
                for (JsonObject paid : batch) {
                    paid.addProperty("order_status", "1");
                    paid.addProperty("payment_type", "yepay");
                    paid.addProperty("pay_time", time);
                    for (JsonElement line : paid.getAsJsonArray("goods")) {
                        line.getAsJsonObject().addProperty("order_status", "1");
                        JsonObject goods = ShopData.find(data.array("goods"), "id", str(line.getAsJsonObject(), "goods_id"));
                        if (goods != null) {
                            goods.addProperty("sell_count", String.valueOf(count(str(goods, "sell_count"))
                                    + count(str(line.getAsJsonObject(), "goods_num"))));
                        }
                    }
                    WalletApi.log(data, str(user, "id"), "1", "1", "1", new BigDecimal(str(paid, "total_commodity_price")).negate(),
                            "订单支付 " + str(paid, "order_no"));
                    groupPaid(data, paid);
                }
                break;
            case "alipay":
                // Signed order info for the Alipay SDK; no payment app answers here, so the order stays unpaid.
                result.addProperty("ali_url", "app_id=stand-in&biz_content={\"out_trade_no\":\"" + str(order, "order_no")
                        + "\",\"total_amount\":\"" + fmt(total) + "\"}&method=alipay.trade.app.pay&sign=stand-in");
                break;
            case "wxpay":
                JsonObject wx = new JsonObject();
                for (String field : new String[]{"appid", "partnerid", "prepayid", "noncestr", "sign"}) {
                    wx.addProperty(field, "stand-in");
                }
                wx.addProperty("timestamp", String.valueOf(now()));
                wx.addProperty("package", "Sign=WXPay");
                wx.addProperty("out_trade_no", str(order, "order_no"));
                result.add("wx_url", wx);
                break;
            default:
                throw new ApiServer.ApiException("请选择支付方式");
        }
        return result;
    }

    /** A paid group order: the group's leader opens it; a member completes it when it is full. */
    private static void groupPaid(ShopData data, JsonObject paid) {
        if (!"1".equals(str(paid, "goods_kind"))) {
            return;
        }
        String leaderId = str(paid, "group_order_id");
        List<JsonObject> members = groupMembers(data, leaderId);
        JsonObject goods = ShopData.find(data.array("goods"), "id",
                str(paid.getAsJsonArray("goods").get(0).getAsJsonObject(), "goods_id"));
        if (goods != null && members.size() >= count(str(goods, "team_people_num"))) {
            members.forEach(member -> member.addProperty("group_status", "1"));
        }
    }

    /** The paid orders of the group the leader order started, the leader first. */
    private static List<JsonObject> groupMembers(ShopData data, String leaderId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement element : data.array("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (leaderId.equals(str(order, "group_order_id")) && "1".equals(str(order, "goods_kind"))
                    && !"0".equals(str(order, "order_status")) && !"4".equals(str(order, "order_status"))) {
                members.add(order);
            }
        }
        return members;
    }

    private static long groupEnd(JsonObject leader) {
        String paid = str(leader, "pay_time");
        return paid.isEmpty() ? 0 : Long.parseLong(paid) + GROUP_SECONDS;
    }

    /** The open groups of the goods: their leader paid, not full, not ended. */
    private static JsonArray openGroups(ShopData data, JsonObject goods) {
        JsonArray groups = new JsonArray();
        for (JsonElement element : data.array("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!str(order, "id").equals(str(order, "group_order_id")) || !"0".equals(str(order, "group_status"))
                    || "0".equals(str(order, "order_status")) || groupEnd(order) <= now()
                    || !str(goods, "id").equals(str(order.getAsJsonArray("goods").get(0).getAsJsonObject(), "goods_id"))) {
                continue;
            }
            JsonObject leader = ShopData.find(data.array("users"), "id", str(order, "user_id"));
            JsonObject group = new JsonObject();
            group.addProperty("order_id", str(order, "id"));
            group.addProperty("name", leader == null ? "" : str(leader, "nickname"));
            group.addProperty("headimgurl", leader == null ? "" : str(leader, "headimgurl"));
            group.addProperty("group_people_num", String.valueOf(
                    count(str(goods, "team_people_num")) - groupMembers(data, str(order, "id")).size()));
            group.addProperty("end_time", groupEnd(order) - now());
            groups.add(group);
        }
        return groups;
    }

    private static JsonObject goods(ShopData data, String id) {
        JsonObject goods = ShopData.find(data.array("goods"), "id", id);
        if (goods == null) {
            throw new ApiServer.ApiException("商品不存在");
        }
        return goods;
    }

    /** The goods' shop as the detail's ShopBean reads it, or from the goods' own fields. */
    private static JsonObject shop(ShopData data, JsonObject goods) {
        JsonObject stored = ShopData.find(data.array("shops"), "id", str(goods, "shop_id"));
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", str(goods, "shop_id"));
        shop.addProperty("name", stored == null ? str(goods, "shop_name") : str(stored, "shop_name"));
        shop.addProperty("logo", stored == null ? str(goods, "thumb") : str(stored, "thumb"));
        shop.addProperty("phone", stored == null ? "" : str(stored, "phone"));
        int goodsCount = 0;
        int sold = 0;
        for (JsonElement element : data.array("goods")) {
            if (str(element.getAsJsonObject(), "shop_id").equals(str(goods, "shop_id"))) {
                goodsCount++;
                sold += count(str(element.getAsJsonObject(), "sell_count"));
            }
        }
        int likes = 0;
        for (JsonElement element : data.array("favorites")) {
            JsonObject fav = element.getAsJsonObject();
            likes += "2".equals(str(fav, "type")) && str(goods, "shop_id").equals(str(fav, "fav_id")) ? 1 : 0;
        }
        shop.addProperty("like_count", String.valueOf(likes));
        shop.addProperty("goods_count", String.valueOf(goodsCount));
        shop.addProperty("sell_count", String.valueOf(sold));
        return shop;
    }

    private static JsonArray specList(ShopData data, JsonObject goods) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("goods_specs")) {
            JsonObject spec = element.getAsJsonObject();
            if (str(goods, "id").equals(str(spec, "goods_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("name", str(spec, "name"));
                JsonArray items = new JsonArray();
                for (JsonElement item : spec.getAsJsonArray("items")) {
                    JsonObject shown = item.getAsJsonObject().deepCopy();
                    shown.addProperty("is", "1");
                    items.add(shown);
                }
                row.add("goods_spec_item", items);
                list.add(row);
            }
        }
        return list;
    }

    private static boolean hasSpecs(ShopData data, JsonObject goods) {
        return ShopData.find(data.array("goods_specs"), "goods_id", str(goods, "id")) != null;
    }

    /** The spec price of the goods for the key; goods with specs need one. */
    private static JsonObject specPrice(ShopData data, JsonObject goods, String key) {
        for (JsonElement element : data.array("spec_prices")) {
            JsonObject spec = element.getAsJsonObject();
            if (str(goods, "id").equals(str(spec, "goods_id")) && key.equals(str(spec, "key"))) {
                return spec;
            }
        }
        throw new ApiServer.ApiException(key.isEmpty() ? "请选择规格" : "该规格不存在");
    }

    /** The priced line of goods and spec as the cart and the buy preview show it. */
    private static JsonObject line(ShopData data, JsonObject goods, String specId, String num, String kind) {
        JsonObject line = new JsonObject();
        JsonObject spec = hasSpecs(data, goods) ? specPrice(data, goods, specId) : null;
        JsonObject priced = spec == null ? goods : spec;
        line.addProperty("goods_id", str(goods, "id"));
        line.addProperty("goods_spec_id", spec == null ? "" : specId);
        line.addProperty("goods_name", str(goods, "name"));
        line.addProperty("spec_name", spec == null ? "" : str(spec, "key_name"));
        line.addProperty("goods_price", str(priced, "1".equals(kind) ? "group_price" : "price"));
        line.addProperty("goods_num", String.valueOf(count(num)));
        line.addProperty("goods_thumb", spec == null || str(spec, "img").isEmpty() ? str(goods, "thumb") : str(spec, "img"));
        return line;
    }

    private static JsonObject shopGroup(Map<String, JsonObject> shops, JsonObject goods, String listKey) {
        return shops.computeIfAbsent(str(goods, "shop_id"), id -> {
            JsonObject shop = new JsonObject();
            shop.addProperty("shop_id", id);
            shop.addProperty("shop_name", str(goods, "shop_name"));
            shop.addProperty("shop_thumb", str(goods, "thumb"));
            shop.add(listKey, new JsonArray());
            return shop;
        });
    }

    private static JsonArray values(Map<String, JsonObject> shops) {
        JsonArray list = new JsonArray();
        shops.values().forEach(list::add);
        return list;
    }

    private static void checkStock(ShopData data, JsonObject goods, String specId, int num) {
        JsonObject stocked = hasSpecs(data, goods) ? specPrice(data, goods, specId) : goods;
        if (num > count(str(stocked, "store_count"))) {
            throw new ApiServer.ApiException("库存不足");
        }
    }

    private static void takeStock(ShopData data, JsonObject goods, String specId, int num) {
        JsonObject stocked = hasSpecs(data, goods) ? specPrice(data, goods, specId) : goods;
        stocked.addProperty("store_count", String.valueOf(count(str(stocked, "store_count")) - num));
    }

    private static void removeFromCart(ShopData data, String userId, String cartId, String goodsId, String specId) {
        JsonObject cart = cartId.isEmpty() ? null : ShopData.find(data.array("carts"), "id", cartId);
        if (cart != null && userId.equals(str(cart, "user_id")) && goodsId.equals(str(cart, "goods_id"))
                && specId.equals(str(cart, "goods_spec_id"))) {
            data.array("carts").remove(cart);
        }
    }

    /** The goods JSON the app sends (goods_id, cart_id, goods_num, goods_spec_id), each line checked. */
    private static JsonArray goodsJson(String json) {
        try {
            return json == null || json.trim().isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiServer.ApiException("商品数据错误");
        }
    }

    /** The bought lines of a preview: cart lines (by cart_id) must be the user's. */
    private static JsonArray boughtLines(ShopData data, JsonObject user, String json) {
        JsonArray lines = goodsJson(json);
        if (lines.size() == 0) {
            throw new ApiServer.ApiException("请选择商品");
        }
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            if (!str(line, "cart_id").isEmpty()) {
                JsonObject cart = ShopData.find(data.array("carts"), "id", str(line, "cart_id"));
                if (cart == null || !str(cart, "user_id").equals(str(user, "id"))) {
                    throw new ApiServer.ApiException("购物车商品不存在");
                }
            }
        }
        return lines;
    }

    private static JsonObject defaultAddress(ShopData data, String userId) {
        JsonObject first = null;
        for (JsonElement element : data.array("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (userId.equals(str(address, "user_id"))) {
                if ("1".equals(str(address, "is_default"))) {
                    return address;
                }
                first = first == null ? address : first;
            }
        }
        return first;
    }

    private static JsonObject emptyAddress() {
        JsonObject address = new JsonObject();
        for (String field : new String[]{"id", "consignee", "phone", "province", "city", "district", "province_name",
                "city_name", "district_name", "address", "is_default"}) {
            address.addProperty(field, "");
        }
        return address;
    }

    private static JsonObject template(ShopData data, JsonObject userCoupon) {
        JsonObject template = ShopData.find(data.array("coupons"), "id", str(userCoupon, "coupon_id"));
        return template == null ? new JsonObject() : template;
    }

    /** Whether the user's coupon applies to the shop's lines of that goods total. */
    private static boolean couponFits(ShopData data, JsonObject userCoupon, String shopId, JsonArray lines, double total) {
        JsonObject coupon = template(data, userCoupon);
        if (!coupon.has("id")) {
            return false;
        }
        boolean goodsFits = str(coupon, "goods_id").isEmpty();
        for (JsonElement line : lines) {
            goodsFits |= str(coupon, "goods_id").equals(str(line.getAsJsonObject(), "goods_id"));
        }
        String end = str(coupon, "end_time");
        return (str(coupon, "shop_id").isEmpty() || str(coupon, "shop_id").equals(shopId)) && goodsFits
                && total + 0.001 >= money(str(coupon, "condition")) && (end.isEmpty() || Long.parseLong(end) >= now());
    }

    /** The user's unused coupons that fit one shop of the preview, as MyCouponListBean rows. */
    private static JsonArray usableCoupons(ShopData data, String userId, Map<String, JsonObject> shops, double total) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("user_coupons")) {
            JsonObject mine = element.getAsJsonObject();
            if (!userId.equals(str(mine, "user_id")) || !"0".equals(str(mine, "status"))) {
                continue;
            }
            for (JsonObject shop : shops.values()) {
                double shopTotal = 0;
                for (JsonElement line : shop.getAsJsonArray("goods")) {
                    shopTotal += Double.parseDouble(str(line.getAsJsonObject(), "goods_price"))
                            * count(str(line.getAsJsonObject(), "goods_num"));
                }
                if (couponFits(data, mine, str(shop, "shop_id"), shop.getAsJsonArray("goods"), shopTotal)) {
                    JsonObject coupon = template(data, mine);
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(mine, "id"));
                    for (String field : new String[]{"money", "conditions_cn", "name", "effective_time", "coupon_type", "same_time"}) {
                        row.addProperty(field, str(coupon, field));
                    }
                    list.add(row);
                    break;
                }
            }
        }
        return list;
    }

    /** A bought count: a whole number of at least 1. */
    private static int num(String value) {
        int num = count(value);
        if (num < 1) {
            throw new ApiServer.ApiException("购买数量错误");
        }
        return num;
    }

    private static int count(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double money(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String fmt(double value) {
        return String.format(Locale.ROOT, "%.2f", value + 0.0);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
