/*
 * Declares PlaceholderRecord, a class with no members.
 */
package com.aspose.email;

class PlaceholderRecord
{
}
