/*
 * Bank card as returned by the server; it is Serializable so a card can travel in an Intent or
 * Bundle between screens.
 */
package com.callalia.yuandiyoupin.core.bean.accountin;

import java.io.Serializable;

/**
 * 银行卡：cart_no 为卡号，列表只显示后四位
 */
public class BankCardBean implements Serializable {
    private String id;
    private String bank_name;
    private String cart_no;

    public String getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCart_no() {
        return cart_no;
    }
}
