/* Stand-in for com.aspose.email.ms.System.IO.DumpWriter (email library internal): the abstract text
   writer (the base of StreamWriter): write text, lines and formatted text ("{0}", "{0:X}" placeholders). */
package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.StringHelper;

public abstract class DumpWriter
{
    protected DumpWriter()
    {
    }

    public abstract void write(String text);

    public abstract void flush();

    public abstract void close();

    public void writeChars(char[] chars, int offset, int count)
    {
        write(new String(chars, offset, count));
    }

    public void newLine()
    {
        write("\r\n");
    }

    public void writeLine(String text)
    {
        write(text);
        newLine();
    }

    public void writeFormat(String format, Object... args)
    {
        write(StringHelper.format(format, args));
    }

    public void writeLineFormat(String format, Object... args)
    {
        writeLine(StringHelper.format(format, args));
    }
}
