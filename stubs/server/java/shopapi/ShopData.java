/*
 * Part of the shop API stand-in (see ApiServer): the server's state, in memory, seeded from shopapi/seed*.json.
 */
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class ShopData {

    final JsonObject db;
    private final Map<String, ApiServer.Upload> uploads = new HashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    private ShopData(JsonObject db) {
        this.db = db;
    }

    /** The seed files, one per area; a later file's arrays are appended to the same key's array. */
    private static final String[] SEEDS = {"seed.json", "seed-user.json", "seed-buy.json", "seed-orders.json",
            "seed-wallet.json", "seed-near.json", "seed-agent.json"};

    static ShopData fromSeed() {
        JsonObject db = new JsonObject();
        for (String seed : SEEDS) {
            if (ApiServer.class.getResource(seed) == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> entry : ApiServer.readJson(seed).entrySet()) {
                if (db.has(entry.getKey()) && entry.getValue().isJsonArray()) {
                    db.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                } else {
                    db.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return new ShopData(db);
    }

    /** A top-level part of the state (object or array), as stored. */
    public JsonElement get(String key) {
        return db.get(key);
    }

    public JsonArray array(String key) {
        if (!db.has(key)) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The object of the array whose field equals value, or null. */
    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** The objects of the array whose field equals value, in their order. */
    public static JsonArray all(JsonArray array, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement element : array) {
            if (value.equals(str(element.getAsJsonObject(), field))) {
                list.add(element);
            }
        }
        return list;
    }

    /** A stored field as text, "" when the object or the field is missing. */
    public static String str(JsonObject object, String key) {
        return str(object, key, "");
    }

    public static String str(JsonObject object, String key, String missing) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : missing;
    }

    /** Now, in unix seconds as the stored times have it. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The user the request names, or status 2 (log in again) when there is none. */
    public JsonObject user(ApiServer.Call call) {
        String id = call.userId();
        JsonObject user = id == null ? null : find(array("users"), "id", id);
        if (user == null) {
            throw new ApiServer.ApiException(2, "请先登录");
        }
        return user;
    }

    /** Issues a new SMS code for the phone; the stand-in has no SMS gateway, so it logs the code. */
    public synchronized String issuePhoneCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        phoneCodes.put(phone, code);
        System.out.println("[shop API] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone (what the phone's owner would read), or null. */
    public synchronized String phoneCode(String phone) {
        return phoneCodes.get(phone);
    }

    /** Checks and uses up the code sent to the phone. */
    public synchronized void checkPhoneCode(String phone, String code) {
        if (code == null || !code.equals(phoneCodes.get(phone))) {
            throw new ApiServer.ApiException("验证码错误");
        }
        phoneCodes.remove(phone);
    }

    synchronized String storeUpload(ApiServer.Upload file) {
        String name = newId() + "_" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, file);
        return name;
    }

    synchronized ApiServer.Upload upload(String name) {
        return uploads.get(name);
    }
}
