package localization

import app.helpers.AppHelper
import app.meal.AppConfig
import enums.AppLanguage
import java.util.Locale

/** The locale that texts in [language] are formatted with (for DEFAULT, the app's own choice). */
fun localeFor(language: AppLanguage): Locale = when (language) {
    AppLanguage.DEFAULT -> AppHelper.getLocale(AppConfig.selectedLocale)
}
