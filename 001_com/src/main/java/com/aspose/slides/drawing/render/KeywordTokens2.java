/*
 * Hands out 141 brushes, one for each of Color2.getColor1 through Color2.getColor141, through
 * parameterless static getters. Each getter checks its own static field. When the field is null,
 * the getter builds a Brush2 from the matching color's toBrush() result and stores it. Every later
 * call returns that same stored object. No getter reads another getter's field, so they can be
 * called in any order, and the fields are the only shared state. The 48 keyword-style getters map
 * to colors 1 through 48 in declaration order, and tokenSlot1 through tokenSlot93 map to colors 49
 * through 141.
 */
package com.aspose.slides.drawing.render;

/**
 * Lazily creates and caches one brush per predefined color.
 */
public final class KeywordTokens2
{
	/**
	 * The class is final, has only static members and has this private constructor, so no instance
	 * is ever created. Every brush is reached through the static getters only.
	 */
	private KeywordTokens2() {}
	
	/**
	 * Cache field for doToken(), null until that getter first runs. The fields are package-private
	 * and not final, so code in this package can read one directly and find null if its getter has
	 * not run yet. Such code can also replace the cached brush, and the getter will then return
	 * the replacement.
	 */
	static Brush2 doToken;
	/**
	 * Each keyword-style field is the cache for the getter of the same name, and its position in
	 * this list gives its color index. ifToken is declared second, so its getter calls
	 * Color2.getColor2().
	 */
	static Brush2 ifToken;
	static Brush2 forToken;
	static Brush2 intToken;
	static Brush2 newToken;
	static Brush2 tryToken;
	static Brush2 byteToken;
	static Brush2 caseToken;
	static Brush2 charToken;
	static Brush2 elseToken;
	static Brush2 gotoToken;
	static Brush2 longToken;
	static Brush2 thisToken;
	static Brush2 voidToken;
	static Brush2 breakToken;
	static Brush2 catchToken;
	static Brush2 classToken;
	static Brush2 constToken;
	static Brush2 finalToken;
	static Brush2 floatToken;
	/**
	 * shortToken is the 21st field in this group, so its getter uses getColor21. Counting a
	 * field's declaration position is how to find its color index without reading the getter.
	 */
	static Brush2 shortToken;
	static Brush2 superToken;
	static Brush2 throwToken;
	static Brush2 whileToken;
	static Brush2 doubleToken;
	static Brush2 importToken;
	static Brush2 nativeToken;
	static Brush2 publicToken;
	static Brush2 returnToken;
	static Brush2 staticToken;
	static Brush2 switchToken;
	static Brush2 throwsToken;
	static Brush2 booleanToken;
	static Brush2 defaultToken;
	static Brush2 extendsToken;
	static Brush2 finallyToken;
	static Brush2 packageToken;
	static Brush2 privateToken;
	static Brush2 abstractToken;
	static Brush2 continueToken;
	static Brush2 strictfpToken;
	static Brush2 volatileToken;
	static Brush2 interfaceToken;
	static Brush2 protectedToken;
	static Brush2 transientToken;
	static Brush2 implementsToken;
	static Brush2 instanceofToken;
	/**
	 * synchronizedToken is the 48th and last keyword-style field, so it pairs with getColor48.
	 * That count of 48 is the offset the numbered slots below build on.
	 */
	static Brush2 synchronizedToken;

	/**
	 * Each tokenSlotN field caches the brush built from Color2.getColor(N + 48). The 48 is the
	 * number of keyword-style fields above, so tokenSlot1 continues the sequence at getColor49
	 * with no gap or overlap.
	 */
	static Brush2 tokenSlot1;
	static Brush2 tokenSlot2;
	static Brush2 tokenSlot3;
	static Brush2 tokenSlot4;
	static Brush2 tokenSlot5;
	static Brush2 tokenSlot6;
	static Brush2 tokenSlot7;
	static Brush2 tokenSlot8;
	static Brush2 tokenSlot9;
	static Brush2 tokenSlot10;
	static Brush2 tokenSlot11;
	static Brush2 tokenSlot12;
	static Brush2 tokenSlot13;
	static Brush2 tokenSlot14;
	static Brush2 tokenSlot15;
	static Brush2 tokenSlot16;
	static Brush2 tokenSlot17;
	static Brush2 tokenSlot18;
	static Brush2 tokenSlot19;
	static Brush2 tokenSlot20;
	static Brush2 tokenSlot21;
	static Brush2 tokenSlot22;
	static Brush2 tokenSlot23;
	static Brush2 tokenSlot24;
	static Brush2 tokenSlot25;
	static Brush2 tokenSlot26;
	static Brush2 tokenSlot27;
	static Brush2 tokenSlot28;
	static Brush2 tokenSlot29;
	static Brush2 tokenSlot30;
	static Brush2 tokenSlot31;
	static Brush2 tokenSlot32;
	static Brush2 tokenSlot33;
	static Brush2 tokenSlot34;
	static Brush2 tokenSlot35;
	static Brush2 tokenSlot36;
	static Brush2 tokenSlot37;
	static Brush2 tokenSlot38;
	static Brush2 tokenSlot39;
	static Brush2 tokenSlot40;
	/**
	 * Worked mapping: tokenSlot41 gets 41 + 48 = 89, so its getter calls Color2.getColor89().
	 */
	static Brush2 tokenSlot41;
	static Brush2 tokenSlot42;
	static Brush2 tokenSlot43;
	static Brush2 tokenSlot44;
	static Brush2 tokenSlot45;
	static Brush2 tokenSlot46;
	static Brush2 tokenSlot47;
	static Brush2 tokenSlot48;
	static Brush2 tokenSlot49;
	static Brush2 tokenSlot50;
	static Brush2 tokenSlot51;
	static Brush2 tokenSlot52;
	static Brush2 tokenSlot53;
	static Brush2 tokenSlot54;
	static Brush2 tokenSlot55;
	static Brush2 tokenSlot56;
	static Brush2 tokenSlot57;
	static Brush2 tokenSlot58;
	static Brush2 tokenSlot59;
	static Brush2 tokenSlot60;
	static Brush2 tokenSlot61;
	static Brush2 tokenSlot62;
	static Brush2 tokenSlot63;
	static Brush2 tokenSlot64;
	static Brush2 tokenSlot65;
	static Brush2 tokenSlot66;
	static Brush2 tokenSlot67;
	static Brush2 tokenSlot68;
	static Brush2 tokenSlot69;
	static Brush2 tokenSlot70;
	static Brush2 tokenSlot71;
	static Brush2 tokenSlot72;
	static Brush2 tokenSlot73;
	static Brush2 tokenSlot74;
	static Brush2 tokenSlot75;
	static Brush2 tokenSlot76;
	static Brush2 tokenSlot77;
	static Brush2 tokenSlot78;
	static Brush2 tokenSlot79;
	static Brush2 tokenSlot80;
	static Brush2 tokenSlot81;
	static Brush2 tokenSlot82;
	static Brush2 tokenSlot83;
	static Brush2 tokenSlot84;
	static Brush2 tokenSlot85;
	static Brush2 tokenSlot86;
	static Brush2 tokenSlot87;
	static Brush2 tokenSlot88;
	static Brush2 tokenSlot89;
	static Brush2 tokenSlot90;
	static Brush2 tokenSlot91;
	static Brush2 tokenSlot92;
	/**
	 * tokenSlot93 pairs with getColor141 (93 + 48), the highest color index this class uses. A new
	 * slot would need its own field, its own getter and the next color index to keep the N + 48
	 * rule.
	 */
	static Brush2 tokenSlot93;

	
	/**
	 * Returns the brush for getColor1. On the first call the field is null, so a Brush2 is built
	 * from that color's toBrush() result and stored. Later calls skip construction and return the
	 * identical instance. Every caller therefore shares one object, and changes made through it
	 * are seen by all later callers.
	 */
	public static Brush3 doToken()
	{
		// The null check is the only guard. If package code sets doToken back to null, the next
		// call builds a fresh Brush2 instead of failing.
		if (doToken == null)
			doToken = new Brush2(Color2.getColor1().toBrush());
		// The field holds a Brush2, but the method's declared type is Brush3. Callers see only
		// Brush3 unless they cast.
		return doToken;
	}
	
	/**
	 * Same lazy pattern as doToken(), tied to getColor2. The field name, the getter name and the
	 * color index must stay in step; a getter reading one field but assigning another would
	 * rebuild the brush on every call.
	 */
	public static Brush3 ifToken()
	{
		if (ifToken == null)
			ifToken = new Brush2(Color2.getColor2().toBrush());
		return ifToken;
	}
	
	public static Brush3 forToken()
	{
		if (forToken == null)
			forToken = new Brush2(Color2.getColor3().toBrush());
		return forToken;
	}
	
	public static Brush3 intToken()
	{
		if (intToken == null)
		{
			// Written with braces, unlike its neighbours, but the behaviour is the same. The
			// assignment runs only while intToken is null and uses getColor4, matching the field's
			// fourth position.
			intToken = new Brush2(Color2.getColor4().toBrush());
		}
		return intToken;
	}
	
	public static Brush3 newToken()
	{
		if (newToken == null)
			newToken = new Brush2(Color2.getColor5().toBrush());
		return newToken;
	}
	
	public static Brush3 tryToken()
	{
		if (tryToken == null)
			tryToken = new Brush2(Color2.getColor6().toBrush());
		return tryToken;
	}
	
	public static Brush3 byteToken()
	{
		if (byteToken == null)
			byteToken = new Brush2(Color2.getColor7().toBrush());
		return byteToken;
	}
	
	public static Brush3 caseToken()
	{
		if (caseToken == null)
			caseToken = new Brush2(Color2.getColor8().toBrush());
		return caseToken;
	}
	
	public static Brush3 charToken()
	{
		if (charToken == null)
			charToken = new Brush2(Color2.getColor9().toBrush());
		return charToken;
	}
	
	public static Brush3 elseToken()
	{
		if (elseToken == null)
			elseToken = new Brush2(Color2.getColor10().toBrush());
		return elseToken;
	}
	
	/**
	 * gotoToken is 11th in the keyword-style group, so it uses getColor11. Color2.getColor11() is
	 * not called until this getter first runs, so colors that are never requested never have
	 * toBrush() invoked on them.
	 */
	public static Brush3 gotoToken()
	{
		if (gotoToken == null)
			gotoToken = new Brush2(Color2.getColor11().toBrush());
		return gotoToken;
	}
	
	public static Brush3 longToken()
	{
		if (longToken == null)
			longToken = new Brush2(Color2.getColor12().toBrush());
		return longToken;
	}
	
	public static Brush3 thisToken()
	{
		if (thisToken == null)
			thisToken = new Brush2(Color2.getColor13().toBrush());
		return thisToken;
	}
	
	public static Brush3 voidToken()
	{
		if (voidToken == null)
			voidToken = new Brush2(Color2.getColor14().toBrush());
		return voidToken;
	}
	
	public static Brush3 breakToken()
	{
		if (breakToken == null)
			breakToken = new Brush2(Color2.getColor15().toBrush());
		return breakToken;
	}
	
	public static Brush3 catchToken()
	{
		if (catchToken == null)
			catchToken = new Brush2(Color2.getColor16().toBrush());
		return catchToken;
	}
	
	public static Brush3 classToken()
	{
		if (classToken == null)
			classToken = new Brush2(Color2.getColor17().toBrush());
		return classToken;
	}
	
	public static Brush3 constToken()
	{
		if (constToken == null)
			constToken = new Brush2(Color2.getColor18().toBrush());
		return constToken;
	}
	
	public static Brush3 finalToken()
	{
		if (finalToken == null)
			finalToken = new Brush2(Color2.getColor19().toBrush());
		return finalToken;
	}
	
	public static Brush3 floatToken()
	{
		if (floatToken == null)
			floatToken = new Brush2(Color2.getColor20().toBrush());
		return floatToken;
	}
	
	public static Brush3 shortToken()
	{
		if (shortToken == null)
			shortToken = new Brush2(Color2.getColor21().toBrush());
		return shortToken;
	}
	
	public static Brush3 superToken()
	{
		if (superToken == null)
			superToken = new Brush2(Color2.getColor22().toBrush());
		return superToken;
	}
	
	public static Brush3 throwToken()
	{
		if (throwToken == null)
			throwToken = new Brush2(Color2.getColor23().toBrush());
		return throwToken;
	}
	
	public static Brush3 whileToken()
	{
		if (whileToken == null)
			whileToken = new Brush2(Color2.getColor24().toBrush());
		return whileToken;
	}
	
	public static Brush3 doubleToken()
	{
		if (doubleToken == null)
			doubleToken = new Brush2(Color2.getColor25().toBrush());
		return doubleToken;
	}
	
	public static Brush3 importToken()
	{
		if (importToken == null)
			importToken = new Brush2(Color2.getColor26().toBrush());
		return importToken;
	}
	
	public static Brush3 nativeToken()
	{
		if (nativeToken == null)
			nativeToken = new Brush2(Color2.getColor27().toBrush());
		return nativeToken;
	}
	
	public static Brush3 publicToken()
	{
		if (publicToken == null)
			publicToken = new Brush2(Color2.getColor28().toBrush());
		return publicToken;
	}
	
	public static Brush3 returnToken()
	{
		if (returnToken == null)
			returnToken = new Brush2(Color2.getColor29().toBrush());
		return returnToken;
	}
	
	public static Brush3 staticToken()
	{
		if (staticToken == null)
			staticToken = new Brush2(Color2.getColor30().toBrush());
		return staticToken;
	}
	
	public static Brush3 switchToken()
	{
		if (switchToken == null)
			switchToken = new Brush2(Color2.getColor31().toBrush());
		return switchToken;
	}
	
	public static Brush3 throwsToken()
	{
		if (throwsToken == null)
			throwsToken = new Brush2(Color2.getColor32().toBrush());
		return throwsToken;
	}
	
	/**
	 * booleanToken is the 33rd keyword-style field, so it pairs with getColor33. Like the others,
	 * the first call does the construction and later calls only return the field.
	 */
	public static Brush3 booleanToken()
	{
		if (booleanToken == null)
			booleanToken = new Brush2(Color2.getColor33().toBrush());
		return booleanToken;
	}
	
	public static Brush3 defaultToken()
	{
		if (defaultToken == null)
			defaultToken = new Brush2(Color2.getColor34().toBrush());
		return defaultToken;
	}
	
	public static Brush3 extendsToken()
	{
		if (extendsToken == null)
			extendsToken = new Brush2(Color2.getColor35().toBrush());
		return extendsToken;
	}
	
	public static Brush3 finallyToken()
	{
		if (finallyToken == null)
			finallyToken = new Brush2(Color2.getColor36().toBrush());
		return finallyToken;
	}
	
	public static Brush3 packageToken()
	{
		if (packageToken == null)
			packageToken = new Brush2(Color2.getColor37().toBrush());
		return packageToken;
	}
	
	public static Brush3 privateToken()
	{
		if (privateToken == null)
			privateToken = new Brush2(Color2.getColor38().toBrush());
		return privateToken;
	}
	
	public static Brush3 abstractToken()
	{
		if (abstractToken == null)
			abstractToken = new Brush2(Color2.getColor39().toBrush());
		return abstractToken;
	}
	
	public static Brush3 continueToken()
	{
		if (continueToken == null)
			continueToken = new Brush2(Color2.getColor40().toBrush());
		return continueToken;
	}
	
	public static Brush3 strictfpToken()
	{
		if (strictfpToken == null)
			strictfpToken = new Brush2(Color2.getColor41().toBrush());
		return strictfpToken;
	}
	
	public static Brush3 volatileToken()
	{
		if (volatileToken == null)
			volatileToken = new Brush2(Color2.getColor42().toBrush());
		return volatileToken;
	}
	
	public static Brush3 interfaceToken()
	{
		if (interfaceToken == null)
			interfaceToken = new Brush2(Color2.getColor43().toBrush());
		return interfaceToken;
	}
	
	public static Brush3 protectedToken()
	{
		if (protectedToken == null)
			protectedToken = new Brush2(Color2.getColor44().toBrush());
		return protectedToken;
	}
	
	public static Brush3 transientToken()
	{
		if (transientToken == null)
			transientToken = new Brush2(Color2.getColor45().toBrush());
		return transientToken;
	}
	
	public static Brush3 implementsToken()
	{
		if (implementsToken == null)
			implementsToken = new Brush2(Color2.getColor46().toBrush());
		return implementsToken;
	}
	
	public static Brush3 instanceofToken()
	{
		if (instanceofToken == null)
			instanceofToken = new Brush2(Color2.getColor47().toBrush());
		return instanceofToken;
	}
	
	/**
	 * Last keyword-style getter, using getColor48. The numbered getters below pick up at
	 * getColor49, so together the two groups cover indices 1 to 141 once each.
	 */
	public static Brush3 synchronizedToken()
	{
		if (synchronizedToken == null)
			synchronizedToken = new Brush2(Color2.getColor48().toBrush());
		return synchronizedToken;
	}
	
	/**
	 * First numbered getter, with color index 1 + 48 = 49. It uses a braced block, but the check,
	 * build and return match the keyword-style getters exactly.
	 */
	public static Brush3 tokenSlot1()
	{
		if (tokenSlot1 == null)
		{
			// Only here is getColor49 called. If getColor49() or toBrush() throws, the assignment
			// never happens and tokenSlot1 stays null, so the next call tries the construction
			// again.
			tokenSlot1 = new Brush2(Color2.getColor49().toBrush()); 
		}
		// After the first successful call, this returns the same object every time unless package
		// code replaces the field.
		return tokenSlot1;
	}
	
	/**
	 * tokenSlot2 uses 2 + 48 = 50. Each numbered getter differs from the one before only in its
	 * field and in a color index one higher.
	 */
	public static Brush3 tokenSlot2()
	{
		if (tokenSlot2 == null)
		{
			tokenSlot2 = new Brush2(Color2.getColor50().toBrush());
		}
		return tokenSlot2;
	}
	
	public static Brush3 tokenSlot3()
	{
		if (tokenSlot3 == null)
		{
			tokenSlot3 = new Brush2(Color2.getColor51().toBrush());
		}
		return tokenSlot3;
	}
	
	public static Brush3 tokenSlot4()
	{
		if (tokenSlot4 == null)
		{
			tokenSlot4 = new Brush2(Color2.getColor52().toBrush());
		}
		return tokenSlot4;
	}
	
	public static Brush3 tokenSlot5()
	{
		if (tokenSlot5 == null)
		{
			tokenSlot5 = new Brush2(Color2.getColor53().toBrush());
		}
		return tokenSlot5;
	}
	
	public static Brush3 tokenSlot6()
	{
		if (tokenSlot6 == null)
		{
			tokenSlot6 = new Brush2(Color2.getColor54().toBrush());
		}
		return tokenSlot6;
	}
	
	public static Brush3 tokenSlot7()
	{
		if (tokenSlot7 == null)
		{
			tokenSlot7 = new Brush2(Color2.getColor55().toBrush());
		}
		return tokenSlot7;
	}
	
	public static Brush3 tokenSlot8()
	{
		if (tokenSlot8 == null)
		{
			tokenSlot8 = new Brush2(Color2.getColor56().toBrush());
		}
		return tokenSlot8;
	}
	
	public static Brush3 tokenSlot9()
	{
		if (tokenSlot9 == null)
		{
			tokenSlot9 = new Brush2(Color2.getColor57().toBrush());
		}
		return tokenSlot9;
	}
	
	public static Brush3 tokenSlot10()
	{
		if (tokenSlot10 == null)
		{
			tokenSlot10 = new Brush2(Color2.getColor58().toBrush());
		}
		return tokenSlot10;
	}
	
	public static Brush3 tokenSlot11()
	{
		if (tokenSlot11 == null)
		{
			tokenSlot11 = new Brush2(Color2.getColor59().toBrush());
		}
		return tokenSlot11;
	}
	
	/**
	 * tokenSlot12 maps to 12 + 48 = 60, so its getter calls getColor60.
	 */
	public static Brush3 tokenSlot12()
	{
		if (tokenSlot12 == null)
		{
			tokenSlot12 = new Brush2(Color2.getColor60().toBrush());
		}
		return tokenSlot12;
	}
	
	public static Brush3 tokenSlot13()
	{
		if (tokenSlot13 == null)
		{
			tokenSlot13 = new Brush2(Color2.getColor61().toBrush());
		}
		return tokenSlot13;
	}
	
	public static Brush3 tokenSlot14()
	{
		if (tokenSlot14 == null)
		{
			tokenSlot14 = new Brush2(Color2.getColor62().toBrush());
		}
		return tokenSlot14;
	}
	
	public static Brush3 tokenSlot15()
	{
		if (tokenSlot15 == null)
		{
			tokenSlot15 = new Brush2(Color2.getColor63().toBrush());
		}
		return tokenSlot15;
	}
	
	public static Brush3 tokenSlot16()
	{
		if (tokenSlot16 == null)
		{
			tokenSlot16 = new Brush2(Color2.getColor64().toBrush());
		}
		return tokenSlot16;
	}
	
	public static Brush3 tokenSlot17()
	{
		if (tokenSlot17 == null)
		{
			tokenSlot17 = new Brush2(Color2.getColor65().toBrush());
		}
		return tokenSlot17;
	}
	
	public static Brush3 tokenSlot18()
	{
		if (tokenSlot18 == null)
		{
			tokenSlot18 = new Brush2(Color2.getColor66().toBrush());
		}
		return tokenSlot18;
	}
	
	public static Brush3 tokenSlot19()
	{
		if (tokenSlot19 == null)
		{
			tokenSlot19 = new Brush2(Color2.getColor67().toBrush());
		}
		return tokenSlot19;
	}
	
	public static Brush3 tokenSlot20()
	{
		if (tokenSlot20 == null)
		{
			tokenSlot20 = new Brush2(Color2.getColor68().toBrush());
		}
		return tokenSlot20;
	}
	
	public static Brush3 tokenSlot21()
	{
		if (tokenSlot21 == null)
		{
			tokenSlot21 = new Brush2(Color2.getColor69().toBrush());
		}
		return tokenSlot21;
	}
	
	public static Brush3 tokenSlot22()
	{
		if (tokenSlot22 == null)
		{
			tokenSlot22 = new Brush2(Color2.getColor70().toBrush());
		}
		return tokenSlot22;
	}
	
	public static Brush3 tokenSlot23()
	{
		if (tokenSlot23 == null)
		{
			tokenSlot23 = new Brush2(Color2.getColor71().toBrush());
		}
		return tokenSlot23;
	}
	
	/**
	 * tokenSlot24 maps to 24 + 48 = 72. It has no link to tokenSlot23 or tokenSlot25 beyond the
	 * shared pattern.
	 */
	public static Brush3 tokenSlot24()
	{
		if (tokenSlot24 == null)
		{
			tokenSlot24 = new Brush2(Color2.getColor72().toBrush());
		}
		return tokenSlot24;
	}
	
	public static Brush3 tokenSlot25()
	{
		if (tokenSlot25 == null)
		{
			tokenSlot25 = new Brush2(Color2.getColor73().toBrush());
		}
		return tokenSlot25;
	}
	
	public static Brush3 tokenSlot26()
	{
		if (tokenSlot26 == null)
		{
			tokenSlot26 = new Brush2(Color2.getColor74().toBrush());
		}
		return tokenSlot26;
	}
	
	public static Brush3 tokenSlot27()
	{
		if (tokenSlot27 == null)
		{
			tokenSlot27 = new Brush2(Color2.getColor75().toBrush());
		}
		return tokenSlot27;
	}
	
	public static Brush3 tokenSlot28()
	{
		if (tokenSlot28 == null)
		{
			tokenSlot28 = new Brush2(Color2.getColor76().toBrush());
		}
		return tokenSlot28;
	}
	
	public static Brush3 tokenSlot29()
	{
		if (tokenSlot29 == null)
		{
			tokenSlot29 = new Brush2(Color2.getColor77().toBrush());
		}
		return tokenSlot29;
	}
	
	public static Brush3 tokenSlot30()
	{
		if (tokenSlot30 == null)
		{
			tokenSlot30 = new Brush2(Color2.getColor78().toBrush());
		}
		return tokenSlot30;
	}
	
	public static Brush3 tokenSlot31()
	{
		if (tokenSlot31 == null)
		{
			tokenSlot31 = new Brush2(Color2.getColor79().toBrush());
		}
		return tokenSlot31;
	}
	
	public static Brush3 tokenSlot32()
	{
		if (tokenSlot32 == null)
		{
			tokenSlot32 = new Brush2(Color2.getColor80().toBrush());
		}
		return tokenSlot32;
	}
	
	public static Brush3 tokenSlot33()
	{
		if (tokenSlot33 == null)
		{
			tokenSlot33 = new Brush2(Color2.getColor81().toBrush());
		}
		return tokenSlot33;
	}
	
	public static Brush3 tokenSlot34()
	{
		if (tokenSlot34 == null)
		{
			tokenSlot34 = new Brush2(Color2.getColor82().toBrush());
		}
		return tokenSlot34;
	}
	
	public static Brush3 tokenSlot35()
	{
		if (tokenSlot35 == null)
		{
			tokenSlot35 = new Brush2(Color2.getColor83().toBrush());
		}
		return tokenSlot35;
	}
	
	public static Brush3 tokenSlot36()
	{
		if (tokenSlot36 == null)
		{
			tokenSlot36 = new Brush2(Color2.getColor84().toBrush());
		}
		return tokenSlot36;
	}
	
	/**
	 * tokenSlot37 maps to 37 + 48 = 85. Its brush is created on first use and then reused
	 * unchanged.
	 */
	public static Brush3 tokenSlot37()
	{
		if (tokenSlot37 == null)
		{
			tokenSlot37 = new Brush2(Color2.getColor85().toBrush());
		}
		return tokenSlot37;
	}
	
	public static Brush3 tokenSlot38()
	{
		if (tokenSlot38 == null)
		{
			tokenSlot38 = new Brush2(Color2.getColor86().toBrush());
		}
		return tokenSlot38;
	}
	
	public static Brush3 tokenSlot39()
	{
		if (tokenSlot39 == null)
		{
			tokenSlot39 = new Brush2(Color2.getColor87().toBrush());
		}
		return tokenSlot39;
	}
	
	public static Brush3 tokenSlot40()
	{
		if (tokenSlot40 == null)
		{
			tokenSlot40 = new Brush2(Color2.getColor88().toBrush());
		}
		return tokenSlot40;
	}
	
	public static Brush3 tokenSlot41()
	{
		if (tokenSlot41 == null)
		{
			tokenSlot41 = new Brush2(Color2.getColor89().toBrush());
		}
		return tokenSlot41;
	}
	
	public static Brush3 tokenSlot42()
	{
		if (tokenSlot42 == null)
		{
			tokenSlot42 = new Brush2(Color2.getColor90().toBrush());
		}
		return tokenSlot42;
	}
	
	public static Brush3 tokenSlot43()
	{
		if (tokenSlot43 == null)
		{
			tokenSlot43 = new Brush2(Color2.getColor91().toBrush());
		}
		return tokenSlot43;
	}
	
	public static Brush3 tokenSlot44()
	{
		if (tokenSlot44 == null)
		{
			tokenSlot44 = new Brush2(Color2.getColor92().toBrush());
		}
		return tokenSlot44;
	}
	
	public static Brush3 tokenSlot45()
	{
		if (tokenSlot45 == null)
		{
			tokenSlot45 = new Brush2(Color2.getColor93().toBrush());
		}
		return tokenSlot45;
	}
	
	public static Brush3 tokenSlot46()
	{
		if (tokenSlot46 == null)
		{
			tokenSlot46 = new Brush2(Color2.getColor94().toBrush());
		}
		return tokenSlot46;
	}
	
	public static Brush3 tokenSlot47()
	{
		if (tokenSlot47 == null)
		{
			tokenSlot47 = new Brush2(Color2.getColor95().toBrush());
		}
		return tokenSlot47;
	}
	
	public static Brush3 tokenSlot48()
	{
		if (tokenSlot48 == null)
		{
			tokenSlot48 = new Brush2(Color2.getColor96().toBrush());
		}
		return tokenSlot48;
	}
	
	public static Brush3 tokenSlot49()
	{
		if (tokenSlot49 == null)
		{
			tokenSlot49 = new Brush2(Color2.getColor97().toBrush());
		}
		return tokenSlot49;
	}
	
	public static Brush3 tokenSlot50()
	{
		if (tokenSlot50 == null)
		{
			tokenSlot50 = new Brush2(Color2.getColor98().toBrush());
		}
		return tokenSlot50;
	}
	
	public static Brush3 tokenSlot51()
	{
		if (tokenSlot51 == null)
		{
			tokenSlot51 = new Brush2(Color2.getColor99().toBrush());
		}
		return tokenSlot51;
	}
	
	/**
	 * tokenSlot52 is where color indices reach three digits: 52 + 48 = 100, hence getColor100.
	 */
	public static Brush3 tokenSlot52()
	{
		if (tokenSlot52 == null)
		{
			tokenSlot52 = new Brush2(Color2.getColor100().toBrush());
		}
		return tokenSlot52;
	}
	
	public static Brush3 tokenSlot53()
	{
		if (tokenSlot53 == null)
		{
			tokenSlot53 = new Brush2(Color2.getColor101().toBrush());
		}
		return tokenSlot53;
	}
	
	public static Brush3 tokenSlot54()
	{
		if (tokenSlot54 == null)
		{
			tokenSlot54 = new Brush2(Color2.getColor102().toBrush());
		}
		return tokenSlot54;
	}
	
	public static Brush3 tokenSlot55()
	{
		if (tokenSlot55 == null)
		{
			tokenSlot55 = new Brush2(Color2.getColor103().toBrush());
		}
		return tokenSlot55;
	}
	
	public static Brush3 tokenSlot56()
	{
		if (tokenSlot56 == null)
		{
			tokenSlot56 = new Brush2(Color2.getColor104().toBrush());
		}
		return tokenSlot56;
	}
	
	public static Brush3 tokenSlot57()
	{
		if (tokenSlot57 == null)
		{
			tokenSlot57 = new Brush2(Color2.getColor105().toBrush());
		}
		return tokenSlot57;
	}
	
	public static Brush3 tokenSlot58()
	{
		if (tokenSlot58 == null)
		{
			tokenSlot58 = new Brush2(Color2.getColor106().toBrush());
		}
		return tokenSlot58;
	}
	
	public static Brush3 tokenSlot59()
	{
		if (tokenSlot59 == null)
		{
			tokenSlot59 = new Brush2(Color2.getColor107().toBrush());
		}
		return tokenSlot59;
	}
	
	public static Brush3 tokenSlot60()
	{
		if (tokenSlot60 == null)
		{
			tokenSlot60 = new Brush2(Color2.getColor108().toBrush());
		}
		return tokenSlot60;
	}
	
	public static Brush3 tokenSlot61()
	{
		if (tokenSlot61 == null)
		{
			tokenSlot61 = new Brush2(Color2.getColor109().toBrush());
		}
		return tokenSlot61;
	}
	
	public static Brush3 tokenSlot62()
	{
		if (tokenSlot62 == null)
		{
			tokenSlot62 = new Brush2(Color2.getColor110().toBrush());
		}
		return tokenSlot62;
	}
	
	public static Brush3 tokenSlot63()
	{
		if (tokenSlot63 == null)
		{
			tokenSlot63 = new Brush2(Color2.getColor111().toBrush());
		}
		return tokenSlot63;
	}
	
	/**
	 * tokenSlot64 maps to 64 + 48 = 112.
	 */
	public static Brush3 tokenSlot64()
	{
		if (tokenSlot64 == null)
		{
			tokenSlot64 = new Brush2(Color2.getColor112().toBrush());
		}
		return tokenSlot64;
	}
	
	public static Brush3 tokenSlot65()
	{
		if (tokenSlot65 == null)
		{
			tokenSlot65 = new Brush2(Color2.getColor113().toBrush());
		}
		return tokenSlot65;
	}
	
	public static Brush3 tokenSlot66()
	{
		if (tokenSlot66 == null)
		{
			tokenSlot66 = new Brush2(Color2.getColor114().toBrush());
		}
		return tokenSlot66;
	}
	
	public static Brush3 tokenSlot67()
	{
		if (tokenSlot67 == null)
		{
			tokenSlot67 = new Brush2(Color2.getColor115().toBrush());
		}
		return tokenSlot67;
	}
	
	public static Brush3 tokenSlot68()
	{
		if (tokenSlot68 == null)
		{
			tokenSlot68 = new Brush2(Color2.getColor116().toBrush());
		}
		return tokenSlot68;
	}
	
	public static Brush3 tokenSlot69()
	{
		if (tokenSlot69 == null)
		{
			tokenSlot69 = new Brush2(Color2.getColor117().toBrush());
		}
		return tokenSlot69;
	}
	
	public static Brush3 tokenSlot70()
	{
		if (tokenSlot70 == null)
		{
			tokenSlot70 = new Brush2(Color2.getColor118().toBrush());
		}
		return tokenSlot70;
	}
	
	public static Brush3 tokenSlot71()
	{
		if (tokenSlot71 == null)
		{
			tokenSlot71 = new Brush2(Color2.getColor119().toBrush());
		}
		return tokenSlot71;
	}
	
	public static Brush3 tokenSlot72()
	{
		if (tokenSlot72 == null)
		{
			tokenSlot72 = new Brush2(Color2.getColor120().toBrush());
		}
		return tokenSlot72;
	}
	
	public static Brush3 tokenSlot73()
	{
		if (tokenSlot73 == null)
		{
			tokenSlot73 = new Brush2(Color2.getColor121().toBrush());
		}
		return tokenSlot73;
	}
	
	public static Brush3 tokenSlot74()
	{
		if (tokenSlot74 == null)
		{
			tokenSlot74 = new Brush2(Color2.getColor122().toBrush());
		}
		return tokenSlot74;
	}
	
	public static Brush3 tokenSlot75()
	{
		if (tokenSlot75 == null)
		{
			tokenSlot75 = new Brush2(Color2.getColor123().toBrush());
		}
		return tokenSlot75;
	}
	
	public static Brush3 tokenSlot76()
	{
		if (tokenSlot76 == null)
		{
			tokenSlot76 = new Brush2(Color2.getColor124().toBrush());
		}
		return tokenSlot76;
	}
	
	public static Brush3 tokenSlot77()
	{
		if (tokenSlot77 == null)
		{
			tokenSlot77 = new Brush2(Color2.getColor125().toBrush());
		}
		return tokenSlot77;
	}
	
	public static Brush3 tokenSlot78()
	{
		if (tokenSlot78 == null)
		{
			tokenSlot78 = new Brush2(Color2.getColor126().toBrush());
		}
		return tokenSlot78;
	}
	
	public static Brush3 tokenSlot79()
	{
		if (tokenSlot79 == null)
		{
			tokenSlot79 = new Brush2(Color2.getColor127().toBrush());
		}
		return tokenSlot79;
	}
	
	/**
	 * tokenSlot80 maps to 80 + 48 = 128. Calling it many times constructs only one Brush2 while
	 * the field stays non-null.
	 */
	public static Brush3 tokenSlot80()
	{
		if (tokenSlot80 == null)
		{
			tokenSlot80 = new Brush2(Color2.getColor128().toBrush());
		}
		return tokenSlot80;
	}
	
	public static Brush3 tokenSlot81()
	{
		if (tokenSlot81 == null)
		{
			tokenSlot81 = new Brush2(Color2.getColor129().toBrush());
		}
		return tokenSlot81;
	}
	
	public static Brush3 tokenSlot82()
	{
		if (tokenSlot82 == null)
		{
			tokenSlot82 = new Brush2(Color2.getColor130().toBrush());
		}
		return tokenSlot82;
	}
	
	public static Brush3 tokenSlot83()
	{
		if (tokenSlot83 == null)
		{
			tokenSlot83 = new Brush2(Color2.getColor131().toBrush());
		}
		return tokenSlot83;
	}
	
	public static Brush3 tokenSlot84()
	{
		if (tokenSlot84 == null)
		{
			tokenSlot84 = new Brush2(Color2.getColor132().toBrush());
		}
		return tokenSlot84;
	}
	
	public static Brush3 tokenSlot85()
	{
		if (tokenSlot85 == null)
		{
			tokenSlot85 = new Brush2(Color2.getColor133().toBrush());
		}
		return tokenSlot85;
	}
	
	public static Brush3 tokenSlot86()
	{
		if (tokenSlot86 == null)
		{
			tokenSlot86 = new Brush2(Color2.getColor134().toBrush());
		}
		return tokenSlot86;
	}
	
	public static Brush3 tokenSlot87()
	{
		if (tokenSlot87 == null)
		{
			tokenSlot87 = new Brush2(Color2.getColor135().toBrush());
		}
		return tokenSlot87;
	}
	
	public static Brush3 tokenSlot88()
	{
		if (tokenSlot88 == null)
		{
			tokenSlot88 = new Brush2(Color2.getColor136().toBrush());
		}
		return tokenSlot88;
	}
	
	public static Brush3 tokenSlot89()
	{
		if (tokenSlot89 == null)
		{
			tokenSlot89 = new Brush2(Color2.getColor137().toBrush());
		}
		return tokenSlot89;
	}
	
	/**
	 * tokenSlot90 maps to 90 + 48 = 138.
	 */
	public static Brush3 tokenSlot90()
	{
		if (tokenSlot90 == null)
		{
			tokenSlot90 = new Brush2(Color2.getColor138().toBrush());
		}
		return tokenSlot90;
	}
	
	public static Brush3 tokenSlot91()
	{
		if (tokenSlot91 == null)
		{
			tokenSlot91 = new Brush2(Color2.getColor139().toBrush());
		}
		return tokenSlot91;
	}
	
	public static Brush3 tokenSlot92()
	{
		if (tokenSlot92 == null)
		{
			tokenSlot92 = new Brush2(Color2.getColor140().toBrush());
		}
		return tokenSlot92;
	}
	
	/**
	 * Last getter in the class, using 93 + 48 = 141, the final color index.
	 */
	public static Brush3 tokenSlot93()
	{
		if (tokenSlot93 == null)
		{
			// As in every getter, getColor141() and toBrush() run only while tokenSlot93 is null.
			// If either throws, the field stays null and nothing is cached.
			tokenSlot93 = new Brush2(Color2.getColor141().toBrush());
		}
		// Returns the cached Brush2 as a Brush3, the same way the other 140 getters return theirs.
		return tokenSlot93;
	}
}
