/* Stand-in for com.aspose.email.NsfLoadOptions (outside email-engine API class): options to read a Lotus Notes storage. */
package com.aspose.email;

public class NsfLoadOptions {
    public NsfLoadOptions() {
    }
}
