/*
 * Read-only view of a key data message and its version.
 */
package app.crypto.keyset;

import protobuf.MessageOrBuilder;

public interface KeyDataOrBuilder extends MessageOrBuilder {
    KeyData getKeyData();

    int getVersion();
}
