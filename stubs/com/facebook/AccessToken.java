/* Stand-in for the Facebook SDK's AccessToken (see com.facebook.CallbackManager); no login gives one here. */
package com.facebook;

import java.util.Date;

public class AccessToken {
    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }

    /** getUserId, as some of the code names it. */
    public String boolean__3() {
        return userId;
    }

    /** getToken, as some of the code names it. */
    public String return__3() {
        return token;
    }

    /** getExpires, as some of the code names it. */
    public Date public__4() {
        return expires;
    }
}
