package app.login.error;

/**
 * What a third-party platform hands back after authorising the user: token (the user id on the
 * platform), url (the access token), userId/openId (nick and avatar where the platform gives them)
 * and timestamp (expiry, milliseconds since the epoch).
 */
public class AuthResult {
    public String platform;
    public String token;
    public String url;
    public String userId;
    public String openId;
    public long timestamp;

    public AuthResult(String platform) {
        this.platform = platform;
    }
}
