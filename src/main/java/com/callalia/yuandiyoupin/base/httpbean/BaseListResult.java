/*
 * Envelope for responses whose result is a JSON array; with no setters, status, msg and result
 * come only from deserialization.
 */
package com.callalia.yuandiyoupin.base.httpbean;

import java.util.List;

/**
 * 接口返回：{"status":0,"msg":"","result":[...]}
 */
public class BaseListResult<T> {

    private int status;
    private String msg;
    private List<T> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getResult() {
        return result;
    }
}
