package com.torbedor.iReader.tools;

import android.os.Environment;
import android.os.StatFs;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;

import java.io.File;

import app.core.AppFacade;
import app.util.StringUtils;

/**
 * Class to handle the access/check of the SDCARD.
 */
public class SDCARD {

    public static final int MIN_FREE_MB = 10;

    /**
     * -1 means not yet checked, 0 means not mounted, 1 means mounted. checkMounted(true) trusts
     * this cache, while checkMounted(false) refreshes it.
     */
    public static int storageState = -1;

    /**
     * Once a non-empty directory is resolved it is reused for the rest of the process.
     */
    public static String cachedDir;

    /**
     * Returns SDCARD free space in mega-byte
     * If the storage is not available returns 0, on an error accessing it returns MIN_FREE_MB + 1
     */
    public static int getAvailableMb() {
        String sddir = getStorageDir();
        if (sddir.equals("")) {
            return 0;
        }

        int freeSpace = 0;
        try {
            StatFs stat = new StatFs(getStorageDir());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Computed in long before the cast to int. For example, 2560 blocks of 4096 bytes
            // gives 10 MB.
            freeSpace = (int) (availableBlocks * blockSize / 1024 / 1024);
        } catch (Exception e) {
            // On error this reports MIN_FREE_MB + 1 = 11, so hasEnoughSpace still returns true.
            freeSpace = MIN_FREE_MB + 1;
        }

        return freeSpace;
    }

    public static String getStorageDir() {
        String sddir = resolveSdCardDir();
        sddir += File.separator;
        return sddir;
    }


    /**
     * Returns SDCARD free space in bytes
     * If the storage is not available returns 0, on an error accessing it returns MIN_FREE_MB + 1
     */
    public static long getAvailableBytes() {
        String sddir = getStorageDir();
        if (sddir.equals("")) {
            return 0;
        }

        long freeSpace = 0;
        try {
            StatFs stat = new StatFs(getStorageDir());
            long blockSize = stat.getBlockSize();
            int availableBlocks = stat.getAvailableBlocks();
            // The int block count is widened to long before multiplying, so large volumes do not
            // overflow. The error fallback below is the number 11, the same value getAvailableMb
            // uses.
            freeSpace = availableBlocks * blockSize;
        } catch (Exception e) {
            freeSpace = MIN_FREE_MB + 1;
        }

        return freeSpace;
    }

    /**
     * Checks if there is enough Sdcard space available
     *
     * @return true if the free space is > MIN_FREE_MB
     */

    public static boolean hasEnoughSpace() {
        return getAvailableMb() > MIN_FREE_MB;
    }

    /**
     * Checks if there is SDCARD (external storage) available
     *
     * @return true if external storage is available
     */
    public static boolean isExternalStorageAvailable() {
        return checkMounted(true);
    }

    /**
     * With checkState true, a cached 0 stays false without re-querying. Only a call with false
     * reads the real state again.
     */
    public static boolean checkMounted(boolean checkState) {
        if (checkState) {
            if (storageState > 0) {
                return true;
            } else if (storageState == -1) {
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    storageState = 1;
                    return true;
                }
                storageState = 0;
            }

            return false;
        }

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            storageState = 1;
            return true;
        }

        storageState = 0;
        return false;
    }

    /**
     * Checks if at least the given megabytes plus a 100 MB reserve are free
     */
    public static boolean hasSpaceAtLeast(double megaBytes) {
        // The request is measured in MB plus a 100 MB reserve. For example, 50.0 needs at least
        // 150 MB free.
        return getAvailableMb() >= megaBytes + 100;
    }

    public static String resolveSdCardDir() {
        if (StringUtils.isNotNullLiteral(cachedDir)) return cachedDir;
        if (isExternalStorageAvailable()) {
            try {
                // Old users whose data has not been migrated keep using the external storage root
                if (!Util.isAndroidVersionAtLeastR() && !Util.isNewUser()
                        && !SPHelper.getInstance().getBoolean("has_migrated_data", false)
                        && (APP.isUpgradeInstall() || APP.isLegacyInstall())) {
                    cachedDir = Environment.getExternalStorageDirectory().toString();
                } else {
                    File externalFilesDir = AppFacade.getApplicationContext().getExternalFilesDir(null);
                    if (null != externalFilesDir) cachedDir = externalFilesDir.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Normalised to "" so callers get a string even when no directory could be resolved.
        if (cachedDir == null) cachedDir = "";
        LOG.logInfo("mSDCardDir: " + cachedDir);
        return cachedDir;
    }
}
