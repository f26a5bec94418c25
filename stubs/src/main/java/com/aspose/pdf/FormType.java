/* Stand-in for com.aspose.pdf.FormType (outside pdf engine): Standard is an AcroForm, Static and
 * Dynamic are forms that carry XFA (dynamic when the XFA says so). */
package com.aspose.pdf;

public enum FormType {
    Standard, Static, Dynamic
}
