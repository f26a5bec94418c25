package com.aspose.slides.arrays;

/**
 * Defines a class for information about Operating system.
 */
public class OperatingSystemInfo implements DeepCloneable
{
    /** @field platform OS platform.
     * @field servicePack being SP1, SP2, SP3
     * @field version OS version.
     */
    private int platform;
    private String servicePack;
    private Version version;

    /**
     * Operating system information constructor.
     * @param  platform - OS platform.
     * @param  version - OS version.
     */
    public OperatingSystemInfo(int platform, Version version)
    {
        if (version == null)
        {
            throw new ArgumentNullException2("version");
        }

        this.platform = platform;
        // The version is copied so that later changes to the caller's Version do not reach this
        // object.
        this.version = (Version) version.deepClone() ;

        // Only for platform 2 with a non-zero revision. The pack number comes from the high 16
        // bits: revision 0x00030000 gives "Service Pack 3".
        if ((platform == 2) && (this.version.getRevision() != 0))
        {
            this.servicePack = new StringBuffer( "Service Pack " ).append( this.version.getRevision() >> 16 ).toString();
        }
    }

    /**
     * Creates a new operating system information object.
     * @param  platform - OS platform.
     * @param  version - OS version.
     * @param  servicePack - OS service pack.
     */
    public OperatingSystemInfo(int platform, Version version, String servicePack)
    {
        if (version == null)
        {
            throw new ArgumentNullException2("version");
        }

        this.platform = platform;
        this.version = (Version) version.deepClone();
        // The pack string is taken as given and may be null.
        this.servicePack = servicePack;
    }

    public Object deepClone() {
        // The version is cloned again inside the constructor.
        return new OperatingSystemInfo(platform, version, servicePack);
    }


    /** 
     Gets the operating system platform. 
     @return The operating system platform. 
    */
    public int getPlatform()  { return platform; }


    /** 
     Gets the operating system service pack. 
     @return The operating system service pack. 
    */
    public String getServicePack() {
        // Never null: an unset pack reads as an empty string.
        if (servicePack == null)
            return StringHelper.EMPTY;
        else
            return servicePack;
    }
    

    /** 
     Gets the operating system version number.
     @return The operating system version number. 
    */
    public Version getVersion()  { return version; }
    

    /** 
     Gets the string representation of the operating system name and version.
     @return The string representation of the operating system name and version.
    */
    public String getDisplayName()  { return toString(); }
    

    /** 
     Returns a string that represents the operating system name and version.
     @return A string that represents the operating system name and version.
    */
    public String toString() {
        String name;
        switch (platform) {
            case 0: name = "Microsoft Win32S"; break;
            case 1: name = "Microsoft Windows 98"; break;
            case 2: name = "Microsoft Windows NT"; break;
            case 3: name = "Microsoft Windows CE"; break;
            // Platform codes 4 and 128 both display as Unix. Any code not listed shows
            // "<unknown>".
            case 128:
            case 4: name = "Unix"; break;
            case 5: name = "XBox"; break;
            case 6: name = "OSX"; break;
            default: name = "<unknown>"; break;
        }

        String sp = "";
        // A null pack, or the shared empty constant itself, adds no suffix.
        if (servicePack != null && servicePack != StringHelper.EMPTY)
            sp = new StringBuffer(" ").append(servicePack).toString();

        // The result is the name, a space and the version text, then a space and the pack if one
        // is set.
        return new StringBuffer(name).append(" ").append(version.toString()).append(sp).toString();
    }
}
