/*
 * Part of the shop API stand-in (see ApiServer): the Pubout group (settings, launch media, SMS codes, uploads).
 */
package shopapi;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

final class PuboutApi {

    private PuboutApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
        server.register("Pubout/pubout", call -> data.get("pubout"));
        server.register("Pubout/startPage", call -> {
            JsonArray all = data.array("start_page");
            JsonArray page = new JsonArray();
            String position = call.require("position", "请指定启动页位置");
            int row = call.intField("row", all.size());
            for (int i = 0; i < all.size() && page.size() < row; i++) {
                if (position.equals(all.get(i).getAsJsonObject().get("position").getAsString())) {
                    page.add(all.get(i));
                }
            }
            return page;
        });
        server.register("Pubout/get_phone_code", call -> {
            String phone = call.require("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiServer.ApiException("手机号格式不正确");
            }
            data.issuePhoneCode(phone);
            return "验证码已发送";
        });
        server.register("Pubout/uploads", call -> {
            if (call.files.isEmpty()) {
                throw new ApiServer.ApiException("请选择图片");
            }
            List<String> urls = new ArrayList<>();
            for (ApiServer.Upload file : call.files.values()) {
                urls.add(server.homeUrl() + "uploads/" + data.storeUpload(file));
            }
            return String.join(",", urls);
        });
    }
}
