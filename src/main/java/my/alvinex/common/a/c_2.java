/*
 * Role info parsed from the game's JSON, keyed by the field names.
 */
package my.alvinex.common.a;

import org.json.JSONObject;

public class c_2 {
	public int a, g, v;
	public String h, e, d, f;

	public static c_2 a(String json) {
		JSONObject o = d_2.parse(json);
		c_2 info = new c_2();
		info.a = o.optInt("a");
		info.g = o.optInt("g");
		info.v = o.optInt("v");
		info.h = o.optString("h");
		info.e = o.optString("e");
		info.d = o.optString("d");
		info.f = o.optString("f");
		return info;
	}
}
