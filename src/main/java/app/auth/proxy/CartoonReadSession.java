/*
 * Base callback whose two reply methods both throw UnsupportedOperationException, so each subclass
 * shown here overrides only the reply it expects.
 */
package app.auth.proxy;

import android.accounts.Account;

import com.google.android.gms.auth.account.zzb;

public class CartoonReadSession extends zzb {
    @Override
    public void while__4(Account account) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zza(boolean z) {
        throw new UnsupportedOperationException();
    }
}
