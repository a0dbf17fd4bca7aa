/*
 * Holds one static method that does nothing when called.
 */
package app.compat;

import kotlin.SinceKotlin;

public final class CoroutineStubsKt {

    @SinceKotlin(version = "1.6")
    public static void doNothing() {
        // 无操作
    }

}
