/*
 * Plain data that YZXSDK.submitInfo posts to /report. Gson reads fields, not getters, so
 * setter-only fields such as openid, roleCombatVal, props and signature are still sent. Each field
 * name is the JSON key the server receives, so renaming a field changes what the server gets.
 */
package com.lanlevio.platfrom.core.plugin.analytics;

/**
 * A role or task report from the game script.
 */
public class YZXAnalyticsParams {
    /**
     * The report kind the game script chooses; nothing here checks its value.
     */
    private String type;
    private String openid;
    private String serverid;
    private String servername;
    private String roleid;
    private String rolename;
    /**
     * Level and combat value are strings, so Gson sends them as JSON strings, e.g. "30" rather
     * than 30.
     */
    private String rolelevel;
    private String roleCombatVal;
    private String vip;
    private String roleCreateTime;
    private String props;
    /**
     * Sent exactly as given; nothing in this class computes or checks it.
     */
    private String signature;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setRoleCombatVal(String roleCombatVal) {
        this.roleCombatVal = roleCombatVal;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setProps(String props) {
        this.props = props;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
