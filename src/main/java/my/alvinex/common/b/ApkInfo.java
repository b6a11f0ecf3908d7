/*
 * Shared values: platform id, channel id and the game's package name.
 */
package my.alvinex.common.b;

public class ApkInfo {
	public static int platformId;
	public static int channelId;
	public static String packageName;
}
