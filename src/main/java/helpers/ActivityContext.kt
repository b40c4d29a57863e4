package helpers

import android.content.Context
import app.notifications4.createLocaleContextCopy

/**
 * [context] with its resources in the app language [language] (the stored APP_LANGUAGE, "EN" or
 * "ES"), so texts read through it match the language the food data was saved in
 * (ShoppingListItem.classifyFood compares aisle names with them).
 */
fun activityContext(context: Context, language: String): Context = createLocaleContextCopy(context, language)
