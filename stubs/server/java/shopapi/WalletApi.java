/*
 * Part of the shop API stand-in (see ApiServer): addresses, bank cards, account log and withdrawal, favourites, fans and coupons.
 * Stores (seed-wallet.json): addresses, regions, banks, account_log, favorites, coupons, user_coupons; fans are read
 * from users[].first_leader.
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
import java.util.Date;

final class WalletApi {

    private WalletApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
        // Favourites: type "1" goods, "2" shops; fav_id (add) and id (delete) name the goods or shop.
        server.register("Favoritesin/addFavorites", call -> {
            JsonObject user = data.user(call);
            String type = call.require("type", "收藏类型错误");
            String favId = call.require("fav_id", "收藏对象不存在");
            favTarget(data, type, favId);
            if (favorite(data, id(user), type, favId) != null) {
                throw new ApiServer.ApiException("已收藏");
            }
            JsonObject fav = new JsonObject();
            fav.addProperty("id", data.newId());
            fav.addProperty("user_id", id(user));
            fav.addProperty("type", type);
            fav.addProperty("fav_id", favId);
            fav.addProperty("add_time", now());
            data.array("favorites").add(fav);
            return "收藏成功";
        });
        server.register("Favoritesin/deleteFavorites", call -> {
            JsonObject user = data.user(call);
            JsonObject fav = favorite(data, id(user), call.require("type", "收藏类型错误"), call.require("id", "收藏对象不存在"));
            if (fav == null) {
                throw new ApiServer.ApiException("未收藏");
            }
            data.array("favorites").remove(fav);
            return "已取消收藏";
        });
        server.register("Favoritesout/favorites", call -> {
            JsonObject user = data.user(call);
            String type = call.require("type", "收藏类型错误");
            JsonArray list = new JsonArray();
            for (JsonObject fav : newestFirst(data.array("favorites"))) {
                if (!id(user).equals(str(fav, "user_id")) || !type.equals(str(fav, "type"))) {
                    continue;
                }
                JsonObject target = ShopData.find(data.array("1".equals(type) ? "goods" : "shops"), "id", str(fav, "fav_id"));
                if (target == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", str(target, "id"));
                row.addProperty("thumb", str(target, "thumb"));
                if ("1".equals(type)) {
                    row.addProperty("name", str(target, "name"));
                    row.addProperty("price", str(target, "price"));
                } else {
                    row.addProperty("shop_name", str(target, "shop_name"));
                    row.addProperty("address", str(target, "province") + str(target, "city") + str(target, "district")
                            + str(target, "address"));
                }
                list.add(row);
            }
            return list;
        });

        // Coupons: templates in "coupons", the ones users took in "user_coupons".
        server.register("Couponout/couponList", call -> {
            String userId = call.userId();
            boolean ofGoods = call.fields.containsKey("goods_id") || call.fields.containsKey("shop_id");
            String goodsId = call.field("goods_id");
            String shopId = call.field("shop_id");
            if (ofGoods && (shopId == null || shopId.isEmpty()) && goodsId != null) {
                JsonObject goods = ShopData.find(data.array("goods"), "id", goodsId);
                shopId = goods == null ? "" : str(goods, "shop_id");
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : data.array("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                boolean have = userId != null && held(data, userId, str(coupon, "id")) != null;
                if (expired(coupon)) {
                    continue;
                }
                if (ofGoods) {
                    boolean shopOk = str(coupon, "shop_id").isEmpty() || str(coupon, "shop_id").equals(shopId);
                    boolean goodsOk = str(coupon, "goods_id").isEmpty() || str(coupon, "goods_id").equals(goodsId);
                    if (!shopOk || !goodsOk) {
                        continue;
                    }
                } else if (!"1".equals(str(coupon, "in_center")) || have || soldOut(coupon)) {
                    continue;
                }
                JsonObject row = couponRow(coupon);
                row.addProperty("id", str(coupon, "id"));
                row.addProperty("sell_out", soldOut(coupon) ? "1" : "0");
                row.addProperty("is_have", have ? "1" : "0");
                list.add(row);
            }
            return list;
        });
        server.register("Couponin/getCoupon", call -> {
            JsonObject user = data.user(call);
            JsonObject coupon = ShopData.find(data.array("coupons"), "id", call.require("id", "优惠券不存在"));
            if (coupon == null) {
                throw new ApiServer.ApiException("优惠券不存在");
            }
            if (held(data, id(user), str(coupon, "id")) != null) {
                throw new ApiServer.ApiException("您已领取过该优惠券");
            }
            if (soldOut(coupon)) {
                throw new ApiServer.ApiException("优惠券已领完");
            }
            if (expired(coupon)) {
                throw new ApiServer.ApiException("优惠券已过期");
            }
            coupon.addProperty("taken", String.valueOf(Integer.parseInt(str(coupon, "taken", "0")) + 1));
            JsonObject mine = new JsonObject();
            mine.addProperty("id", data.newId());
            mine.addProperty("user_id", id(user));
            mine.addProperty("coupon_id", str(coupon, "id"));
            mine.addProperty("status", "0");
            mine.addProperty("order_id", "");
            mine.addProperty("add_time", now());
            mine.addProperty("use_time", "");
            data.array("user_coupons").add(mine);
            return "领取成功";
        });
        server.register("Couponout/myCoupon", call -> {
            JsonObject user = data.user(call);
            String type = call.require("type", "优惠券类型错误");
            JsonArray list = new JsonArray();
            for (JsonObject mine : newestFirst(data.array("user_coupons"))) {
                JsonObject coupon = ShopData.find(data.array("coupons"), "id", str(mine, "coupon_id"));
                if (coupon == null || !id(user).equals(str(mine, "user_id"))) {
                    continue;
                }
                boolean used = "1".equals(str(mine, "status"));
                String state = used ? "2" : expired(coupon) ? "3" : "1";
                if (state.equals(type)) {
                    JsonObject row = couponRow(coupon);
                    row.addProperty("id", str(mine, "id"));
                    list.add(row);
                }
            }
            return list;
        });

        // Addresses and the region table.
        server.register("Addressout/address", call -> ShopData.all(data.array("addresses"), "user_id", id(data.user(call))));
        server.register("Addressout/province", call -> regions(data, "0"));
        server.register("Addressout/city", call -> regions(data, call.require("id", "请选择省份")));
        server.register("Addressout/district", call -> regions(data, call.require("id", "请选择城市")));
        server.register("Addressin/addAddress", call -> {
            JsonObject user = data.user(call);
            JsonObject address = new JsonObject();
            address.addProperty("id", data.newId());
            address.addProperty("user_id", id(user));
            address.addProperty("add_time", now());
            fillAddress(data, call, address);
            boolean first = true;
            for (JsonElement element : data.array("addresses")) {
                first &= !id(user).equals(str(element.getAsJsonObject(), "user_id"));
            }
            data.array("addresses").add(address);
            if (first || "1".equals(address.get("is_default").getAsString())) {
                makeDefault(data, address);
            }
            return "添加成功";
        });
        server.register("Addressin/editAddress", call -> {
            JsonObject address = ownAddress(data, call);
            fillAddress(data, call, address);
            if ("1".equals(address.get("is_default").getAsString())) {
                makeDefault(data, address);
            }
            return "修改成功";
        });
        server.register("Addressin/delAddress", call -> {
            JsonObject address = ownAddress(data, call);
            data.array("addresses").remove(address);
            if ("1".equals(str(address, "is_default"))) {
                for (JsonElement element : data.array("addresses")) {
                    if (str(address, "user_id").equals(str(element.getAsJsonObject(), "user_id"))) {
                        makeDefault(data, element.getAsJsonObject());
                        break;
                    }
                }
            }
            return "删除成功";
        });

        // Bank cards.
        server.register("Accountout/bankList", call -> ShopData.all(data.array("banks"), "user_id", id(data.user(call))));
        server.register("Accountin/addBank", call -> {
            JsonObject user = data.user(call);
            JsonObject bank = new JsonObject();
            bank.addProperty("id", data.newId());
            bank.addProperty("user_id", id(user));
            bank.addProperty("name", call.require("name", "请输入持卡人姓名"));
            String cartNo = call.require("cart_no", "请输入银行卡号").replace(" ", "");
            if (!cartNo.matches("\\d{12,19}")) {
                throw new ApiServer.ApiException("银行卡号格式不正确");
            }
            bank.addProperty("cart_no", cartNo);
            bank.addProperty("bank_name", call.require("bank_name", "请输入开户银行"));
            bank.addProperty("bank_address", call.field("bank_address") == null ? "" : call.field("bank_address").trim());
            String phone = call.require("phone", "请输入预留手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiServer.ApiException("手机号格式不正确");
            }
            bank.addProperty("phone", phone);
            bank.addProperty("add_time", now());
            data.array("banks").add(bank);
            return "添加成功";
        });
        server.register("Accountin/deleteBank", call -> {
            JsonObject bank = ownBank(data, call);
            data.array("banks").remove(bank);
            return "删除成功";
        });

        // The account log (accountLog by type and page; accountLogTx by deal_type) and withdrawal.
        server.register("Userout/accountLog", call -> {
            JsonObject user = data.user(call);
            String utype = call.require("utype", "账户类型错误");
            boolean byDeal = !call.fields.containsKey("page");
            String wanted = byDeal ? call.require("deal_type", "明细类型错误") : call.require("type", "账户类型错误");
            JsonArray all = new JsonArray();
            for (JsonObject line : newestFirst(data.array("account_log"))) {
                if (id(user).equals(str(line, "user_id")) && utype.equals(str(line, "utype"))
                        && wanted.equals(str(line, byDeal ? "deal_type" : "type"))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"remark", "amount", "cre_date"}) {
                        row.addProperty(key, str(line, key));
                    }
                    all.add(row);
                }
            }
            int page = Math.max(call.intField("page", 1), 1);
            JsonObject result = ShopApi.page(all, byDeal ? 0 : (page - 1) * ShopApi.PAGE_SIZE);
            if (byDeal) {
                result.add("list", all);
            }
            result.addProperty("last_id", byDeal || result.get("last_id").getAsInt() < 0 ? "-1" : String.valueOf(page + 1));
            return result;
        });
        server.register("Userout/moneyOutNotice", call -> {
            data.user(call);
            JsonObject notices = data.get("money_out_notice").getAsJsonObject();
            return str(notices, call.require("type", "提现类型错误"), str(notices, "1"));
        });
        server.register("Userin/moneyOut", call -> {
            JsonObject user = data.user(call);
            String type = call.require("type", "提现类型错误");
            JsonObject account;
            String field;
            if ("1".equals(type)) {
                account = user;
                field = "money";
            } else if ("2".equals(type)) {
                account = ShopData.find(data.array("shops"), "user_id", id(user));
                field = "shop_money";
                if (account == null) {
                    throw new ApiServer.ApiException("您还没有店铺");
                }
            } else if ("3".equals(type)) {
                account = ShopData.find(data.array("agents"), "user_id", id(user));
                field = "agent_money";
                if (account == null || !"1".equals(str(account, "status"))) {
                    throw new ApiServer.ApiException("您还不是代理");
                }
            } else {
                throw new ApiServer.ApiException("提现类型错误");
            }
            JsonObject bank = ownBank(data, call);
            checkPayPassword(user, call.field("pass_word"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.require("tx_money", "请输入提现金额")).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw new ApiServer.ApiException("请输入正确的提现金额");
            }
            if (amount.signum() <= 0) {
                throw new ApiServer.ApiException("请输入正确的提现金额");
            }
            BigDecimal balance = new BigDecimal(str(account, field, "0.00"));
            if (amount.compareTo(balance) > 0) {
                throw new ApiServer.ApiException("余额不足");
            }
            account.addProperty(field, balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            if (!"1".equals(type)) {
                account.addProperty("tx_money", new BigDecimal(str(account, "tx_money", "0.00")).add(amount).toPlainString());
            }
            JsonObject line = log(data, id(user), type, type, "5", amount.negate(), "提现到" + str(bank, "bank_name")
                    + "(" + tail(str(bank, "cart_no")) + ")");
            line.addProperty("bank_id", id(bank));
            return "提现申请已提交";
        });

        // Fans: users whose referrer is the caller (type 1), or is one of the caller's fans (type 2).
        server.register("Fansout/fanList", call -> {
            JsonObject user = data.user(call);
            JsonArray first = fans(data, java.util.Collections.singleton(id(user)));
            java.util.Set<String> firstIds = new java.util.HashSet<>();
            for (JsonElement element : first) {
                firstIds.add(element.getAsJsonObject().get("id").getAsString());
            }
            JsonArray second = fans(data, firstIds);
            JsonArray rows = new JsonArray();
            for (JsonElement element : call.intField("type", 1) == 2 ? second : first) {
                JsonObject fan = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("headimgurl", str(fan, "headimgurl"));
                row.addProperty("realname", str(fan, "realname").isEmpty() ? str(fan, "nickname") : str(fan, "realname"));
                row.addProperty("phone", str(fan, "phone"));
                row.addProperty("level", UserApi.LEVEL_NAMES[Math.min(Integer.parseInt(str(fan, "level", "0")), 3)]);
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("total_num", String.valueOf(first.size() + second.size()));
            result.add("list", rows);
            return result;
        });
    }

    private static JsonArray fans(ShopData data, java.util.Set<String> leaders) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("users")) {
            if (leaders.contains(str(element.getAsJsonObject(), "first_leader"))) {
                list.add(element);
            }
        }
        return list;
    }

    /** Appends an account_log line for the owner's account and returns it. */
    static JsonObject log(ShopData data, String userId, String utype, String type, String dealType, BigDecimal amount,
                          String remark) {
        JsonObject line = new JsonObject();
        line.addProperty("id", data.newId());
        line.addProperty("user_id", userId);
        line.addProperty("utype", utype);
        line.addProperty("type", type);
        line.addProperty("deal_type", dealType);
        line.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        line.addProperty("remark", remark);
        line.addProperty("cre_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        line.addProperty("add_time", now());
        data.array("account_log").add(line);
        return line;
    }

    /** The user's pay_password: absent (or empty) = not set, else it must equal. */
    static void checkPayPassword(JsonObject user, String password) {
        if (!user.has("pay_password") || str(user, "pay_password").isEmpty()) {
            throw new ApiServer.ApiException("请先设置支付密码");
        }
        if (!str(user, "pay_password").equals(password)) {
            throw new ApiServer.ApiException("支付密码错误");
        }
    }

    private static String tail(String cartNo) {
        return cartNo.length() > 4 ? cartNo.substring(cartNo.length() - 4) : cartNo;
    }

    private static JsonObject ownBank(ShopData data, ApiServer.Call call) {
        JsonObject user = data.user(call);
        JsonObject bank = ShopData.find(data.array("banks"), "id", call.require("bank_id", "请选择银行卡"));
        if (bank == null || !id(user).equals(str(bank, "user_id"))) {
            throw new ApiServer.ApiException("银行卡不存在");
        }
        return bank;
    }

    private static JsonArray regions(ShopData data, String pid) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("regions")) {
            if (pid.equals(str(element.getAsJsonObject(), "pid"))) {
                JsonObject region = new JsonObject();
                region.add("id", element.getAsJsonObject().get("id"));
                region.add("name", element.getAsJsonObject().get("name"));
                list.add(region);
            }
        }
        return list;
    }

    private static JsonObject ownAddress(ShopData data, ApiServer.Call call) {
        JsonObject user = data.user(call);
        JsonObject address = ShopData.find(data.array("addresses"), "id", call.require("address_id", "地址不存在"));
        if (address == null || !id(user).equals(str(address, "user_id"))) {
            throw new ApiServer.ApiException("地址不存在");
        }
        return address;
    }

    /** Checks and copies the address form; the region names come from the region table. */
    private static void fillAddress(ShopData data, ApiServer.Call call, JsonObject address) {
        address.addProperty("consignee", call.require("consignee", "请输入收货人"));
        String phone = call.require("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiServer.ApiException("手机号格式不正确");
        }
        address.addProperty("phone", phone);
        String parent = "0";
        for (String level : new String[]{"province", "city", "district"}) {
            JsonObject region = ShopData.find(data.array("regions"), "id", call.require(level, "请选择所在地区"));
            if (region == null || !parent.equals(str(region, "pid"))) {
                throw new ApiServer.ApiException("请选择所在地区");
            }
            address.addProperty(level, id(region));
            address.addProperty(level + "_name", str(region, "name"));
            parent = id(region);
        }
        address.addProperty("address", call.require("address", "请输入详细地址"));
        address.addProperty("country", "0");
        address.addProperty("is_default", "1".equals(call.field("is_default")) ? "1" : str(address, "is_default", "0"));
    }

    /** The address becomes its user's only default. */
    private static void makeDefault(ShopData data, JsonObject address) {
        for (JsonElement element : data.array("addresses")) {
            JsonObject other = element.getAsJsonObject();
            if (str(address, "user_id").equals(str(other, "user_id"))) {
                other.addProperty("is_default", other == address ? "1" : "0");
            }
        }
    }

    /** The fields every coupon row shows, from the template. */
    private static JsonObject couponRow(JsonObject coupon) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"money", "conditions_cn", "name", "effective_time", "coupon_type", "same_time"}) {
            row.addProperty(key, str(coupon, key));
        }
        return row;
    }

    private static boolean soldOut(JsonObject coupon) {
        return Integer.parseInt(str(coupon, "taken", "0")) >= Integer.parseInt(str(coupon, "total", "0"));
    }

    private static boolean expired(JsonObject coupon) {
        return !str(coupon, "end_time").isEmpty() && Long.parseLong(str(coupon, "end_time")) < System.currentTimeMillis() / 1000;
    }

    /** The user's coupon taken from the template, or null. */
    private static JsonObject held(ShopData data, String userId, String couponId) {
        for (JsonElement element : data.array("user_coupons")) {
            JsonObject mine = element.getAsJsonObject();
            if (userId.equals(str(mine, "user_id")) && couponId.equals(str(mine, "coupon_id"))) {
                return mine;
            }
        }
        return null;
    }

    private static void favTarget(ShopData data, String type, String favId) {
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new ApiServer.ApiException("收藏类型错误");
        }
        JsonObject target = ShopData.find(data.array("1".equals(type) ? "goods" : "shops"), "id", favId);
        if (target == null) {
            throw new ApiServer.ApiException("1".equals(type) ? "商品不存在" : "店铺不存在");
        }
    }

    static JsonObject favorite(ShopData data, String userId, String type, String favId) {
        for (JsonElement element : data.array("favorites")) {
            JsonObject fav = element.getAsJsonObject();
            if (userId.equals(str(fav, "user_id")) && type.equals(str(fav, "type")) && favId.equals(str(fav, "fav_id"))) {
                return fav;
            }
        }
        return null;
    }

    /** The array's objects, last added first. */
    private static java.util.List<JsonObject> newestFirst(JsonArray array) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement element : array) {
            list.add(0, element.getAsJsonObject());
        }
        return list;
    }

    static String id(JsonObject object) {
        return str(object, "id");
    }

}
