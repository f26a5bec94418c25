package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Represents possible vCard e-mail address types.
 */
public final class VCardEmailType extends JavaEnums {
    /**
     * None.
     */
    public static final int None = 0;

    /**
     * Indicates internet e-mail.
     */
    public static final int INTERNET = 0x0001;

    /**
     * Indicates the preferred e-mail address of the vCard object when
     * more than one is specified.
     */
    public static final int PREF = 0x0002;

    /**
     * An America Online (proprietary) address. This can be a user
     * name or a user number.
     */
    public static final int AOL = 0x0004;

    /**
     * An AT&amp;T mail (proprietary) address.
     */
    public static final int ATTMAIL = 0x0008;

    /**
     * A Compuserve (proprietary) account number.
     */
    public static final int CIS = 0x0010;

    /**
     * An eWorld (proprietary) address. This can be a user name,
     * AOL account number, or mailbox name.
     */
    public static final int EWORLD = 0x0020;

    /**
     * An IBM mail (proprietary) address.
     */
    public static final int IBMMAIL = 0x0040;

    /**
     * An MCI mail (proprietary) address.
     */
    public static final int MCIMAIL = 0x0080;

    /**
     * A Powershare (proprietary) address. This can be a user name
     * or number.
     */
    public static final int POWERSHARE = 0x0100;

    /**
     * A Prodigy (proprietary) user ID.
     */
    public static final int PRODIGY = 0x0200;

    /**
     * TLX (telex) communication.
     */
    public static final int TLX = 0x0400;

    /**
     * X.400 communication
     */
    public static final int X400 = 0x0800;

    /**
     * An instant messaging address, such as a LiveJournal or LinkedIn ID.
     */
    public static final int IM = 0x1000;

    /**
     * An Apple Link (proprietary) address.
     */
    public static final int APPLELINK = 0x2000;

    static {
        // These values must match the constants above, because getName and isDefined use this
        // table. Each type is one bit from 0x0001 to 0x2000, so several types combine with |. The
        // bit order is independent of the index order of the name lookup in VCardEmail.
        JavaEnums.register(new JavaEnums.FlagsDefinition(VCardEmailType.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("INTERNET", 1L);
                addValue("PREF", 2L);
                addValue("AOL", 4L);
                addValue("ATTMAIL", 8L);
                addValue("CIS", 16L);
                addValue("EWORLD", 32L);
                addValue("IBMMAIL", 64L);
                addValue("MCIMAIL", 128L);
                addValue("POWERSHARE", 256L);
                addValue("PRODIGY", 512L);
                addValue("TLX", 1024L);
                addValue("X400", 2048L);
                addValue("IM", 4096L);
                addValue("APPLELINK", 8192L);
            }
        });
    }
}
