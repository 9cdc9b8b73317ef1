/*
 * Part of the shop API stand-in (see ApiServer): the user's own data (Userout).
 */
package shopapi;

import com.google.gson.JsonObject;

final class UserApi {

    private UserApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
        server.register("Userout/index", call -> {
            JsonObject user = data.user(call);
            JsonObject profile = new JsonObject();
            for (String key : new String[]{"headimgurl", "nickname", "money", "is_shop", "is_agent", "level", "realname",
                    "id_card", "bank_no", "phone"}) {
                profile.addProperty(key, ShopData.str(user, key));
            }
            if (profile.get("money").getAsString().isEmpty()) {
                profile.addProperty("money", "0.00");
            }
            profile.addProperty("share_url", server.homeUrl() + "M/Index/register?tuijian=" + ShopData.str(user, "phone"));
            profile.addProperty("level_name", LEVEL_NAMES[Math.min(Integer.parseInt(user.get("level").getAsString()), 3)]);
            profile.addProperty("is_paypwd", user.has("pay_password") ? 1 : 0);
            JsonObject leader = ShopData.find(data.array("users"), "id", ShopData.str(user, "first_leader"));
            profile.addProperty("first_leader_name", leader == null ? "" : leader.get("nickname").getAsString());
            profile.addProperty("first_leader_phone", leader == null ? "" : leader.get("phone").getAsString());
            return profile;
        });
    }

    static final String[] LEVEL_NAMES = {"普通会员", "一级会员", "二级会员", "三级会员"};
}
