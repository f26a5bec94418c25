/* Stand-in for com.aspose.email.BoundsRecord (email library internal): one entry of the RTF control
   word table (RtfControlWords.keywords): the hash bucket it is chained under, its value (the argument it applies, e.g. the
   border side of trbrdrb), the character it stands for (if
   any), the value used when the word has no parameter, whether it is a command, and the word itself. */
package com.aspose.email;

final class BoundsRecord
{
    final short parent;
    final short value;
    final char code;
    final short defaultValue;
    final boolean isCommand;
    final String text;

    BoundsRecord(short parent, short value, char code, short defaultValue, boolean isCommand, String text)
    {
        this.parent = parent;
        this.value = value;
        this.code = code;
        this.defaultValue = defaultValue;
        this.isCommand = isCommand;
        this.text = text;
    }
}
