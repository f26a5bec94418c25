/*
 * Subtype of the package's own IOException with no added members.
 */
package com.aspose.email.ms.System;

import com.aspose.email.ms.System.IO.IOException;

public class UTFDataFormatException extends IOException {

}
