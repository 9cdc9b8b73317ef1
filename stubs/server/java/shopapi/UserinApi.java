/*
 * Part of the shop API stand-in (see ApiServer): login, register, passwords, phone, real name, user info and sign-in (Userin).
 */
package shopapi;

import static shopapi.ShopData.now;
import static shopapi.ShopData.str;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class UserinApi {

    private UserinApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
        server.register("Userin/login", call -> {
            JsonObject user = ShopData.find(data.array("users"), "phone", call.require("phone", "请输入手机号"));
            String password = call.require("password", "请输入密码");
            if (user == null || !password.equals(str(user, "password"))) {
                throw new ApiServer.ApiException("手机号或密码错误");
            }
            return loginResult(user, "1");
        });
        // WeChat: a bound openid logs in (wxtype 1); an unknown one asks for a phone to bind (wxtype 2, no phone).
        server.register("Userin/userByOpenid", call -> {
            JsonObject user = ShopData.find(data.array("users"), "openid", call.require("openid", "授权失败"));
            return user == null ? loginResult(new JsonObject(), "2") : loginResult(user, "1");
        });
        server.register("Userin/bindOpenid", call -> {
            String phone = phone(call.require("phone", "请输入绑定手机号"));
            String openid = call.require("openid", "授权失败");
            if (ShopData.find(data.array("users"), "openid", openid) != null) {
                throw new ApiServer.ApiException("该微信已绑定手机号");
            }
            JsonObject user = ShopData.find(data.array("users"), "phone", phone);
            if (user == null) {
                user = newUser(data, phone, "");
                user.addProperty("nickname", call.fields.getOrDefault("nickname", ""));
                user.addProperty("headimgurl", call.fields.getOrDefault("headimgurl", ""));
            } else if (!str(user, "openid").isEmpty()) {
                throw new ApiServer.ApiException("该手机号已绑定其他微信");
            }
            user.addProperty("openid", openid);
            return loginResult(user, "1");
        });
        server.register("Userin/register", call -> {
            String phone = phone(call.require("phone", "请输入手机号"));
            if (ShopData.find(data.array("users"), "phone", phone) != null) {
                throw new ApiServer.ApiException("该手机号已注册");
            }
            String password = newPassword(call, "password", "repassword");
            String leader = "";
            if (call.field("tuijian") != null && !call.field("tuijian").trim().isEmpty()) {
                String tuijian = call.field("tuijian").trim();
                JsonObject referrer = ShopData.find(data.array("users"), "phone", tuijian);
                referrer = referrer != null ? referrer : ShopData.find(data.array("users"), "id", tuijian);
                if (referrer == null) {
                    throw new ApiServer.ApiException("推荐人不存在");
                }
                leader = str(referrer, "id");
            }
            checkCode(data, phone, call.field("phone_code"));
            newUser(data, phone, password).addProperty("first_leader", leader);
            return "注册成功";
        });
        server.register("Userin/findPassword", call -> {
            JsonObject user = ShopData.find(data.array("users"), "phone", phone(call.require("phone", "请输入手机号")));
            if (user == null) {
                throw new ApiServer.ApiException("该手机号未注册");
            }
            String password = newPassword(call, "newpwd", "confirmpwd");
            checkCode(data, str(user, "phone"), call.field("phone_code"));
            user.addProperty("password", password);
            return "密码已重置";
        });
        server.register("Userin/editPassword", call -> {
            JsonObject user = data.user(call);
            if (!call.require("oldpwd", "请输入原密码").equals(str(user, "password"))) {
                throw new ApiServer.ApiException("原密码错误");
            }
            user.addProperty("password", newPassword(call, "newpwd", "confirmpwd"));
            return "修改成功";
        });
        server.register("Userin/changePhone", call -> {
            JsonObject user = data.user(call);
            if (!str(user, "phone").equals(call.field("phone"))) {
                throw new ApiServer.ApiException("原手机号不正确");
            }
            String newPhone = phone(call.require("newphone", "请输入新手机号"));
            if (ShopData.find(data.array("users"), "phone", newPhone) != null) {
                throw new ApiServer.ApiException("该手机号已被使用");
            }
            checkCode(data, newPhone, call.field("code"));
            user.addProperty("phone", newPhone);
            return "更换成功";
        });
        // The app (type 0) sends the new pay password as oldpwd and its repeat as newpwd; the code goes to the
        // user's phone.
        server.register("Userin/editPayPassword", call -> {
            JsonObject user = data.user(call);
            if (!"0".equals(call.field("type"))) {
                throw new ApiServer.ApiException("不支持的操作");
            }
            String password = newPassword(call, "oldpwd", "newpwd");
            if (!password.matches("\\d{6}")) {
                throw new ApiServer.ApiException("支付密码须为6位数字");
            }
            checkCode(data, str(user, "phone"), call.field("phone_code"));
            user.addProperty("pay_password", password);
            return "设置完成";
        });
        // The app sends the real name in bank_name.
        server.register("Userin/nameVerify", call -> {
            JsonObject user = data.user(call);
            if (!str(user, "realname").isEmpty()) {
                throw new ApiServer.ApiException("您已实名认证");
            }
            String name = call.require("bank_name", "请输入姓名");
            String idCard = call.require("id_card", "请输入身份证号");
            String bankNo = call.require("bank_no", "请输入银行卡号");
            if (!idCard.matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw new ApiServer.ApiException("身份证号格式不正确");
            }
            if (!str(user, "phone").equals(call.field("phone"))) {
                throw new ApiServer.ApiException("手机号与账号不一致");
            }
            user.addProperty("realname", name);
            user.addProperty("id_card", idCard);
            user.addProperty("bank_no", bankNo);
            return "提交成功";
        });
        // Empty fields are left as they are (the profile screen sends the real name and id card empty).
        server.register("Userin/editUser", call -> {
            JsonObject user = data.user(call);
            for (String key : new String[]{"nickname", "realname", "id_card", "headimgurl"}) {
                String value = call.field(key);
                if (value != null && !value.trim().isEmpty()) {
                    user.addProperty(key, value.trim());
                }
            }
            return "修改成功";
        });
        server.register("Userin/signIn", call -> {
            JsonObject user = data.user(call);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(str(user, "last_sign"))) {
                throw new ApiServer.ApiException("今天已经签到过了");
            }
            user.addProperty("last_sign", today);
            user.addProperty("sign_days", String.valueOf(Integer.parseInt(str(user, "sign_days").isEmpty() ? "0" : str(user, "sign_days")) + 1));
            return "签到成功";
        });
    }

    private static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiServer.ApiException("手机号格式不正确");
        }
        return phone;
    }

    private static String newPassword(ApiServer.Call call, String field, String repeat) {
        String password = call.require(field, "请输入密码");
        if (!password.equals(call.field(repeat))) {
            throw new ApiServer.ApiException("两次输入的密码不一致");
        }
        return password;
    }

    /** The SMS code is checked only while the server sends codes (Pubout code_status "1"). */
    private static void checkCode(ShopData data, String phone, String code) {
        if ("1".equals(str(data.get("pubout").getAsJsonObject(), "code_status"))) {
            data.checkPhoneCode(phone, code);
        }
    }

    private static JsonObject newUser(ShopData data, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", data.newId());
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nickname", phone.substring(0, 3) + "****" + phone.substring(7));
        user.addProperty("headimgurl", "");
        user.addProperty("level", "0");
        user.addProperty("money", "0.00");
        for (String key : new String[]{"realname", "id_card", "bank_no", "first_leader", "openid", "last_sign"}) {
            user.addProperty(key, "");
        }
        user.addProperty("is_shop", "0");
        user.addProperty("is_agent", "0");
        user.addProperty("sign_days", "0");
        user.addProperty("add_time", now());
        data.array("users").add(user);
        return user;
    }

    private static JsonObject loginResult(JsonObject user, String wxtype) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"id", "nickname", "headimgurl", "phone", "level", "realname"}) {
            result.addProperty(key, str(user, key));
        }
        result.addProperty("wxtype", wxtype);
        return result;
    }
}
