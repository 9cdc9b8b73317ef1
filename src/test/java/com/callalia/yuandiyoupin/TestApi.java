/*
 * server() is synchronized. On first use it starts one ApiServer and calls useForApp on it; every
 * later call, from any test class, gets that same instance. A failure to start becomes an
 * IllegalStateException, which fails the calling test.
 */
package com.callalia.yuandiyoupin;

import java.io.IOException;

import shopapi.ApiServer;

/**
 * The in-process API replacement, started once per sandbox before the app's HttpConstants is loaded.
 */
public final class TestApi {

    private static ApiServer server;

    private TestApi() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0).useForApp();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
