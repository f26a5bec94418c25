/*
 * Bit flags that a MapiMessage constructor takes, each a distinct power of two so that several can
 * be combined with OR.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Message flags for use with MapiMessage constructor.
 * 
 */
public final class MapiMessageFlags extends JavaEnums {
    public static final long MSGFLAG_READ = 0x00000001;
    public static final long MSGFLAG_UNMODIFIED = 0x00000002;
    public static final long MSGFLAG_UNSENT = 0x00000008;
    public static final long MSGFLAG_FROMME = 0x00000020;
    public static final long MSGFLAG_HASATTACH = 0x00000010;
    public static final long MSGFLAG_ASSOCIATED = 0x00000040;
    public static final long MSGFLAG_RESEND = 0x00000080;
    public static final long MSGFLAG_NOTIFYREAD = 0x00000100;
    public static final long MSGFLAG_NOTIFYUNREAD = 0x00000200;
    public static final long MSGFLAG_EVERREAD = 0x00000400;

    static {
        // Registers each name with its value under Long so that JavaEnums can look flags up by
        // name or value; the entries must stay in step with the constants above.
        register(new EnumDefinition(MapiMessageFlags.class, Long.class) {
            {
                addValue("MSGFLAG_READ", 0x00000001);
                addValue("MSGFLAG_UNMODIFIED", 0x00000002);
                addValue("MSGFLAG_UNSENT", 0x00000008);
                addValue("MSGFLAG_FROMME", 0x00000020);
                addValue("MSGFLAG_HASATTACH", 0x00000010);
                addValue("MSGFLAG_ASSOCIATED", 0x00000040);
                addValue("MSGFLAG_RESEND", 0x00000080);
                addValue("MSGFLAG_NOTIFYREAD", 0x00000100);
                addValue("MSGFLAG_NOTIFYUNREAD", 0x00000200);
                addValue("MSGFLAG_EVERREAD", 0x00000400);
            }
        });
    }

    /**
     * The private constructor blocks instances; only the static values are used.
     */
    private MapiMessageFlags() {
    }
}
