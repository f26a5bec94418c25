/* Stand-in for com.aspose.email.LinkedResourceCollection (email library internal): the list of a
   message's or alternate view's linked resources. */
package com.aspose.email;

import java.util.ArrayList;

public class LinkedResourceCollection extends ArrayList<LinkedResource>
{
    public LinkedResourceCollection()
    {
    }

    public void dispose()
    {
        for (LinkedResource r : this)
        {
            if (r != null)
                r.dispose();
        }
        clear();
    }
}
