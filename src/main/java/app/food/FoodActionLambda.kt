/*
 * Runs one of three actions on a food, as a no-argument callable bound to one fragment and one
 * food. Mode 0 turns the food's calculated nutrition label into a CreateFoodUiState, with every
 * nutrient as a text field, pushes it to the nutrition view model, then logs an edit event. Mode 1
 * switches the food view model to loading and hands the food to the fragment's update notifier.
 * Any other mode either opens a subscription dialog or starts a delete whose LiveData result goes
 * to FoodLogResponseObserver. All state lives in the fragment and its view models; the lambda
 * keeps only its three constructor values.
 */
package app.food

import android.util.Log
import app.coroutines.UiHelpers
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressDefaultProvider
import createfood.CreateFoodNutrients
import createfood.CreateFoodUiState
import createfood.NutrientField
import createfood.formatDoubleOrEmpty
import app.notifications4.deepCopySerializable
import app.notifications4.extractNumbers
import app.notifications4.showSubscriptionDialogFromSheet
import foodcategory.FoodCategory

/**
 * Implements Function0<Unit> so an instance can be passed wherever a () -> Unit handler is
 * expected. mode selects the branch in invoke(): 0 and 1 are handled explicitly, and every other
 * value falls through to the delete path.
 */
class FoodActionLambda(
    val fragment: AddFoodToMealFragment,
    val food: Food,
    val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        val mode = this.mode

        val fragment = this.fragment
        when (mode) {
            // Prefills the edit sheet: each value is read from the calculated label and turned
            // into text for a CreateFoodUiState.
            0 -> {
                // Case 0: Edit the food
                val nutritionViewModel = fragment.nutritionViewModel
                // This branch needs mUserViewModel to be set; if it is null, !! throws a
                // NullPointerException before any state is published.
                val mUserViewModel = fragment.mUserViewModel!!
                val context = fragment.requireContext()

                // Logging relevant info for debugging
                Log.d("CreateFood", "Fetch Food for Editing")
                Log.d("CreateFood", food.toString())

                // Only the first custom serving feeds the serving fields; a null or empty
                // servingsCustom leaves name, unit and weight as empty strings.
                val firstServing = food.servingsCustom?.firstOrNull()
                val nutritionLabel: NutritionLabel = food.fetchNutritionLabelCalculated()
                // The kJ preference decides both the number and the unit of the energy field. Only
                // nutrients.calories.size is run through UnitConverter; when it is null,
                // nutritionLabel.calories is used as it stands, in either branch.
                val calories = if (mUserViewModel.preferences?.metricPreferences?.isKj == true) {
                    nutritionLabel.nutrients?.calories?.size?.let { UnitConverter.caloriesToKilojoules(it) } ?: nutritionLabel.calories
                } else {
                    nutritionLabel.nutrients?.calories?.size ?: nutritionLabel.calories
                }

                // The country is passed in alongside the selected sodium and salt. The triple's
                // first element goes through extractNumbers to become the field text, and its
                // third element picks the unit: true gives MG, false gives G.
                val sodiumValueSalt = NutritionLabel.fetchSodiumOrSaltLabel(
                    nutritionLabel.selectedSodium,
                    nutritionLabel.selectedSalt,
                    mUserViewModel.country
                )

                // Calories, protein, carbs, fat, saturated and trans fat, fiber and sugars prefer
                // the detailed nutrients entry and fall back to the label's flat property. For
                // example, with nutrients.protein null and proteins = 12.0, the protein field gets
                // formatDoubleOrEmpty(12.0). Every other nutrient reads only the nutrients entry.
                val createFoodNutrients = CreateFoodNutrients(
                    calOrKj = NutrientField(
                        value = formatDoubleOrEmpty(calories),
                        unit = if (mUserViewModel.preferences?.metricPreferences?.isKj == true) NutrientUnit.KJ else NutrientUnit.KCAL
                    ),
                    protein = NutrientField(
                        value = formatDoubleOrEmpty(
                            nutritionLabel.nutrients?.protein?.size ?: nutritionLabel.proteins
                        ),
                        unit = NutrientUnit.G
                    ),
                    carbs = NutrientField(
                        value = formatDoubleOrEmpty(
                            nutritionLabel.nutrients?.carbs?.size ?: nutritionLabel.carbs
                        ),
                        unit = NutrientUnit.G
                    ),
                    fat = NutrientField(
                        value = formatDoubleOrEmpty(
                            nutritionLabel.nutrients?.fat?.size ?: nutritionLabel.fats
                        ),
                        unit = NutrientUnit.G
                    ),
                    sodOrSal = NutrientField(
                        value = extractNumbers(sodiumValueSalt.first),
                        unit = if (sodiumValueSalt.third) NutrientUnit.MG else NutrientUnit.G
                    ),
                    satFat = NutrientField(
                        value = (nutritionLabel.nutrients?.satFat?.size ?: nutritionLabel.satFats)?.let {
                            // When both sources are null, ?.let skips the formatter and the elvis
                            // leaves the field as an empty string.
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.G
                    ),
                    transFat = NutrientField(
                        value = (nutritionLabel.nutrients?.transFat?.size ?: nutritionLabel.transFats)?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.G
                    ),
                    cholesterol = NutrientField(
                        value = nutritionLabel.nutrients?.cholesterol?.size?.let {
                            // Cholesterol has no flat fallback on the label, so only
                            // nutrients.cholesterol.size can fill it, in MG.
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    fiber = NutrientField(
                        value = (nutritionLabel.nutrients?.fiber?.size ?: nutritionLabel.fiber)?.let {
                            formatDoubleOrEmpty(
                                it
                            )
                        } ?: "",
                        unit = NutrientUnit.G
                    ),
                    sugars = NutrientField(
                        value = (nutritionLabel.nutrients?.sugars?.size ?: nutritionLabel.sugars)?.let {
                            formatDoubleOrEmpty(
                                it
                            )
                        } ?: "",
                        unit = NutrientUnit.G
                    ),
                    addedSugars = NutrientField(
                        value = nutritionLabel.nutrients?.addedSugars?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.G
                    ),
                    vitaminA = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminA?.size?.let {
                            // Every vitamin and mineral from here on follows one pattern: a
                            // nutrients-only value, an empty string when it is absent, and a fixed
                            // unit. The unit is MCG for A, D, K, B12, folate, selenium and copper,
                            // and MG for the rest.
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MCG
                    ),
                    vitaminC = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminC?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    vitaminD = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminD?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MCG
                    ),
                    vitaminE = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminE?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    vitaminK = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminK?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MCG
                    ),
                    vitaminB1 = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminB1?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    vitaminB2 = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminB2?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    vitaminB3 = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminB3?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    vitaminB5 = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminB5?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    vitaminB6 = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminB6?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    vitaminB12 = NutrientField(
                        value = nutritionLabel.nutrients?.vitaminB12?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MCG
                    ),
                    folate = NutrientField(
                        value = nutritionLabel.nutrients?.folate?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MCG
                    ),
                    calcium = NutrientField(
                        value = nutritionLabel.nutrients?.calcium?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    iron = NutrientField(
                        value = nutritionLabel.nutrients?.iron?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    magnesium = NutrientField(
                        value = nutritionLabel.nutrients?.magnesium?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    phosphorus = NutrientField(
                        value = nutritionLabel.nutrients?.phosphorus?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    potassium = NutrientField(
                        value = nutritionLabel.nutrients?.potassium?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    zinc = NutrientField(
                        value = nutritionLabel.nutrients?.zinc?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    ),
                    selenium = NutrientField(
                        value = nutritionLabel.nutrients?.selenium?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MCG
                    ),
                    copper = NutrientField(
                        value = nutritionLabel.nutrients?.copper?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MCG
                    ),
                    manganese = NutrientField(
                        value = nutritionLabel.nutrients?.manganese?.size?.let {
                            formatDoubleOrEmpty(it)
                        } ?: "",
                        unit = NutrientUnit.MG
                    )
                )
                // Publishing this state fills the edit sheet. editingFood keeps the food being
                // edited next to the text fields. The category goes through FoodCategory.fromName,
                // and only the first barcode is shown, empty when there are none.
                nutritionViewModel.setSearchState(
                    CreateFoodUiState(
                        sheetTitle = context.getString(R.string.food_edit),
                        editingFood = food,
                        brand = food.brand,
                        name = food.name,
                        category = FoodCategory.fromName(food.category),
                        barcode = food.barCodes?.firstOrNull() ?: "",
                        servingName = firstServing?.name ?: "",
                        servingUnit = firstServing?.unit ?: "",
                        servingWeight = firstServing?.size?.let { formatDoubleOrEmpty(it) } ?: "",
                        nutrientsTextField = createFoodNutrients
                    )
                )
                // The event is logged after the state is set. Its source comes from
                // fragment.foodItem rather than this lambda's food, and the premium flag again
                // dereferences mUserViewModel with !!.
                fragment.draletoAnalyticManager.logFoodCardTapThreeDots(
                    "edit",
                    fragment.foodItem.fetchFoodSourceForEvent(),
                    fragment.mUserViewModel!!.isPremium
                )
            }

            1 -> {
                // Loading is switched on before notifyFoodUpdated, so the loading state is already
                // set when the fragment processes the update.
                fragment.foodViewModel.setLoading(true)
                fragment.notifyFoodUpdated(food)
            }

            else -> {
                // Reached for every mode except 0 and 1. When sharedPreferences.isPremium() is
                // true, the subscription dialog opens with ProgressDefaultProvider(5) and nothing
                // is deleted; otherwise the delete runs.
                if (fragment.sharedPreferences.isPremium()) {
                    fragment.showSubscriptionDialogFromSheet(ProgressDefaultProvider(5))
                } else {
                    // The selection is assigned before deleteFood() is called on the next line, so
                    // the view model already holds it when the delete starts; keep this order.
                    fragment.nutritionViewModel.selectedRegularItem.value =
                        food.deepCopySerializable()
                    // The result LiveData is observed with the fragment's viewLifecycleOwner,
                    // which ties the observation to the view, and FoodLogResponseObserver gets the
                    // same food with mode 1 to handle the response.
                    UiHelpers.observeLiveData(fragment.nutritionViewModel.deleteFood(), fragment.viewLifecycleOwner, FoodLogResponseObserver(fragment, food, 1))
                }
            }
        }
    }
}
