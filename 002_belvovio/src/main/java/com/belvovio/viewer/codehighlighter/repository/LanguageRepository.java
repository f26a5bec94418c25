/*
 * Declares listing all registered Language objects, looking one up by id, and registering a new
 * one.
 */
package com.belvovio.viewer.codehighlighter.repository;

import com.belvovio.viewer.codehighlighter.language.Language;

import java.util.List;

public interface LanguageRepository {
    List<Language> getAll();

    Language findById(String languageId);

    void register(Language language);
}
