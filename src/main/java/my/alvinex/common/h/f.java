/*
 * Shared switch that the application shell turns off at start.
 */
package my.alvinex.common.h;

public class f {
	public static boolean b;
}
