/*
 * Reacts to new text typed into one of the recipe's macro fields, chosen by macroType. The text is
 * parsed to a Double and logged. For premium users, the parsed number goes to the state's
 * changeMacroValue callback together with the field's current calculated value and a tag. For
 * other users, the typed text is written into the state and a paywall coroutine is launched with
 * the previous text. Both paths read from the RecipeUiState snapshot the handler was built with.
 */
package app.calorie.macros

import android.util.Log
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChangeMacroValueData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import app.util.UnitConverter
import mathutil.NumberParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MacroInputHandler(
    private val uiState: RecipeUiState,
    private val user: User,
    private val recipeDetailViewModel: RecipeDescriptionViewModel,
    private val macroType: Int,
) : Function1<String, Unit> {

    override fun invoke(newValue: String) {
        // macroType 0 is fats, 1 calories, 2 proteins, and any other value carbs; the branches
        // differ only in which text, editing flag, calculated value and tag they use.
        when (macroType) {
            0 -> {
                // The text is captured before setUiState replaces it, so the coroutine receives
                // the value shown before this edit.
                val fatsMacroText = uiState.fatsMacroText
                // When NumberParser returns null, the premium path sends nothing and the state
                // text is left as it was.
                val d1 = NumberParser.toDoubleOrNull(newValue)
                Log.d("MacroViewDashboard", "fats newValue -> $newValue")
                if (user.isPremium) {
                    if (d1 != null) {
                        uiState.changeMacroValue.invoke(
                            ChangeMacroValueData(d1, uiState.nutritionalLabelCalculated.fats, "TAG_FATS")
                        )
                    }
                } else {
                    // Non-premium: show the typed text, then hand the previous text to the coroutine
                    recipeDetailViewModel.setUiState(
                        uiState.copy(fatsMacroText = newValue, isEditingFatsMacro = false)
                    )
                    // The block runs in a new scope on the IO dispatcher and receives the pre-edit
                    // snapshot, not the copy that was just set.
                    CoroutineScope(Dispatchers.IO).launch(block = PaywallNavigationCoroutineFats(recipeDetailViewModel, uiState, fatsMacroText))
                }
            }
            1 -> {
                val kcalMacroText = uiState.kcalMacroText
                val d1 = NumberParser.toDoubleOrNull(newValue)
                Log.d("MacroViewDashboard", "kcal newValue -> $newValue")
                if (user.isPremium) {
                    if (d1 != null) {
                        // With iskj set, the current calories go through caloriesToKilojoules
                        // before being sent as the reference value; otherwise they are sent
                        // unchanged.
                        val d3 = if (uiState.iskj) {
                            UnitConverter.caloriesToKilojoules(uiState.nutritionalLabelCalculated.calories)
                        } else {
                            uiState.nutritionalLabelCalculated.calories
                        }
                        uiState.changeMacroValue.invoke(ChangeMacroValueData(d1, d3, "TAG_CALORIES"))
                    }
                } else {
                    // Only the text and the editing flag change here, and the parse result is
                    // unused, so unparsable text is still shown.
                    recipeDetailViewModel.setUiState(
                        uiState.copy(kcalMacroText = newValue, isEditingKcalMacro = false)
                    )
                    CoroutineScope(Dispatchers.IO).launch(block = PaywallNavigationCoroutineKcal(recipeDetailViewModel, uiState, kcalMacroText))
                }
            }
            2 -> {
                val protMacroText = uiState.protMacroText
                val d1 = NumberParser.toDoubleOrNull(newValue)
                Log.d("MacroViewDashboard", "protein newValue -> $newValue")
                if (user.isPremium) {
                    if (d1 != null) {
                        uiState.changeMacroValue.invoke(
                            ChangeMacroValueData(d1, uiState.nutritionalLabelCalculated.proteins, "TAG_PROTEINS")
                        )
                    }
                } else {
                    recipeDetailViewModel.setUiState(
                        uiState.copy(protMacroText = newValue, isEditingProtMacro = false)
                    )
                    CoroutineScope(Dispatchers.IO).launch(block = PaywallNavigationCoroutineProtein(recipeDetailViewModel, uiState, protMacroText))
                }
            }
            else -> {
                val carbsMacroText = uiState.carbsMacroText
                val d1 = NumberParser.toDoubleOrNull(newValue)
                Log.d("MacroViewDashboard", "carbs newValue -> $newValue")
                // The premium path never calls setUiState, so any change to the shown text depends
                // on what changeMacroValue does.
                if (user.isPremium) {
                    if (d1 != null) {
                        uiState.changeMacroValue.invoke(
                            ChangeMacroValueData(d1, uiState.nutritionalLabelCalculated.carbs, "TAG_CARBS")
                        )
                    }
                } else {
                    recipeDetailViewModel.setUiState(
                        uiState.copy(carbsMacroText = newValue, isEditingCarbsMacro = false)
                    )
                    CoroutineScope(Dispatchers.IO).launch(block = PaywallNavigationCoroutineCarbs(recipeDetailViewModel, uiState, carbsMacroText))
                }
            }
        }
    }
}
