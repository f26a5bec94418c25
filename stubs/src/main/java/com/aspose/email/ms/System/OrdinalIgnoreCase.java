/* Stand-in for com.aspose.email.ms.System.OrdinalIgnoreCase (outside email-engine internal, not in the first commit); written from its callers (Appointment, CodePageInfo, ContentDisposition, ContentPart, ContentType, FolderInfo). */
package com.aspose.email.ms.System;

public class OrdinalIgnoreCase {
}
