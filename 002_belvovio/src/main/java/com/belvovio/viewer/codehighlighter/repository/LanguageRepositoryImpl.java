/*
 * Stores Language objects in one static map keyed by id, shared by every instance of this class
 * and its subclasses, and answers lookups from that map. findById matches an id case-insensitively
 * or through a language's alias and returns null when nothing matches.
 */
package com.belvovio.viewer.codehighlighter.repository;

import com.belvovio.viewer.codehighlighter.language.Language;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageRepositoryImpl implements LanguageRepository {
    private final static Map<String, Language> REGISTERED_LANGUAGES = new HashMap<>();

    @Override
    public List<Language> getAll() {
        return new ArrayList<>(REGISTERED_LANGUAGES.values());
    }

    @Override
    public Language findById(String languageId) {
        for (Map.Entry<String, Language> entry : REGISTERED_LANGUAGES.entrySet()) {
            String id = entry.getKey();
            Language language = entry.getValue();
            // HashMap iteration order is unspecified, so if two languages both match, which one is
            // returned is not fixed.
            if (id.equalsIgnoreCase(languageId) || language.hasAlias(languageId))
                return language;
        }
        return null;
    }

    @Override
    public void register(Language language) {
        if (language == null)
            throw new IllegalArgumentException("language");
        String languageId = language.getId();
        assert languageId != null && !languageId.trim().isEmpty();
        // A later language with the exact same id replaces the earlier one; the assert above only
        // runs when assertions are enabled.
        REGISTERED_LANGUAGES.put(languageId, language);
    }
}
