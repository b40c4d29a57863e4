package app.calories

import android.os.Bundle
import app.calories.ui.CaloriesEvents
import app.calories.ui.EditCaloriesUIState
import app.notifications4.deepCopySerializable
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.update

/**
 * Guardado del objetivo de calorías en la DB local.
 * Saves the calorie goal to the local database.
 */
suspend fun ConfigurePlanViewModel.saveCaloriesGoal(uiState: EditCaloriesUIState) {
    val currentUserEntity = currentUserUseCase() ?: return
    // The user is edited as a deep copy, so the cached entity stays unchanged if the update fails.
    val currentUser = currentUserEntity.deepCopySerializable<User>()

    // Calories are stored in kcal; kJ input is converted back.
    currentUser.preferences?.caloriesAndMacrosPreference?.apply {
        // The UI percentage is stored as a fraction, so -15 is saved as -0.15.
        calorieDeficitPercentage = uiState.signedCalorieDeficitPercentage / 100.0
        caloriesGoal = if (uiState.isKJ) {
            // A kJ target is divided by 4.184 to store kcal, so 8368 kJ is saved as 2000 kcal.
            uiState.calorieTarget / 4.184
        } else {
            uiState.calorieTarget
        }
        this.isAutomaticCaloriesAdjustmentEnabled = uiState.hasAutoAdjustments
    }

    // The source is "expanded_view" once the profile state has been saved, and "slider" before
    // that.
    val modificationSource = if (profileState.value.hasSaved) {
        "expanded_view"
    } else {
        "slider"
    }

    // Funcionalidad de Analytics. Analytics functionality.
    try {
        val bundle = Bundle().apply {
            putString("modificationSource", modificationSource)
        }
        // An analytics failure is only printed, so it never blocks the save.
        analyticsLogger.firebaseAnalytics.logEvent("planCaloriesSaved", bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Guardado en la DB local. Saving to the local database.
    val response = updateUserUseCase(currentUser, true)

    when (response) {
        is Response.Success<*> -> {
            planState.update { currentState ->
                currentState.copy(
                    isCaloriesSettingsVisible = false,
                    isButtonEnabled = true,
                    // Mantén los valores iniciales para evitar cambios de estado no deseados
                    // Maintain the initial values to prevent unwanted state changes
                    initialHasAutoAdjustments = currentState.hasAutoAdjustments,
                    initialSignedCalorieDeficitPercentage = currentState.signedCalorieDeficitPercentage
                )
            }

            // trySend does not suspend; if the channel cannot take the event, it is dropped.
            navigationEvents.trySend(CaloriesEvents.caloriesSaved)
            saveResultLive.postValue(Response.Success(true))
        }

        is Response.Error -> {
            // On error the plan state is left as it was and no result is posted, so the settings
            // panel stays open.
            response.failure.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(response.failure)
        }
    }
}
