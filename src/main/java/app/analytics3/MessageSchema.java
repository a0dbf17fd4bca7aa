/*
 * Implements Schema mostly through the unknown fields that accessor reads from each message:
 * equality, size, hash, merging and immutability all start there. extensionSchema joins in through
 * hasExtensions, which the constructor sets once from extensionSchema.accepts(messageInfo).
 * messageInfo supplies new instances.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzkb;
import com.google.android.gms.internal.measurement.zzke;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zzmo;

import java.io.IOException;

public final class MessageSchema implements Schema {
    public final zzll messageInfo;
    public final UnknownFieldSchema accessor;
    /**
     * Fixed at construction; decides whether extensions take part in the other methods.
     */
    public final boolean hasExtensions;
    public final ExtensionSchema extensionSchema;

    public MessageSchema(final UnknownFieldSchema accessor, final ExtensionSchema extensionSchema, final zzll messageInfo) {
        this.accessor = accessor;
        this.hasExtensions = extensionSchema.accepts(messageInfo);
        this.extensionSchema = extensionSchema;
        this.messageInfo = messageInfo;
    }

    public static MessageSchema create(final UnknownFieldSchema accessor, final ExtensionSchema extensionSchema, final zzll messageInfo) {
        return new MessageSchema(accessor, extensionSchema, messageInfo);
    }

    @Override
    public final boolean isEqual(final Object t, final Object t2) {
        // Unknown fields are compared first; a mismatch returns false without reading extensions.
        if (!this.accessor.getFromMessage(t).equals(this.accessor.getFromMessage(t2))) {
            return false;
        }
        if (this.hasExtensions) {
            this.extensionSchema.read(t);
            this.extensionSchema.read(t2);
            throw null;
        }
        return true;
    }

    @Override
    public final int getSerializedSize(final Object t) {
        // Size is the message-set serialized size of the unknown fields.
        final int size = this.accessor.getSerializedSizeAsMessageSet(this.accessor.getFromMessage(t));
        int n = size;
        if (this.hasExtensions) {
            this.extensionSchema.read(t);
            throw null;
        }
        return n;
    }

    @Override
    public final int hashCode(final Object t) {
        final int hashCode = this.accessor.getFromMessage(t).hashCode();
        int n = hashCode;
        if (this.hasExtensions) {
            this.extensionSchema.read(t);
            throw null;
        }
        return n;
    }

    @Override
    public final Object newInstance() {
        // A new instance comes from calling p() on what messageInfo.zzbF() returns.
        return this.messageInfo.zzbF().p();
    }

    @Override
    public final void makeImmutable(final Object t) {
        this.accessor.makeImmutable(t);
        // Unlike mergeFrom, this calls extensionSchema.write whatever hasExtensions holds.
        this.extensionSchema.write(t);
    }

    @Override
    public final void mergeFrom(final Object t, final Object t2) {
        // Unknown fields are merged always, extensions only when hasExtensions is set.
        SchemaUtil.mergeUnknownFields(this.accessor, t, t2);
        if (this.hasExtensions) {
            SchemaUtil.mergeExtensions(this.extensionSchema, t, t2);
        }
    }

    @Override
    public final void parseFrom(final Object t, final byte[] array, final int n, final int n2, final ParseRegisters registers) throws IOException {
        final zzke message = (zzke) t;
        // Compares zzc by reference with zzmo.native__3() and, on a match, replaces it with
        // zzmo.public__4().
        if (message.zzc == zzmo.native__3()) {
            message.zzc = zzmo.public__4();
        }
        final zzkb extendable = (zzkb) t;
        throw null;
    }

    @Override
    public final boolean isInitialized(final Object t) {
        this.extensionSchema.read(t);
        throw null;
    }

    @Override
    public final void writeTo(final Object t, final FieldWriter writer) throws IOException {
        this.extensionSchema.read(t);
        throw null;
    }
}
