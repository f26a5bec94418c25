/* Stand-in for com.aspose.email.ListenerSet (email library internal): hands out the library's
   bundled resource files by name (MailMessage reads "License.txt", the text of the evaluation notice attachment). The
   resource is looked up on the class path next to this class; the engine fragment ships none, so a missing resource gives
   an empty stream. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;

import java.io.IOException;
import java.io.InputStream;

final class ListenerSet
{
    private ListenerSet()
    {
    }

    static Stream getResourceStream(String name)
    {
        try (InputStream in = ListenerSet.class.getResourceAsStream(name))
        {
            if (in == null)
                return new Stream();
            return new Stream(in.readAllBytes());
        }
        catch (IOException e)
        {
            return new Stream();
        }
    }
}
