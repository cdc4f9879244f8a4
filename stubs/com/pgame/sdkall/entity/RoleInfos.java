package com.pgame.sdkall.entity;

/**
 * STAND-IN (QY channel SDK): a role report; infoType 0 enter, 1 create, 2 level up.
 */
public class RoleInfos {
    private int infoType;
    private String partyName;
    private String roleName;
    private String roleId;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String createRoleTime;
    private String balance;
    private String roleUpLevelTime;
    private String vip;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setCreateRoleTime(String createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setRoleUpLevelTime(String roleUpLevelTime) {
        this.roleUpLevelTime = roleUpLevelTime;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
