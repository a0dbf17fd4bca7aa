/*
 * Abstract contract that tests whether a zzll message is accepted, reads an object into FieldData,
 * and writes an object.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzll;

public abstract class SchemaAccess {
    public abstract boolean accepts(zzll message);

    public abstract FieldData read(Object obj);

    public abstract void write(Object obj);
}
