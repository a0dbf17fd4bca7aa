/*
 * Power-of-two flag constants, 512, 4096 and 8192, combinable with bitwise OR.
 */
package flags;

public final class Flags {

    public static final int FLAG_BIT_512 = 512;
    public static final int FLAG_BIT_4096 = 4096;
    public static final int FLAG_BIT_8192 = 8192;
}
