/* Stand-in for com.aspose.email.ms.System.Callback (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class Callback
{
}
