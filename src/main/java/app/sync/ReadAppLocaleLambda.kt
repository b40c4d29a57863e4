/*
 * Pipeline step that sets the application locales from the stored app language through
 * LocaleManager and logs the locales that applied before the change.
 */
package app.sync

import android.app.LocaleManager
import android.os.LocaleList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal class ReadAppLocaleLambda(private val owner: FacebookSignInUseCase) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Captured before the update, so if English applied and the stored tag is fr, the printed
        // list still shows English.
        val currentAppLocales = owner.context.getSystemService(LocaleManager::class.java)!!.applicationLocales
        val localeManager = owner.context.getSystemService(LocaleManager::class.java)!!
        localeManager.applicationLocales = LocaleList(Locale.forLanguageTag(owner.draletoPreferences.getAppLanguage().lowercase()))
        println("currentAppLocales $currentAppLocales")
    }
}
