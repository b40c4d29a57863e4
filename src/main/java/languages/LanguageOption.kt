package languages

/**
 * One choice of the database language banner (the search results' language card, handled by
 * app.list.ActionLambda case 15): [language] is the code the user's database language becomes
 * ("ES", "EN", as [Languages.supported]). Guess: the choice carries only that code.
 */
data class LanguageOption(val language: String)
