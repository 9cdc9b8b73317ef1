/*
 * Part of the shop API stand-in (see ApiServer): addresses, bank cards, account log and withdrawal, favourites, fans and coupons.
 * Stores and their shapes: /tmp/contracts/wallet.md (addresses, regions, banks, account_log, favorites, coupons,
 * user_coupons; fans are read from users[].first_leader).
 */
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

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
                } else if (!"1".equals(str(coupon, "in_center")) || have) {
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

    static String str(JsonObject object, String key) {
        return str(object, key, "");
    }

    static String str(JsonObject object, String key, String missing) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : missing;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
