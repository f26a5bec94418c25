/* Stand-in for com.aspose.email.CompanyConfidential (email library internal, not in the first commit). */
package com.aspose.email;

public class CompanyConfidential
{
}
