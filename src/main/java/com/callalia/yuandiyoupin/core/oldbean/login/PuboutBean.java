/*
 * Holds five settings strings, gxsl, code_status, name_verify, qq and kefu_mobile, which are
 * stored and returned unchanged; the class parses nothing, so status values stay as text.
 */
package com.callalia.yuandiyoupin.core.oldbean.login;

import java.io.Serializable;

public class PuboutBean implements Serializable {
    /**
     * gxsl : 2
     * code_status:1
     * name_verify:1
     * qq,kefu_mobile
     */

    private String gxsl;
    /**
     * Because these are Strings, compare them with equals against text rather than as numbers, and
     * treat null as unset.
     */
    private String code_status;
    private String name_verify;
    private String qq;
    private String kefu_mobile;

    public String getGxsl() {
        return gxsl;
    }

    public void setGxsl(String gxsl) {
        this.gxsl = gxsl;
    }

    public String getCode_status() {
        return code_status;
    }

    public void setCode_status(String code_status) {
        this.code_status = code_status;
    }

    public String getName_verify() {
        return name_verify;
    }

    public void setName_verify(String name_verify) {
        this.name_verify = name_verify;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getKefu_mobile() {
        return kefu_mobile;
    }

    public void setKefu_mobile(String kefu_mobile) {
        this.kefu_mobile = kefu_mobile;
    }
}
