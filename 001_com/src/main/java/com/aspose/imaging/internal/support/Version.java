package com.aspose.imaging.internal.support;

/**
 * Represents the version number.
 *
 */
public final class Version implements Copyable, Comparable {
    /**
     * Build and revision use -1 for "not given"; the constructors never store a negative major or
     * minor.
     */
    private int major;

    /**
     * Gets the minor version number.
     *
     * @return The minor version number of this Version object.
     * 
     */
    public int getMinor()
    {
        return this.minor;
    }

    private int minor;

    /**
     * Gets the build number.
     *
     * @return The build number of this Version object.
     * 
     */
    public int getBuild()
    {
        return this.build;
    }

    private int build;

    private int revision;

    /**
     * Gets the high 16 bits of the revision number.
     *
     * @return A 16-bit signed integer.
     * 
     */
    public short getMajorRevision()
    {
        // Revision is one packed int; for 0x00020005 the major revision is 2 and the minor is 5.
        // An unset revision of -1 makes both getters return -1.
        return (short) (this.revision >> 16);
    }

    /**
     * Gets the low 16 bits of the revision number.
     *
     * @return A 16-bit signed integer.
     * 
     */
    public short getMinorRevision()
    {
        return (short) (this.revision & 0xFFFF);
    }

    /**
     * Gets the 32 bit revision value.
     *
     * @return (Int32) An integer representation of the MajorRevision and MinorRevision values.
     * 
     */
    public int getPackedRevision()
    {
        return this.revision;
    }


	/**
	 * Initializes a new instance of the Version class.
	 *
	 * 
	 */
    public Version()
    {
        // Yields version 0.0 with no build or revision, which toString prints as "0.0".
        this.build = -1;
        this.revision = -1;
        this.major = 0;
        this.minor = 0;
    }
	/**
	 * Initializes a new instance of the Version class using the specified major, minor, build, and revision numbers.
	 *
	 * @param major A 32-bit signed integer.
	 * @param minor A 32-bit signed integer.
	 * @param build A 32-bit signed integer.
	 * @param revision A 32-bit signed integer.
	 * 
	 */
	public Version(int major, int minor, int build, int revision)
	{
		this.build = -1;
		this.revision = -1;
		if (major < 0)
			throw new ArgumentOutOfRangeException("major");
		if (minor < 0)
			throw new ArgumentOutOfRangeException("minor");
		if (build < 0)
			throw new ArgumentOutOfRangeException("build");
		if (revision < 0)
			throw new ArgumentOutOfRangeException("revision");

		this.major = major;
		this.minor = minor;
		this.build = build;
		this.revision = revision;
	}
	/**
	 * Initializes a new instance of the Version class using the specified string.
	 *
	 * @param version A string containing the major, minor, build, and revision numbers, where each number is delimited with a period character ('.').
	 * 
	 */
	public Version(String version)
	{
		if (version == null)
		{
			throw new ArgumentNullException2("version");
		}

		// Accepts "major.minor[.build[.revision]]"; "1.2" leaves build and revision at -1.
		String[] app = StringHelper.split(version, new char[]{'.'});
		int len = app.length;
		if (len < 2 || len > 4)
		{
			throw new ArgumentException2("There must be 2, 3 or 4 components in the version string.");
		}

		this.major = -1;
		this.minor = -1;
		this.build = -1;
		this.revision = -1;

		if (len > 0)
			this.major = Int32Utils.parse(app[0]);
		if (len > 1)
			this.minor = Int32Utils.parse(app[1]);
		// Negative parsed values are rejected so -1 keeps meaning only "absent".
		if (this.major < 0)
			throw new ArgumentOutOfRangeException("major");
		if (this.minor < 0)
			throw new ArgumentOutOfRangeException("minor");
		if (len > 2)
		{
			this.build = Int32Utils.parse(app[2]);
			if (this.build < 0)
				throw new ArgumentOutOfRangeException("build");
		}

		if (len > 3)
		{
			this.revision = Int32Utils.parse(app[3]);
			if (this.revision < 0)
				throw new ArgumentOutOfRangeException("revision");
		}
	}

	/**
	 * Compares the current instance to the specified Version instance.
	 *
	 * @param other The Version instance to compare to the current instance.
	 * @return (Int32) A negative value if this instance precedes other, zero if they are equal,
	 * a positive value if this instance follows other or other is null.
	 * 
	 */
    public int compareVersions(Version other)
    {
        // Null sorts lowest. Fields are compared in order, and an unset build of -1 sorts before
        // any given build, so 1.2 precedes 1.2.0.
        if (other == null)
            return 1;

        if (this.major != other.major)
        {
            if (this.major > other.major)
                return 1;

            return -1;
        }
        if (this.minor != other.minor)
        {
            if (this.minor > other.minor)
                return 1;

            return -1;
        }


        if (this.build != other.build)
        {
            if (this.build > other.build)
                return 1;

            return -1;
        }
        if (this.revision == other.revision)
            return 0;

        if (this.revision > other.revision)
            return 1;

        return -1;
    }

    @Override
    public Object copy()
    {
        // Fields are copied directly so unset markers of -1 survive the copy.
        Version version = new Version();
        version.major = this.major;
        version.minor = this.minor;
        version.build = this.build;
        version.revision = this.revision;
        return version;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        // Exact class match is required, so equality stays symmetric.
        if (obj == null || this.getClass() != obj.getClass())
            return false;

        Version version = (Version)obj;
        return this.major == version.major &&
                this.minor == version.minor &&
                this.build == version.build &&
                this.revision == version.revision;
    }

    /**
     * Only the low bits of each field are kept, so majors 1 and 17 share a hash; equal versions
     * still always hash alike.
     */
    @Override
    public int hashCode()
    {

        int hash = 0;
        hash |= (major & 0x0F) << 28; // 4 Bits
        hash |= (minor & 0xFF) << 20; // 8 Bits
        hash |= (build & 0xFF) << 12; // 8 Bits
        hash |= (revision & 0xFFF);   // 12 Bits
        return hash;
    }

    /**
     * Gets the major version number.
     *
     * @return The major version number.
     * 
     */
    public int getMajor()
    {
        return this.major;
    }

    /**
     * Gets the value of the specified Version components.
     *
     * @param fieldCount The number of fields to include in the return value.
     * @return (String) The specified components, delimited by periods.
     * 
     */
    public String formatComponents(int fieldCount)
    {
        // Counts 0 to 2 always succeed. 3 needs a build and 4 needs a revision. Any other count,
        // negative or above 4, throws.
        switch (fieldCount)
        {
            case 0:
                return StringHelper.EMPTY;

            case 1:
                return Integer.toString(this.major);

            case 2:
                return this.major + "." + this.minor;

            default:
                if (this.build == -1)
                {
                    throw new ArgumentException2();
                }

                if (fieldCount == 3)
                {
                    return StringHelper.concat(Integer.valueOf(this.major) , ".", this.minor , ".", this.build);
                }
                else
                {
                    if (this.revision == -1)
                    {
                        throw new ArgumentException2();
                    }

                    if (fieldCount == 4)
                    {
                        return StringHelper.concat(this.major , ".", this.minor , ".", this.build , ".", this.revision);
                    }
                    else
                    {
                        throw new ArgumentException2();
                    }
                }
        }
    }

    /**
     * Converts the value of the current Version object to its equivalent string representation.
     *
     * @return (String) The string representation of the values returned by the Major, Minor, Build, and Revision properties, delimited by periods.
     * 
     */
    @Override
    public String toString()
    {
        // Prints only the components that are set, e.g. a version parsed from "1.2.3" gives
        // "1.2.3".
        if (build == -1)
        {
            return formatComponents(2);
        }
        return revision == -1 ? formatComponents(3) : formatComponents(4);
    }

	/**
	 * A non-Version argument throws ClassCastException; null compares as greater.
	 */
	@Override
	public int compareTo(Object obj) {
		return this.compareVersions((Version)obj);
	}
}
