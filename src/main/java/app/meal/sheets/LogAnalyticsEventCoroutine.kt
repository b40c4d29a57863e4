/*
 * Logs an analysis event for an action, combining the user's premium status, country and languages
 * with itemsArg and the title-cased, trimmed item name. Throws if mUserViewModel is null.
 */
package app.meal.sheets

import app.notifications4.toTitleCase

suspend fun RegularItemLookupFragment.logAnalyticsEventCoroutine (action: String) {
    draletoAnalyticManager.logAnalysis(
        isPremium = mUserViewModel!!.isPremium,
        analysisType = itemsArg,
        analysisFirstInput = itemName.toTitleCase().trim(),
        country = mUserViewModel!!.country,
        language = mUserViewModel!!.language,
        databaseLanguage = mUserViewModel!!.databaseLanguage,
        action = action
    )
}
