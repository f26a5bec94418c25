/*
 * Builds a CSS class prefix for each page in the form p{page}-{key}-, where the key is a random
 * string. One shared instance and one shared Random serve every caller.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories;

import com.aspose.ms.System.StringExtensions;

import java.util.Random;

public class RandomCssClassPrefixFactory implements ICssClassPrefixFactory
{
    // const
    private static final ICssClassPrefixFactory INSTANCE = new RandomCssClassPrefixFactory();
    private static final Random RANDOM = new Random();
    /**
     * Length of the key appended to each prefix, so page 3 gives something like p3-Q7ab0KxM-.
     */
    private static final int DEFAULT_KEY_LENGTH = 8;

    private RandomCssClassPrefixFactory()
    {}

    /**
     * Get instance of the factory
     */
    public static ICssClassPrefixFactory getInstance()
    {
        return INSTANCE;
    }

    private String getRandomKey()
    {
        return getRandomKey(DEFAULT_KEY_LENGTH);
    }

    /**
     * Get random alphanumeric string key
     */
    private String getRandomKey(int keyLength)
    {
        final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxy";
        char[] StringChars = new char[keyLength];

        for (int i = 0; i < StringChars.length; i++)
        {
            // Each character is picked on its own, with equal chance, from the table above, so a
            // key can repeat characters and two calls can return the same key.
            StringChars[i] = chars.charAt(RANDOM.nextInt(chars.length()));
        }

        return new String(StringChars);
    }

    @Override
    public String createCssClassPrefix(int pageNumber)
    {
        String randomKey = getRandomKey();
        // The page number comes first and the key follows, both in a .NET-style format string.
        return StringExtensions.format("p{0}-{1}-", pageNumber, randomKey);
    }
}
