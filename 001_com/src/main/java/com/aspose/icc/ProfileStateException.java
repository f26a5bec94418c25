/*
 * An unchecked IllegalStateException subtype with no members, visible only in this package.
 */
package com.aspose.icc;

final class ProfileStateException extends IllegalStateException
{
}
