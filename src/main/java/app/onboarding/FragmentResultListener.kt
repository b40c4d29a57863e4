/*
 * Handles fragment results from the body-data pickers, with kind choosing whether gender, age,
 * height or weight is read from the result bundle. Each branch copies bodyPart with the new value,
 * then calls the matching change hook and then updateUi, so the UI is refreshed after the state
 * changes.
 */
package app.onboarding
import com.dalrivo.technologies.Draleto.R

import android.os.Build
import android.os.Bundle
import app.database.coroutines.BundleCompat
import app.meal.Gender
import app.notifications4.showToast
import app.weight.WeightResponse
import app.weight.isMetric
import app.weight.weight

class FragmentResultListener(
    private val owner: LayoutHolder,
    private val kind: Int) : (String, Bundle) -> Unit {

    override fun invoke(p1: String, p2: Bundle) {
        when (kind) {
            0 -> { // Gender
                // A sex string other than these two ends the handler without changing anything.
                val gender = when (p2.getString("sex")) {
                    "Hombre" -> Gender.MALE
                    "Mujer" -> Gender.FEMALE
                    else -> return
                }
                // copy keeps every other field of bodyPart unchanged.
                owner.bodyPart = owner.bodyPart.copy(gender = gender)
                owner.onGenderChanged()
                owner.updateUi()
            }
            1 -> { // Age
                // If the bundle has no "age", the current age is kept, or 25 when none is set.
                val ageSelected = p2.getInt("age", owner.bodyPart.age ?: 25)
                owner.bodyPart = owner.bodyPart.copy(age = ageSelected)
                owner.onAgeChanged()
                owner.updateUi()
            }
            2 -> { // Height
                // A missing height key gives 0, because Bundle.getInt defaults to 0.
                val height = p2.getInt("ARGS_HEIGHT")
                val isMetric = p2.getBoolean("ARGS_METRIC_SELECTED")
                // The picker reports a metric flag, and the stored flag is its inverse, so metric
                // true stores isImperialHeight false.
                owner.bodyPart = owner.bodyPart.copy(heightCm = height, isImperialHeight = !isMetric)
                owner.onHeightChanged()
                owner.updateUi()
            }
            else -> { // Weight
                // On API 33 and later the compat helper is used, and older versions read the key
                // directly. A result that is not a WeightResponse ends the handler.
                val response = (if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getSerializableCompat(p2)
                } else {
                    p2.getSerializable("CALLBACK_PICKER_WEIGHT_RESPONSE") as? WeightResponse
                }) as WeightResponse? ?: return

                val weight = response.weight
                val currentWeight = owner.currentWeight.value
                // The goal checks run only once a current weight is known.
                if (currentWeight != null) {
                    val goal = owner.goalType.value
                    // For "Perder Peso", a picked weight at or below currentWeight shows
                    // error_loss_weight and keeps the old value. Any other goal string skips both
                    // checks.
                    if (goal == "Perder Peso") {
                        if (weight <= currentWeight) {
                            owner.showToast(owner.getString(R.string.error_loss_weight))
                            return
                        }
                    } else if (goal == "Ganar Peso" && weight >= currentWeight) {
                        owner.showToast(owner.getString(R.string.error_gain_weight))
                        return
                    }
                }
                // As with height, the stored imperial flag is the inverse of the response's metric
                // flag.
                owner.bodyPart = owner.bodyPart.copy(weightKg = weight, isImperialWeight = !response.isMetric)
                owner.onWeightChanged()
                owner.updateUi()
            }
        }
    }
}
