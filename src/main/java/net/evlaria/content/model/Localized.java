package net.evlaria.content.model;

import java.util.Locale;

/**
 * A text that is English by default with an optional German variant.
 * A blank German variant counts as absent.
 */
public record Localized(String en, String de) {
    public Localized {
        if (en == null || en.isBlank()) throw new IllegalArgumentException("missing English text");
        // A blank German text is normalised to null, so get() falls back to English.
        if (de != null && de.isBlank()) de = null;
    }

    /** The variant for a viewer language: de only for German, en otherwise. */
    public String get(Locale locale) {
        // Only the language is compared, so de_AT and de_CH also get German. A null locale gets
        // English.
        return de != null && locale != null && "de".equals(locale.getLanguage()) ? de : en;
    }
}
