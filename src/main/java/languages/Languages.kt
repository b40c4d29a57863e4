package languages

import app.meal.LanguageConstants

/** The languages the app's content comes in, by the codes a user's language is stored as. */
object Languages {
    /** The upper-case codes of [LanguageConstants] ("ES", "EN"); the recipe editor checks its language against them. */
    val supported: Set<String> get() = LanguageConstants.entries.mapTo(LinkedHashSet()) { it.code }
}
