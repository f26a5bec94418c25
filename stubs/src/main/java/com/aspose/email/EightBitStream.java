/* Stand-in for com.aspose.email.EightBitStream (email library internal): the writer for the "8bit"
   transfer encoding: data passes to the target stream unchanged. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

class EightBitStream extends Base64Stream2
{
    public EightBitStream(ByteStream target)
    {
        super(target);
    }
}
