/*
 * Envelope for responses whose result is a single object of type T; it has no setters, so
 * deserialization fills all three fields.
 */
package com.callalia.yuandiyoupin.base.httpbean;

/**
 * 接口返回：{"status":0,"msg":"","result":{...}}
 */
public class BaseObjResult<T> {

    private int status;
    private String msg;
    private T result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
