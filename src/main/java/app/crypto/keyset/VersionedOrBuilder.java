/*
 * Read access to a version number and a value as bytes.
 */
package app.crypto.keyset;

import p4.e;
import p4.return__2;

public interface VersionedOrBuilder extends e {
    int getVersion();

    return__2 getValueBytes();
}
