/*
 * Part of the shop API stand-in (see ApiServer): agent and merchant centres (Agentin, Agentout, Shopin, Shopout, Orderin/baodan).
 * Stores (seeded from seed-agent.json): agents, fee_plans and shops; a shop application is a shops[] record
 * under review (status "0") and the user's is_shop "2"; conversions and declarations move money with account_log lines.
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
import java.util.Date;
import java.util.List;

final class AgentApi {

    private AgentApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
        server.register("Indexout/industryList", call -> data.array("industries"));
        server.register("Shopout/feeList", call -> data.array("fee_plans"));
        server.register("Shopin/applyShop", call -> {
            JsonObject user = data.user(call);
            if ("1".equals(str(user, "is_shop"))) {
                throw new ApiServer.ApiException("您已经是商家");
            }
            if (ownShop(data, user) != null) {
                throw new ApiServer.ApiException("您的申请正在审核中");
            }
            JsonObject shop = new JsonObject();
            shop.addProperty("id", data.newId());
            shop.addProperty("user_id", str(user, "id"));
            shop.addProperty("status", "0");
            writeShop(data, call, shop);
            for (String key : new String[]{"license1", "license2", "license3"}) {
                shop.addProperty(key, call.require(key, "请按要求上传图片"));
            }
            JsonObject plan = ShopData.find(data.array("fee_plans"), "id", call.require("shop_fee_id", "请选择服务费比例"));
            if (plan == null) {
                throw new ApiServer.ApiException("请选择服务费比例");
            }
            shop.addProperty("shop_fee_id", str(plan, "id"));
            shop.addProperty("shop_fee_name", feeName(plan));
            for (String key : new String[]{"shop_money", "tx_money", "money", "money_wait"}) {
                shop.addProperty(key, "0.00");
            }
            shop.addProperty("add_time", now());
            data.array("shops").add(shop);
            user.addProperty("is_shop", "2");
            return null;
        });
        server.register("Shopin/editShop", call -> {
            JsonObject shop = ownShop(data, data.user(call));
            if (shop == null) {
                throw new ApiServer.ApiException("您还没有店铺");
            }
            writeShop(data, call, shop);
            return null;
        });
        server.register("Shopin/m2sm", call -> {
            JsonObject user = data.user(call);
            JsonObject shop = ownShop(data, user);
            if (shop == null || !"1".equals(str(shop, "status"))) {
                throw new ApiServer.ApiException("您还不是商家");
            }
            convert(data, call, user, shop, "shop_money", "2");
            return null;
        });
        server.register("Agentin/m2am", call -> {
            JsonObject user = data.user(call);
            JsonObject agent = ShopData.find(data.array("agents"), "user_id", str(user, "id"));
            if (agent == null || !"1".equals(str(agent, "status"))) {
                throw new ApiServer.ApiException("您还不是代理");
            }
            convert(data, call, user, agent, "agent_money", "3");
            return null;
        });
        server.register("Agentin/addAgent", call -> {
            JsonObject user = data.user(call);
            JsonObject agent = ShopData.find(data.array("agents"), "user_id", str(user, "id"));
            if (agent != null) {
                throw new ApiServer.ApiException("1".equals(str(agent, "status")) ? "您已经是代理" : "您的申请正在审核中");
            }
            agent = new JsonObject();
            agent.addProperty("id", data.newId());
            agent.addProperty("user_id", str(user, "id"));
            agent.addProperty("status", "0");
            agent.addProperty("realname", call.require("realname", "请输入真实姓名"));
            agent.addProperty("phone", call.require("phone", "请输入手机号"));
            JsonObject plan = ShopData.find(data.array("fee_plans"), "id", call.require("shop_fee_id", "请选择服务费比例"));
            if (plan == null) {
                throw new ApiServer.ApiException("请选择服务费比例");
            }
            agent.addProperty("shop_fee_id", str(plan, "id"));
            String area = "";
            String areaId = "";
            for (String level : new String[]{"province", "city", "district"}) {
                String id = "province".equals(level) ? call.require("province_id", "请选择省") : call.field(level + "_id");
                String name = region(data, id);
                agent.addProperty(level + "_id", id == null ? "" : id);
                agent.addProperty(level, name);
                area += name;
                areaId = id == null || "district".equals(level) ? areaId : id;
            }
            agent.addProperty("agent_area", area);
            agent.addProperty("area_id", areaId);
            for (String key : new String[]{"agent_money", "tx_money", "money", "money_wait"}) {
                agent.addProperty(key, "0.00");
            }
            agent.addProperty("add_time", now());
            data.array("agents").add(agent);
            user.addProperty("is_agent", "2");
            return null;
        });
        server.register("Agentout/agentInfo", call -> {
            JsonObject user = data.user(call);
            JsonObject agent = ShopData.find(data.array("agents"), "user_id", str(user, "id"));
            if (agent == null) {
                throw new ApiServer.ApiException("您还不是代理");
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"realname", "agent_money", "phone", "area_id", "tx_money", "money", "money_wait",
                    "province", "city", "district", "agent_area"}) {
                info.addProperty(key, str(agent, key));
            }
            info.addProperty("headimgurl", str(user, "headimgurl"));
            JsonObject plan = ShopData.find(data.array("fee_plans"), "id", str(agent, "shop_fee_id"));
            info.addProperty("shop_fee_name", plan == null ? "" : feeName(plan));
            return info;
        });
        server.register("Userout/baseInfoByPhone", call -> {
            data.user(call);
            JsonObject member = ShopData.find(data.array("users"), "phone", call.require("phone", "请输入会员手机号"));
            if (member == null) {
                throw new ApiServer.ApiException("会员不存在");
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "nickname", "headimgurl", "phone"}) {
                info.addProperty(key, str(member, key));
            }
            return info;
        });
        server.register("Shopout/shopOrder", call -> {
            JsonObject shop = ownShop(data, data.user(call));
            if (shop == null) {
                throw new ApiServer.ApiException("您还没有店铺");
            }
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement element : data.array("orders")) {
                if (str(shop, "id").equals(str(element.getAsJsonObject(), "shop_id"))) {
                    orders.add(element.getAsJsonObject());
                }
            }
            orders.sort((a, b) -> Long.compare(num(b, "add_time") * 100000 + num(b, "id"), num(a, "add_time") * 100000 + num(a, "id")));
            JsonArray rows = new JsonArray();
            for (JsonObject order : orders) {
                JsonArray lines = order.has("goods") ? order.getAsJsonArray("goods") : new JsonArray();
                for (int i = 0; i < Math.max(lines.size(), 1); i++) {
                    JsonObject line = i < lines.size() ? lines.get(i).getAsJsonObject() : null;
                    JsonObject row = new JsonObject();
                    row.addProperty("order_no", str(order, "order_no"));
                    row.addProperty("order_status_str", STATUS.length > num(order, "order_status") && num(order, "order_status") >= 0
                            ? STATUS[(int) num(order, "order_status")] : "售后");
                    row.addProperty("goods_thumb", line == null ? str(shop, "thumb") : str(line, "goods_thumb"));
                    row.addProperty("goods_name", line == null ? ("baodan".equals(str(order, "order_type")) ? "报单" : "买单") : str(line, "goods_name"));
                    row.addProperty("goods_spec_price_name", line == null ? "" : str(line, "goods_spec_price_name"));
                    String price = line == null ? str(order, "total_commodity_price") : str(line, "goods_price");
                    String count = line == null ? "1" : str(line, "goods_num");
                    row.addProperty("goods_price", price);
                    row.addProperty("goods_num", count);
                    row.addProperty("goods_total", money(new BigDecimal(price).multiply(new BigDecimal(count))));
                    rows.add(row);
                }
            }
            int from = call.intField("last_id", 0);
            JsonObject page = ShopApi.page(rows, from < 0 ? rows.size() : from);
            page.addProperty("last_id", page.get("last_id").getAsString());
            return page;
        });
        server.register("Orderin/baodan", call -> {
            JsonObject user = data.user(call);
            String type = call.field("type");
            JsonObject owner = "1".equals(type) ? ownShop(data, user)
                    : "2".equals(type) ? ShopData.find(data.array("agents"), "user_id", str(user, "id")) : null;
            if (owner == null || !"1".equals(str(owner, "status")) || !str(user, "id").equals(call.field("id"))) {
                throw new ApiServer.ApiException("2".equals(type) ? "您还不是代理" : "您还不是商家");
            }
            JsonObject member = ShopData.find(data.array("users"), "phone", call.require("phone", "请输入会员手机号"));
            if (member == null) {
                throw new ApiServer.ApiException("会员不存在");
            }
            if (member == user) {
                throw new ApiServer.ApiException("不能给自己报单");
            }
            BigDecimal amount = amount(call, "请输入正确的报单金额");
            String payType = call.field("pay_type");
            if (!"yepay".equals(payType) && !"alipay".equals(payType) && !"wxpay".equals(payType)) {
                throw new ApiServer.ApiException("请选择支付方式");
            }
            JsonObject plan = ShopData.find(data.array("fee_plans"), "id", str(owner, "shop_fee_id"));
            BigDecimal fee = amount.multiply(new BigDecimal(plan == null ? "0" : str(plan, "percent1")))
                    .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            if ("yepay".equals(payType)) {
                WalletApi.checkPayPassword(user, call.field("pay_password"));
                if (new BigDecimal(moneyOf(user, "money")).compareTo(fee) < 0) {
                    throw new ApiServer.ApiException("余额不足");
                }
            }
            JsonObject order = new JsonObject();
            String id = data.newId();
            String orderNo = "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", Integer.parseInt(id));
            order.addProperty("id", id);
            order.addProperty("order_no", orderNo);
            order.addProperty("user_id", str(member, "id"));
            order.addProperty("shop_id", "1".equals(type) ? str(owner, "id") : "");
            order.addProperty("shop_name", "1".equals(type) ? str(owner, "shop_name") : "代理报单");
            order.addProperty("shop_phone", str(owner, "phone"));
            order.addProperty("order_type", "baodan");
            order.addProperty("declarer_id", str(user, "id"));
            order.addProperty("order_status", "0");
            order.addProperty("goods_kind", "0");
            order.addProperty("group_order_id", "");
            order.addProperty("total_commodity_price", money(amount));
            order.addProperty("total_express_fee", "0.00");
            order.addProperty("fee", money(fee));
            order.addProperty("coupon_id", "");
            order.addProperty("ziti_id", "");
            order.addProperty("payment_type", "");
            order.addProperty("add_time", now());
            order.addProperty("pay_time", "");
            order.addProperty("consignee", str(member, "nickname"));
            order.addProperty("phone", str(member, "phone"));
            order.addProperty("address", "");
            order.addProperty("address_id", "");
            order.addProperty("goods_price_total", money(amount));
            order.addProperty("coupon_money", "0.00");
            order.addProperty("pick_site_name", "");
            order.addProperty("pay_sn", id);
            order.addProperty("group_status", "");
            order.add("goods", new JsonArray());
            data.array("orders").add(order);
            JsonObject result = new JsonObject();
            result.addProperty("notice", "");
            result.addProperty("ali_url", "");
            result.add("wx_url", null);
            if ("yepay".equals(payType)) {
                user.addProperty("money", money(new BigDecimal(moneyOf(user, "money")).subtract(fee)));
                WalletApi.log(data, str(user, "id"), "1", "1", "3", fee.negate(), "报单服务费 " + orderNo);
                order.addProperty("order_status", "3");
                order.addProperty("payment_type", "yepay");
                order.addProperty("pay_time", now());
                result.addProperty("notice", "报单成功");
            } else if ("alipay".equals(payType)) {
                result.addProperty("ali_url", "order_no=" + orderNo + "&total_amount=" + money(fee));
            }
            return result;
        });
    }

    static final String[] STATUS = {"待付款", "待发货", "待收货", "已完成", "已取消"};

    /** The fields Shopin/applyShop and Shopin/editShop share, written into the shop. */
    private static void writeShop(ShopData data, ApiServer.Call call, JsonObject shop) {
        shop.addProperty("shop_name", call.require("shop_name", "请输入店铺名称"));
        JsonObject industry = ShopData.find(data.array("industries"), "id", call.require("industry", "请选择行业"));
        if (industry == null) {
            throw new ApiServer.ApiException("请选择行业");
        }
        shop.addProperty("industry", str(industry, "id"));
        shop.addProperty("contact_person", call.require("contact_person", "请输入联系人"));
        shop.addProperty("phone", call.require("tel", "请输入联系电话"));
        shop.addProperty("address", call.require("address", "请选择地址"));
        shop.addProperty("latitude", call.require("latitude", "请选择地址"));
        shop.addProperty("longitude", call.require("longitude", "请选择地址"));
        shop.addProperty("description", call.field("description") == null ? "" : call.field("description"));
        shop.addProperty("thumb", call.require("thumb", "请选择门头图片"));
        for (String level : new String[]{"province", "city", "district"}) {
            String id = call.require(level + "_id", "请选择省市区");
            shop.addProperty(level + "_id", id);
            // editShop sends the names too; applyShop only the ids
            String name = call.field(level);
            shop.addProperty(level, name == null || name.isEmpty() ? region(data, id) : name);
        }
        JsonArray images = new JsonArray();
        for (String image : (call.field("images") == null ? "" : call.field("images")).split("\\|")) {
            if (!image.isEmpty()) {
                images.add(image);
            }
        }
        shop.add("images", images);
    }

    /** users[].money of the caller into the account's field (shop_money / agent_money), logged on both sides. */
    private static void convert(ShopData data, ApiServer.Call call, JsonObject user, JsonObject account, String field, String utype) {
        BigDecimal amount = amount(call, "请输入要转换的交易积分");
        BigDecimal balance = new BigDecimal(moneyOf(user, "money"));
        if (balance.compareTo(amount) < 0) {
            throw new ApiServer.ApiException("余额不足");
        }
        user.addProperty("money", money(balance.subtract(amount)));
        account.addProperty(field, money(new BigDecimal(moneyOf(account, field)).add(amount)));
        WalletApi.log(data, str(user, "id"), "1", "1", "4", amount.negate(), "额度转换");
        WalletApi.log(data, str(user, "id"), utype, utype, "4", amount, "额度转换");
    }

    private static BigDecimal amount(ApiServer.Call call, String msg) {
        try {
            BigDecimal amount = new BigDecimal(call.require("money", msg)).setScale(2, RoundingMode.HALF_UP);
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiServer.ApiException(msg);
    }

    /** The caller's shop (any status), or null. */
    static JsonObject ownShop(ShopData data, JsonObject user) {
        return ShopData.find(data.array("shops"), "user_id", str(user, "id"));
    }

    private static String region(ShopData data, String id) {
        JsonObject region = id == null ? null : ShopData.find(data.array("regions"), "id", id);
        return region == null ? "" : str(region, "name");
    }

    private static String feeName(JsonObject plan) {
        return "服务费" + str(plan, "percent1") + "%";
    }

    private static String moneyOf(JsonObject object, String key) {
        return str(object, key).isEmpty() ? "0.00" : str(object, key);
    }

    private static long num(JsonObject object, String key) {
        try {
            return Long.parseLong(str(object, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

}
