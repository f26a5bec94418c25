/*
 * Builds the string keys under which viewer data is cached, and turns resource keys back into
 * Resource objects. Page and resource keys share the prefix p plus the page number. The result of
 * getResourceFilter can therefore be passed to Cache.getKeys to list one page's resources, and
 * each returned key can be given to createResourceByKeyAndFilter with the same filter.
 */
package com.belvovio.viewer.caching;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.results.Resource;

public class CacheKeys {

    private static final String ATTACHMENTS_KEY_TEMPLATE = "a";
    private static final String ATTACHMENT_KEY_TEMPLATE = "a_{0}";
    private static final String VIEW_INFO_KEY_TEMPLATE = "i";
    private static final String FILE_INFO_KEY_TEMPLATE = "fi";
    private static final String FILE_KEY_TEMPLATE = "f{0}";
    /**
     * Page number, then extension, with no separator: page 3 with extension png gives p3png.
     */
    private static final String PAGE_KEY_TEMPLATE = "p{0}{1}";
    /**
     * Page, then an n marker for nested resources or nothing, then the file name: page 2 with
     * nested img.png gives p2_rn_img.png, and a non-nested one gives p2_r_img.png.
     */
    private static final String RESOURCE_KEY_TEMPLATE = "p{0}_r{1}_{2}";
    private static final String RESOURCES_FILTER_TEMPLATE = "p{0}_r";

    public static final String PAGE_NUMBER = "pageNumber";


    private CacheKeys() {
    }

    /**
     * The attachments list, view info and file info each use one fixed key with no parameters.
     */
    public static String getAttachmentsKey() {
        return ATTACHMENTS_KEY_TEMPLATE;
    }

    public static String getAttachmentKey(String attachmentId) {
        // Null or empty parts throw, so no key collapses to its bare prefix.
        if (StringExtensions.isNullOrEmpty(attachmentId)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "attachmentId"));
        }

        return StringExtensions.format(ATTACHMENT_KEY_TEMPLATE, attachmentId);
    }

    public static String getViewInfoKey() {
        return VIEW_INFO_KEY_TEMPLATE;
    }

    public static String getFileInfoKey() {
        return FILE_INFO_KEY_TEMPLATE;
    }

    public static String getFileKey(String extension) {
        if (StringExtensions.isNullOrEmpty(extension)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "extension"));
        }

        return StringExtensions.format(FILE_KEY_TEMPLATE, extension);
    }

    public static String getPageKey(int pageNumber, String extension) {
        // Pages are numbered from 1, so zero or a negative number throws.
        if (pageNumber <= 0) {
            throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", "pageNumber"));
        }
        if (StringExtensions.isNullOrEmpty(extension)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "extension"));
        }

        return StringExtensions.format(PAGE_KEY_TEMPLATE, pageNumber, extension);
    }

    public static String getResourceKey(int pageNumber, Resource resource) {
        if (pageNumber <= 0) {
            throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", "pageNumber"));
        }
        if (resource == null) {
            throw new IllegalArgumentException("resource");
        }

        String nested = resource.isNested() ? "n" : StringExtensions.Empty;

        return StringExtensions.format(RESOURCE_KEY_TEMPLATE, pageNumber, nested, resource.getFileName());
    }

    public static String getResourceFilter(int pageNumber) {
        if (pageNumber <= 0) {
            throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", "pageNumber"));
        }

        return StringExtensions.format(RESOURCES_FILTER_TEMPLATE, pageNumber);
    }

    public static Resource createResourceByKeyAndFilter(String key, String filter) {
        if (StringExtensions.isNullOrEmpty(key)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "key"));
        }
        if (StringExtensions.isNullOrEmpty(filter)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filter"));
        }

        // Reverses getResourceKey for a key listed under getResourceFilter(page). Removing the
        // filter leaves n_img.png for a nested key or _img.png otherwise. Dropping the first two
        // or one characters then leaves img.png.
        boolean nested = key.startsWith(filter + "n_");
        String fileName = StringExtensions.remove(StringExtensions.replace(key, filter, StringExtensions.Empty), 0, nested ? 2 : 1);

        return new Resource(fileName, nested);
    }

}
