/*
 * Holds two shared message schemas: a lite schema built directly, and a full schema that is loaded
 * by reflection from a class looked up by name when this class initializes.
 */
package app.analytics3;

public final class SchemaProvider {
    public static final MessageSchema fullSchema;
    public static final MessageSchema liteSchema = new MessageSchema();

    static {
        MessageSchema schema = null;
        // Any failure to find, construct or cast the class leaves fullSchema null, so callers of
        // getFullSchema must handle null.
        try {
            schema = (MessageSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            // stays null when the full schema cannot be loaded
        }
        fullSchema = schema;
    }

    public static MessageSchema getLiteSchema() {
        return liteSchema;
    }

    public static MessageSchema getFullSchema() {
        return fullSchema;
    }
}
