/*
 * Builds a language repository preloaded with eleven built-in languages by calling the inherited
 * register from its constructor. Because the inherited map is static, each new instance
 * re-registers the same set into storage shared with every LanguageRepositoryImpl, replacing
 * earlier entries with equal ids. The call order here does not set the order in which getAll
 * returns languages or findById checks them, because the storage is a HashMap.
 */
package com.belvovio.viewer.codehighlighter.repository;

import com.belvovio.viewer.codehighlighter.language.impl.CSharp;
import com.belvovio.viewer.codehighlighter.language.impl.Cpp;
import com.belvovio.viewer.codehighlighter.language.impl.Css;
import com.belvovio.viewer.codehighlighter.language.impl.Html;
import com.belvovio.viewer.codehighlighter.language.impl.Java;
import com.belvovio.viewer.codehighlighter.language.impl.JavaScript;
import com.belvovio.viewer.codehighlighter.language.impl.Php;
import com.belvovio.viewer.codehighlighter.language.impl.PowerShell;
import com.belvovio.viewer.codehighlighter.language.impl.Sql;
import com.belvovio.viewer.codehighlighter.language.impl.VbDotNet;
import com.belvovio.viewer.codehighlighter.language.impl.Xml;

public class PredefinedLanguageRepositoryImpl extends LanguageRepositoryImpl {
    public PredefinedLanguageRepositoryImpl() {
        register(new Cpp());
        register(new CSharp());
        register(new Css());
        register(new Html());
        register(new Java());
        register(new JavaScript());
        register(new Php());
        register(new Sql());
        register(new VbDotNet());
        register(new Xml());
        register(new PowerShell());
    }
}
