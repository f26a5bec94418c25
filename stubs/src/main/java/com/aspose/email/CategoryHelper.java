/* Stand-in for com.aspose.email.CategoryHelper (email library internal): the parameter factory under
   the name MapiCalendar uses. */
package com.aspose.email;

final class CategoryHelper
{
    private CategoryHelper()
    {
    }

    static DefaultParameterFactory getInstance()
    {
        return DefaultParameterFactory.getInstance();
    }
}
