/*
 * Implements zzkh with no members of its own, so instances carry no state.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzkh;

public final class NoOpMarker implements zzkh {
}
