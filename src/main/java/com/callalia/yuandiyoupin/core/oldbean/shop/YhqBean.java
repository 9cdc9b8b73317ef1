package com.callalia.yuandiyoupin.core.oldbean.shop;

import java.io.Serializable;

/**
 * 订单商品使用的优惠券
 */
public class YhqBean implements Serializable {
}
