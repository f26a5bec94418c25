/* Stand-in for com.aspose.email.ms.System.IO.HostStream (email library internal): the growable
   memory stream under the name MimeReader uses to gather a body part; it is Stream. */
package com.aspose.email.ms.System.IO;

public class HostStream extends Stream
{
    public HostStream()
    {
    }
}
