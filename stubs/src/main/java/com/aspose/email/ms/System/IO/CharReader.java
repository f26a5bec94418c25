/* Stand-in for com.aspose.email.ms.System.IO.CharReader (email library internal): a character
   source a StreamTransformer may wrap; closing it releases it. */
package com.aspose.email.ms.System.IO;

public abstract class CharReader
{
    public abstract void close();
}
