/* Stand-in for com.aspose.email.LicenseChecker (email library internal, not in the first commit): reports the engine's
   licensing state to the code that applies the evaluation limits. The engine's License stand-in refuses every licence,
   so the state is always evaluation. */
package com.aspose.email;

final class LicenseChecker
{
    private LicenseChecker()
    {
    }

    static int getMode()
    {
        return LicenseMode.Evaluation;
    }

    static int getLicenseMode()
    {
        return getMode();
    }

    static int currentMode()
    {
        return getMode();
    }
}
