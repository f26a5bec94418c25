package com.aspose.slides.arrays;

/**
 * Sets constants that identify special system folders.
 */
public final class SpecialFolder extends EnumBase {
  /**
   * Holds only int constants and is never instantiated. Personal and MyDocuments share the value
   * 5.
   */
  private SpecialFolder() {
  }

  /**
   * The user's personal documents folder. Same value as MyDocuments.
   */
  public static final int Personal = 5;

  /**
   * The folder for local, non-roaming application data.
   */
  public static final int LocalApplicationData = 28;

  /**
   * The folder for the current user's application data.
   */
  public static final int ApplicationData = 26;

  /**
   * The MyMusic folder.
   */
  public static final int MyMusic = 13;

  /**
   * Internet cache folder.
   */
  public static final int InternetCache = 32;

  /**
   * The system directory.
   */
  public static final int System = 37;

  /**
   * Contains application data for all users.
   */
  public static final int CommonApplicationData = 35;

  /**
   * The directory that contains the user's desktop items.
   */
  public static final int DesktopDirectory = 16;

  /**
   * My Computer folder.
   */
  public static final int MyComputer = 17;

  /**
   * The MyPictures folder.
   */
  public static final int MyPictures = 39;

  /**
   * The SendTo folder.
   */
  public static final int SendTo = 9;

  /**
   * The folder of recently used documents.
   */
  public static final int Recent = 8;

  /**
   * The startup folder.
   */
  public static final int Startup = 7;

  /**
   * The History folder.
   */
  public static final int History = 34;

  /**
   * The folder of favorite items.
   */
  public static final int Favorites = 6;

  /**
   * The folder of program groups.
   */
  public static final int Programs = 2;

  /**
   * The My Documents folder.
   */
  public static final int MyDocuments = 5;

  /**
   * Program Files.
   */
  public static final int ProgramFiles = 38;

  /**
   * The Start menu folder.
   */
  public static final int StartMenu = 11;

  /**
   * The desktop folder.
   */
  public static final int Desktop = 0;

  /**
   * Common Program Files.
   */
  public static final int CommonProgramFiles = 43;

  /**
   * The folder of document templates.
   */
  public static final int Templates = 21;

  /**
   * The directory that contains the user's cookies.
   */
  public static final int Cookies = 33;

  static Class SpecialFolderClass;
  static Class IntegerClass;

  static {
    // The fields are always null at this point, so both Class objects are always looked up here.
    // Registering with EnumBase happens when this class initializes. Name lookups for these values
    // depend on that having run.
    Class SpecialFolderClass_local = SpecialFolderClass;
    if (null == SpecialFolderClass_local) {
      SpecialFolderClass_local = ((new SpecialFolder[0]).getClass().getComponentType());
      SpecialFolderClass = SpecialFolderClass_local;
    }
    Class IntegerClass_local = IntegerClass;
    if (null == IntegerClass_local) {
      IntegerClass_local = ((new Integer[0]).getClass().getComponentType());
      IntegerClass = IntegerClass_local;
    }
    EnumBase.register(new SpecialFolderNames(SpecialFolderClass_local, IntegerClass_local));
  }
}
