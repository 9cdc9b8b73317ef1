/*
 * Part of the shop API stand-in (see ApiServer): addresses, bank cards, account log and withdrawal, favourites, fans and coupons.
 */
package shopapi;

final class WalletApi {

    private WalletApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
    }
}
