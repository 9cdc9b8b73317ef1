package com.example.http;

/**
 * 获取token的监听（HttpUtilsS 持有该类型的字段）
 */
public interface IpmlTokenGetListener {
}
