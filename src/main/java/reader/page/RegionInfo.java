/*
 * Pairs a graphics Region with a mode, either MODE_DEFAULT (0) or MODE_ALTERNATE (1).
 */
package reader.page;

import android.graphics.Region;

public class RegionInfo {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    public Region region;
    public int mode;
}
