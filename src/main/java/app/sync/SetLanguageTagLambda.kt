package app.sync

import androidx.core.os.LocaleListCompat
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.CoroutineScope

/**
 * Pipeline step. Applies the app language stored in the preferences as the
 * application locales.
 */
internal class SetLanguageTagLambda(private val owner: AppleSignIn) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Lowercasing keeps the tag consistent with the other locale steps; forLanguageTags accepts a
     * comma-separated list.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val appLanguage = owner.draletoPreferences.getAppLanguage().lowercase()
        val locales = LocaleListCompat.forLanguageTags(appLanguage)
        AppCompatDelegate.setApplicationLocales(locales)
    }
}
