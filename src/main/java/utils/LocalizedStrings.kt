package utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

/** The string [resId] in the language the user chose in the app (the context's own when none). */
fun getLocalizedString(resId: Int, context: Context): String {
    val locale = AppCompatDelegate.getApplicationLocales()[0] ?: return context.getString(resId)
    val configuration = Configuration(context.resources.configuration).apply { setLocale(locale) }
    return context.createConfigurationContext(configuration).getString(resId)
}

/** This string resource in the language the user chose in the app ([getLocalizedString]). */
fun Int.getStringResource(context: Context): String = getLocalizedString(this, context)
