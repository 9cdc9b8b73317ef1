/*
 * Integer codes that tag app events: showing and hiding a loading indicator, order and order-info
 * refresh, login timeout, logout and login, the pay callback, and order actions such as evaluate,
 * after-sale, logistics, receipt and group buy.
 */
package com.callalia.yuandiyoupin.rx;

public class RxCodeConstants {
    /**
     * 显示加载中
     */
    public final static int LOADING_SHOW = 0;
    /**
     * 隐藏加载中
     */
    public final static int LOADING_HIDE = 1;

    /**
     *更新订单
     */
    public static final int REFRENSH_ORDER = 3;
    /**
     * The values are not in declaration order, since 2 is declared after 3, so compare these codes
     * by value.
     */
    public static final int LOGIN_TIME_OUT = 2;
    public static final int WX_PAY_CALL_BACK = 4;
    public static final int LOGIN_OUT = 5;
    public static final int REFRENSH_ORDER_INFO = 6;
    public static final int TO_EVALUATE=7;
    public static final int AFTER_SALE=8;
    public static final int VIEW_LOGISTICS=9;
    public static final int CONFIRM_RECEIPT=10;
    public static final int  LOGIN=12;
    public static final int GROUP_BUY=13;
}
