package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 *  Describes type of MAPI object.
 */
public final class MapiObjectType extends JavaEnums {
    /**
     *  The object is not valid or not existing.
     */
    public final static int None = 0;
    
    /**
     *  The MapiObject contains top-level information hierarchy. It is also called the Message Store, containing information about each folder
     * from the current Message Store (folder ID and name).
     */
    public final static int MAPI_STORE = 1, 
    
    /**
     *  The MapiObject contains information about currently supported address book container. For example for another e-mail server.
     */
    MAPI_ADDRBOOK = 2, 
    
    /**
     *  The MapiObject contains information about the folder.
     */
    MAPI_FOLDER = 3, 
    
    /**
     *  The MapiObject is a container for an address book.
     */
    MAPI_ABCONT = 4, 
    
    /**
     *  The MapiObject contains information about the message.
     */
    MAPI_MESSAGE = 5, 
    
    /**
     *  The MapiObject contains information about the user.
     */
    MAPI_MAILUSER = 6, 
    
    /**
     *  The MapiObject contains information about the attachments.
     */
    MAPI_ATTACH = 7, 
    
    /**
     *  The MapiObject contains information about the list of users.
     */
    MAPI_DISTLIST = 8, 
    
    /**
     *  The MapiObject contains information about the profile.
     */
    MAPI_PROFSECT = 9, 
    
    /**
     *  The MapiObject contains status information.
     */
    MAPI_STATUS = 10, 
    
    /**
     *  The MapiObject contains information about the session.
     */
    MAPI_SESSION = 11, 
    
    /**
     *  The MapiObject contains information about the form.
     */
    MAPI_FORMINFO = 12;
    
    /**
     *  The type of object cannot be identified.
     */
    public final static int Unknown = -1;

    static {
        // Each registered name and number must match a constant above. Registration is
        // alphabetical, not numeric.
        JavaEnums.register(new JavaEnums.EnumDefinition(MapiObjectType.class, Integer.class) {{
            addValue("MAPI_ABCONT", 4L);
            addValue("MAPI_ADDRBOOK", 2L);
            addValue("MAPI_ATTACH", 7L);
            addValue("MAPI_DISTLIST", 8L);
            addValue("MAPI_FOLDER", 3L);
            addValue("MAPI_FORMINFO", 12L);
            addValue("MAPI_MAILUSER", 6L);
            addValue("MAPI_MESSAGE", 5L);
            addValue("MAPI_PROFSECT", 9L);
            addValue("MAPI_SESSION", 11L);
            addValue("MAPI_STATUS", 10L);
            addValue("MAPI_STORE", 1L);
            // None (0) and Unknown (-1) are valid registered values, not object kinds.
            addValue("None", 0L);
            addValue("Unknown", -1L);
        }});
    }

    /**
     * No instances are made; the class only carries int constants.
     */
    private MapiObjectType() {
    }
}
