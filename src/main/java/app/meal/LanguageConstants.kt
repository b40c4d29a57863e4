package app.meal

/**
 * The languages the app and its food database come in; [code] is the upper-case code
 * ([LanguageHelper.SPANISH], [LanguageHelper.ENGLISH]).
 */
enum class LanguageConstants(val code: String) {
    SPANISH(LanguageHelper.SPANISH),
    ENGLISH(LanguageHelper.ENGLISH)
}
