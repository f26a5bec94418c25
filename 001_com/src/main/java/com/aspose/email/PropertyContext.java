/*
 * Holds the code page that PropertyReader.readValue uses for type-30 strings, with
 * CodePage.DEFAULT used when unset.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;

final class PropertyContext
{
    private CodePage value;

    public final CodePage getValue()
    {
        return value;
    }

    public final void setValue(CodePage value)
    {
        this.value = value;
    }

    public PropertyContext()
    {
    }
}
