/*
 * Reads a license once into memory and hands it to each Aspose product library chosen by bits of a
 * shared static mask. applyLicense turns the stream into a byte array, then tests bits 0 through
 * 13 in a fixed order and calls one private helper per set bit. Each helper wraps the same bytes
 * in its own ByteArrayInputStream, so every product reads the license from its start. A product
 * whose classes are missing is logged as a warning and skipped, and any other exception is logged
 * as an error, so neither stops the products after it.
 */
package com.belvovio.foundation.license.aspose;

import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Set of Aspose products licenses
 */
public class AsposeProductsSet {
    /**
     * Bit mask choosing the products: bit 0 Cells, 1 Pdf, 2 Slides, 3 Words, 4 Diagram, 5 Email, 6
     * Tasks, 7 Imaging, 8 Cad, 9 Note, 10 Barcode, 11 Zip, 12 Html, 13 Psd. ~0L sets all 64 bits,
     * so every product is tried, and bits 14 and up are never read. For example, a value of 9
     * (binary 1001) applies only Cells and Words. The field is public and non-final, so its value
     * at the moment applyLicense runs decides.
     */
    public static long ASPOSE_LICENSE_APPLY_FLAG = ~0L; // ALL

    /**
     * Apply aspose licenses
     *
     * @param licenseStream - license stream
     */
    public static void applyLicense(BelvoVioInputStream licenseStream) {
        // The stream is read fully once so the bytes can be reused, because each product needs a
        // fresh stream positioned at the start.
        byte[] license = licenseStream.toBytes();

        BelvovioLogger.debug("Starting applying...");
        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L) != 0)
            LicenseCells(license);

        // Shift binds tighter than &, so this tests the mask against 1L << 1 = 2; later checks
        // follow the same pattern up to 1L << 13 = 8192.
        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 1) != 0)
            LicensePdf(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 2) != 0)
            LicenseSlides(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 3) != 0)
            LicenseWords(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 4) != 0)
            LicenseDiagram(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 5) != 0)
            LicenseEmail(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 6) != 0)
            LicenseTasks(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 7) != 0)
            LicenseImaging(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 8) != 0)
            LicenseCad(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 9) != 0)
            LicenseNote(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 10) != 0)
            LicenseBarcode(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 11) != 0)
            LicenseZip(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 12) != 0)
            LicenseHtml(license);

        if ((ASPOSE_LICENSE_APPLY_FLAG & 1L << 13) != 0)
            LicensePsd(license);

        BelvovioLogger.debug("Stopping applying...");
    }

    private static void LicenseCells(byte[] license) {
        // Try-with-resources closes the stream whether setLicense returns or throws.
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.cells.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "043808524643");
        } catch (Exception e) {
            BelvovioLogger.error(e, "cb0b31e302c4");
        }
    }

    private static void LicensePdf(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.pdf.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "3dca5ac24a4d");
        } catch (Exception e) {
            BelvovioLogger.error(e, "c5bc4dc24c3f");
        }
    }

    private static void LicenseSlides(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.slides.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "48501e781496");
        } catch (Exception e) {
            BelvovioLogger.error(e, "35f5e23eda54");
        }
    }

    private static void LicenseWords(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.words.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "3af9cc77fb57");
        } catch (Exception e) {
            BelvovioLogger.error(e, "3297d8e7142a");
        }
    }

    private static void LicenseDiagram(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.diagram.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "2bcdd05c3dcb");
        } catch (Exception e) {
            BelvovioLogger.error(e, "92a4bc87c3fa");
        }
    }

    private static void LicenseEmail(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.email.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "4111fd5927e2");
        } catch (Exception e) {
            BelvovioLogger.error(e, "6b4156b05b8b");
        }
    }

    private static void LicenseTasks(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.tasks.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "12db5e03dfc0");
        } catch (Exception e) {
            BelvovioLogger.error(e, "ce64e0300632");
        }
    }

    private static void LicenseImaging(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.imaging.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "323ea5aed775");
        } catch (Exception e) {
            BelvovioLogger.error(e, "93c7736b5e1b");
        }
    }

    private static void LicenseCad(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.cad.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "32efccce9b86");
        } catch (Exception e) {
            BelvovioLogger.error(e, "43f30f8344fb");
        }
    }

    private static void LicenseNote(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.note.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "a248d90d15d8");
        } catch (Exception e) {
            BelvovioLogger.error(e, "42c28b119213");
        }
    }

    private static void LicenseBarcode(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.barcode.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "670db662c52b");
        } catch (Exception e) {
            BelvovioLogger.error(e, "8349a7727efe");
        }
    }

    private static void LicenseZip(byte[] license) {
        // Never reads the license, so setting bit 11 only produces this debug line.
        BelvovioLogger.debug("0e07b9e36a55 - There is no Aspose.Zip library for Java. Other free libraries are used.");
    }

    private static void LicenseHtml(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.html.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "09de472f907b");
        } catch (Exception e) {
            BelvovioLogger.error(e, "5567bf6ada39");
        }
    }

    private static void LicensePsd(byte[] license) {
        try (InputStream is = new ByteArrayInputStream(license)) {
            new com.aspose.psd.License().setLicense(is);
        } catch (NoClassDefFoundError e) {
            BelvovioLogger.warning(e, "647a4df2ec33");
        } catch (Exception e) {
            BelvovioLogger.error(e, "a7ed0a66d234");
        }
    }

    /**
     * The class has only static members, and the private constructor stops it from being
     * instantiated.
     */
    private AsposeProductsSet() {
    }
}
