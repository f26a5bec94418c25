/* Stand-in for com.aspose.slides.CreatedTime (outside presentation engine): when a comment was made. */
package com.aspose.slides;

import java.util.Date;

public class CreatedTime {
    private final Date date;

    public CreatedTime(Date date) {
        this.date = date;
    }
}
