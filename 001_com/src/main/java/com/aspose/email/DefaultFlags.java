package com.aspose.email;

/**
 * Holds a global flag that is on by default.
 */
class DefaultFlags {
    /**
     * Shared by the whole process and writable by package code; starts true.
     */
    static boolean enabled = true;
}
