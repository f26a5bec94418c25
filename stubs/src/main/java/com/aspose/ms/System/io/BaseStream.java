/* Stand-in for com.aspose.ms.System.io.BaseStream (outside runtime helper, not in the first commit): base of the streams the drawing
   layer reads and writes; com.aspose.ms.System.IO.Stream implements it. */
package com.aspose.ms.System.io;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseStream {

    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract long getLength();

    public abstract void flush();

    public abstract InputStream toInputStream();

    public abstract OutputStream getOutputStream();
}
