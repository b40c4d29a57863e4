package locale

import enums.AppLanguage
import java.util.Locale

/** The locale texts in a language are formatted with, as the plan calendar asks for it ([localization.localeFor]). */
object LocaleProvider {
    fun forLanguage(language: AppLanguage): Locale = localization.localeFor(language)
}
