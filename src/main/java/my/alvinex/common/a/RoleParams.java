/*
 * Role info parsed from the game's JSON, keyed by the field names.
 */
package my.alvinex.common.a;

import org.json.JSONObject;

public class RoleParams {
	public int dataType, serverId, roleCombat;
	public String serverName, roleName, roleId, roleLevel;

	public static RoleParams fromJson(String json) {
		JSONObject o = PayParams.parse(json);
		RoleParams info = new RoleParams();
		info.dataType = o.optInt("a");
		info.serverId = o.optInt("g");
		info.roleCombat = o.optInt("v");
		info.serverName = o.optString("h");
		info.roleName = o.optString("e");
		info.roleId = o.optString("d");
		info.roleLevel = o.optString("f");
		return info;
	}
}
