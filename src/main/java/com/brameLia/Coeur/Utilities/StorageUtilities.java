/*
 * Measures free internal storage from the block counts of the data partition. A failure is
 * reported and reads as 0 bytes, which callers see as no room at all.
 */
package com.brameLia.Coeur.Utilities;

import android.os.Environment;
import android.os.StatFs;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

/**
 * Espace de stockage du téléphone.
 */
public class StorageUtilities {

    /**
     * Octets libres dans la mémoire interne (là où sont rangés les contenus hors ligne).
     */
    public static long getAvailableInternalMemorySize() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // Both factors are longs, so large partitions do not overflow: 1000000 blocks of 4096
            // bytes give 4096000000.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return 0;
        }
    }
}
