package app.priveria

import androidx.recyclerview.widget.RecyclerView
import app.notifications4.setVisibleOrGone
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.CellExerciseItemViewHolder
import exercisebinding.AdjustViewBinding
import kotlin.math.roundToInt

/**
 * PlanAdapter's view type 14: one exercise row that came from a synced source (SyncExercise), in the
 * row layout of type 13 ([TextStyle2]). Guess: bound as PlanAdapter binds type 13 (name, burned
 * energy in the selected unit, minutes shown when over 0, chevron hidden before the add-exercise
 * button), without type 13's touch action and category icon, which a synced exercise does not have.
 */
class SyncExerciseViewHolder(val owner: PlanAdapter, val binding: AdjustViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindCellExerciseItemByExercise(exerciseItemViewHolder: CellExerciseItemViewHolder, position: Int) {
        val exercise = exerciseItemViewHolder.exercise as SyncExercise
        binding.hiddenLabel.setVisibleOrGone(false)
        binding.nameText.text = exercise.name

        val roundedCalories = (
            if (owner.isEnergyUnitKj) UnitConverter.caloriesToKilojoules(exercise.burnedCalories)
            else exercise.burnedCalories
            ).roundToInt()
        binding.caloriesText.text = roundedCalories.toString() + " " + owner.calorieUnit

        val minutes = exercise.minutes.roundToInt()
        binding.durationText.text = "$minutes min"
        binding.durationText.setVisibleOrGone(minutes > 0)

        // On the last row the index lookup throws and is caught, as in type 13.
        try {
            if (owner.adapterData.currentList[position + 1] is PlanAdapterAddingButtonExercise) {
                binding.chevronIcon.setVisibleOrGone(false)
            } else {
                binding.chevronIcon.setVisibleOrGone(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
