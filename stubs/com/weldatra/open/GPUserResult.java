/*
 * Stand-in for the sign-in/billing SDK, which cannot be had here: only what the game shell calls.
 * Error code 1 is a successful sign-in, -1 a cancelled one.
 */
package com.weldatra.open;

public class GPUserResult {
    private final int errCode;
    private final String accountNo;
    private final String token;
    private final String extraParam;

    public GPUserResult(int errCode, String accountNo, String token, String extraParam) {
        this.errCode = errCode;
        this.accountNo = accountNo;
        this.token = token;
        this.extraParam = extraParam;
    }

    public int getmErrCode() { return errCode; }
    public int getAgeStatus() { return AuthenticationResult.AgeStatus; }
    public String getBirthday() { return AuthenticationResult.UserBirthday; }
    public String getAccountNo() { return accountNo; }
    public String getToken() { return token; }
    public String getExtra_param() { return extraParam; }
}
