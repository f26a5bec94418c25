/* Stand-in for com.aspose.email.AddressToken (email library internal): a token of an address header
   as AddressHeaderParser splits it: its kind (simple text, quoted string, comment, angle address, ...) and its text, or for a
   mailbox or group the tokens it is made of. Its text form is the header text it came from. */
package com.aspose.email;

import java.util.ArrayList;

class AddressToken
{
    private final int type;
    private final String value;
    private final ArrayList<AddressToken> tokens;

    public AddressToken(int type, String value)
    {
        this.type = type;
        this.value = value;
        this.tokens = null;
    }

    public AddressToken(int type, ArrayList<AddressToken> tokens)
    {
        this.type = type;
        this.tokens = tokens;
        StringBuilder sb = new StringBuilder();
        for (AddressToken t : tokens)
            sb.append(t);
        this.value = sb.toString();
    }

    public int getType()
    {
        return type;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return value;
    }
}
