package com.chartboost.sdk.impl;

import java.io.File;

/** Utility class to enforce a common convention for temp file names.  */
public final class TempFileNames {

    /** Extension used to denote a temp file. */
    private static final String TEMP_FILE_SUFFIX = ".tmp";

    /** @return the temp file for name inside parent, or null if either is null */
    public static File tempFileFor(File parent, String name) {
        if (parent == null || name == null) {
            return null;
        }

        // For example, parent "cache" and name "ad" give the file cache/ad.tmp.
        return new File(parent, name + TEMP_FILE_SUFFIX);
    }
}
