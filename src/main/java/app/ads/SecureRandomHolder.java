/*
 * Gives each thread its own SecureRandom, created on that thread's first get().
 */
package app.ads;

import java.security.SecureRandom;

public final class SecureRandomHolder extends ThreadLocal {
    @Override
    public final Object initialValue() {
        SecureRandom secRan = new SecureRandom();
        // Drawing one value at creation makes the generator seed itself before it is handed out.
        secRan.nextLong();
        return secRan;
    }
}
