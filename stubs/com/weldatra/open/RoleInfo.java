/*
 * Stand-in for the sign-in/billing SDK, which cannot be had here: only what the game shell calls.
 */
package com.weldatra.open;

public class RoleInfo {
    private String serverId, serverName, roleName, roleId, roleLevel, roleCombat;

    public void setServerId(String v) { serverId = v; }
    public void setServerName(String v) { serverName = v; }
    public void setRoleName(String v) { roleName = v; }
    public void setRoleId(String v) { roleId = v; }
    public void setRoleLevel(String v) { roleLevel = v; }
    public void setRoleCombat(String v) { roleCombat = v; }

    @Override
    public String toString() {
        return "serverId=" + serverId + " server=" + serverName + " role=" + roleName + " roleId=" + roleId
                + " level=" + roleLevel + " combat=" + roleCombat;
    }
}
