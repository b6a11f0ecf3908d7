/*
 * Result codes passed to sendCallback: LOGIN when login is done, LOGOUT when the account logged out.
 */
package my.alvinex.common.e;

public class CallbackCode {
	public static final int LOGIN = 1;
	public static final int LOGOUT = 2;
}
