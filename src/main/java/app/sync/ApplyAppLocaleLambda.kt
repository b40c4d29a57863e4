/*
 * Pipeline step that replaces the application locales with the lowercased app language stored in
 * the preferences, using the platform LocaleManager, then prints the locales that applied before.
 */
package app.sync

import android.app.LocaleManager
import android.os.LocaleList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal class ApplyAppLocaleLambda(private val owner: AppleSignIn) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read before the assignment below, so the printed value is the previous setting rather
        // than the new one.
        val currentAppLocales = owner.appContext.getSystemService(LocaleManager::class.java)!!.applicationLocales
        val localeManager = owner.appContext.getSystemService(LocaleManager::class.java)!!
        localeManager.applicationLocales = LocaleList(Locale.forLanguageTag(owner.draletoPreferences.getAppLanguage().lowercase()))
        println("currentAppLocales $currentAppLocales")
    }
}
