/*
 * Holds a name, origin, app id, timestamp and value for one attribute. The constructor checks all
 * but the origin and timestamp before storing them.
 */
package app.analytics4;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Immutable named value with its origin, owner id and timestamp.
 */
public final class UserAttributeRecord {
    public final String name;
    public final String origin;
    public final String appId;
    public final long timestamp;
    public final Object value;

    /**
     * The first and third strings go through Preconditions.double__3 and the value through
     * Preconditions.checkNotNull. The second string and the timestamp are stored without any
     * check, so a null origin is accepted.
     */
    public UserAttributeRecord(String paramString1, String paramString2, String paramString3,
                        long paramLong, Object paramObject) {
        Preconditions.double__3(paramString1);
        Preconditions.double__3(paramString3);
        Preconditions.checkNotNull(paramObject);
        this.name = paramString1;
        this.origin = paramString2;
        this.appId = paramString3;
        this.timestamp = paramLong;
        this.value = paramObject;
    }
}
