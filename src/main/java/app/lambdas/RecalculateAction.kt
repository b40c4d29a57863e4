/*
 * Recomputes the calorie total for the current daily record, then refreshes and saves the text
 * fields derived from it.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.plan.coroutines.disableMetabolismProgress
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt

private fun RecalculateAction(
    composeParams: ComposeParams,
    currentDailyRecordLiveData: MutableState<DailyRecord?>,
    userState: MutableState<User>,
    useNumericFormat: Boolean,
    caloriesTextState: MutableState<TextFieldValue>,
    maintenanceTextState: MutableState<TextFieldValue>,
    calorieDeficitTextFieldValue: MutableState<TextFieldValue>,
    carbsTextState: MutableState<TextFieldValue>,
    fatTextState: MutableState<TextFieldValue>
): () -> Unit = recalculate@{
    // Runs only when a record with a non-null ID is loaded.
    currentDailyRecordLiveData.value?.dailyRecordID?.let { id ->
        composeParams.planViewModel.disableMetabolismProgress(id)
    }

    // Stops here when the view model holds no user, so every field stays untouched.
    val updatedUser = composeParams.planViewModel!!.userFlow.value ?: return@recalculate

    // This must come before fetchEat so that the new total uses the view model's exercise
    // preferences. It throws if either preferences is null.
    userState.value.preferences!!.exercisePreferences = updatedUser.preferences!!.exercisePreferences

    currentDailyRecordLiveData.value?.let { record ->
        val recalculatedCalories = userState.value.fetchEat(record).roundToInt()
        val displayValue: Any = if (useNumericFormat) {
            /**
             * Converts the calories to kilojoules and formats the rounded number as text.
             */
            app.util.UnitConverter.numberText(app.util.UnitConverter.caloriesToKilojoules(recalculatedCalories).roundToInt()).toString()
        } else {
            recalculatedCalories
        }

        caloriesTextState.value = TextFieldValue("$displayValue= ")

        // Reads caloriesTextState after it was just written, so the derived values follow the new
        // total.
        val updatedCalories = computeCalorieValues(
            maintenanceTextState.value.text,
            caloriesTextState.value.text,
            calorieDeficitTextFieldValue.value.text,
            userState.value.diet.goal
        )

        carbsTextState.value = updatedCalories.carbs
        calorieDeficitTextFieldValue.value = updatedCalories.calorieDeficit
        fatTextState.value = updatedCalories.fat

        // Saves only after the three fields are updated, so the stored values match the screen.
        saveCalorieValues(
            userState.value,
            maintenanceTextState.value,
            calorieDeficitTextFieldValue.value,
            carbsTextState.value
        )
    }
}
