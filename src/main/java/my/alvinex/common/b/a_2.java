/*
 * Shared values: platform id (a), channel id (b) and the game's package name (g).
 */
package my.alvinex.common.b;

public class a_2 {
	public static int a;
	public static int b;
	public static String g;
}
