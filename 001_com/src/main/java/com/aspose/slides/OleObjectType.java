package com.aspose.slides;

/**Enumerates OLE object types corresponding to the ole-object classes*/
public final class OleObjectType extends com.aspose.slides.arrays.EnumBase {
    /**Specifies the undefined OLE object type*/
    public static final int Unknown = 0;

    /**Specifies the OLE object type MicrosoftClipartGallery*/
    public static final int MicrosoftClipartGallery = 1;

    /**Specifies the OLE object type MicrosoftWordTable*/
    public static final int MicrosoftWordTable = 2;

    /**Specifies the OLE object type MicrosoftExcel*/
    public static final int MicrosoftExcel = 3;

    /**Specifies the OLE object type MicrosoftGraph*/
    public static final int MicrosoftGraph = 4;

    /**Specifies the OLE object type MicrosoftOrganizationChart*/
    public static final int MicrosoftOrganizationChart = 5;

    /**Specifies the OLE object type MicrosoftEquationEditor*/
    public static final int MicrosoftEquationEditor = 6;

    /**Specifies the OLE object type MicrosoftWordart*/
    public static final int MicrosoftWordart = 7;

    /**Specifies the OLE object type Sound*/
    public static final int Sound = 8;

    /**Specifies the OLE object type Imager*/
    public static final int Imager = 9;

    /**Specifies the OLE object type PowerPointPresentation*/
    public static final int PowerPointPresentation = 10;

    /**Specifies the OLE object type PowerPointSlide*/
    public static final int PowerPointSlide = 11;

    /**Specifies the OLE object type MicrosoftProject*/
    public static final int MicrosoftProject = 12;

    /**Specifies the OLE object type MicrosoftNoteItOle*/
    public static final int MicrosoftNoteItOle = 13;

    /**Specifies the OLE object type MicrosoftExcelChart*/
    public static final int MicrosoftExcelChart = 14;

    /**Specifies the OLE object type MediaPlayer*/
    public static final int MediaPlayer = 15;

    /**
     * Both class fields are filled on first use and then reused. The component type of an empty
     * array is the element class itself, so these give OleObjectType and Integer.
     */
    static Class ownerClass;
    static Class integerClass;

    static {
        Class tempOwnerClass = OleObjectType.ownerClass != null ? OleObjectType.ownerClass : (OleObjectType.ownerClass = new OleObjectType[0].getClass().getComponentType());
        Class tempUintClass = OleObjectType.integerClass != null ? OleObjectType.integerClass : (OleObjectType.integerClass = new Integer[0].getClass().getComponentType());
        OleObjectTypeInfo valuesMap = new OleObjectTypeInfo(tempOwnerClass, tempUintClass);
        // The value map is built from the two classes above and passed to register once, when the
        // class loads.
        register(valuesMap);
    }

    /**
     * Private so the type is never instantiated. Callers use the int constants directly.
     */
    private OleObjectType() {
    }

}
