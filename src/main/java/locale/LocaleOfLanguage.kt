package locale

import app.helpers.AppHelper
import java.util.Locale

/** The locale of the app's configured language ([AppHelper.toLocale]); the progress screens format their month labels with it. */
fun toLocale(language: AppHelper): Locale = AppHelper.toLocale(language)
