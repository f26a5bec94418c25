/*
 * Opens files as buffered streams, decodes Base64, and derives folder names from where a class was
 * loaded. LicenseVerifier's openLicenseStream uses getClassFolderName to search beside a class.
 */
package com.belvovio.viewer.license.aspose;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

class ResourceUtils {
	public static InputStream openFile(String fileName)
			throws FileNotFoundException {
		return new BufferedInputStream(new FileInputStream(fileName));
	}

	public static InputStream openFile(File file) throws FileNotFoundException {
		return new BufferedInputStream(new FileInputStream(file));
	}

	public static byte[] decodeBase64(String encoded) {
	    byte[] decode = Base64Decoder.decode(encoded);
	    // A null result from Base64Decoder becomes a RuntimeException.
	    if (decode == null)
	      throw new RuntimeException("The string contains invalid characters");
	    
	    return decode;
	}

    /**
     * Gets the URL of the class's own .class file and cuts the package path off the end. For
     * pkg.Foo loaded from file:/app/classes/pkg/Foo.class, the result is file:/app/classes/.
     */
    public static String getClassRoot(Class clazz) {
        String classFileShortPath = "/" + clazz.getName().replace('.', '/') + ".class";
        String classFileFullPath = clazz.getResource(classFileShortPath).toString();
        int classRootIndex = classFileFullPath.length() - classFileShortPath.length();

        return classFileFullPath.substring(0, classRootIndex);
    }

    public static String getClassFolderName(Class clazz) {
        String classRootPath = getClassRoot(clazz);

        int startPos = classRootPath.indexOf('/') + 1;
        // Keeps the text between the first and last slash, so file:/app/classes/ becomes
        // app/classes.
        int endPos = classRootPath.lastIndexOf('/');

        return classRootPath.substring(startPos, endPos);
    }
}
