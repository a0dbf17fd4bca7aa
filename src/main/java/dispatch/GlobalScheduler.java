/*
 * PreferenceStore of BaseLoginRequest items, constructed with the flag false.
 */
package dispatch;

import queue.PreferenceStore;

public final class GlobalScheduler extends PreferenceStore<BaseLoginRequest> {
    public GlobalScheduler() {
        super(false);
    }
}
