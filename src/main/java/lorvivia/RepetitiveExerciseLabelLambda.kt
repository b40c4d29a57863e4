/*
 * Sets two Compose states for a repetitive exercise: whether weekly calorie distribution is on and
 * a label for how many week days it repeats on. The exercise must be a SingleExercise, or the cast
 * throws. With no preference UID both states are reset. Otherwise the preference is fetched
 * through the suspend lookup and its week-day count picks the label.
 */
package lorvivia
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise

class RepetitiveExerciseLabelLambda( private val exercise: Exercise,
    private val fetchPreference: suspend (String?) -> RepetitiveExercisePreference?, private val context: Context, private val initialDistributionState: MutableState<Boolean>, private val initialLabelState: MutableState<String>) {
    suspend operator fun invoke() {
        val singleExercise = exercise as SingleExercise
                    val preferenceUID = singleExercise.repetitiveExercisePreferenceUID

                 if (preferenceUID == null)
                    {
                        initialDistributionState.value = false
                        initialLabelState.value = ""
                    } else{
                        val preference = fetchPreference(preferenceUID)
                        // A missing preference counts as disabled and as zero week days.
                        initialDistributionState.value = preference?.isWeeklyCalorieDistributionEnabled == true
                        val weeklyDaysCount = preference?.weekDays?.size ?: 0
        val label =
            when {
                // Examples: 1 day gives single_day_only; 3 days gives every_day_of_week filled
                // with "3"; 0 days gives an empty label.
                weeklyDaysCount == 1 -> {
                    context.getString(
                        R.string.single_day_only
                    )
                }
                weeklyDaysCount > 0 -> {
                    context.getString(
                        R.string.every_day_of_week,
                        weeklyDaysCount.toString()
                    )
                }
                else -> {
                    ""
                }
            }
        initialLabelState.value = label
    }



}
}
