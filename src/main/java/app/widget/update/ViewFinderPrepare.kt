package app.widget.update

import android.content.Context
import android.content.SharedPreferences
import finders.ViewFinder

/**
 * The app's SharedPreferences, opened as the widget renderers do before they draw (the same file
 * as [ViewFinder.getPreferences]).
 */
fun ViewFinder.prepare(context: Context): SharedPreferences = getPreferences(context)
