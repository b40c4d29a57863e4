/*
 * Logs the same analysis event, but reads itemsArg and itemName through .value. Throws
 * NullPointerException if mUserViewModel is null.
 */
package app.meal.sheets

import app.notifications4.toTitleCase

suspend fun RegularItemLookupFragment.logAnalyticsSecondaryCoroutine(action: String) {
    draletoAnalyticManager.logAnalysis(
        isPremium = mUserViewModel!!.isPremium,
        analysisType = itemsArg.value,
        analysisFirstInput = itemName.value.toTitleCase().trim(),
        country = mUserViewModel!!.country,
        language = mUserViewModel!!.language,
        databaseLanguage = mUserViewModel!!.databaseLanguage,
        action = action
    )
}
