package com.torbedor.iReader.applock;

import com.torbedor.iReader.app.ui.ActivityBase;

/**
 * Base of the app lock screens (lock, set password, forget password). FragmentActivityBase and APP
 * test for it so that these screens never ask for the lock themselves.
 */
public class AppLockActivityBase extends ActivityBase {
}
