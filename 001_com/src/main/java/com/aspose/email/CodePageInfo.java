package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;

/**
 * Corresponds to an entry in an encoding table; used to create instances of CodePage and related utility functions.
 */
class CodePageInfo
{
	private int codePage;

	private String displayName;

	private MatchRule mapping;

	private String javaName;
	private boolean fallback;
	private boolean usable;
	private boolean failed;

	/**
	 * Loaded lazily and cached. After one failed load, usable is false and loading is never tried
	 * again.
	 */
	private CodePage charset;

	CodePageInfo(int codePage, String displayName)
	{
		this.codePage = codePage;
		this.displayName = displayName;
		this.mapping = null;
		this.fallback = false;
		this.usable = true;
	}

	boolean tryLoad()
	{
		return tryLoadCharset(new CodePage[1]);
	}

	/**
	 * Returns the entry for the given code page; throws if there is none.
	 * 
	 * @param codePage the code page
	 * @return the entry for the code page
	 */
	public static CodePageInfo forCodePage(int codePage)
	{
		CodePageInfo[] outCpInfo = new CodePageInfo[1];
		// A code page missing from the default table throws InvalidCodePageException.
		boolean throwException = !tryFindByCodePage(codePage, outCpInfo);
		CodePageInfo result = outCpInfo[0];
		if (throwException)
			throw new InvalidCodePageException(codePage);
		return result;
	}

	public CodePage getCharset()
	{
		CodePage[] outCharset = new CodePage[1];
		boolean throwException = !tryLoadCharset(outCharset);
		CodePage result = outCharset[0];
		// CodePageLookupException extends InvalidCodePageException, so a single catch covers both
		// a failed lookup and a failed load.
		if (throwException)
			throw new CodePageLookupException(this.codePage, this.displayName);
		return result;
	}

	/**
	 * Returns the charset for the given code page.
	 * 
	 * @param codePage the code page
	 * @return the charset
	 */
	public static CodePage charsetForCodePage(int codePage)
	{
		return forCodePage(codePage).getCharset();
	}

	void setMapping(MatchRule mapping)
	{
		this.mapping = mapping;
	}

	void setJavaName(String javaName)
	{
		this.javaName = javaName;
	}

	void setFallback(boolean fallback)
	{
		this.fallback = fallback;
	}

	void markFailed()
	{
		this.failed = true;
	}

	public static boolean tryFindByCodePage(int codePage, CodePageInfo[] outCpInfo)
	{
		// Looks in EncodingTables.defaultTable.culturesById through InstanceCache.
		return InstanceCache.getOrCreate(EncodingTables.defaultTable.culturesById, codePage, outCpInfo);
	}

	public static boolean tryFindByName(String name, CodePageInfo[] outCpInfo)
	{
		if (name == null)
		{
			outCpInfo[0] = null;
			return false;
		}
		if (InstanceCache.getOrCreate(EncodingTables.defaultTable.culturesByName, name, outCpInfo))
			return true;
		// The "cp" prefix ignores case, so "CP437" gives 437. "cp", "cp0", "cp65536" and any
		// non-digit are rejected.
		if (!StringHelper.startsWith(name, "cp", StringComparison.OrdinalIgnoreCase))
			return false;
		// If the name starts with "cp", we also accept the name as the numeric code page
		int codePage = 0;
		for (int i = 2; i < name.length(); ++i)
		{
			if (name.charAt(i) < '0' || name.charAt(i) > '9')
				return false;
			codePage = codePage * 10 + name.charAt(i) - '0';
			// Checking at each digit keeps the value below 65536 and stops an int overflow on long
			// digit strings.
			if (codePage >= 65536)
				return false;
		}
		if (codePage == 0)
			return false;
		return tryFindByCodePage(codePage, outCpInfo);
	}

	public boolean tryLoadCharset(CodePage[] outCharset)
	{
		// Only the first call while usable tries to load. Later calls return the cached result.
		if ((this.charset == null) && (usable))
		{
			try
			{
				// Use the char-entity fallback for code page 20127
				if (codePage == 20127)
				{
					this.charset = CodePage.fromCodePageWith(codePage, new CharEntities());
				}
				// Use a custom decoder for ISO-8859-1 and ISO-8859-9
				else if (codePage == 28591 || // ISO-8859-1
					codePage == 28599 //ISO-8859-9
					)
				{
					this.charset = new IsoLatinCodePage(codePage);
				}
				else
				{
					this.charset = CodePage.fromCodePage(codePage);
				}
			}
			catch (com.aspose.email.ms.System.IllegalArgumentException e1)
			{
				this.charset = null;
			}
			catch (UnsupportedOperationException e2)
			{
				this.charset = null;
			}

			// If we can't get a character set handle, reject this table
			if (this.charset == null)
				this.usable = false;
		}
		// Receives null whenever loading failed.
		outCharset[0] = this.charset;
		if (outCharset[0] != null)
		{
			return true;
		}
		return false;
	}

	public static boolean tryGetCharset(int codePage, CodePage[] outCharset)
	{
		CodePageInfo[] outCpInfo = new CodePageInfo[1];
		boolean throwException = !tryFindByCodePage(codePage, outCpInfo);
		CodePageInfo cpInfo = outCpInfo[0];
		if (throwException)
		{
			outCharset[0] = null;
			return false;
		}
		// A failed lookup and a failed load both return false with a null charset.
		return cpInfo.tryLoadCharset(outCharset);
	}

	/**
	 * Tries to get the charset for the given code page name.
	 * 
	 * @param name String
	 * @param outCharset receives the charset
	 * @return boolean
	 */
	public static boolean tryGetCharsetByName(String name, CodePage[] outCharset)
	{
		CodePageInfo[] outCpInfo = new CodePageInfo[1];
		boolean throwException = !tryFindByName(name, outCpInfo);
		CodePageInfo cpInfo = outCpInfo[0];
		if (throwException)
		{
			// The caller has to deal with the fact that we returned null.
			outCharset[0] = null;
			return false;
		}
		return cpInfo.tryLoadCharset(outCharset);
	}

	public int getCodePage()
	{
		return codePage;
	}

	public MatchRule getMapping()
	{
		return mapping;
	}

	public boolean isAvailable()
	{
		if (!usable)
			return false;
		if (this.charset != null)
			return true;
		// Checking availability may trigger the load itself.
		return tryLoad();
	}

	public boolean isFallback()
	{
		return this.fallback;
	}

	/**
	 * Method getName.
	 * 
	 * @return String
	 */
	public String getName()
	{
		return this.displayName;
	}
}
