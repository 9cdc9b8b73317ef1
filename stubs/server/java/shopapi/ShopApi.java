/*
 * Part of the shop API stand-in (see ApiServer): the shop home, the goods catalogue and categories (Indexout,
 * Goodsout), and the notices and their pages (Articleout).
 */
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ShopApi {

    static final int PAGE_SIZE = 10;

    private ShopApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
        server.register("Indexout/mall", call -> {
            JsonObject mall = data.get("mall").getAsJsonObject().deepCopy();
            JsonObject today = new JsonObject();
            today.addProperty("title", "今日好货");
            today.add("goods_list", ShopData.all(data.array("goods"), "hot_id", "2"));
            mall.add("goods_today", today);
            return mall;
        });
        server.register("Goodsout/goodsList", call -> {
            JsonArray matching = new JsonArray();
            String word = call.field("word");
            for (JsonElement element : data.array("goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (word != null && !goods.get("name").getAsString().contains(word.trim())) {
                    continue;
                }
                if (!fieldMatches(call, goods, "hot_id") || !fieldMatches(call, goods, "shop_id")) {
                    continue;
                }
                if (call.field("cat_id") != null && !inCategory(data, goods.get("cat_id").getAsString(), call.field("cat_id"))) {
                    continue;
                }
                matching.add(goods);
            }
            JsonObject page = page(matching, call.intField("last_id", 0));
            JsonArray banners = new JsonArray();
            if (call.field("cat_id") != null) {
                JsonObject banner = new JsonObject();
                banner.addProperty("photo", "{home}static/banner.png");
                banners.add(banner);
            }
            page.add("list_banner", banners);
            return page;
        });
        server.register("Goodsout/category", call -> data.array("categories"));
        // Group buys (is_group) and flash sales (is_hour): their categories are the top-level ones, their lists
        // page like goodsList, with last_id as text.
        server.register("Goodsout/groupCate", call -> topCategories(data));
        server.register("Goodsout/hourCate", call -> topCategories(data));
        server.register("Goodsout/groupList", call -> kindPage(data, call, "is_group"));
        server.register("Goodsout/hourList", call -> kindPage(data, call, "is_hour"));
        server.register("Articleout/articleList", call -> {
            JsonArray articles = new JsonArray();
            for (JsonElement element : data.array("articles")) {
                if (element.getAsJsonObject().get("type").getAsInt() == call.intField("type", 1)) {
                    articles.add(element);
                }
            }
            JsonObject result = new JsonObject();
            int from = (Math.max(call.intField("page", 1), 1) - 1) * PAGE_SIZE;
            JsonArray page = new JsonArray();
            for (int i = from; i < articles.size() && i < from + PAGE_SIZE; i++) {
                page.add(articles.get(i));
            }
            result.add("article", page);
            return result;
        });
        ApiServer.Endpoint article = call -> {
            JsonObject found = ShopData.find(data.array("articles"), "id", call.require("id", "文章不存在"));
            if (found == null) {
                throw new ApiServer.ApiException("文章不存在");
            }
            return page(found.get("title").getAsString(), "<p>" + found.get("content").getAsString() + "</p>");
        };
        server.register("Articleout/articleDetail.html", article);
        server.register("Articleout/articleDetail", article);
        server.register("Goods/content", call -> { // the goods' description page (M/Goods/content)
            JsonObject goods = ShopData.find(data.array("goods"), "id", call.require("id", "商品不存在"));
            if (goods == null) {
                throw new ApiServer.ApiException("商品不存在");
            }
            return page(goods.get("name").getAsString(), goods.get("content").getAsString());
        });
    }

    private static ApiServer.Html page(String title, String body) {
        return new ApiServer.Html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>");
    }

    private static JsonObject topCategories(ShopData data) {
        JsonArray cate = new JsonArray();
        for (JsonElement element : data.array("categories")) {
            JsonObject category = new JsonObject();
            category.add("id", element.getAsJsonObject().get("id"));
            category.add("name", element.getAsJsonObject().get("name"));
            cate.add(category);
        }
        JsonObject result = new JsonObject();
        result.add("cate", cate);
        return result;
    }

    private static JsonObject kindPage(ShopData data, ApiServer.Call call, String kind) {
        JsonArray matching = new JsonArray();
        for (JsonElement element : ShopData.all(data.array("goods"), kind, "1")) {
            String cat = call.field("cat_id");
            if (cat == null || inCategory(data, element.getAsJsonObject().get("cat_id").getAsString(), cat)) {
                matching.add(element);
            }
        }
        JsonObject page = page(matching, call.intField("last_id", 0));
        page.addProperty("last_id", page.get("last_id").getAsString());
        page.addProperty("max_page", (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return page;
    }

    /** One page of the list from the cursor (an offset; 0 = the first page): last_id is the next cursor, -1 at the end. */
    static JsonObject page(JsonArray all, int cursor) {
        JsonArray list = new JsonArray();
        int from = Math.max(cursor, 0);
        for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("page", from / PAGE_SIZE + 1);
        page.addProperty("last_id", from + PAGE_SIZE < all.size() ? from + PAGE_SIZE : -1);
        page.add("list", list);
        return page;
    }

    private static boolean fieldMatches(ApiServer.Call call, JsonObject goods, String field) {
        String wanted = call.field(field);
        return wanted == null || wanted.equals(goods.get(field).getAsString());
    }

    /** Whether the leaf category is the wanted one or lies below it. */
    private static boolean inCategory(ShopData data, String leaf, String wanted) {
        return leaf.equals(wanted) || contains(data.array("categories"), wanted, leaf, false);
    }

    private static boolean contains(JsonArray level, String wanted, String leaf, boolean under) {
        for (JsonElement element : level) {
            JsonObject category = element.getAsJsonObject();
            boolean here = under || wanted.equals(category.get("id").getAsString());
            if (here && leaf.equals(category.get("id").getAsString())) {
                return true;
            }
            if (category.has("gc") && contains(category.getAsJsonArray("gc"), wanted, leaf, here)) {
                return true;
            }
        }
        return false;
    }
}
