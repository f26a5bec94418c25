/* Stand-in for com.aspose.email.CategoryHelper (email library internal, not in the first commit). */
package com.aspose.email;

public class CategoryHelper
{
    public static Object getInstance()
    {
        return null;
    }
}
