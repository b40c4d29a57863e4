/*
 * Opens the calories adjustment dialog after a changed check-in response, but only for users whose
 * calorie cycling is disabled. Each guard returns early without touching caloriesHandled, so a
 * later call can try again. Only a dialog call that returns sets the flag. The view model in
 * presenterRef supplies the user store and is also passed to both listener objects.
 */
package app.progress.coroutines

import androidx.compose.runtime.MutableState
import android.content.Context
import app.progress.actions.CreatePriveRiaState
import app.progress.chart.ProgressTrackerViewModel
import app.ui.callbacks2.ViewModelActionLambda
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.InsertWeightResponse
import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Ref

/**
 * Shows the calories adjustment dialog once after a weight insert changed the plan.
 */
class CaloriesChangeLambda(
    private val checkInState: MutableState<InsertWeightResponse?>?,
    private val userState: MutableState<User?>?,
    private val presenterRef: Ref.ObjectRef<*>,
    private val onResult: ComponentActivity?,
    private val context: Context,
    private val caloriesHandled: MutableState<Boolean>
) {
    /**
     * Goes on only when a response exists, hasChanged is true, the flag is false and the disabled
     * check is exactly true; a null at any step stops the call.
     */
    suspend operator fun invoke() {
        if (checkInState?.value == null) return
        val response = checkInState?.value ?: return
        // Read only; the value is not used
        response.advancePercentage

        // Check if state changed
        if (checkInState?.value?.hasChanged != true) return

        // Check if already handled
        if (caloriesHandled.value) return

        // Get calorie cycling option
        if (userState == null) return
        val user = userState.value
        val isCalorieCyclingIsDisabled = user?.preferences?.caloriesAndMacrosPreference?.isCalorieCyclingIsDisabled()
        if (isCalorieCyclingIsDisabled != true) return

        // Get required parameters
        val context = context
        // presenterRef must hold a ProgressTrackerViewModel at this point; null or any other type
        // makes the cast throw.
        val presenter = presenterRef.element as ProgressTrackerViewModel
        val userStore = presenter.userStore

        // Get caloriesToAdd from state
        val caloriesToAdd = checkInState?.value?.caloriesToAdd ?: return
        // Get showCaloriesChanged from state
        val showCaloriesChanged = checkInState?.value?.showCaloriesChanged ?: return
        // This is non-null unless the state changes after the cycling check, because that check
        // only passes for a non-null user.
        val currentUser = userState.value!!
        // A null activity throws here, after every guard has passed but before the flag is set, so
        // the next call tries again.
        val onResult = onResult!!

        val onOptionSelected = CreatePriveRiaState(presenterRef, 17)

        val userProfileOnShareListener = ViewModelActionLambda(presenterRef, userState, 7)

        showCaloriesAdjustmentDialog(
            userStore,
            context,
            currentUser,
            onResult,
            caloriesToAdd,
            showCaloriesChanged,
            onOptionSelected,
            userProfileOnShareListener
        )

        // Mark as handled
        caloriesHandled.value = true
    }
}
