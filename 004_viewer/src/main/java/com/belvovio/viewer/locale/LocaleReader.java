/*
 * Turns the locale files into one JSON string, reading a disk folder when the path is a directory
 * and the class path through index.txt otherwise. Each entry passes through put, which parses and
 * keys it. A read failure is logged, and the entries gathered so far are returned.
 */
package com.belvovio.viewer.locale;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * Reads the viewer's locales: every *.json file of the locales folder (a folder on disk, or else a
 * class path folder with an index.txt that names its files), as one JSON object keyed by the file
 * name without extension, e.g. {"en-US": {...}}.
 */
public class LocaleReader {

    private final String localesPath;

    public LocaleReader(String localesPath) {
        // e.g. "i18n" becomes "i18n/", so the lookup is "i18n/index.txt" and not "i18nindex.txt".
        this.localesPath = localesPath.endsWith("/") ? localesPath : localesPath + "/";
    }

    public String readLocale() {
        JSONObject locales = new JSONObject();
        try {
            File folder = new File(localesPath);
            if (folder.isDirectory()) {
                for (File file : folder.listFiles()) {
                    if (file.getName().endsWith(".json")) {
                        put(locales, file.getName(), FileUtils.readFileToString(file, StandardCharsets.UTF_8));
                    }
                }
            } else {
                // Names are separated by runs of whitespace, so one name per line works. An empty
                // first token, or a name not ending in .json, is skipped.
                for (String name : read(localesPath + "index.txt").split("\\s+")) {
                    if (name.endsWith(".json")) {
                        put(locales, name, read(localesPath + name));
                    }
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(LocaleReader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return locales.toString();
    }

    private static void put(JSONObject locales, String fileName, String content) {
        // e.g. "en-US.json" gives the key "en-US". Content that is not a JSON object throws
        // JSONException, which the IOException handler does not catch.
        locales.put(fileName.substring(0, fileName.length() - ".json".length()), new JSONObject(content));
    }

    private static String read(String resource) throws IOException {
        InputStream stream = LocaleReader.class.getClassLoader().getResourceAsStream(resource);
        if (stream == null) {
            // This is turned into an IOException so that readLocale logs it; a missing index.txt
            // thus returns "{}".
            throw new IOException("Locales not found: " + resource);
        }
        try {
            return IOUtils.toString(stream, StandardCharsets.UTF_8);
        } finally {
            stream.close();
        }
    }
}
