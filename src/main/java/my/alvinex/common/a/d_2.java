/*
 * Pay info parsed from the game's JSON, keyed by the field names.
 */
package my.alvinex.common.a;

import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
	public String c, k, s, l, o, n, f, m, d, q;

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

	public static d_2 a(String json) {
		JSONObject o = parse(json);
		d_2 info = new d_2();
		info.c = o.optString("c");
		info.k = o.optString("k");
		info.s = o.optString("s");
		info.l = o.optString("l");
		info.o = o.optString("o");
		info.n = o.optString("n");
		info.f = o.optString("f");
		info.m = o.optString("m");
		info.d = o.optString("d");
		info.q = o.optString("q");
		return info;
	}
}
