/*
 * Read access to a template's version and params, raw or parsed.
 */
package app.crypto.keyset;

import p4.e;
import p4.return__2;

public interface KeyTemplateOrBuilder extends e {
    boolean hasParams();

    int getVersion();

    return__2 getParamsBytes();

    KeyParams getParams();
}
