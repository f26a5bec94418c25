/* Stand-in for com.aspose.email.LicenseMode (email library internal, not in the first commit): the licensing state of the
   email engine. */
package com.aspose.email;

final class LicenseMode
{
    static final int Evaluation = 0;
    static final int Licensed = 1;

    private LicenseMode()
    {
    }
}
