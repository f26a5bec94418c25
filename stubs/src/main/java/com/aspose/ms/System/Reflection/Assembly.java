/* Stand-in for com.aspose.ms.System.Reflection.Assembly (outside runtime helper): the running code and the
   resources beside it, read through its class loader. */
package com.aspose.ms.System.Reflection;

import com.aspose.ms.System.IO.Stream;

import java.io.InputStream;

public final class Assembly {
    private final ClassLoader loader;

    private Assembly(ClassLoader loader) {
        this.loader = loader;
    }

    public static Assembly getExecutingAssembly() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return new Assembly(cl != null ? cl : Assembly.class.getClassLoader());
    }

    /** The resource of that name read into memory, or null when there is none. */
    public Stream getManifestResourceStream(String name) {
        InputStream in = loader.getResourceAsStream(name.startsWith("/") ? name.substring(1) : name);
        if (in == null) {
            return null;
        }
        try {
            return Stream.fromJava(in);
        } finally {
            try {
                in.close();
            } catch (java.io.IOException e) {
                // read fully already
            }
        }
    }
}
