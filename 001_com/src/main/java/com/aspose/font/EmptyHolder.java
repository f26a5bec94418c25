package com.aspose.font;

/**
 * Declares a package-private final class with no members.
 */
final class EmptyHolder {
}
