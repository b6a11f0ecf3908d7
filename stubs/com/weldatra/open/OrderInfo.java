/*
 * Stand-in for the sign-in/billing SDK, which cannot be had here: only what the game shell calls.
 */
package com.weldatra.open;

public class OrderInfo {
    private String productName, productDesc, serverName, gameServerId, roleName, roleId, roleLevel, extraParam, extendInfo;
    private int amount;

    public void setProductName(String v) { productName = v; }
    public void setProductDesc(String v) { productDesc = v; }
    public void setAmount(int v) { amount = v; }
    public void setServerName(String v) { serverName = v; }
    public void setGameServerId(String v) { gameServerId = v; }
    public void setRoleName(String v) { roleName = v; }
    public void setRoleId(String v) { roleId = v; }
    public void setRoleLevel(String v) { roleLevel = v; }
    public void setExtra_param(String v) { extraParam = v; }
    public void setExtendInfo(String v) { extendInfo = v; }

    @Override
    public String toString() {
        return "product=" + productName + " desc=" + productDesc + " amount=" + amount + " server=" + serverName
                + " serverId=" + gameServerId + " role=" + roleName + " roleId=" + roleId + " level=" + roleLevel
                + " extra=" + extraParam + " extend=" + extendInfo;
    }
}
