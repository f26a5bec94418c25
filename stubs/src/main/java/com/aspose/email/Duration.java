/* Stand-in for com.aspose.email.Duration (email library internal): an iCalendar DURATION value
   such as -PT15M, kept as its text after a format check. */
package com.aspose.email;

class Duration
{
    private static final java.util.regex.Pattern FORMAT =
            java.util.regex.Pattern.compile("[+-]?P(\\d+W|(\\d+D)?(T(\\d+H)?(\\d+M)?(\\d+S)?)?)");

    private final String text;

    public Duration(String text)
    {
        if (text == null || !FORMAT.matcher(text.trim()).matches())
            throw new com.aspose.email.ms.System.FormatException("Invalid duration: " + text);
        this.text = text.trim();
    }

    @Override
    public String toString()
    {
        return text;
    }
}
