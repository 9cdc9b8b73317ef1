package com.callalia.yuandiyoupin.core.oldbean.shop;

/**
 * 商品所属分类
 */
public class GoodsCategoryBean {
}
