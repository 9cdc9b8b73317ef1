package com.callalia.yuandiyoupin.core.http;

public interface HttpConstants {

    String URL_API = "http://api.shop.example/index.php/Api/"; //接口访问地址
    String URL_HOME = "http://api.shop.example/";    //h5地址
}
