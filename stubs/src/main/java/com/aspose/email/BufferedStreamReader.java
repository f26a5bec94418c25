/* Stand-in for com.aspose.email.BufferedStreamReader (email library internal): a stream that reads
   its input through a BufferedTransform (StreamTransformer in read mode). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

class BufferedStreamReader extends StreamTransformer
{
    public BufferedStreamReader(ByteStream input, BufferedTransform transform)
    {
        super(input, transform, 0);
    }

    /** The writer stage has written out what was pending: that counts as progress of the pipeline. */
    public void clearPending()
    {
        reportProgress();
    }
}
