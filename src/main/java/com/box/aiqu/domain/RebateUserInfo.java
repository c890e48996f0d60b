/*
 * Holds one game role's zone, name and id as strings, filled by field name. Each stays null when
 * the reply omits it.
 */
package com.box.aiqu.domain;

/**
 * Game role of a user, used to prefill the rebate form: zone, role name and role id.
 */
public class RebateUserInfo {
    private String rolename;
    private String zonename;
    private String roleid;

    public String getRolename() {
        return rolename;
    }

    public String getZonename() {
        return zonename;
    }

    public String getRoleid() {
        return roleid;
    }
}
