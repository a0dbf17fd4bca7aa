/*
 * Pairs an account name with a login type decoded from its integer code, where unrecognised codes
 * become Unkonw.
 */
package app.account;

public class LoginRequest {


    public String accountName;
    public LoginType loginType;


    public LoginRequest(String name, int type) {
        accountName = name;
        loginType = LoginType.fromCode(type);
    }


}
