package com.torbedor.iReader.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * User ID, token, expiry and status handed to a client app.
 */
public class AuthToken implements Parcelable {
	
	public static final int CODE_FAILURE = -1;
	
	public static final int CODE_NO_ACCOUNT = -10;
	
	public static final int CODE_USER_CANCELLED = -11;
	
	public static final int CODE_NETWORK_ERROR = -12;
	
	public static final int CODE_INVALID_APP = -100;
	
	public static final int CODE_INVALID_SIGNATURE = -101;
	
	public static final int CODE_EXPIRED = -102;
	
	public static final int CODE_ACCESS_DENIED = -103;
	
	public static final int CODE_UNAUTHORIZED = -104;
	
	public static final int CODE_SERVER_ERROR = -500;
	
	public String userId;
	
	public String token;
	
	public long expires;
	
	public int status;
	
	public AuthToken() {
		super();
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Get the token string.
	 */
	public String getToken() {
		return token;
	}
	
	/**
	 * Get the user ID string.
	 */
	public String getUserId() {
		return userId;
	}
	
	/**
	 * Check that both the user ID and the token are set.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(token);
		dest.writeLong(expires);
		dest.writeInt(status);
	}
	
	public AuthToken(Parcel source) {
		userId = source.readString();
		token = source.readString();
		expires = source.readLong();
		status = source.readInt();
	}
	
	public long getExpires() {
		return expires;
	}
	
	public void setExpires(long expires) {
		this.expires = expires;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}

	public static final Parcelable.Creator<AuthToken> CREATOR =
        new Parcelable.Creator<AuthToken>() {
            public AuthToken createFromParcel(Parcel source) {
                return new AuthToken(source);
            }

            public AuthToken[] newArray(int size) {
                return new AuthToken[size];
            }
    };	
	
	/**
     * Supply the data fields from the parcel into this object.
     *
     * @param source The Parcel object that has the stored data.
     */
    public void readFromParcel(Parcel source) {
    	userId = source.readString();
		token = source.readString();
		expires = source.readLong();
		status = source.readInt();
    }

}
