package com.callalia.yuandiyoupin.core.oldbean.shop;

/**
 * 修改购物车的结果
 */
public class CartBean {
}
