package mathutil

import android.content.Context
import app.notifications4.createLocaleContextCopy

/** Context helpers that the serving models call by name. */
object ContextUtils {
    /** A copy of [context] whose resources speak [language] (the food database's language for serving names). */
    @JvmStatic
    fun getLocalizedContext(context: Context, language: String): Context = context.createLocaleContextCopy(language)
}
