package com.aspose.ms.System;

/**
 * Represents a version number made of major, minor, build and revision components.
 */
public final class Version implements DeepCloneable, Comparable {
    // -1 marks an undefined build or revision component
    private int build = -1;
    private int major;
    private int minor;
    private int revision = -1;

    /**
     * Initializes a new instance of the Version class with major and minor set to 0.
     */
    public Version() {
        major = 0;
        minor = 0;
    }

    /**
     * Initializes a new instance of the Version class using the specified major, minor, build and
     * revision values.
     * @param major The major version number, a non-negative integer value.
     * @param minor The minor version number, a non-negative integer value.
     * @param build The build number.
     * @param revision The revision number.
     */
    public Version(int major, int minor, int build, int revision) {
        if (major < 0) {
            throw new ArgumentOutOfRangeException("major");
        }
        if (minor < 0) {
            throw new ArgumentOutOfRangeException("minor");
        }

        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    /**
     * Returns a new Version object whose value is the same as this instance.
     * @return an object cloned from this instance.
     */
    public final Object deepClone() {
        Version verClone = new Version();
        verClone.major = this.major;
        verClone.minor = this.minor;
        verClone.build = this.build;
        verClone.revision = this.revision;
        return verClone;
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified object.
     * @param obj An object to compare to this instance.
     * @return true if obj is a Version with the same components.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (this.getClass() != obj.getClass())) {
            return false;
        }
        Version defVersion = ((Version) obj);
        return major == defVersion.major && minor == defVersion.minor && build == defVersion.build && revision == defVersion.revision;
    }

    /**
     * Returns hash code for the current Version object.
     * @return hash code
     */
    public final int hashCode() {
        int accum = 0;
        accum |= (major & 0x0000000F) << 28;
        accum |= (minor & 0x000000FF) << 20;
        accum |= (build & 0x000000FF) << 12;
        accum |= (revision & 0x00000FFF);
        return accum;
    }

    /**
     * Gets the value of the revision component of the version number for the current Version object.
     * 
     * @return the revision component
     */
    public final int getRevision() {
        return revision;
    }

     
    private String formatComponents(int param) {
        switch (param) {
            case 0: {
                return StringHelper.Empty;
            }
            case 1: {
                return Integer.toString(major);
            }
            case 2: {
                return major + "." + minor;
            }

            default: {
                if (build == -1) {
                    throw new ArgumentException2();
                }

                if (param == 3) {
                    return StringHelper.concatObjects(Integer.valueOf(major), ".", Integer.valueOf(minor), ".", Integer.valueOf(build));
                }

                if (revision == -1) {
                    throw new ArgumentException2();
                }

                if (param != 4) {
                    throw new ArgumentException2();
                }

                return StringHelper.concatObjects(Integer.valueOf(major), ".", Integer.valueOf(minor), ".", Integer.valueOf(build), ".", Integer.valueOf(revision));
            }

        }

    }

    /**
     * Converts the value of the current Version object to its equivalent string representation.
     * @return the string representation
     */
    public final String toString() {
        if (build == -1) {
            return formatComponents(2);
        }

        if (revision == -1) {
            return formatComponents(3);
        }

        return formatComponents(4);
    }
    
     /**
      * Compares this instance to a specified Version object and
      * indicates whether this instance is earlier than, the same as,
      * or later than the specified Version object.
      */
     public final int compareTo(Object p1) {
        Version target = (Version) p1;

        Version version = this;
        if (target == null) {
            return 1;
        }

        if (version.major != target.major) {

            if (version.major > target.major) {
                return 1;
            }
            return -1;

        }

        if (version.minor != target.minor) {

            if (version.minor > target.minor) {
                return 1;
            }
            return -1;

        }

        if (version.build != target.build) {

            if (version.build > target.build) {
                return 1;
            }
            return -1;

        }

        if (version.revision == target.revision) {
            return 0;
        } else if (version.revision > target.revision) {
            return 1;
        } else {
            return -1;
        }

    }

}
