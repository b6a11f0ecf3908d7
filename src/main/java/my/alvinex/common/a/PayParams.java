/*
 * Pay info parsed from the game's JSON, keyed by the field names.
 */
package my.alvinex.common.a;

import org.json.JSONException;
import org.json.JSONObject;

public class PayParams {
	public String roleId, k, s, serverId, productDesc, productName, price, serverName, roleName, roleLevel;

	/**
	 * Malformed JSON is printed and read as an empty object, so every field takes its default.
	 */
	static JSONObject parse(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}

	public static PayParams fromJson(String json) {
		JSONObject o = parse(json);
		PayParams info = new PayParams();
		info.roleId = o.optString("c");
		info.k = o.optString("k");
		info.s = o.optString("s");
		info.serverId = o.optString("l");
		info.productDesc = o.optString("o");
		info.productName = o.optString("n");
		info.price = o.optString("f");
		info.serverName = o.optString("m");
		info.roleName = o.optString("d");
		info.roleLevel = o.optString("q");
		return info;
	}
}
