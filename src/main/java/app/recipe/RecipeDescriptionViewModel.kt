/*
 * Turns a Recipe into the display state for a recipe description screen, with one row per
 * ingredient and four macro totals formatted as strings. buildRecipeUiState reads the current
 * state and returns a modified copy; it does not publish it, and setUiState is the shown way to
 * store a state. All screen state is held in one MutableStateFlow of RecipeUiState, plus a
 * separate loading flag. markDataReady sets both at once, and the two reset functions clear only
 * goBack. The companion's getCookingStateLabel builds each row's bracketed cooking-state text from
 * two localized strings, putting them in a different order when the app language is English.
 */
package app.recipe

import android.content.Context
import app.compose3.StringFormatter
import app.holder.SettingsHolder
import app.notifications4.RecipeNameFormatter
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChangeMacroValueData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeIngredientUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt

class RecipeDescriptionViewModel(
    val repository: SettingsHolder
) : BaseViewModel() {

    /**
     * The public uiState below is this same MutableStateFlow object, not a read-only view of it.
     */
    private val _uiState = MutableStateFlow(RecipeUiState())
    val uiState = _uiState


    private val _loading = MutableStateFlow(false)
    val loading = _loading

    var isDirty = false

    /**
     * Sets both flags to true in one call, isInitialDataReady in the state and the separate
     * loading flow.
     */
    fun markDataReady() {
        _uiState.update { it.copy(isInitialDataReady = true) }
        _loading.update { true }
    }

    /**
     * Changes only goBack; copy keeps every other field of the current state.
     */
    fun resetPendingFlags() {
        _uiState.update {
            it.copy(
                goBack = false
            )
        }
    }

    /**
     * Has the same effect as resetPendingFlags: only goBack is set to false.
     */
    fun resetTransientFlags() {
        _uiState.update {
            it.copy(
                goBack = false
            )
        }
    }

    /**
     * The lambda ignores the old value, so the whole state is replaced, including fields the
     * caller did not mean to change.
     */
    fun setUiState(recipeUiStateCopy: RecipeUiState) {
        _uiState.update { recipeUiStateCopy }
    }

    /**
     * Computes the ingredient rows and the macro strings from one food list, then overlays them on
     * the current state. The result is returned, not stored. A macro override wins over either
     * number format. When the override's tag matches none of the four, every macro is still
     * computed and currentCustomMacroData is still true.
     */
    fun buildRecipeUiState(
        context: Context,
        appLanguage: String,
        recipe: Recipe,
        validGrams: Boolean,
        validKj: Boolean,
        currentCustomMacroDataExciseDiet: ChangeMacroValueData?,
        showRoundOffLow: Boolean,
        refactorText: RecipeNameFormatter,
    ): RecipeUiState {
        // The rows and the nutrition totals below are both built from this list, so the totals
        // match what the rows show.
        val resultList = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()

        // The recipe's own portion text; it is logged below and stored as
        // recipeServingDescription.
        val name =
            recipe.generateNumberForMainPortion(
                validGrams
            )

        val ingredientLabels = resultList.map { food ->

            val portDescr =
                food.generateNumberForMainPortion(validGrams)

            // The conversion to kilojoules happens before rounding, so the kJ figure is rounded
            // from the exact value.
            var kcal = food.fetchNutritionLabelCalculated().calories
            if (validKj) {
                kcal = UnitConverter.caloriesToKilojoules(kcal)
            }

            // The unit is chosen by the same validKj flag as the conversion. Example: 123.6 kcal
            // with validKj false rounds to 124, which is passed to StringFormatter.format with " "
            // and "kcal".
            var kcalDescr = ""

            if (validKj) {
                kcalDescr = "kJ"
            } else {
                kcalDescr = "kcal"
            }

            // The portion text checks for English with appLanguage == "EN", so any other spelling
            // of the code counts as not English.
            RecipeIngredientUiState(
                id = food.uniqueID,
                imageRes = food.fetchIconResourceCategoryV2(context),
                title = if (food.brand.isNullOrEmpty()) {
                    // The formatter is applied only to unbranded foods (brand null or empty);
                    // branded foods keep their name as stored.
                    refactorText.format(food.name, removeDot = true)
                } else {
                    food.name
                },
                portionText = getCookingStateLabel(food, appLanguage == "EN", context),
                calories = portDescr,
                caloriesDes =

                    StringFormatter.format(
                        kcal.roundToInt(),
                        " ",
                        kcalDescr
                    ),
                food = food
            )
        }
        // The totals are recalculated from the same list as the rows.
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(resultList)

        // The cases are checked in order: a calorie override, then whole-number rounding, then
        // one-decimal formatting. Unlike the other macros, the rounding case has no "> 1"
        // threshold. The kJ conversion applies to both number cases, but not to the override.
        val calories = when {
            (currentCustomMacroDataExciseDiet?.tagMacro == "TAG_CALORIES") -> {
                // The tag check can only be true when the override is non-null, so the compiler
                // allows newMacro here without a null check. The value is shown as given, with no
                // conversion.
                currentCustomMacroDataExciseDiet.newMacro.toString()
            }

            showRoundOffLow -> {
                UnitConverter.roundToWhole(
                    if (!validKj)

                        nutritionLabel.calories
                    else



                        UnitConverter.caloriesToKilojoules(nutritionLabel.calories)
                ).toString()
            }

            else -> {
                UnitConverter.formatNumber(
                    if (!validKj) {
                        nutritionLabel.calories
                    } else {
                        UnitConverter.caloriesToKilojoules(nutritionLabel.calories)
                    },
                    1
                )
            }
        }

        // The same pattern is used for carbs and fats. Rounding applies only above 1, and the test
        // is strict. Example: with showRoundOffLow on, 0.6 and 1.0 both go to formatNumber with
        // one decimal, while 2.4 goes to roundToWhole.
        val proteins = when {
            (currentCustomMacroDataExciseDiet?.tagMacro == "TAG_PROTEINS") -> {
                currentCustomMacroDataExciseDiet.newMacro.toString()
            }

            showRoundOffLow && nutritionLabel.proteins > 1 -> {
                UnitConverter.roundToWhole(
                    nutritionLabel.proteins
                ).toString()
            }

            else -> {
                UnitConverter.formatNumber(
                    nutritionLabel.proteins,
                    1
                )
            }
        }

        // This follows the protein logic, keyed on "TAG_CARBS".
        val carbs = when {
            (currentCustomMacroDataExciseDiet?.tagMacro == "TAG_CARBS") -> {
                currentCustomMacroDataExciseDiet.newMacro.toString()
            }

            showRoundOffLow && nutritionLabel.carbs > 1 -> {
                UnitConverter.roundToWhole(
                    nutritionLabel.carbs
                ).toString()
            }

            else -> {
                UnitConverter.formatNumber(
                    nutritionLabel.carbs,
                    1
                )
            }
        }

        // This follows the protein logic, keyed on "TAG_FATS".
        val fats = when {
            (currentCustomMacroDataExciseDiet?.tagMacro == "TAG_FATS") -> {
                currentCustomMacroDataExciseDiet.newMacro.toString()
            }

            showRoundOffLow && nutritionLabel.fats > 1 -> {
                UnitConverter.roundToWhole(
                    nutritionLabel.fats
                ).toString()
            }

            else -> {
                UnitConverter.formatNumber(
                    nutritionLabel.fats,
                    1
                )
            }
        }

        // Logs only the portion description; nothing here depends on the log.
        StringFormatter.log(
            "recipeServingDescription=", name, "FetchRecipeMainData",
        )

        // The copy is based on the current _uiState value. Any field not listed here keeps what
        // the state already held.
        return _uiState.value.copy(
            recipe = recipe,
            recipeServingDescription = name,
            ingredientList = ingredientLabels,
            nutritionLabel = nutritionLabel,

            currentCustomMacroData = currentCustomMacroDataExciseDiet != null,
            caloriesNew = calories,
            proteinsNew = proteins,
            carbsNew = carbs,
            fatsNew = fats,
        )
    }


    /**
     * It is placed in the companion so the label can be built without a view model instance.
     */
    companion object {
        // The order of the two labels depends on whether the app language is English
        fun getCookingStateLabel(
            food: Food,
            isEnglish: Boolean,
            context: Context
        ): String {
            // "Raw" and "Crudo" use the _or string, "Boiled" and "Cocido" use _cookOr, and each is
            // paired with _2 inside parentheses. English puts _or or _cookOr first; other
            // languages put _2 first. Any other value produces an empty string.
            return when {
                // cookingState is used only when no selected state has been set.
                food.selectedCokkingState.isEmpty() -> {
                    when (food.cookingState) {
                        "Raw" -> {
                            if (isEnglish) {
                                val t0 =
                                    context.getString(R.string.generateNumberForMainPortion_or)
                                val t1 = context.getString(R.string.generateNumberForMainPortion_2)
                                "($t0 $t1)"
                            } else {
                                val t0 = context.getString(R.string.generateNumberForMainPortion_2)
                                val t1 =
                                    context.getString(R.string.generateNumberForMainPortion_or)
                                "($t0 $t1)"
                            }
                        }

                        "Boiled" -> {
                            if (isEnglish) {
                                val t0 =
                                    context.getString(R.string.generateNumberForMainPortion_cookOr)
                                val t1 = context.getString(R.string.generateNumberForMainPortion_2)
                                "($t0 $t1)"
                            } else {
                                val t0 = context.getString(R.string.generateNumberForMainPortion_2)
                                val t1 =
                                    context.getString(R.string.generateNumberForMainPortion_cookOr)
                                "($t0 $t1)"
                            }
                        }

                        "Crudo" -> {
                            if (isEnglish) {
                                val t0 =
                                    context.getString(R.string.generateNumberForMainPortion_or)
                                val t1 = context.getString(R.string.generateNumberForMainPortion_2)
                                "($t0 $t1)"
                            } else {
                                val t0 = context.getString(R.string.generateNumberForMainPortion_2)
                                val t1 =
                                    context.getString(R.string.generateNumberForMainPortion_or)
                                "($t0 $t1)"
                            }
                        }

                        "Cocido" -> {
                            if (isEnglish) {
                                val t0 =
                                    context.getString(R.string.generateNumberForMainPortion_cookOr)
                                val t1 = context.getString(R.string.generateNumberForMainPortion_2)
                                "($t0 $t1)"
                            } else {
                                val t0 = context.getString(R.string.generateNumberForMainPortion_2)
                                val t1 =
                                    context.getString(R.string.generateNumberForMainPortion_cookOr)
                                "($t0 $t1)"
                            }
                        }

                        else -> {
                            ""
                        }
                    }
                }

                else -> {
                    // A non-empty but unrecognized selected state returns "" without falling back
                    // to cookingState.
                    when (food.selectedCokkingState) {
                        "Raw" -> {
                            if (isEnglish) {
                                val t0 =
                                    context.getString(R.string.generateNumberForMainPortion_or)
                                val t1 = context.getString(R.string.generateNumberForMainPortion_2)
                                "($t0 $t1)"
                            } else {
                                val t0 = context.getString(R.string.generateNumberForMainPortion_2)
                                val t1 =
                                    context.getString(R.string.generateNumberForMainPortion_or)
                                "($t0 $t1)"
                            }
                        }

                        "Boiled" -> {
                            if (isEnglish) {
                                val t0 =
                                    context.getString(R.string.generateNumberForMainPortion_cookOr)
                                val t1 = context.getString(R.string.generateNumberForMainPortion_2)
                                "($t0 $t1)"
                            } else {
                                val t0 = context.getString(R.string.generateNumberForMainPortion_2)
                                val t1 =
                                    context.getString(R.string.generateNumberForMainPortion_cookOr)
                                "($t0 $t1)"
                            }
                        }

                        "Crudo" -> {
                            if (isEnglish) {
                                val t0 =
                                    context.getString(R.string.generateNumberForMainPortion_or)
                                val t1 = context.getString(R.string.generateNumberForMainPortion_2)
                                "($t0 $t1)"
                            } else {
                                val t0 = context.getString(R.string.generateNumberForMainPortion_2)
                                val t1 =
                                    context.getString(R.string.generateNumberForMainPortion_or)
                                "($t0 $t1)"
                            }
                        }

                        "Cocido" -> {
                            if (isEnglish) {
                                val t0 =
                                    context.getString(R.string.generateNumberForMainPortion_cookOr)
                                val t1 = context.getString(R.string.generateNumberForMainPortion_2)
                                "($t0 $t1)"
                            } else {
                                val t0 = context.getString(R.string.generateNumberForMainPortion_2)
                                val t1 =
                                    context.getString(R.string.generateNumberForMainPortion_cookOr)
                                "($t0 $t1)"
                            }
                        }

                        else -> {
                            ""
                        }
                    }
                }
            }
        }
    }

}
