/*
 * Hands out shared Pen objects, one per static getter, each built lazily from the color returned
 * by the Color2 method of the same name. A getter checks its own private static field. On the
 * first call it converts that color with toArgb(), wraps the result in a new Pen, sets the pen's
 * modifiable flag to false and stores it; every later call returns the stored instance. The fields
 * are the only state, and each is written only by its own getter. No getter touches another's
 * field, so pens can be requested in any order, and a pen that is never asked for is never
 * created.
 */
package com.aspose.slides.drawing.render;

/**
 * Shared pens, each created on first use from its color and then marked as not modifiable.
 */
public final class KeywordTokens {
    /**
     * Cache slot for doToken(). It stays null until that getter first runs, and from then on it
     * holds the one Pen that getter built. This field and the 47 below it, through
     * synchronizedToken, form the first group of 48 fields. Each is paired with the getter of the
     * same name further down.
     */
    private static Pen doToken;
    private static Pen ifToken;
    private static Pen forToken;
    private static Pen intToken;
    private static Pen newToken;
    private static Pen tryToken;
    private static Pen byteToken;
    private static Pen caseToken;
    private static Pen charToken;
    private static Pen elseToken;
    private static Pen gotoToken;
    private static Pen longToken;
    private static Pen thisToken;
    private static Pen voidToken;
    private static Pen breakToken;
    private static Pen catchToken;
    private static Pen classToken;
    private static Pen constToken;
    private static Pen finalToken;
    private static Pen floatToken;
    private static Pen shortToken;
    private static Pen superToken;
    private static Pen throwToken;
    private static Pen whileToken;
    private static Pen doubleToken;
    private static Pen importToken;
    private static Pen nativeToken;
    private static Pen publicToken;
    private static Pen returnToken;
    private static Pen staticToken;
    private static Pen switchToken;
    private static Pen throwsToken;
    private static Pen booleanToken;
    private static Pen defaultToken;
    private static Pen extendsToken;
    private static Pen finallyToken;
    private static Pen packageToken;
    private static Pen privateToken;
    private static Pen abstractToken;
    private static Pen continueToken;
    private static Pen strictfpToken;
    private static Pen volatileToken;
    private static Pen interfaceToken;
    private static Pen protectedToken;
    private static Pen transientToken;
    private static Pen implementsToken;
    private static Pen instanceofToken;
    private static Pen synchronizedToken;
    /**
     * The 26 fields from tokenLowerA to tokenLowerZ follow the same rule. Each is null at class
     * load and is set once by the getter of the same name. No other code in the class writes them,
     * so they are never reassigned afterwards.
     */
    private static Pen tokenLowerA;
    private static Pen tokenLowerB;
    private static Pen tokenLowerC;
    private static Pen tokenLowerD;
    private static Pen tokenLowerE;
    private static Pen tokenLowerF;
    private static Pen tokenLowerG;
    private static Pen tokenLowerH;
    private static Pen tokenLowerI;
    private static Pen tokenLowerJ;
    private static Pen tokenLowerK;
    private static Pen tokenLowerL;
    private static Pen tokenLowerM;
    private static Pen tokenLowerN;
    private static Pen tokenLowerO;
    private static Pen tokenLowerP;
    private static Pen tokenLowerQ;
    private static Pen tokenLowerR;
    private static Pen tokenLowerS;
    private static Pen tokenLowerT;
    private static Pen tokenLowerU;
    private static Pen tokenLowerV;
    private static Pen tokenLowerW;
    private static Pen tokenLowerX;
    private static Pen tokenLowerY;
    private static Pen tokenLowerZ;
    /**
     * tokenUpperA through tokenUpperZ are 26 more slots, separate from the tokenLower slots with
     * the same letter. So tokenUpperA() and tokenLowerA() build and cache two distinct Pen
     * objects, each from its own Color2 method.
     */
    private static Pen tokenUpperA;
    private static Pen tokenUpperB;
    private static Pen tokenUpperC;
    private static Pen tokenUpperD;
    private static Pen tokenUpperE;
    private static Pen tokenUpperF;
    private static Pen tokenUpperG;
    private static Pen tokenUpperH;
    private static Pen tokenUpperI;
    private static Pen tokenUpperJ;
    private static Pen tokenUpperK;
    private static Pen tokenUpperL;
    private static Pen tokenUpperM;
    private static Pen tokenUpperN;
    private static Pen tokenUpperO;
    private static Pen tokenUpperP;
    private static Pen tokenUpperQ;
    private static Pen tokenUpperR;
    private static Pen tokenUpperS;
    private static Pen tokenUpperT;
    private static Pen tokenUpperU;
    private static Pen tokenUpperV;
    private static Pen tokenUpperW;
    private static Pen tokenUpperX;
    private static Pen tokenUpperY;
    private static Pen tokenUpperZ;
    /**
     * tokenDoubleLowerA to tokenDoubleLowerZ are 26 slots that are independent of the
     * single-letter groups and of doubleToken above. A shared word in the names does not make two
     * getters share a pen.
     */
    private static Pen tokenDoubleLowerA;
    private static Pen tokenDoubleLowerB;
    private static Pen tokenDoubleLowerC;
    private static Pen tokenDoubleLowerD;
    private static Pen tokenDoubleLowerE;
    private static Pen tokenDoubleLowerF;
    private static Pen tokenDoubleLowerG;
    private static Pen tokenDoubleLowerH;
    private static Pen tokenDoubleLowerI;
    private static Pen tokenDoubleLowerJ;
    private static Pen tokenDoubleLowerK;
    private static Pen tokenDoubleLowerL;
    private static Pen tokenDoubleLowerM;
    private static Pen tokenDoubleLowerN;
    private static Pen tokenDoubleLowerO;
    private static Pen tokenDoubleLowerP;
    private static Pen tokenDoubleLowerQ;
    private static Pen tokenDoubleLowerR;
    private static Pen tokenDoubleLowerS;
    private static Pen tokenDoubleLowerT;
    private static Pen tokenDoubleLowerU;
    private static Pen tokenDoubleLowerV;
    private static Pen tokenDoubleLowerW;
    private static Pen tokenDoubleLowerX;
    private static Pen tokenDoubleLowerY;
    private static Pen tokenDoubleLowerZ;
    /**
     * The last group, starting at tokenDoubleUpperA, holds 15 slots and runs only from A to O.
     * There is no slot and no getter for tokenDoubleUpperP or any later letter.
     */
    private static Pen tokenDoubleUpperA;
    private static Pen tokenDoubleUpperB;
    private static Pen tokenDoubleUpperC;
    private static Pen tokenDoubleUpperD;
    private static Pen tokenDoubleUpperE;
    private static Pen tokenDoubleUpperF;
    private static Pen tokenDoubleUpperG;
    private static Pen tokenDoubleUpperH;
    private static Pen tokenDoubleUpperI;
    private static Pen tokenDoubleUpperJ;
    private static Pen tokenDoubleUpperK;
    private static Pen tokenDoubleUpperL;
    private static Pen tokenDoubleUpperM;
    private static Pen tokenDoubleUpperN;
    /**
     * Adding a slot means adding three things together: a field like this one, a getter that fills
     * it, and a Color2 method of the same name for the getter to read. A field declared without
     * its getter would simply stay null.
     */
    private static Pen tokenDoubleUpperO;

    /**
     * The constructor is private and empty, so no instance can be made. Every field and method is
     * static, so the cached pens belong to the class itself and are shared by all code that uses
     * it.
     */
    private KeywordTokens() {
    }

    /**
     * Returns the cached doToken pen, building it on first use. On the first call the field is
     * null, so a Pen is made from Color2.doToken().toArgb(), its modifiable flag is set to false,
     * and the field keeps it. A second call finds the field non-null, skips the block and returns
     * that same object, so doToken() == doToken() is true. Every getter below repeats these steps
     * with its own field and its own Color2 method.
     */
    public static Pen doToken() {
        // Null is the only marker that the pen has not been built yet. The field is assigned only
        // from a new expression, which never yields null, so once the block completes it does not
        // run again.
        if (doToken == null) {
            // Color2 is read only here, inside the first-call block, so the pen keeps whatever
            // color value was read at that moment. If Color2.doToken(), toArgb() or the Pen
            // constructor throws, nothing is assigned. The field then stays null, and the next
            // call tries again.
            doToken = new Pen(Color2.doToken().toArgb());
            // The flag is cleared on the newly stored pen before the method returns. Within one
            // thread, no caller receives this pen while the flag still holds the value the
            // constructor gave it.
            doToken.modifiable = false;
        }
        // Every caller gets a reference to this one shared object, not a copy of it. Anything done
        // to the pen is therefore seen by every other holder of it.
        return doToken;
    }

    /**
     * Independent of doToken(). Calling this getter builds only the ifToken pen and leaves every
     * other slot as it was.
     */
    public static Pen ifToken() {
        if (ifToken == null) {
            ifToken = new Pen(Color2.ifToken().toArgb());
            ifToken.modifiable = false;
        }
        return ifToken;
    }

    public static Pen forToken() {
        if (forToken == null) {
            forToken = new Pen(Color2.forToken().toArgb());
            forToken.modifiable = false;
        }
        return forToken;
    }

    public static Pen intToken() {
        if (intToken == null) {
            intToken = new Pen(Color2.intToken().toArgb());
            intToken.modifiable = false;
        }
        return intToken;
    }

    public static Pen newToken() {
        if (newToken == null) {
            newToken = new Pen(Color2.newToken().toArgb());
            newToken.modifiable = false;
        }
        return newToken;
    }

    public static Pen tryToken() {
        if (tryToken == null) {
            tryToken = new Pen(Color2.tryToken().toArgb());
            tryToken.modifiable = false;
        }
        return tryToken;
    }

    public static Pen byteToken() {
        if (byteToken == null) {
            byteToken = new Pen(Color2.byteToken().toArgb());
            byteToken.modifiable = false;
        }
        return byteToken;
    }

    public static Pen caseToken() {
        if (caseToken == null) {
            caseToken = new Pen(Color2.caseToken().toArgb());
            caseToken.modifiable = false;
        }
        return caseToken;
    }

    public static Pen charToken() {
        if (charToken == null) {
            charToken = new Pen(Color2.charToken().toArgb());
            charToken.modifiable = false;
        }
        return charToken;
    }

    public static Pen elseToken() {
        if (elseToken == null) {
            elseToken = new Pen(Color2.elseToken().toArgb());
            elseToken.modifiable = false;
        }
        return elseToken;
    }

    /**
     * gotoToken() follows the same lazy path. No getter in this class is handled differently from
     * the others, so the order in which callers ask for pens does not change which pen each getter
     * returns.
     */
    public static Pen gotoToken() {
        if (gotoToken == null) {
            gotoToken = new Pen(Color2.gotoToken().toArgb());
            gotoToken.modifiable = false;
        }
        return gotoToken;
    }

    public static Pen longToken() {
        if (longToken == null) {
            longToken = new Pen(Color2.longToken().toArgb());
            longToken.modifiable = false;
        }
        return longToken;
    }

    public static Pen thisToken() {
        if (thisToken == null) {
            thisToken = new Pen(Color2.thisToken().toArgb());
            thisToken.modifiable = false;
        }
        return thisToken;
    }

    public static Pen voidToken() {
        if (voidToken == null) {
            voidToken = new Pen(Color2.voidToken().toArgb());
            voidToken.modifiable = false;
        }
        return voidToken;
    }

    public static Pen breakToken() {
        if (breakToken == null) {
            breakToken = new Pen(Color2.breakToken().toArgb());
            breakToken.modifiable = false;
        }
        return breakToken;
    }

    public static Pen catchToken() {
        if (catchToken == null) {
            catchToken = new Pen(Color2.catchToken().toArgb());
            catchToken.modifiable = false;
        }
        return catchToken;
    }

    public static Pen classToken() {
        if (classToken == null) {
            classToken = new Pen(Color2.classToken().toArgb());
            classToken.modifiable = false;
        }
        return classToken;
    }

    public static Pen constToken() {
        if (constToken == null) {
            constToken = new Pen(Color2.constToken().toArgb());
            constToken.modifiable = false;
        }
        return constToken;
    }

    public static Pen finalToken() {
        if (finalToken == null) {
            finalToken = new Pen(Color2.finalToken().toArgb());
            finalToken.modifiable = false;
        }
        return finalToken;
    }

    public static Pen floatToken() {
        if (floatToken == null) {
            floatToken = new Pen(Color2.floatToken().toArgb());
            floatToken.modifiable = false;
        }
        return floatToken;
    }

    public static Pen shortToken() {
        if (shortToken == null) {
            shortToken = new Pen(Color2.shortToken().toArgb());
            shortToken.modifiable = false;
        }
        return shortToken;
    }

    public static Pen superToken() {
        if (superToken == null) {
            superToken = new Pen(Color2.superToken().toArgb());
            superToken.modifiable = false;
        }
        return superToken;
    }

    public static Pen throwToken() {
        if (throwToken == null) {
            throwToken = new Pen(Color2.throwToken().toArgb());
            throwToken.modifiable = false;
        }
        return throwToken;
    }

    public static Pen whileToken() {
        if (whileToken == null) {
            whileToken = new Pen(Color2.whileToken().toArgb());
            whileToken.modifiable = false;
        }
        return whileToken;
    }

    /**
     * doubleToken() fills its own field only. It has no link to the tokenDoubleLower or
     * tokenDoubleUpper getters further down and never returns one of their pens.
     */
    public static Pen doubleToken() {
        if (doubleToken == null) {
            doubleToken = new Pen(Color2.doubleToken().toArgb());
            doubleToken.modifiable = false;
        }
        return doubleToken;
    }

    public static Pen importToken() {
        if (importToken == null) {
            importToken = new Pen(Color2.importToken().toArgb());
            importToken.modifiable = false;
        }
        return importToken;
    }

    public static Pen nativeToken() {
        if (nativeToken == null) {
            nativeToken = new Pen(Color2.nativeToken().toArgb());
            nativeToken.modifiable = false;
        }
        return nativeToken;
    }

    public static Pen publicToken() {
        if (publicToken == null) {
            publicToken = new Pen(Color2.publicToken().toArgb());
            publicToken.modifiable = false;
        }
        return publicToken;
    }

    public static Pen returnToken() {
        if (returnToken == null) {
            returnToken = new Pen(Color2.returnToken().toArgb());
            returnToken.modifiable = false;
        }
        return returnToken;
    }

    public static Pen staticToken() {
        if (staticToken == null) {
            staticToken = new Pen(Color2.staticToken().toArgb());
            staticToken.modifiable = false;
        }
        return staticToken;
    }

    public static Pen switchToken() {
        if (switchToken == null) {
            switchToken = new Pen(Color2.switchToken().toArgb());
            switchToken.modifiable = false;
        }
        return switchToken;
    }

    public static Pen throwsToken() {
        if (throwsToken == null) {
            throwsToken = new Pen(Color2.throwsToken().toArgb());
            throwsToken.modifiable = false;
        }
        return throwsToken;
    }

    public static Pen booleanToken() {
        if (booleanToken == null) {
            booleanToken = new Pen(Color2.booleanToken().toArgb());
            booleanToken.modifiable = false;
        }
        return booleanToken;
    }

    /**
     * No getter falls back to another pen or a default when its Color2 call fails. The exception
     * passes straight to the caller, and this field stays null until a later call succeeds.
     */
    public static Pen defaultToken() {
        if (defaultToken == null) {
            defaultToken = new Pen(Color2.defaultToken().toArgb());
            defaultToken.modifiable = false;
        }
        return defaultToken;
    }

    public static Pen extendsToken() {
        if (extendsToken == null) {
            extendsToken = new Pen(Color2.extendsToken().toArgb());
            extendsToken.modifiable = false;
        }
        return extendsToken;
    }

    public static Pen finallyToken() {
        if (finallyToken == null) {
            finallyToken = new Pen(Color2.finallyToken().toArgb());
            finallyToken.modifiable = false;
        }
        return finallyToken;
    }

    public static Pen packageToken() {
        if (packageToken == null) {
            packageToken = new Pen(Color2.packageToken().toArgb());
            packageToken.modifiable = false;
        }
        return packageToken;
    }

    public static Pen privateToken() {
        if (privateToken == null) {
            privateToken = new Pen(Color2.privateToken().toArgb());
            privateToken.modifiable = false;
        }
        return privateToken;
    }

    public static Pen abstractToken() {
        if (abstractToken == null) {
            abstractToken = new Pen(Color2.abstractToken().toArgb());
            abstractToken.modifiable = false;
        }
        return abstractToken;
    }

    public static Pen continueToken() {
        if (continueToken == null) {
            continueToken = new Pen(Color2.continueToken().toArgb());
            continueToken.modifiable = false;
        }
        return continueToken;
    }

    public static Pen strictfpToken() {
        if (strictfpToken == null) {
            strictfpToken = new Pen(Color2.strictfpToken().toArgb());
            strictfpToken.modifiable = false;
        }
        return strictfpToken;
    }

    public static Pen volatileToken() {
        if (volatileToken == null) {
            volatileToken = new Pen(Color2.volatileToken().toArgb());
            volatileToken.modifiable = false;
        }
        return volatileToken;
    }

    public static Pen interfaceToken() {
        if (interfaceToken == null) {
            interfaceToken = new Pen(Color2.interfaceToken().toArgb());
            interfaceToken.modifiable = false;
        }
        return interfaceToken;
    }

    public static Pen protectedToken() {
        if (protectedToken == null) {
            protectedToken = new Pen(Color2.protectedToken().toArgb());
            protectedToken.modifiable = false;
        }
        return protectedToken;
    }

    public static Pen transientToken() {
        if (transientToken == null) {
            transientToken = new Pen(Color2.transientToken().toArgb());
            transientToken.modifiable = false;
        }
        return transientToken;
    }

    public static Pen implementsToken() {
        if (implementsToken == null) {
            implementsToken = new Pen(Color2.implementsToken().toArgb());
            implementsToken.modifiable = false;
        }
        return implementsToken;
    }

    public static Pen instanceofToken() {
        if (instanceofToken == null) {
            instanceofToken = new Pen(Color2.instanceofToken().toArgb());
            instanceofToken.modifiable = false;
        }
        return instanceofToken;
    }

    /**
     * synchronizedToken() closes the first group of 48 getters. Its body is the same null check,
     * build, flag and return as the 47 before it.
     */
    public static Pen synchronizedToken() {
        if (synchronizedToken == null) {
            synchronizedToken = new Pen(Color2.synchronizedToken().toArgb());
            synchronizedToken.modifiable = false;
        }
        return synchronizedToken;
    }

    /**
     * tokenLowerA() opens the 26 single lowercase-letter getters. It reads Color2.tokenLowerA()
     * and nothing else, so its color depends only on what that method returns on the first call.
     */
    public static Pen tokenLowerA() {
        if (tokenLowerA == null) {
            // On the first call tokenLowerA is null. Color2.tokenLowerA() is converted and
            // wrapped, and the new pen is stored in the field before its flag is changed on the
            // next line.
            tokenLowerA = new Pen(Color2.tokenLowerA().toArgb());
            tokenLowerA.modifiable = false;
        }
        return tokenLowerA;
    }

    public static Pen tokenLowerB() {
        if (tokenLowerB == null) {
            tokenLowerB = new Pen(Color2.tokenLowerB().toArgb());
            tokenLowerB.modifiable = false;
        }
        return tokenLowerB;
    }

    public static Pen tokenLowerC() {
        if (tokenLowerC == null) {
            tokenLowerC = new Pen(Color2.tokenLowerC().toArgb());
            tokenLowerC.modifiable = false;
        }
        return tokenLowerC;
    }

    public static Pen tokenLowerD() {
        if (tokenLowerD == null) {
            tokenLowerD = new Pen(Color2.tokenLowerD().toArgb());
            tokenLowerD.modifiable = false;
        }
        return tokenLowerD;
    }

    public static Pen tokenLowerE() {
        if (tokenLowerE == null) {
            tokenLowerE = new Pen(Color2.tokenLowerE().toArgb());
            tokenLowerE.modifiable = false;
        }
        return tokenLowerE;
    }

    public static Pen tokenLowerF() {
        if (tokenLowerF == null) {
            tokenLowerF = new Pen(Color2.tokenLowerF().toArgb());
            tokenLowerF.modifiable = false;
        }
        return tokenLowerF;
    }

    public static Pen tokenLowerG() {
        if (tokenLowerG == null) {
            tokenLowerG = new Pen(Color2.tokenLowerG().toArgb());
            tokenLowerG.modifiable = false;
        }
        return tokenLowerG;
    }

    public static Pen tokenLowerH() {
        if (tokenLowerH == null) {
            tokenLowerH = new Pen(Color2.tokenLowerH().toArgb());
            tokenLowerH.modifiable = false;
        }
        return tokenLowerH;
    }

    public static Pen tokenLowerI() {
        if (tokenLowerI == null) {
            tokenLowerI = new Pen(Color2.tokenLowerI().toArgb());
            tokenLowerI.modifiable = false;
        }
        return tokenLowerI;
    }

    public static Pen tokenLowerJ() {
        if (tokenLowerJ == null) {
            tokenLowerJ = new Pen(Color2.tokenLowerJ().toArgb());
            tokenLowerJ.modifiable = false;
        }
        return tokenLowerJ;
    }

    public static Pen tokenLowerK() {
        if (tokenLowerK == null) {
            tokenLowerK = new Pen(Color2.tokenLowerK().toArgb());
            tokenLowerK.modifiable = false;
        }
        return tokenLowerK;
    }

    public static Pen tokenLowerL() {
        if (tokenLowerL == null) {
            tokenLowerL = new Pen(Color2.tokenLowerL().toArgb());
            tokenLowerL.modifiable = false;
        }
        return tokenLowerL;
    }

    public static Pen tokenLowerM() {
        if (tokenLowerM == null) {
            tokenLowerM = new Pen(Color2.tokenLowerM().toArgb());
            tokenLowerM.modifiable = false;
        }
        return tokenLowerM;
    }

    public static Pen tokenLowerN() {
        if (tokenLowerN == null) {
            tokenLowerN = new Pen(Color2.tokenLowerN().toArgb());
            tokenLowerN.modifiable = false;
        }
        return tokenLowerN;
    }

    public static Pen tokenLowerO() {
        if (tokenLowerO == null) {
            tokenLowerO = new Pen(Color2.tokenLowerO().toArgb());
            tokenLowerO.modifiable = false;
        }
        return tokenLowerO;
    }

    public static Pen tokenLowerP() {
        if (tokenLowerP == null) {
            tokenLowerP = new Pen(Color2.tokenLowerP().toArgb());
            tokenLowerP.modifiable = false;
        }
        return tokenLowerP;
    }

    public static Pen tokenLowerQ() {
        if (tokenLowerQ == null) {
            tokenLowerQ = new Pen(Color2.tokenLowerQ().toArgb());
            tokenLowerQ.modifiable = false;
        }
        return tokenLowerQ;
    }

    public static Pen tokenLowerR() {
        if (tokenLowerR == null) {
            tokenLowerR = new Pen(Color2.tokenLowerR().toArgb());
            tokenLowerR.modifiable = false;
        }
        return tokenLowerR;
    }

    public static Pen tokenLowerS() {
        if (tokenLowerS == null) {
            tokenLowerS = new Pen(Color2.tokenLowerS().toArgb());
            tokenLowerS.modifiable = false;
        }
        return tokenLowerS;
    }

    public static Pen tokenLowerT() {
        if (tokenLowerT == null) {
            tokenLowerT = new Pen(Color2.tokenLowerT().toArgb());
            tokenLowerT.modifiable = false;
        }
        return tokenLowerT;
    }

    public static Pen tokenLowerU() {
        if (tokenLowerU == null) {
            tokenLowerU = new Pen(Color2.tokenLowerU().toArgb());
            tokenLowerU.modifiable = false;
        }
        return tokenLowerU;
    }

    public static Pen tokenLowerV() {
        if (tokenLowerV == null) {
            tokenLowerV = new Pen(Color2.tokenLowerV().toArgb());
            tokenLowerV.modifiable = false;
        }
        return tokenLowerV;
    }

    public static Pen tokenLowerW() {
        if (tokenLowerW == null) {
            tokenLowerW = new Pen(Color2.tokenLowerW().toArgb());
            tokenLowerW.modifiable = false;
        }
        return tokenLowerW;
    }

    public static Pen tokenLowerX() {
        if (tokenLowerX == null) {
            tokenLowerX = new Pen(Color2.tokenLowerX().toArgb());
            tokenLowerX.modifiable = false;
        }
        return tokenLowerX;
    }

    public static Pen tokenLowerY() {
        if (tokenLowerY == null) {
            tokenLowerY = new Pen(Color2.tokenLowerY().toArgb());
            tokenLowerY.modifiable = false;
        }
        return tokenLowerY;
    }

    /**
     * tokenLowerZ() ends the lowercase group. Together with tokenLowerA() through tokenLowerY(),
     * it accounts for the 26 fields declared from tokenLowerA to tokenLowerZ.
     */
    public static Pen tokenLowerZ() {
        if (tokenLowerZ == null) {
            tokenLowerZ = new Pen(Color2.tokenLowerZ().toArgb());
            tokenLowerZ.modifiable = false;
        }
        return tokenLowerZ;
    }

    /**
     * tokenUpperA() caches into tokenUpperA only. Calling tokenLowerA() before or after it has no
     * effect on this pen.
     */
    public static Pen tokenUpperA() {
        if (tokenUpperA == null) {
            tokenUpperA = new Pen(Color2.tokenUpperA().toArgb());
            tokenUpperA.modifiable = false;
        }
        return tokenUpperA;
    }

    public static Pen tokenUpperB() {
        if (tokenUpperB == null) {
            tokenUpperB = new Pen(Color2.tokenUpperB().toArgb());
            tokenUpperB.modifiable = false;
        }
        // The pen is returned without reading Color2 again. If Color2.tokenUpperB() would now give
        // another value, this pen still has the one read on the first call.
        return tokenUpperB;
    }

    public static Pen tokenUpperC() {
        if (tokenUpperC == null) {
            tokenUpperC = new Pen(Color2.tokenUpperC().toArgb());
            tokenUpperC.modifiable = false;
        }
        return tokenUpperC;
    }

    public static Pen tokenUpperD() {
        if (tokenUpperD == null) {
            tokenUpperD = new Pen(Color2.tokenUpperD().toArgb());
            tokenUpperD.modifiable = false;
        }
        return tokenUpperD;
    }

    public static Pen tokenUpperE() {
        if (tokenUpperE == null) {
            tokenUpperE = new Pen(Color2.tokenUpperE().toArgb());
            tokenUpperE.modifiable = false;
        }
        return tokenUpperE;
    }

    public static Pen tokenUpperF() {
        if (tokenUpperF == null) {
            tokenUpperF = new Pen(Color2.tokenUpperF().toArgb());
            tokenUpperF.modifiable = false;
        }
        return tokenUpperF;
    }

    public static Pen tokenUpperG() {
        if (tokenUpperG == null) {
            tokenUpperG = new Pen(Color2.tokenUpperG().toArgb());
            tokenUpperG.modifiable = false;
        }
        return tokenUpperG;
    }

    public static Pen tokenUpperH() {
        if (tokenUpperH == null) {
            tokenUpperH = new Pen(Color2.tokenUpperH().toArgb());
            tokenUpperH.modifiable = false;
        }
        return tokenUpperH;
    }

    public static Pen tokenUpperI() {
        if (tokenUpperI == null) {
            tokenUpperI = new Pen(Color2.tokenUpperI().toArgb());
            tokenUpperI.modifiable = false;
        }
        return tokenUpperI;
    }

    public static Pen tokenUpperJ() {
        if (tokenUpperJ == null) {
            tokenUpperJ = new Pen(Color2.tokenUpperJ().toArgb());
            tokenUpperJ.modifiable = false;
        }
        return tokenUpperJ;
    }

    public static Pen tokenUpperK() {
        if (tokenUpperK == null) {
            tokenUpperK = new Pen(Color2.tokenUpperK().toArgb());
            tokenUpperK.modifiable = false;
        }
        return tokenUpperK;
    }

    public static Pen tokenUpperL() {
        if (tokenUpperL == null) {
            tokenUpperL = new Pen(Color2.tokenUpperL().toArgb());
            tokenUpperL.modifiable = false;
        }
        return tokenUpperL;
    }

    /**
     * Pens are never released. Once built, tokenUpperM keeps its pen for as long as the class
     * stays loaded, because no code in this class sets the field back to null.
     */
    public static Pen tokenUpperM() {
        if (tokenUpperM == null) {
            tokenUpperM = new Pen(Color2.tokenUpperM().toArgb());
            tokenUpperM.modifiable = false;
        }
        return tokenUpperM;
    }

    public static Pen tokenUpperN() {
        if (tokenUpperN == null) {
            tokenUpperN = new Pen(Color2.tokenUpperN().toArgb());
            tokenUpperN.modifiable = false;
        }
        return tokenUpperN;
    }

    public static Pen tokenUpperO() {
        if (tokenUpperO == null) {
            tokenUpperO = new Pen(Color2.tokenUpperO().toArgb());
            tokenUpperO.modifiable = false;
        }
        return tokenUpperO;
    }

    public static Pen tokenUpperP() {
        if (tokenUpperP == null) {
            tokenUpperP = new Pen(Color2.tokenUpperP().toArgb());
            tokenUpperP.modifiable = false;
        }
        return tokenUpperP;
    }

    public static Pen tokenUpperQ() {
        if (tokenUpperQ == null) {
            tokenUpperQ = new Pen(Color2.tokenUpperQ().toArgb());
            tokenUpperQ.modifiable = false;
        }
        return tokenUpperQ;
    }

    public static Pen tokenUpperR() {
        if (tokenUpperR == null) {
            tokenUpperR = new Pen(Color2.tokenUpperR().toArgb());
            tokenUpperR.modifiable = false;
        }
        return tokenUpperR;
    }

    public static Pen tokenUpperS() {
        if (tokenUpperS == null) {
            tokenUpperS = new Pen(Color2.tokenUpperS().toArgb());
            tokenUpperS.modifiable = false;
        }
        return tokenUpperS;
    }

    public static Pen tokenUpperT() {
        if (tokenUpperT == null) {
            tokenUpperT = new Pen(Color2.tokenUpperT().toArgb());
            tokenUpperT.modifiable = false;
        }
        return tokenUpperT;
    }

    public static Pen tokenUpperU() {
        if (tokenUpperU == null) {
            tokenUpperU = new Pen(Color2.tokenUpperU().toArgb());
            tokenUpperU.modifiable = false;
        }
        return tokenUpperU;
    }

    public static Pen tokenUpperV() {
        if (tokenUpperV == null) {
            tokenUpperV = new Pen(Color2.tokenUpperV().toArgb());
            tokenUpperV.modifiable = false;
        }
        return tokenUpperV;
    }

    public static Pen tokenUpperW() {
        if (tokenUpperW == null) {
            tokenUpperW = new Pen(Color2.tokenUpperW().toArgb());
            tokenUpperW.modifiable = false;
        }
        return tokenUpperW;
    }

    public static Pen tokenUpperX() {
        if (tokenUpperX == null) {
            tokenUpperX = new Pen(Color2.tokenUpperX().toArgb());
            tokenUpperX.modifiable = false;
        }
        return tokenUpperX;
    }

    public static Pen tokenUpperY() {
        if (tokenUpperY == null) {
            tokenUpperY = new Pen(Color2.tokenUpperY().toArgb());
            tokenUpperY.modifiable = false;
        }
        return tokenUpperY;
    }

    /**
     * tokenUpperZ() closes the uppercase group of 26 getters, one for each letter from A to Z.
     */
    public static Pen tokenUpperZ() {
        if (tokenUpperZ == null) {
            tokenUpperZ = new Pen(Color2.tokenUpperZ().toArgb());
            tokenUpperZ.modifiable = false;
        }
        return tokenUpperZ;
    }

    /**
     * tokenDoubleLowerA() starts the 26 double-lowercase getters. Each reads the Color2 method
     * with exactly its own name.
     */
    public static Pen tokenDoubleLowerA() {
        if (tokenDoubleLowerA == null) {
            tokenDoubleLowerA = new Pen(Color2.tokenDoubleLowerA().toArgb());
            tokenDoubleLowerA.modifiable = false;
        }
        return tokenDoubleLowerA;
    }

    public static Pen tokenDoubleLowerB() {
        if (tokenDoubleLowerB == null) {
            tokenDoubleLowerB = new Pen(Color2.tokenDoubleLowerB().toArgb());
            tokenDoubleLowerB.modifiable = false;
        }
        return tokenDoubleLowerB;
    }

    public static Pen tokenDoubleLowerC() {
        if (tokenDoubleLowerC == null) {
            tokenDoubleLowerC = new Pen(Color2.tokenDoubleLowerC().toArgb());
            tokenDoubleLowerC.modifiable = false;
        }
        return tokenDoubleLowerC;
    }

    public static Pen tokenDoubleLowerD() {
        if (tokenDoubleLowerD == null) {
            tokenDoubleLowerD = new Pen(Color2.tokenDoubleLowerD().toArgb());
            tokenDoubleLowerD.modifiable = false;
        }
        return tokenDoubleLowerD;
    }

    public static Pen tokenDoubleLowerE() {
        if (tokenDoubleLowerE == null) {
            tokenDoubleLowerE = new Pen(Color2.tokenDoubleLowerE().toArgb());
            tokenDoubleLowerE.modifiable = false;
        }
        return tokenDoubleLowerE;
    }

    public static Pen tokenDoubleLowerF() {
        if (tokenDoubleLowerF == null) {
            tokenDoubleLowerF = new Pen(Color2.tokenDoubleLowerF().toArgb());
            tokenDoubleLowerF.modifiable = false;
        }
        return tokenDoubleLowerF;
    }

    public static Pen tokenDoubleLowerG() {
        if (tokenDoubleLowerG == null) {
            tokenDoubleLowerG = new Pen(Color2.tokenDoubleLowerG().toArgb());
            tokenDoubleLowerG.modifiable = false;
        }
        // After the first call this always returns the same object, so comparing two results of
        // tokenDoubleLowerG() with == gives true.
        return tokenDoubleLowerG;
    }

    public static Pen tokenDoubleLowerH() {
        if (tokenDoubleLowerH == null) {
            tokenDoubleLowerH = new Pen(Color2.tokenDoubleLowerH().toArgb());
            tokenDoubleLowerH.modifiable = false;
        }
        return tokenDoubleLowerH;
    }

    public static Pen tokenDoubleLowerI() {
        if (tokenDoubleLowerI == null) {
            tokenDoubleLowerI = new Pen(Color2.tokenDoubleLowerI().toArgb());
            tokenDoubleLowerI.modifiable = false;
        }
        return tokenDoubleLowerI;
    }

    public static Pen tokenDoubleLowerJ() {
        if (tokenDoubleLowerJ == null) {
            tokenDoubleLowerJ = new Pen(Color2.tokenDoubleLowerJ().toArgb());
            tokenDoubleLowerJ.modifiable = false;
        }
        return tokenDoubleLowerJ;
    }

    public static Pen tokenDoubleLowerK() {
        if (tokenDoubleLowerK == null) {
            tokenDoubleLowerK = new Pen(Color2.tokenDoubleLowerK().toArgb());
            tokenDoubleLowerK.modifiable = false;
        }
        return tokenDoubleLowerK;
    }

    public static Pen tokenDoubleLowerL() {
        if (tokenDoubleLowerL == null) {
            tokenDoubleLowerL = new Pen(Color2.tokenDoubleLowerL().toArgb());
            tokenDoubleLowerL.modifiable = false;
        }
        return tokenDoubleLowerL;
    }

    public static Pen tokenDoubleLowerM() {
        if (tokenDoubleLowerM == null) {
            tokenDoubleLowerM = new Pen(Color2.tokenDoubleLowerM().toArgb());
            tokenDoubleLowerM.modifiable = false;
        }
        return tokenDoubleLowerM;
    }

    public static Pen tokenDoubleLowerN() {
        if (tokenDoubleLowerN == null) {
            tokenDoubleLowerN = new Pen(Color2.tokenDoubleLowerN().toArgb());
            tokenDoubleLowerN.modifiable = false;
        }
        return tokenDoubleLowerN;
    }

    public static Pen tokenDoubleLowerO() {
        if (tokenDoubleLowerO == null) {
            tokenDoubleLowerO = new Pen(Color2.tokenDoubleLowerO().toArgb());
            tokenDoubleLowerO.modifiable = false;
        }
        return tokenDoubleLowerO;
    }

    public static Pen tokenDoubleLowerP() {
        if (tokenDoubleLowerP == null) {
            tokenDoubleLowerP = new Pen(Color2.tokenDoubleLowerP().toArgb());
            tokenDoubleLowerP.modifiable = false;
        }
        return tokenDoubleLowerP;
    }

    public static Pen tokenDoubleLowerQ() {
        if (tokenDoubleLowerQ == null) {
            tokenDoubleLowerQ = new Pen(Color2.tokenDoubleLowerQ().toArgb());
            tokenDoubleLowerQ.modifiable = false;
        }
        return tokenDoubleLowerQ;
    }

    /**
     * The first call costs one Color2 call, one toArgb() call and one Pen construction. Each later
     * call costs only a null test and a field read.
     */
    public static Pen tokenDoubleLowerR() {
        if (tokenDoubleLowerR == null) {
            tokenDoubleLowerR = new Pen(Color2.tokenDoubleLowerR().toArgb());
            tokenDoubleLowerR.modifiable = false;
        }
        return tokenDoubleLowerR;
    }

    public static Pen tokenDoubleLowerS() {
        if (tokenDoubleLowerS == null) {
            tokenDoubleLowerS = new Pen(Color2.tokenDoubleLowerS().toArgb());
            tokenDoubleLowerS.modifiable = false;
        }
        return tokenDoubleLowerS;
    }

    public static Pen tokenDoubleLowerT() {
        if (tokenDoubleLowerT == null) {
            tokenDoubleLowerT = new Pen(Color2.tokenDoubleLowerT().toArgb());
            tokenDoubleLowerT.modifiable = false;
        }
        return tokenDoubleLowerT;
    }

    public static Pen tokenDoubleLowerU() {
        if (tokenDoubleLowerU == null) {
            tokenDoubleLowerU = new Pen(Color2.tokenDoubleLowerU().toArgb());
            tokenDoubleLowerU.modifiable = false;
        }
        return tokenDoubleLowerU;
    }

    public static Pen tokenDoubleLowerV() {
        if (tokenDoubleLowerV == null) {
            tokenDoubleLowerV = new Pen(Color2.tokenDoubleLowerV().toArgb());
            tokenDoubleLowerV.modifiable = false;
        }
        return tokenDoubleLowerV;
    }

    public static Pen tokenDoubleLowerW() {
        if (tokenDoubleLowerW == null) {
            tokenDoubleLowerW = new Pen(Color2.tokenDoubleLowerW().toArgb());
            tokenDoubleLowerW.modifiable = false;
        }
        return tokenDoubleLowerW;
    }

    public static Pen tokenDoubleLowerX() {
        if (tokenDoubleLowerX == null) {
            tokenDoubleLowerX = new Pen(Color2.tokenDoubleLowerX().toArgb());
            tokenDoubleLowerX.modifiable = false;
        }
        return tokenDoubleLowerX;
    }

    public static Pen tokenDoubleLowerY() {
        if (tokenDoubleLowerY == null) {
            tokenDoubleLowerY = new Pen(Color2.tokenDoubleLowerY().toArgb());
            tokenDoubleLowerY.modifiable = false;
        }
        return tokenDoubleLowerY;
    }

    /**
     * tokenDoubleLowerZ() ends the double-lowercase group, completing its 26 getters from A to Z.
     */
    public static Pen tokenDoubleLowerZ() {
        if (tokenDoubleLowerZ == null) {
            tokenDoubleLowerZ = new Pen(Color2.tokenDoubleLowerZ().toArgb());
            tokenDoubleLowerZ.modifiable = false;
        }
        return tokenDoubleLowerZ;
    }

    /**
     * tokenDoubleUpperA() opens the final group of 15 getters, which covers only the letters A
     * through O.
     */
    public static Pen tokenDoubleUpperA() {
        if (tokenDoubleUpperA == null) {
            tokenDoubleUpperA = new Pen(Color2.tokenDoubleUpperA().toArgb());
            tokenDoubleUpperA.modifiable = false;
        }
        return tokenDoubleUpperA;
    }

    public static Pen tokenDoubleUpperB() {
        if (tokenDoubleUpperB == null) {
            tokenDoubleUpperB = new Pen(Color2.tokenDoubleUpperB().toArgb());
            tokenDoubleUpperB.modifiable = false;
        }
        return tokenDoubleUpperB;
    }

    public static Pen tokenDoubleUpperC() {
        if (tokenDoubleUpperC == null) {
            tokenDoubleUpperC = new Pen(Color2.tokenDoubleUpperC().toArgb());
            tokenDoubleUpperC.modifiable = false;
        }
        return tokenDoubleUpperC;
    }

    public static Pen tokenDoubleUpperD() {
        if (tokenDoubleUpperD == null) {
            tokenDoubleUpperD = new Pen(Color2.tokenDoubleUpperD().toArgb());
            tokenDoubleUpperD.modifiable = false;
        }
        return tokenDoubleUpperD;
    }

    public static Pen tokenDoubleUpperE() {
        if (tokenDoubleUpperE == null) {
            tokenDoubleUpperE = new Pen(Color2.tokenDoubleUpperE().toArgb());
            tokenDoubleUpperE.modifiable = false;
        }
        return tokenDoubleUpperE;
    }

    public static Pen tokenDoubleUpperF() {
        if (tokenDoubleUpperF == null) {
            tokenDoubleUpperF = new Pen(Color2.tokenDoubleUpperF().toArgb());
            tokenDoubleUpperF.modifiable = false;
        }
        return tokenDoubleUpperF;
    }

    public static Pen tokenDoubleUpperG() {
        if (tokenDoubleUpperG == null) {
            tokenDoubleUpperG = new Pen(Color2.tokenDoubleUpperG().toArgb());
            tokenDoubleUpperG.modifiable = false;
        }
        return tokenDoubleUpperG;
    }

    public static Pen tokenDoubleUpperH() {
        if (tokenDoubleUpperH == null) {
            tokenDoubleUpperH = new Pen(Color2.tokenDoubleUpperH().toArgb());
            tokenDoubleUpperH.modifiable = false;
        }
        return tokenDoubleUpperH;
    }

    public static Pen tokenDoubleUpperI() {
        if (tokenDoubleUpperI == null) {
            tokenDoubleUpperI = new Pen(Color2.tokenDoubleUpperI().toArgb());
            tokenDoubleUpperI.modifiable = false;
        }
        return tokenDoubleUpperI;
    }

    public static Pen tokenDoubleUpperJ() {
        if (tokenDoubleUpperJ == null) {
            tokenDoubleUpperJ = new Pen(Color2.tokenDoubleUpperJ().toArgb());
            tokenDoubleUpperJ.modifiable = false;
        }
        return tokenDoubleUpperJ;
    }

    public static Pen tokenDoubleUpperK() {
        if (tokenDoubleUpperK == null) {
            tokenDoubleUpperK = new Pen(Color2.tokenDoubleUpperK().toArgb());
            tokenDoubleUpperK.modifiable = false;
        }
        return tokenDoubleUpperK;
    }

    public static Pen tokenDoubleUpperL() {
        if (tokenDoubleUpperL == null) {
            tokenDoubleUpperL = new Pen(Color2.tokenDoubleUpperL().toArgb());
            tokenDoubleUpperL.modifiable = false;
        }
        return tokenDoubleUpperL;
    }

    public static Pen tokenDoubleUpperM() {
        if (tokenDoubleUpperM == null) {
            tokenDoubleUpperM = new Pen(Color2.tokenDoubleUpperM().toArgb());
            tokenDoubleUpperM.modifiable = false;
        }
        return tokenDoubleUpperM;
    }

    public static Pen tokenDoubleUpperN() {
        if (tokenDoubleUpperN == null) {
            tokenDoubleUpperN = new Pen(Color2.tokenDoubleUpperN().toArgb());
            tokenDoubleUpperN.modifiable = false;
        }
        return tokenDoubleUpperN;
    }

    /**
     * tokenDoubleUpperO() is the last getter in the class. No method exists for a later letter in
     * this group.
     */
    public static Pen tokenDoubleUpperO() {
        if (tokenDoubleUpperO == null) {
            tokenDoubleUpperO = new Pen(Color2.tokenDoubleUpperO().toArgb());
            tokenDoubleUpperO.modifiable = false;
        }
        return tokenDoubleUpperO;
    }
}
