/*
 * Sets the app's per-app locale from the stored language preference, first reading the current
 * locales so they can be printed afterwards.
 */
package app.sync

import android.app.LocaleManager
import android.os.LocaleList
import java.util.Locale

private fun CheckUserIsLoggedUseCase.ApplyAppLocaleLambda2() {
    val env = context.getSystemService(LocaleManager::class.java)!!.applicationLocales
    context.getSystemService(LocaleManager::class.java)!!.applicationLocales =

        LocaleList(Locale.forLanguageTag(sharedPreferences.getAppLanguage().lowercase()))
    println("currentAppLocales $env")

}
