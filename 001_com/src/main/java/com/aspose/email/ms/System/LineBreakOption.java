/*
 * Enumeration with two constants, None and InsertLineBreaks, and no other members.
 */
package com.aspose.email.ms.System;

public enum LineBreakOption {
	None,
    InsertLineBreaks
}
