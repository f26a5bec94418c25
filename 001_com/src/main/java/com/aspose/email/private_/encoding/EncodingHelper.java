/*
 * Declares a public class in the encoding package with no members.
 */
package com.aspose.email.private_.encoding;

public class EncodingHelper
{
}
