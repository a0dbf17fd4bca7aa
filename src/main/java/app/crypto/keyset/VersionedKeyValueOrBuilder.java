/*
 * Read access to a key value field and whether it is set.
 */
package app.crypto.keyset;

import protobuf.MessageOrBuilder;

public interface VersionedKeyValueOrBuilder extends MessageOrBuilder {
    KeyValue getKeyValue();

    boolean hasKeyValue();
}
