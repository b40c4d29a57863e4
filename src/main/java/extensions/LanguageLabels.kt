package extensions

import android.content.Context

/**
 * The display name of a database language, from its label string resource
 * (LanguageConstants.libelle); DatabaseFragment puts it into the "search in the other language"
 * alert text.
 */
fun getLanguageLabel(labelResId: Int, context: Context): String = context.getString(labelResId)
