/*
 * Holds the trial limits and watermark text, and records once per process whether a licence file
 * loaded. setLicense installs the given AssemblyConstants, then tries LicenseLoader on the path;
 * any failure leaves the static flag false. Callers such as Utils.getPageCount read that flag
 * through getLicense to apply the trial limits. EncodeDecodeLicense is a separate helper that XORs
 * a whole stream's text with a fixed key.
 */
package com.belvovio.viewer.license;

import com.belvovio.viewer.license.aspose.AssemblyConstants;
import com.belvovio.viewer.license.aspose.LicenseLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Pattern;

public class License
{

    /**
     * 1 hour
     */
    public static final long TRIAL_TIME_LIMMIT = 1L * 60L * 60L * 1000L;

    /**
     * 15 page per hour
     */
    public static final int TRIAL_VIEWS_LIMIT = 15;

    /**
     * Pages limit
     */
    public static final int TRIAL_PAGE_LIMIT = 2;

    /**
     * Trial version watermark
     */
    public static final String WATERMARK = "Evaluation only. Created with Belvovio.Viewer for Java. Copyright 2014 BelvoVio Pty Ltd.";

    /**
     * Page view limit text
     */
    public static final String VIEW_LIMIT_MESSAGE = "In trial version only 15 pages can be viewed in 60 minutes.";

    /**
     * Read by getLicense and written only inside setLicense.
     */
    private static boolean license = false;
    /**
     * Latches after the first setLicense call, whether or not that call succeeds.
     */
    private static boolean isChecked = false;

    /**
     * Is licensed
     *
     * @return
     */
    public static boolean getLicense()
    {
        return license;
    }

    /**
     * Set license
     *
     * @param licensePath path to license
     * @param instance    Aspose constants instance
     */
    public static void setLicense(String licensePath, AssemblyConstants instance)
    {
        // Every exception, including the one thrown for a missing path, lands in the catch, so the
        // caller never sees a failure.
        try
        {
            if (!isChecked)
            {
                // Set before anything that can throw, so a failed first attempt still blocks later
                // calls, and a second call with a good path does nothing.
                isChecked = true;
                AssemblyConstants.setInstance(instance);
                // No licence file means evaluation mode; the loader would accept an empty name
                if (licensePath == null || licensePath.isEmpty())
                {
                    throw new IllegalArgumentException("No license path");
                }
                LicenseLoader lic = new LicenseLoader();
                lic.loadFromPath(licensePath);
                license = true;
            }
        }
        catch (Exception ex)
        {
            license = false;
            System.out.println("Invalid license file, starting up evaluation mode.");
        }
    }

    /**
     * Decode license file
     *
     * @param is input stream
     * @return
     */
    public static String EncodeDecodeLicense(InputStream is)
    {
        // XOR with one key is its own inverse, so running the output through this method again
        // gives back the input.
        int key = 94;
        // The DOTALL pattern with horizon 0 takes the whole stream, line breaks included, as one
        // string.
        String input = new Scanner(is).findWithinHorizon(Pattern.compile(".*", Pattern.DOTALL), 0);
        char[] originalBytes = input.toCharArray();
        String outputString = "";
        for (int i = 0; i < originalBytes.length; i++)
        {
            outputString += (char)(originalBytes[i] ^ key);
        }
        try
        {
            // The stream is closed here even though the caller opened it, and close errors are
            // ignored.
            is.close();
        }
        catch (IOException ex)
        {
        }
        return outputString;
    }
}
