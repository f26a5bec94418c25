/*
 * Reads one boolean flag, once at class load, from a JVM system property whose name is built from
 * bytes.
 */
package com.belvovio.viewer.utils;

public final class DebugConfig {

    public static final boolean SAVING_INTERMEDIATE_FILES_ENABLED;

    static {
        String value = System.getProperty(new String(new byte[]{83, 65, 86, 73, 78, 71, 95, 73, 78, 84, 69, 82, 77, 69,
                68, 73, 65, 84, 69, 95, 70, 73, 76, 69, 83, 95, 69, 78, 65, 66, 76, 69, 68}));
        // parseBoolean returns true only for "true" in any letter case, so an unset property
        // yields false.
        SAVING_INTERMEDIATE_FILES_ENABLED = Boolean.parseBoolean(value);
    }

}
