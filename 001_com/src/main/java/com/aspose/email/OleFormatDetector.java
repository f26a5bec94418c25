/*
 * Chooses how an embedded OLE object held by a MAPI property holder is to be serialized. detect
 * reads the display name, from PR_DISPLAY_NAME or else PR_DISPLAY_NAME_W, and dispatches on its
 * first letter to a format-specific serializer; names that match nothing fall through to a
 * message-class test and finally to the generic OlePresentationExtractor. A single shared detector
 * is handed out by getInstance.
 */
package com.aspose.email;

class OleFormatDetector {

    private OleFormatDetector() {
        // no-op
    }

    private static OleFormatDetector instance;

    /**
     * Creates the detector on the first call and returns that same object afterwards.
     */
    public static OleFormatDetector getInstance() {
        if (instance == null) {
            instance = new OleFormatDetector();
        }
        return instance;
    }

    /**
     * True when either the narrow or the wide message-class property is present as a MapiProperty.
     */
    public static boolean hasMessageClass(MapiPropertyHolder holder) {
        if (com.aspose.email.private_.conversion.ObjectConverter.convert(holder.getMyProperties().get(MapiPropertyTag.PR_MESSAGE_CLASS), MapiProperty.class) != null
                || com.aspose.email.private_.conversion.ObjectConverter.convert(holder.getMyProperties().get(MapiPropertyTag.PR_MESSAGE_CLASS_W), MapiProperty.class) != null) {
            return true;
        }
        return false;
    }

    public OleDocumentSerializer detect(MapiPropertyHolder holder, EntryNode dir, EntryList entries) {
        MapiProperty displayNameProp = com.aspose.email.private_.conversion.ObjectConverter.convert(holder.getMyProperties().get(MapiPropertyTag.PR_DISPLAY_NAME), MapiProperty.class);
        if (displayNameProp == null) {
            displayNameProp = com.aspose.email.private_.conversion.ObjectConverter.convert(holder.getMyProperties().get(MapiPropertyTag.PR_DISPLAY_NAME_W), MapiProperty.class);
        }
        String displayName;
        OlePresentationExtractor reader = null;
        if (displayNameProp != null) {
            displayName = displayNameProp.getString();
            if (displayName != null && displayName.length() > 0) {
                // Only the first character picks a branch, matched in upper or lower case; the
                // name checks inside each branch decide the result.
                switch (displayName.charAt(0)) {
                    case 'P':
                    case 'p':
                        // A prefix match over the length of package, so a longer name that begins
                        // with it also selects the package extractor.
                        if (com.aspose.email.ms.System.StringHelper.compareSubstrings(displayName, 0, "package", 0, "package".length(), true) == 0) {
                            return new PackageDocumentExtractor();
                        }
                        break;
                    case 'M':
                    case 'm':
                        // Each candidate is a prefix test in this order, Excel, then Word, then
                        // PowerPoint; a name such as Microsoft Office Word Document 97 still
                        // reaches the Word provider.
                        if (com.aspose.email.ms.System.StringHelper.compareSubstrings(displayName, 0, "Microsoft Office Excel Worksheet", 0, "Microsoft Office Excel Worksheet".length(), true) == 0) {
                            return new ExcelWorksheetFormat();
                        }
                        if (com.aspose.email.ms.System.StringHelper.compareSubstrings(displayName, 0, "Microsoft Office Word Document", 0, "Microsoft Office Word Document".length(), true) == 0) {
                            return new WordFormatProvider();
                        }
                        if (com.aspose.email.ms.System.StringHelper.compareSubstrings(displayName, 0, "Microsoft PowerPoint Presentation", 0, "Microsoft PowerPoint Presentation".length(), true) == 0) {
                            return new PowerPointOleReader();
                        }
                        break;
                    case 'A':
                    case 'a':
                        // Unlike the other branches this compares the whole name, so any extra
                        // text after Document makes it fall through.
                        if (com.aspose.email.ms.System.StringHelper.compareIgnoreCase(displayName, "Adobe Acrobat Document", true) == 0) {
                            return new AcrobatOleContentsReader();
                        }

                        break;
                    default:
                        // The message-class test runs here when the name starts with a letter
                        // other than P, M or A. A P, M or A name that matches no prefix is
                        // tested below.
                        if (OleFormatDetector.hasMessageClass(holder)) {
                            return new OutlookMessageWriter();
                        }
                        break;
                }
            }
        }

        // Any unmatched name, and a missing or empty display name, is checked for a message
        // class and otherwise ends here with the generic extractor.
        if (OleFormatDetector.hasMessageClass(holder)) {
            return new OutlookMessageWriter();
        }
        // Returns a new OlePresentationExtractor, which serializes the storage as it is and takes
        // its name from the presentation stream.
        if (reader == null) {
            reader = new OlePresentationExtractor();
        }

        return reader;

    }
}
