/* Stand-in for com.aspose.email.ms.System.ExtensionLookup (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class ExtensionLookup
{
}
