package app.textfilter

import app.util.normalizeNumber

/** The text filters a number field's decorator (app.social.screens.ScreenContent kind 3) reads its text through. */
object TextFilters {

    /**
     * The number part of what the user typed, before it is parsed for the animated number. Guess:
     * the app's number normalization ([normalizeNumber]: a comma counts as the point, anything
     * else that is not a digit is dropped).
     */
    @JvmStatic
    fun normalize(text: String): String = normalizeNumber(text)
}
