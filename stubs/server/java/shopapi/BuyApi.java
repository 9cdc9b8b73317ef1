/*
 * Part of the shop API stand-in (see ApiServer): goods detail, specs, comments, cart, buying, placing and paying orders (Goodsout, Orderout, Orderin).
 */
package shopapi;

final class BuyApi {

    private BuyApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
    }
}
