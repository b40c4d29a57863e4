package app.servings

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Whether the header's calorie total needs converting to kilojoules for [user] (TallariaResultsAdapter
 * converts with UnitConverter.caloriesToKilojoules when this is true): the user's kJ preference,
 * as User.isKJ reads it.
 */
internal fun needsConversion(user: User): Boolean = user.isKJ()
