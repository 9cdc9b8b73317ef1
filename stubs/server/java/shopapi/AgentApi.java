/*
 * Part of the shop API stand-in (see ApiServer): agent and merchant centres (Agentin, Agentout, Shopin, Shopout, Orderin/baodan).
 */
package shopapi;

final class AgentApi {

    private AgentApi() {
    }

    static void register(ApiServer server) {
        ShopData data = server.data;
    }
}
