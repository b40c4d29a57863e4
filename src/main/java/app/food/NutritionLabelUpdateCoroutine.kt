/*
 * Rebuilds the current food's serving and nutrition label from a nutrient amount the user entered,
 * for premium users only. All work happens on a deep copy of food.value. The raw serving is
 * derived from the nutrient value, the displayed serving text is chosen from it, and the label is
 * computed from the finished copy. The branch on nutritionTarget refreshes every macro text except
 * the edited one. Only after the UI state is updated are food, selectedServingRaw and
 * nutritionLabel emitted and labelReady set.
 */
package app.food

import android.util.Log
import app.helpers.AppHelper
import mathutil.StringUtils.containsSlash
import app.notifications4.deepCopySerializable
import com.bumptech.glide.B
import com.bumptech.glide.k0
import com.bumptech.glide.v0
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Re-calculates the serving and nutrition label of the current food for the given
 * nutrient value, then publishes the new values and UI state.
 */
suspend fun FoodViewModel.nutritionLabelUpdate(
    user: User,
    nutritionAmount: Double,
    nutritionBaseAmount: Double,
    nutritionTarget: String,
) {
    // Non-premium users get no change at all: nothing is copied, emitted or flagged.
    if (!user.isPremium) return

    // Working on a copy keeps the published food untouched until the emit at the end; a null food
    // ends the call with no effect.
    val foodNuevo = food.value?.deepCopySerializable() as Food?
    if (foodNuevo == null) return

    // Set before the raw serving is derived, so that step sees the numeric serving type.
    foodNuevo.selectedNumberOfServingType = "number"

    // True when the user's country is in the European code list; passed on to the raw-serving
    // calculation.
    val isInEuropeanCountry: Boolean = AppHelper.europeanCountryCodes.contains(user.country)
    foodNuevo.selectedNumberOfServingsRaw =
        foodNuevo.setSelectedNumberOfServingRawByNutritionValue(
            nutritionAmount, nutritionBaseAmount, nutritionTarget, isInEuropeanCountry
        )

    // A raw value containing a slash, such as "1/2", is kept as derived; otherwise the text comes
    // from selectedNumberOfServing via k0(3).
    val servingRaw = if (containsSlash(foodNuevo.selectedNumberOfServingsRaw)) {
        foodNuevo.selectedNumberOfServingsRaw
    } else {
        foodNuevo.selectedNumberOfServingType = "number"
        println("SELECTED SERVING NEW")
        println(foodNuevo.selectedServing.name)

        if (foodNuevo.selectedServing.name.trim() == "g") {
            foodNuevo.selectedNumberOfServing.k0(3)
        } else {
            foodNuevo.selectedNumberOfServing.k0(3)
        }
    }

    // Stored back so the slash check below and the later emit of servingRaw see the same text.
    foodNuevo.selectedNumberOfServingsRaw = servingRaw

    // Slash values are shown unchanged; other values show
    // selectedNumberOfServingValidatedByServing via k0(3) rather than the raw text.
    val servingNumberValidated = if (containsSlash(foodNuevo.selectedNumberOfServingsRaw)) {
        servingRaw
    } else {
        foodNuevo.selectedNumberOfServingValidatedByServing.k0(3)
    }

    Log.d("CollapsingToolbaFood", "setting new food")
    // Computed only after the serving fields on the copy are final, since the label is read from
    // them.
    val labelCalculated = foodNuevo.fetchNutritionLabelCalculated()
    // This user setting only picks the calories format; realServingSize below reads
    // isImperialVolumeMass from the UI state instead.
    val isImperial = user.isImperialMassVolume()

    // Each branch leaves out the macro named by nutritionTarget, so the field being edited keeps
    // what the user typed. An unmatched tag updates no text or UI state, but the emits below still
    // run.
    when (nutritionTarget) {
        "TAG_CALORIES" -> {
            updateProteinsText(labelCalculated.proteins.k0(1))
            updateCarbsText(labelCalculated.carbs.k0(1))
            updateFatsText(labelCalculated.fats.k0(1))
            updateUiState(
                uiState.value.copy(
                    nutritionalLabelCalculated = labelCalculated,
                    protMacroText = labelCalculated.proteins.k0(1),
                    carbsMacroText = labelCalculated.carbs.k0(1),
                    fatsMacroText = labelCalculated.fats.k0(1),
                    selectedNumberOfServingsText = servingNumberValidated,
                    realServingSize = foodNuevo.generateNumberForMainPortion(
                        isImperial = uiState.value.isImperialVolumeMass,
                    ),
                )
            )
        }

        "TAG_PROTEINS" -> {
            // For imperial users the calories go through B before v0; otherwise v0 is applied
            // directly.
            val caloriesText = if (isImperial) B(labelCalculated.calories).v0().toString()
            else labelCalculated.calories.v0().toString()
            updateCaloriesText(caloriesText)
            updateCarbsText(labelCalculated.carbs.k0(1))
            updateFatsText(labelCalculated.fats.k0(1))
            updateUiState(
                uiState.value.copy(
                    nutritionalLabelCalculated = labelCalculated,
                    kcalMacroText = caloriesText,
                    carbsMacroText = labelCalculated.carbs.k0(1),
                    fatsMacroText = labelCalculated.fats.k0(1),
                    selectedNumberOfServingsText = servingNumberValidated,
                    realServingSize = foodNuevo.generateNumberForMainPortion(
                        isImperial = uiState.value.isImperialVolumeMass,
                    ),
                )
            )
        }

        "TAG_CARBS" -> {
            val caloriesText = if (isImperial) B(labelCalculated.calories).v0().toString()
            else labelCalculated.calories.v0().toString()
            updateCaloriesText(caloriesText)
            updateProteinsText(labelCalculated.proteins.k0(1))
            updateFatsText(labelCalculated.fats.k0(1))
            updateUiState(
                uiState.value.copy(
                    nutritionalLabelCalculated = labelCalculated,
                    kcalMacroText = caloriesText,
                    protMacroText = labelCalculated.proteins.k0(1),
                    fatsMacroText = labelCalculated.fats.k0(1),
                    selectedNumberOfServingsText = servingNumberValidated,
                    realServingSize = foodNuevo.generateNumberForMainPortion(
                        isImperial = uiState.value.isImperialVolumeMass,
                    ),
                )
            )
        }

        "TAG_FATS" -> {
            val caloriesText = if (isImperial) B(labelCalculated.calories).v0().toString()
            else labelCalculated.calories.v0().toString()
            updateCaloriesText(caloriesText)
            updateProteinsText(labelCalculated.proteins.k0(1))
            updateCarbsText(labelCalculated.carbs.k0(1))
            updateUiState(
                uiState.value.copy(
                    nutritionalLabelCalculated = labelCalculated,
                    kcalMacroText = caloriesText,
                    protMacroText = labelCalculated.proteins.k0(1),
                    carbsMacroText = labelCalculated.carbs.k0(1),
                    selectedNumberOfServingsText = servingNumberValidated,
                    realServingSize = foodNuevo.generateNumberForMainPortion(
                        isImperial = uiState.value.isImperialVolumeMass,
                    ),
                )
            )
        }
    }

    // Published after the UI state; labelReady is set last, once all three flows hold the new
    // values.
    food.emit(foodNuevo)
    selectedServingRaw.emit(servingRaw)
    nutritionLabel.emit(labelCalculated)
    labelReady = true
}
