/*
 * Binds one synced exercise row in the plan list from the owning PlanAdapter's context, unit
 * settings and item list. It fills in the name, falling back to a LoggerHolder label when the
 * stored name is empty. It also sets the icon, the burned energy in the chosen unit, the minutes,
 * the start time and the click handler. Last, it hides the divider when the next adapter item is
 * the add-exercise button.
 */
package app.priveria

import androidx.recyclerview.widget.RecyclerView
import app.mealplan.ClickListenerStub
import app.meal.LoggerHolder
import app.notifications4.setVisibleOrGone
import app.utils.TimeFormatter
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.CellExerciseItemViewHolder
import kotlin.math.roundToInt

class ExerciseViewHolder(private val adapter: PlanAdapter, private val binding: SyncedExerciseRowBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    /** PlanAdapter's name for [bindExercise]. */
    fun bindCellExerciseItemByExercise(exerciseItemViewHolder: CellExerciseItemViewHolder, position: Int) =
        bindExercise(exerciseItemViewHolder, position)

    fun bindExercise(exerciseItemViewHolder: CellExerciseItemViewHolder, position: Int) {
        // The cast sits outside the try below, so a non-SyncExercise item throws
        // ClassCastException straight to the caller.
        val exercise = exerciseItemViewHolder.exercise as SyncExercise
        binding.exerciseNameText.text = exercise.name.ifEmpty {
            LoggerHolder.getCorrectExercises(context = adapter.context, typeExercise = exercise.typeExerciseHealth)
        }

        val resourceNameLight = LoggerHolder.getCorrectExercisesLabels(typeExercise = exercise.typeExerciseHealth)

        // The drawable is resolved by name at runtime; getIdentifier returns 0 when no drawable
        // with that name exists in the package.
        val resourceIdLight = adapter.context.resources.getIdentifier(
            "${adapter.context.packageName}:drawable/$resourceNameLight",
            null,
            null
        )

        binding.exerciseIcon.setImageResource(resourceIdLight)

        // Conversion to kilojoules happens before rounding, so only the final displayed value is
        // rounded.
        val exerciseCaloriesConsumed =  (if (adapter.isEnergyUnitKj) UnitConverter.caloriesToKilojoules(exercise.burnedCalories)
        else exercise.burnedCalories).roundToInt().toString()

        binding.caloriesText.text = "$exerciseCaloriesConsumed ${adapter.calorieUnit}"

        binding.minutesText.text =
            "${exercise.minutes.roundToInt()} min"
        // Minutes below 0.5 round to 0, and the label is then hidden rather than showing "0 min".
        setVisibleOrGone(
            binding.minutesText,
            exercise.minutes.roundToInt() > 0,
        )

        binding.exerciseContainer.setOnClickListener(
            ClickListenerStub(adapter, exercise)
        )
        val formator : String = TimeFormatter.formatUtcTime(context=adapter.context,
            utcTime =exercise.from
        )

        binding.timeText.text = formator
        setVisibleOrGone(binding.timeText, true)
        // For the last row, position + 1 is past the end of the list; the exception is caught and
        // printed, and the divider keeps whatever visibility the recycled view already had.
        try {
            val nextItem = adapter.adapterData.items[position + 1]

            if (nextItem is PlanAdapterAddingButtonExercise) {
                setVisibleOrGone(binding.divider, false)
                return
            }
            setVisibleOrGone(binding.divider, true)
        }
        catch(exception:Exception){
            exception.printStackTrace()
        }
    }

}
