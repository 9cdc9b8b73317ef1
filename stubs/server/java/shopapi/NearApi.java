/*
 * Part of the shop API stand-in (see ApiServer): shops nearby, shop detail and comments, ads, paying a shop (Nearout, Shopout, Adout, Orderin/maidan).
 */
package shopapi;

final class NearApi {

    private NearApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
    }
}
