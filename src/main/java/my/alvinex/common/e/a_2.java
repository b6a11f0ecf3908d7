/*
 * Result codes passed to sendCallback: c when login is done, d when the account logged out.
 */
package my.alvinex.common.e;

public class a_2 {
	public static final int c = 1;
	public static final int d = 2;
}
