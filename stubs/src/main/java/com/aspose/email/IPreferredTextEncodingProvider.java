/* Stand-in for com.aspose.email.IPreferredTextEncodingProvider (email library internal): an object
   with a preferred text encoding for the text it writes. */
package com.aspose.email;

public interface IPreferredTextEncodingProvider
{
    java.nio.charset.Charset getPreferredTextEncoding();

    void setPreferredTextEncoding(java.nio.charset.Charset value);
}
