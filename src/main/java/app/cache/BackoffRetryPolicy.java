package app.cache;

/**
 * Retries a request a limited number of times, growing its timeout by the backoff multiplier at
 * each retry: 1000 ms with multiplier 2 gives 1000, 3000, 9000 ms.
 */
public class BackoffRetryPolicy {
    private int currentTimeoutMs;
    private int currentRetryCount;
    private final int maxRetries;
    private final float backoffMultiplier;

    public BackoffRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /** Counts one more attempt; false when no retry is left. */
    public boolean retry() {
        if (currentRetryCount >= maxRetries) {
            return false;
        }
        currentRetryCount++;
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        return true;
    }
}
