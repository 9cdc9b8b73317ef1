/*
 * Part of the shop API stand-in (see ApiServer): login, register, passwords, phone, real name, user info and sign-in (Userin).
 */
package shopapi;

final class UserinApi {

    private UserinApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
    }
}
