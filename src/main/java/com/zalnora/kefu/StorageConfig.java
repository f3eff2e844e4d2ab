package com.zalnora.kefu;

import android.os.Environment;

import java.io.File;

/**
 * Storage config
 */
public final class StorageConfig {
    /**
     * Stays MODE_REL until AppContext.onCreate checks for the test file.
     */
    public static int envMode = StorageConfig.MODE_REL;

    public static final int MODE_REL = 18000;
    public static final int MODE_TEST = 18001;
    /**
     * Each directory path ends with a separator, so a file name can be appended directly.
     */
    public static final String imageDir = Environment.getExternalStorageDirectory() + File.separator + "zalnora" + File.separator + "image" + File.separator;
    public static final String downloadDir = Environment.getExternalStorageDirectory() + File.separator + "zalnora" + File.separator + "download" + File.separator;

    /**
     * The presence of this file alone decides the test mode.
     */
    public static final String testFilePath = Environment.getExternalStorageDirectory() + File.separator + "zalnora" + File.separator + "test.txt";

}
