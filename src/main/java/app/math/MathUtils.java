/*
 * Holds two groups of public compile-time constants plus two stateless static helpers: one turns a
 * string into a float and falls back to zero when parsing fails, and one divides two floats with
 * plain IEEE arithmetic. The helpers keep no state, so they can be called in any order.
 */
package app.math;

public class MathUtils {

    /**
     * Each field is a compile-time constant, so any class that reads one gets the value copied in
     * when it is compiled; a changed value reaches those classes only after they are recompiled
     * too.
     */
    public static final float VALUE_LOWER_A = 10.0F;
    public static final float VALUE_UPPER_A = 40.0F;
    public static final float VALUE_LOWER_B = 36.0F;
    public static final float VALUE_UPPER_B = 4.0F;
    public static final float VALUE_LOWER_C = 0.0F;
    public static final float VALUE_UPPER_C = 7.0F;
    public static final float VALUE_LOWER_D = 2.0F;
    public static final float VALUE_LOWER_E = 7.0F;
    public static final float VALUE_LOWER_F = 13.0F;
    public static final float VALUE_LOWER_G = 19.0F;
    public static final float VALUE_LOWER_H = 22.0F;
    public static final int VALUE_LOWER_I = 2;
    public static final int VALUE_LOWER_J = 2;
    public static final int VALUE_LOWER_K = 6;
    public static final int VALUE_LOWER_L = 6;
    public static final int VALUE_LOWER_M = 6;
    public static final float VALUE_LOWER_N = 1.5F;
    public static final float VALUE_LOWER_O = 1.2F;
    public static final float VALUE_LOWER_P = 1.5F;
    public static final float VALUE_LOWER_Q = 1.2F;
    public static final int VALUE_LOWER_R = 5;
    public static final float VALUE_LOWER_S = 3.0F;
    public static final float VALUE_LOWER_T = 4.0F;
    public static final int VALUE_LOWER_U = 6;
    public static final float VALUE_LOWER_V = 1.0F;
    public static final float VALUE_LOWER_W = 16.0F;
    public static final float VALUE_LOWER_X = 40.0F;
    public static final float VALUE_LOWER_Y = 50.0F;
    public static final float VALUE_LOWER_Z = 85.0F;

    /**
     * Most of these are float; only VALUE_IMPLEMENTS and VALUE_WHILE are int. A float keeps about
     * seven significant digits, so large values are rounded: 2.0990099E09F is stored as
     * 2099009920, the nearest multiple of 128.
     */
    public static final float VALUE_ABSTRACT = 5000.0F;
    public static final float VALUE_BOOLEAN = 100000.0F;
    public static final float VALUE_BREAK = 27.0F;
    public static final float VALUE_CHAR = 30.0F;
    public static final float VALUE_CLASS = 16.0F;
    public static final float VALUE_CONST = 10.0F;
    public static final float VALUE_CONTINUE = 499140.0F;
    public static final float VALUE_DEFAULT = 83.0F;
    public static final float VALUE_DO = 0.6F;
    public static final float VALUE_DOUBLE = 35.0F;
    public static final float VALUE_ELSE = 15.0F;
    public static final float VALUE_EXTENDS = 166.0F;
    public static final float VALUE_FINAL = 32.0F;
    public static final float VALUE_FINALLY = 287.0F;
    public static final float VALUE_FLOAT = 25.0F;
    public static final float VALUE_FOR = 0.9F;
    public static final float VALUE_GOTO = 30.0F;
    public static final float VALUE_IF = 0.75F;
    public static final int VALUE_IMPLEMENTS = 1;
    public static final float VALUE_IMPORT = 45.0F;
    public static final float VALUE_INSTANCEOF = 3600.0F;
    public static final float VALUE_INT = 0.95F;
    public static final float VALUE_INTERFACE = 9.47844E06F;
    public static final float VALUE_LONG = 30.0F;
    public static final float VALUE_NATIVE = 25.0F;
    public static final float VALUE_NEW = 1.0F;
    public static final float VALUE_PACKAGE = 398.0F;
    public static final float VALUE_PRIVATE = 460.0F;
    public static final float VALUE_PROTECTED = 2.0280042E08F;
    public static final float VALUE_PUBLIC = 60.0F;
    public static final float VALUE_RETURN = 79.0F;
    public static final float VALUE_SHORT = 17.0F;
    public static final float VALUE_STATIC = 227.0F;
    public static final float VALUE_STRICTFP = 1.48806E06F;
    public static final float VALUE_SUPER = 13.0F;
    public static final float VALUE_SWITCH = 508.0F;
    public static final float VALUE_SYNCHRONIZED = 0.3F;
    public static final float VALUE_THIS = 10.0F;
    public static final float VALUE_THROW = 20.0F;
    public static final float VALUE_THROWS = 959.0F;
    public static final float VALUE_TRANSIENT = 2.0990099E09F;
    public static final float VALUE_VOID = 20.0F;
    public static final float VALUE_VOLATILE = 4.16196E06F;
    public static final int VALUE_WHILE = 7;

    /**
     * Returns the parsed value, or 0.0f when parsing throws.
     */
    public static float parseFloatSafe(String value) {
        // This default is returned on any failure, so a caller cannot tell the input "0" from bad
        // input.
        float result = 0.0f;
        try {
            // Float.parseFloat trims surrounding whitespace and accepts forms such as "1e3",
            // "NaN", "Infinity" and a trailing f or d, so " 2.5f " yields 2.5.
            result = Float.parseFloat(value);
        } catch (Exception e) {
            // Catches every exception, including the NullPointerException thrown for null and the
            // NumberFormatException thrown for text such as "abc". The stack trace goes to
            // standard error and the method still returns 0.0f.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Float division never throws: divide(1, 0) gives Infinity, divide(-1, 0) gives -Infinity and
     * divide(0, 0) gives NaN, and none of these results is checked here.
     */
    public static float divide(float a, float b) {
        return (a / b);
    }

}
