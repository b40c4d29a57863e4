package app.meal

/**
 * The languages a user's texts and food database come in; [code] is the upper-case code that the
 * user's language holds ([LanguageHelper.SPANISH], [LanguageHelper.ENGLISH]). The diary matches a
 * tracker's language code against [code] case-insensitively and falls back to [EN].
 */
enum class Language(val code: String) {
    ES(LanguageHelper.SPANISH),
    EN(LanguageHelper.ENGLISH)
}
