package locale

import app.helpers.AppHelper
import java.util.Locale

/**
 * The locale the app's date formats use ([AppHelper.toLocale]: US English for English users, the
 * device's otherwise), as the progress screens' month labels ask for it.
 */
fun toLocale(helper: AppHelper): Locale = AppHelper.toLocale(helper)
