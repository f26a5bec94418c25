/*
 * Reads Java system properties once into public static fields when the class initializes, and
 * derives flags for the Java specification version and operating system by prefix matching on
 * those values. Every string field is read through getSystemProperty, so a denied read leaves the
 * field null and any flag built from it false. The directory methods instead read the property
 * again on each call and wrap it in a File.
 */
package com.aspose.slides.reflectutil;

import java.io.File;

public final class Platform
{
	private static final String WINDOWS_NAME = "Windows"; // 系统名称
	private static final String USER_HOME_KEY = "user.home"; // 用户目录
	private static final String USER_DIR_KEY = "user.dir"; // 当前工作目录
	private static final String TMPDIR_KEY = "java.io.tmpdir"; // 临时目录路径
	private static final String JAVA_HOME_KEY = "java.home"; // Java的安装路径
	/**
	 * Static fields initialize top to bottom, so these property fields must stay above the flags
	 * that read them; moved below, osName or javaSpecVersion would still be null and every
	 * dependent flag would be false.
	 */
	public static final String fileEncoding = getSystemProperty("file.encoding");
	public static final String fileSeparator = getSystemProperty("file.separator");
	public static final String javaHome = getSystemProperty(JAVA_HOME_KEY);
	public static final String tempDirPath = getSystemProperty(TMPDIR_KEY);
	public static final String lineSeparator = getSystemProperty("line.separator");
	public static final String osName = getSystemProperty("os.name");
	public static final String osVersion = getSystemProperty("os.version");
	public static final String osArch = getSystemProperty("os.arch");

	public static final String sunOsPatchLevel = getSystemProperty("sun.os.patch.level");
	public static final String pathSeparator = getSystemProperty("path.separator");
	/**
	 * Falls back to user.region only when user.country is null; when present, user.country is read
	 * twice.
	 */
	public static final String userCountryOrRegion = getSystemProperty("user.country") == null ? getSystemProperty("user.region") : getSystemProperty("user.country"); // 用户的国家代码或地区代码
	public static final String userDirPath = getSystemProperty(USER_DIR_KEY);
	public static final String userHomePath = getSystemProperty(USER_HOME_KEY);
	public static final String userLanguage = getSystemProperty("user.language"); // 用户的语言代码
	public static final String userName = getSystemProperty("user.name"); // 用户名
	public static final String userTimezone = getSystemProperty("user.timezone"); // 用户时区
	public static final String javaSpecVersion = getSystemProperty("java.specification.version"); // JAVA的版本

	// matches java version number prefix.
	public static final boolean isJava11 = specVersionStartsWith("1.1");
	/**
	 * Prefix test on java.specification.version, e.g. "1.4" sets only isJava14, while a value such
	 * as "11" matches none of these flags.
	 */
	public static final boolean isJava12 = specVersionStartsWith("1.2");
	public static final boolean isJava13 = specVersionStartsWith("1.3");
	public static final boolean isJava14 = specVersionStartsWith("1.4");
	public static final boolean isJava15 = specVersionStartsWith("1.5");
	public static final boolean isJava16 = specVersionStartsWith("1.6");
	public static final boolean isJava17 = specVersionStartsWith("1.7");

	// 表示是否是 AIX 操作系统
	public static final boolean isAix = osNameIs("AIX");
	// 表示是否是 HP-UX 操作系统
	public static final boolean isHpUx = osNameIs("HP-UX");
	// 表示是否是 Irix 操作系统
	public static final boolean isIrix = osNameIs("Irix");
	// 表示是否是 Linux 操作系统（大小写都有）
	public static final boolean isLinux = osNameIs("Linux") || osNameIs("LINUX");
	// 表示是否是 Mac 操作系统
	public static final boolean isMac = osNameIs("Mac");
	// 表示是否是 Mac OS X 操作系统
	public static final boolean isMacOsX = osNameIs("Mac OS X");
	// 表示是否是 FreeBSD 操作系统
	public static final boolean isFreeBsd = osNameIs("FreeBSD");
	// 表示是否是 OpenBSD 操作系统
	public static final boolean isOpenBsd = osNameIs("OpenBSD");
	// 表示是否是 NetBSD 操作系统
	public static final boolean isNetBsd = osNameIs("NetBSD");
	// 表示是否是 OS/2 操作系统
	public static final boolean isOs2 = osNameIs("OS/2");
	// 表示是否是 Solaris 操作系统
	public static final boolean isSolaris = osNameIs("Solaris");
	// 表示是否是 SunOS 操作系统
	public static final boolean isSunOs = osNameIs("SunOS");
	// 表示是否是 Unix 操作系统
	public static final boolean isUnix = isAix || isHpUx || isIrix || isLinux || isMacOsX || isSolaris || isSunOs || isFreeBsd
			|| isOpenBsd || isNetBsd;

	// 表示是否是 Windows 操作系统
	public static final boolean isWindows = osNameIs(WINDOWS_NAME);
	/**
	 * Both the name and the version must start with the given prefixes, e.g. os.name "Windows XP"
	 * with os.version "5.1" sets isWindows and isWindowsXp.
	 */
	public static final boolean isWindows50 = isWindowsVersion(WINDOWS_NAME, "5.0");
	public static final boolean isWindows52 = isWindowsVersion(WINDOWS_NAME, "5.2");
	/**
	 * Uses the same version as isWindows7, so a "Windows Server 2008" name with version "6.1" sets
	 * both flags.
	 */
	public static final boolean isWindows2008 = isWindowsVersion("Windows Server 2008", "6.1");
	/**
	 * The "Windows 9" name prefix is shared with isWindows98; version 4.0 or 4.1 decides between
	 * them.
	 */
	public static final boolean isWindows95 = isWindowsVersion("Windows 9", "4.0");
	public static final boolean isWindows98 = isWindowsVersion("Windows 9", "4.1");
	public static final boolean isWindowsMe = isWindowsVersion(WINDOWS_NAME, "4.9");
	/**
	 * Name-only test, with no version check.
	 */
	public static final boolean isWindowsNt = osNameIs("Windows NT");
	public static final boolean isWindowsXp = isWindowsVersion(WINDOWS_NAME, "5.1");
	public static final boolean isWindowsVista = isWindowsVersion(WINDOWS_NAME, "6.0");
	public static final boolean isWindows7 = isWindowsVersion(WINDOWS_NAME, "6.1");

	/**
	 * Returns the Java home directory as a <code>File</code>.
	 * 
	 * @return the Java home directory as a <code>File</code>
	 */
	public static File javaHomeDir()
	{
		// Reads the property directly, not through getSystemProperty, so a SecurityException
		// propagates and a missing property gives a null path, which the File constructor rejects
		// with NullPointerException.
		return new File(System.getProperty(JAVA_HOME_KEY));
	}

	/**
	 * Same direct read as javaHomeDir, so the result follows the property's current value rather
	 * than tempDirPath.
	 */
	public static File tempDir()
	{
		return new File(System.getProperty(TMPDIR_KEY));
	}

	private static boolean specVersionStartsWith(String prefix)
	{
		return hasPrefix(javaSpecVersion, prefix);
	}

	private static boolean isWindowsVersion(String namePrefix, String versionPrefix)
	{
		return nameAndVersionPrefix(osName, osVersion, namePrefix, versionPrefix);
	}

	private static boolean osNameIs(String namePrefix)
	{
		return nameHasPrefix(osName, namePrefix);
	}

	/**
	 * Returns null both when the property is unset and when the read is denied; a denial is only
	 * reported on standard error.
	 */
	private static String getSystemProperty(String key)
	{
		String value = null;
		try
		{
			value = System.getProperty(key);
		} catch (SecurityException e)
		{
			System.err.println(new StringBuffer().append("SecurityException on reading the system property: ")
					.append(key).toString());
		}
		return value;
	}

	public static File userDir()
	{
		return new File(System.getProperty(USER_DIR_KEY));
	}

	public static File userHomeDir()
	{
		return new File(System.getProperty(USER_HOME_KEY));
	}

	/**
	 * A null text gives false instead of throwing.
	 */
	static boolean hasPrefix(String text, String prefix)
	{
		return (text != null) && (text.startsWith(prefix));
	}

	/**
	 * A null name or version gives false; both prefixes must match.
	 */
	static boolean nameAndVersionPrefix(String name, String version, String namePrefix,
			String versionPrefix)
	{
		return (name != null) && (version != null) && (name.startsWith(namePrefix))
				&& (version.startsWith(versionPrefix));
	}

	static boolean nameHasPrefix(String name, String prefix)
	{
		return (name != null) && (name.startsWith(prefix));
	}
}
