/*
 * Wraps one string, PHPSESSID, behind a plain getter and setter, and can be Java-serialized.
 */
package com.callalia.yuandiyoupin.core.oldbean.login;

import java.io.Serializable;

public class PhpSessidBean implements Serializable {
    private String PHPSESSID;

    public String getPHPSESSID() {
        return PHPSESSID;
    }

    public void setPHPSESSID(String PHPSESSID) {
        this.PHPSESSID = PHPSESSID;
    }
}
