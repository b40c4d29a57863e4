package app.sync

import androidx.core.os.LocaleListCompat
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.CoroutineScope

/**
 * Pipeline step. Applies the app language stored in the preferences as the
 * application locales.
 */
internal class SetLanguageTagStepLambda(private val owner: FacebookSignInUseCase) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Applies the stored language through AppLocalesSetter using LocaleListCompat, lowercased to
     * match the other locale steps.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val appLanguage = owner.draletoPreferences.getAppLanguage().lowercase()
        val locales = LocaleListCompat.forLanguageTags(appLanguage)
        AppCompatDelegate.setApplicationLocales(locales)
    }
}
