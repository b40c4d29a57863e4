package locale

import app.helpers.AppHelper
import java.util.Locale

/**
 * The locale the weight screens' dates are formatted in ([AppHelper.getLocale]: US English for
 * English users, the device's otherwise), under the name WeightComposablesKt calls it by with
 * the app-wide helper (AppGlobals.instance).
 */
fun currentLocale(helper: AppHelper): Locale = AppHelper.getLocale(helper)
