/*
 * Holds the two base addresses; as interface constants they are fixed when the interface is first
 * initialized, so a property set afterwards has no effect.
 */
package com.callalia.yuandiyoupin.core.http;

public interface HttpConstants {

    // The system properties shop.url.api and shop.url.home point the app at another server.
    String URL_API = System.getProperty("shop.url.api", "http://api.shop.example/index.php/Api/"); //接口访问地址
    String URL_HOME = System.getProperty("shop.url.home", "http://api.shop.example/");    //h5地址
}
