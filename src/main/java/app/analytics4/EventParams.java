/*
 * Immutable record of one named event from one origin: four non-negative longs, an unchecked long,
 * three nullable Longs and a Boolean. Each with* method returns a new instance that copies every
 * field except the replaced ones. The copy goes through the constructor, so its argument checks
 * run again.
 */
package app.analytics4;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Immutable value class holding per-event counters and timestamps.
 */
public final class EventParams {
    public final long eventCount;
    public final long errorCount;
    public final long duration;
    public final Long lastTime;
    public final Long firstTime;
    public final Long maxValue;
    public final Boolean enabled;
    public final String origin;
    public final String name;
    public final long firstSeenTime;
    public final long lastSeenTime;

    /**
     * Argument positions matter more than names: the third goes to firstSeenTime, the fourth to
     * lastSeenTime, the fifth to eventCount, the sixth to errorCount and the seventh to duration.
     * They are followed by lastTime, firstTime, maxValue and enabled. Both strings pass through
     * Preconditions.double__3. The third, fourth, fifth and seventh are each compared with >= 0
     * and handed to Preconditions.while__4; errorCount gets no such check.
     */
    public EventParams(String name, String paramString2,
                long eventCount, long paramLong2, long paramLong3,
                long paramLong4, long paramLong5, Long paramLong6,
                Long paramLong7, Long paramLong8, Boolean paramBoolean) {
        Preconditions.double__3(name);
        Preconditions.double__3(paramString2);
        Preconditions.while__4(eventCount >= 0L);
        Preconditions.while__4(paramLong2 >= 0L);
        Preconditions.while__4(paramLong3 >= 0L);
        Preconditions.while__4(paramLong5 >= 0L);
        this.name = name;
        this.origin = paramString2;
        this.firstSeenTime = eventCount;
        this.lastSeenTime = paramLong2;
        this.eventCount = paramLong3;
        this.errorCount = paramLong4;
        this.duration = paramLong5;
        this.lastTime = paramLong6;
        this.firstTime = paramLong7;
        this.maxValue = paramLong8;
        this.enabled = paramBoolean;
    }

    /**
     * Replaces firstTime with the first argument and maxValue with the second. The Boolean is
     * narrowed so enabled ends up either TRUE or null. For example, withTimes(5L, 9L, false)
     * yields firstTime 5, maxValue 9 and enabled null, while passing true keeps TRUE.
     */
    public final EventParams withTimes(Long paramLong1, Long paramLong2, Boolean paramBoolean) {
        Object localObject = paramBoolean;
        if (paramBoolean != null)
            if (paramBoolean.booleanValue()) {
                localObject = paramBoolean;
            } else
                localObject = null;
        return new EventParams(
                this.name,
                this.origin,
                this.firstSeenTime,
                this.lastSeenTime,
                this.eventCount,
                this.errorCount,
                this.duration,
                this.lastTime,
                paramLong1,
                paramLong2,
                (Boolean) localObject);
    }

    /**
     * The first argument becomes duration and goes through the >= 0 check in the constructor; the
     * second is boxed into lastTime.
     */
    public final EventParams withDuration(long paramLong1, long paramLong2) {
        return new EventParams(
                this.name,
                this.origin,
                this.firstSeenTime,
                this.lastSeenTime,
                this.eventCount,
                this.errorCount,
                paramLong1,
                Long.valueOf(paramLong2),
                this.firstTime,
                this.maxValue,
                this.enabled);
    }

    /**
     * Only errorCount changes; since the constructor does not check that slot, a negative value is
     * accepted.
     */
    public final EventParams withErrors(long paramLong) {
        return new EventParams(
                this.name,
                this.origin,
                this.firstSeenTime,
                this.lastSeenTime,
                this.eventCount,
                paramLong,
                this.duration,
                this.lastTime,
                this.firstTime,
                this.maxValue,
                this.enabled);
    }
}
