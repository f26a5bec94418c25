/*
 * Three fixed logging levels, with name-based lookup delegated to EnumBase.
 */
package com.aspose.slides.diagnostics;

import com.aspose.slides.runtime.EnumBase;

public final class LogLevel extends EnumBase<LogLevel> {
    
    public static final LogLevel NONE         = new LogLevel("None", 0);
    public static final LogLevel MESSAGE      = new LogLevel("Message", 1);
    public static final LogLevel FULL         = new LogLevel("Full", 2);

    private static final LogLevel[] ALL       = {NONE, MESSAGE, FULL};

    public static LogLevel[] values() {
        // A copy is returned so callers cannot change the shared array.
        return ALL.clone();
    }

    public static LogLevel valueOf(String name) {
        return (LogLevel) EnumBase.valueOf(LogLevel.class, name);
    }

    /**
     * Private, so the three constants are the only instances.
     */
    private LogLevel(String name, int value) {
        super(name, value);
    }

}
