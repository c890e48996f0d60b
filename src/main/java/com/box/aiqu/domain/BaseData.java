/*
 * Holds a String code and msg; compare code with equals, since == checks identity, not content.
 */
package com.box.aiqu.domain;

public class BaseData {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
