/*
 * Runs setup for a logged-in user in a fixed order: fetch data, clear cache, sync items, validate
 * foods, reconcile records and weights, update planner suggestions, and maybe check messages.
 */
package app.sync

import app.notifications4.hasActiveNetworkTransport
import app.paywall4.UiHelpers
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

private suspend fun CheckUserIsLoggedUseCase.UserSetupLambda(user: User) {
    val userId = user.userID

    dataRepository.fetchUserData(userId = userId)
    cacheCleaner.clearCache(userId, "android")

    syncService.syncRegularItems()

    validateSelectedFoods(user)

    val dailyRecords = when (val recordsResult = dataRepository.getDailyRecords()) {
        is Response.Error -> emptyList<DailyRecord>()
        is Response.Success -> recordsResult.data
    }

    // Records are refreshed when none load, with an error counting as none, or when the force flag
    // is set.
    if (dailyRecords.isEmpty() || sharedPreferences.prefs.getBoolean("FORCE_UPLOADED_WEIGHTS", false)) {
        dataRepository.refreshRecords()
    }

    if (sharedPreferences.prefs.getBoolean("FORCE_UPLOADED_WEIGHTS", false)) {
        dataRepository.uploadWeights(user.userID)
    }
    // The flag is cleared on every run, so a forced refresh and upload happen only once per
    // setting.
    UiHelpers.saveBooleanPreference(
        sharedPreferences.prefs,
        "FORCE_UPLOADED_WEIGHTS",
        false
    )

    updatePlannerSuggestionType(user)

    // Messages are checked only when the user has no activation state and a network transport is
    // active.
    if (user.activationState == null&& context.hasActiveNetworkTransport()) {
        dataRepository.checkPendingMessages(userId)
    }
}
