/*
 * Reads the stored app language from the activity's preferences and sets it as the application
 * locale, as a one-entry locale list.
 */
package app.menu.coroutines

import android.app.LocaleManager
import android.os.LocaleList
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import java.util.Locale

/**
 * Applies the language stored in the preferences as the application locale through
 * [LocaleManager].
 */
@Suppress("EXCEPTION_FROM_CANCELLATION")
class LocaleApplier(private val activity: MenuActivity) {

    suspend fun run() {
        val service = activity.applicationContext
            .getSystemService(LocaleManager::class.java)
        // When no LocaleManager is returned, the safe call skips the assignment and the locale
        // stays unchanged.
        service?.applicationLocales = LocaleList(
            Locale.forLanguageTag(
                activity.sharedPreferences.getAppLanguage().lowercase()
            )
        )
    }
}
