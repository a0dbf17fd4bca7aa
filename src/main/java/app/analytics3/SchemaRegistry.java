/*
 * Caches one Schema per message class in a concurrent map. Missing entries are built on demand by
 * a DefaultSchemaFactory, and a single registry is shared through INSTANCE.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzkm;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentMap schemas;
    public final SchemaFactory schemaFactory;

    public SchemaRegistry() {
        this.schemas = new ConcurrentHashMap();
        this.schemaFactory = new DefaultSchemaFactory();
    }

    public final Schema schemaFor(Class cls) {
        zzkm.while__7(cls, "messageType");
        Schema schema = (Schema) this.schemas.get(cls);
        if (schema == null) {
            Schema createSchema = this.schemaFactory.createSchema(cls);
            zzkm.while__7(cls, "messageType");
            zzkm.while__7(createSchema, "schema");
            // Two threads may both build a schema for the same class; putIfAbsent keeps whichever
            // was stored first and the other thread returns that one, so every caller gets the
            // same instance for that class.
            Schema schema2 = (Schema) this.schemas.putIfAbsent(cls, createSchema);
            return schema2 != null ? schema2 : createSchema;
        }
        return schema;
    }

    public static SchemaRegistry getInstance() {
        return INSTANCE;
    }
}
