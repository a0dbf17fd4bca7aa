/*
 * Pairs a token getter, which may throw ErrorAuthFailure, with a setter taking a new token string.
 */
package app.image;

import com.torbedor.iReader.cache.base.ErrorAuthFailure;

/** 
 * 用于提供accesstoken，如果在当时无法获得token，可以选择抛出一个 ErrorAuthFailure
 */
public interface TokenProvider {
    public String getToken() throws ErrorAuthFailure;

    public void setToken(String token);
}
