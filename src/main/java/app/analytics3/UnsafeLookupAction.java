/*
 * Privileged action that finds an Unsafe instance by reflection, so it can be run through
 * AccessController.doPrivileged.
 */
package app.analytics3;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLookupAction implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws Exception {
        return lookupUnsafe();
    }

    // Returns the first static field of Unsafe that holds an Unsafe instance.
    public static final Unsafe lookupUnsafe() throws Exception {
        final Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int i = 0;
        Field field;
        while (i < declaredFields.length) {
            field = declaredFields[i];
            // Needed because the field may be private, and field.get(null) works only for static
            // fields; any exception it throws escapes through run.
            field.setAccessible(true);
            final Object value = field.get(null);
            if (!Unsafe.class.isInstance(value)) {
                ++i;
                continue;
            }
            return (Unsafe) Unsafe.class.cast(value);
        }
        // null when no field holds an Unsafe.
        return null;
    }
}
