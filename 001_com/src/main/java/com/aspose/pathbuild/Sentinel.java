/*
 * Declares an empty final class with no fields or methods.
 */
package com.aspose.pathbuild;

public final class Sentinel {
}
