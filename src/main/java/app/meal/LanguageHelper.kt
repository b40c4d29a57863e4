package app.meal

import android.content.Context
import app.notifications4.createLocaleContextCopy
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure

object LanguageHelper {
    /** The upper-case language codes the app and its database use. */
    const val SPANISH = "ES"
    const val ENGLISH = "EN"
    const val es = SPANISH
    const val en = ENGLISH

    fun getLanguageStringResId(
        context: Context,
        languageString: String
    ): Int {
        // Only the exact upper-case codes "ES" and "EN" are accepted; any other string, including
        // lower case, throws InconsistentData.
        return when (languageString) {
            "ES" -> R.string.txt_language_spanish
            "EN" -> R.string.txt_language_english
            else -> throw Failure.InconsistentData()
        }
    }
    /**
     * Returns the [LanguageConstants] entry with the provided code.
     */
    fun findByCode(code: String): LanguageConstants =
        LanguageConstants.entries.firstOrNull { it.code == code }!!

    /** A copy of [context] whose resources use [language] ("EN", "ES"), for messages in the user's language. */
    fun localizedContext(context: Context, language: String): Context = context.createLocaleContextCopy(language)
}
