/*
 * Part of the shop API stand-in (see ApiServer): the user's orders, comments and after-sale (Orderout, Orderin).
 */
package shopapi;

final class OrderApi {

    private OrderApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
    }
}
