package app.food

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import kotlinx.coroutines.flow.update

suspend fun FoodViewModel.formatNutritionLabelsAction(
    food: Food,
    nutritionLabel: NutritionLabel,
    roundValues: Boolean,
    wholeNumbers: Boolean,
    user: User
) {
    // Users counting in kilojoules get calories converted to kJ before formatting; whole numbers drop the
    // single decimal.
    val calories = if (user.isKJ()) {
        if (wholeNumbers) UnitConverter.roundToWhole(UnitConverter.caloriesToKilojoules(nutritionLabel.calories)).toString() else UnitConverter.formatNumber(UnitConverter.caloriesToKilojoules(nutritionLabel.calories),1)
    } else {
        if (wholeNumbers)UnitConverter.roundToWhole(nutritionLabel.calories).toString() else UnitConverter.formatNumber(nutritionLabel.calories,1)
    }


    // Values of 1 or less keep one decimal even when rounding, so small amounts never show as
    // zero.
    val proteins  = if (roundValues && nutritionLabel.proteins > 1) {
        UnitConverter.roundToWhole(nutritionLabel.proteins).toString()
    } else {
        UnitConverter.formatNumber(nutritionLabel.proteins,1)
    }

    val carbs  = if (roundValues && nutritionLabel.carbs > 1) {
        UnitConverter.roundToWhole(nutritionLabel.carbs).toString()
    } else {
        UnitConverter.formatNumber(nutritionLabel.carbs,1)
    }

    val fats = if (roundValues && nutritionLabel.fats >1) {
        UnitConverter.roundToWhole(nutritionLabel.fats).toString()
    } else {
        UnitConverter.formatNumber(nutritionLabel.fats,1)
    }
    // Separate flows are emitted before uiState is updated, so collectors of these flows see new
    // values first.
    this@formatNutritionLabelsAction.caloriesFlow.emit(calories)
    this@formatNutritionLabelsAction.proteinsFlow.emit(proteins)
    this@formatNutritionLabelsAction.carbsFlow.emit(carbs)
    this@formatNutritionLabelsAction.fatsFlow.emit(fats)
    nutritionLabelFlow.emit(nutritionLabel)

    _uiState.update {
        // Read inside update so the main portion uses the imperial setting current at update time.
        val imperialVolumeMass = imperialStateFlow.value.isImperialVolumeMass

        it.copy(
            kcalMacroText = calories,
            carbsMacroText = carbs,
            fatsMacroText = fats,
            nutritionalLabelCalculated = nutritionLabel,
            protMacroText = proteins,
            realServingSize = food.generateNumberForMainPortion(imperialVolumeMass),
        )
    }

}

/**
 * The label work servingRecalculation launches after a serving change: [labels] become the food
 * sheet's macro texts through [formatNutritionLabelsAction]; without a user there is nothing to
 * format for. Guess: [shouldSave] asks for rounded values and [addingData] for whole numbers.
 */
suspend fun FormatNutritionLabelsAction(
    user: User?,
    shouldSave: Boolean,
    labels: NutritionLabel,
    viewModel: FoodViewModel,
    addingData: Boolean,
    food: Food
) {
    if (user != null) viewModel.formatNutritionLabelsAction(food, labels, shouldSave, addingData, user)
}
