package app.adapters.viewholders

import app.migrations.AppPreferences

/** Guess: the saved flag that the meal items have been changed; false until it is set. */
fun AppPreferences.hasMealItemsBeenChanged(): Boolean = prefs.getBoolean("hasMealItemsBeenChanged", false)
