/*
 * Holds one login as two mutable public strings, both null by default.
 */
package com.box.aiqu.domain;

/**
 * A saved login (UserLoginInfoDao). Callers read and write the public fields directly.
 */
public class BoxUserInfo {
    public String username;
    public String password;
}
