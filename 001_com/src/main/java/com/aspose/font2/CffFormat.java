/*
 * Font format descriptor whose reported name is the fixed text CFF.
 */
package com.aspose.font2;

public class  CffFormat extends FontFormat {
    public String getFormatName() {
        return "CFF";
    }
}
