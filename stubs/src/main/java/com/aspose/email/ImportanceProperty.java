/* Stand-in for com.aspose.email.ImportanceProperty (email library internal, not in the first commit). */
package com.aspose.email;

public class ImportanceProperty
{
    public com.aspose.email.ms.System.DateTimeValue2 getDate()
    {
        return null;
    }
    public com.aspose.email.ms.System.DateTimeValue getTimeZone()
    {
        return null;
    }
    public ImportanceProperty(String p0)
    {
    }
    public ImportanceProperty()
    {
    }
    public void setValue(Object p0)
    {
        
    }
}
