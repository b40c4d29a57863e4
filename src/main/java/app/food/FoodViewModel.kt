package app.food

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.notifications4.deepCopySerializable
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.Date

/**
 * The food detail's view model (FoodDetailDialog and its Compose screen): the food on screen
 * ([foodState], also read as [selectedFood]), the food as it was opened ([baseFood]) and the
 * screen's [FoodUiState]: the macro texts, the serving and number chosen, the cooking state, the
 * favorite and loading flags, and the sheet's measured heights.
 */
@HiltViewModel
class FoodViewModel @Inject constructor() : BaseViewModel() {

    /** The food on screen, with the serving and amount the user chose. */
    val foodState = MutableStateFlow<Food?>(null)
    val selectedFood: MutableStateFlow<Food?> get() = foodState
    val selectedFoodState: MutableStateFlow<Food?> get() = foodState
    val food: MutableStateFlow<Food?> get() = foodState

    /** The day of the food-mode draft the food is logged into, when the sheet edits a draft. */
    val draftDate = MutableStateFlow<Date?>(null)

    /**
     * What the last edit of a macro value worked out (nutritionLabelUpdate): the amount as typed
     * (a fraction stays "1/2"), the food's label for it, and whether a label was worked out.
     */
    val selectedServingRaw = MutableStateFlow("")

    /** The serving name ServingApply last applied to the food. */
    val servingValueState = MutableStateFlow("")

    /**
     * The values the food sheet's setters publish besides uiState: the macro texts as formatted
     * (formatNutritionLabelsAction, set*StringAction), the label they came from, the loading flag,
     * the cooking state's label, the food name, the amount and a flag as last set, and the
     * servings text typed (FoodValueUpdate, which also asks for a refresh with [shouldRefresh]).
     */
    val caloriesFlow = MutableStateFlow("")
    val proteinsFlow = MutableStateFlow("")
    val carbsFlow = MutableStateFlow("")
    val fatsFlow = MutableStateFlow("")
    val nutritionLabelFlow = MutableStateFlow<NutritionLabel?>(null)
    val loadingFlow = MutableStateFlow(false)
    val cookingLabelFlow = MutableStateFlow("")
    val stringFlow = MutableStateFlow("")
    val quantityFlow = MutableStateFlow<Int?>(null)
    val flagFlow = MutableStateFlow(false)
    val valueState = MutableStateFlow("")
    var shouldRefresh: Boolean = false
    val nutritionLabel = MutableStateFlow<NutritionLabel?>(null)
    var labelReady: Boolean = false

    /** The food as the detail opened it, before the user changed amounts. */
    val baseFood = MutableStateFlow<Food?>(null)

    val _uiState = MutableStateFlow(FoodUiState())
    val uiState: MutableStateFlow<FoodUiState> get() = _uiState

    /** What the user changed, for the save's analytics and the AI food check. */
    var hasEditedMacros: Boolean = false
    var hasChangedQuantity: Boolean = false
    var hasChangedServing: Boolean = false

    /** The sheet's content height (px and dp) and its height when first laid out. */
    val measuredHeightPx = MutableStateFlow(0)
    val measuredHeight = MutableStateFlow(0.dp)
    val initialMeasuredHeight = MutableStateFlow<Dp>(0.dp)

    fun updateUiState(state: FoodUiState) {
        _uiState.value = state
    }

    fun setLoading(isLoading: Boolean) = _uiState.update { it.copy(isLoading = isLoading) }

    fun updateCaloriesText(text: String) = _uiState.update { it.copy(kcalMacroText = text) }
    fun updateProteinsText(text: String) = _uiState.update { it.copy(protMacroText = text) }
    fun updateCarbsText(text: String) = _uiState.update { it.copy(carbsMacroText = text) }
    fun updateFatsText(text: String) = _uiState.update { it.copy(fatsMacroText = text) }

    /** The add button's text (add, update, edit ...). */
    fun setTextFloatCurrent(text: String) = _uiState.update { it.copy(addFoodText = text) }

    /** The serving names the serving picker offers. */
    fun updateServingsForm(servingNames: List<String>) = _uiState.update { it.copy(servingOptions = servingNames) }

    /** "number" or "fraction": how the amount is typed. */
    fun setServingType(servingType: String) {
        foodState.value?.selectedNumberOfServingType = servingType
    }

    /** The amount shown in the number field; [isNumberSelected] when the field has the focus. */
    fun setNumberSelected(numberOfServings: String, isNumberSelected: Boolean) =
        _uiState.update { it.copy(selectedNumberOfServingsText = numberOfServings, isNumberSelected = isNumberSelected) }

    /**
     * The user typed an amount: it is shown and counts as a changed quantity; with
     * [resetResultDialogsToDefault] the calorie breakdown that the old amount showed is closed.
     */
    fun setServing(numberOfServings: String, resetResultDialogsToDefault: Boolean) {
        hasChangedQuantity = true
        _uiState.update {
            it.copy(
                selectedNumberOfServingsText = numberOfServings,
                isFoodCalorieBreakdownVisible = if (resetResultDialogsToDefault) false else it.isFoodCalorieBreakdownVisible,
            )
        }
    }

    /** The serving [servingName] of [food] was picked (by the user when [fromUser]). */
    fun selectServing(food: Food, servingName: String, fromUser: Boolean, save: Boolean, user: User) {
        if (fromUser) hasChangedServing = true
        _uiState.update { it.copy(selectedServingText = servingName) }
        updateFood(food, save, user)
    }

    /**
     * The form the serving dropdown calls: [changedServing] is the serving the food view changed
     * to, so the pick counts as the user's when there is one.
     */
    fun selectServing(food: Food, servingName: String, changedServing: Serving?, save: Boolean, user: User) =
        selectServing(food, servingName, changedServing != null, save, user)

    /** The cooking state ("Raw" or "Boiled") and its label. */
    fun setCookingState(context: Context, cookingState: String) {
        val label = when (cookingState) {
            "Raw" -> context.getString(R.string.refactor_food_cooking_state_raw)
            "Boiled" -> context.getString(R.string.refactor_food_cooking_state_boiled)
            else -> cookingState
        }
        _uiState.update { it.copy(foodCookingState = cookingState, selectedCookingStateText = label) }
    }

    /** The user switched the cooking state: the label follows. */
    fun logCookingState(context: Context, cookingState: String) = setCookingState(context, cookingState)

    fun setFavorite(isFavorite: Boolean) {
        foodState.value?.isFavorite = isFavorite
        _uiState.update { it.copy(forceShowFavoriteLottie = isFavorite) }
    }

    fun updateFood(food: Food) {
        foodState.value = food
    }

    /** Shows [food]; with [user] its label and macro texts are worked out again. */
    fun updateFood(food: Food, save: Boolean, user: User?) {
        foodState.value = food
        if (user != null) applyLabel(food, user)
    }

    /**
     * Opens the detail of [food] for [user]: it becomes the food on screen and the opened food;
     * with [performOperationsToFoodItemLabel] its label and macro texts are worked out.
     */
    fun fetchFoodDetail(
        isRefresh: Boolean,
        food: Food,
        user: User,
        performOperationsToFoodItemLabel: Boolean,
        applyLocalDatabaseLogicOnBackEnd: Boolean,
    ) {
        if (!isRefresh) baseFood.value = food.deepCopySerializable()
        foodState.value = food
        _uiState.update {
            it.copy(
                foodName = food.name,
                isGeneratedByAI = food.isGeneratedByAI,
                isCreatedByUser = food.isCreatedByUser,
                isKJ = user.preferences?.metricPreferences?.isKj == true,
                userCountry = user.country,
            )
        }
        if (performOperationsToFoodItemLabel) applyLabel(food, user)
    }

    /** The label of [food] as served, and its macro texts as the detail shows them. */
    private fun applyLabel(food: Food, user: User) {
        val label = food.fetchNutritionLabelCalculated()
        val isKj = user.preferences?.metricPreferences?.isKj == true
        val calories = UnitConverter.roundToWhole(if (isKj) UnitConverter.caloriesToKilojoules(label.calories) else label.calories)
        _uiState.update {
            it.copy(
                nutritionalLabelCalculated = label,
                kcalToShow = calories.toString(),
                kcalMacroText = calories.toString(),
                protMacroText = macroText(label.proteins),
                carbsMacroText = macroText(label.carbs),
                fatsMacroText = macroText(label.fats),
            )
        }
    }

    /** Values under 1 keep one decimal so small macros do not show as 0. */
    private fun macroText(grams: Double): String =
        if (grams < 1.0) UnitConverter.formatNumber(grams, 1) else UnitConverter.roundToWhole(grams).toString()

    /** The name, description and item list the food sheet's fields publish besides uiState (FoodNameUpdate, FoodDescriptionUpdate, FoodListUpdate). */
    val nameState = MutableStateFlow("")
    val descriptionState = MutableStateFlow("")
    val itemsState = MutableStateFlow<ArrayList<Any>>(ArrayList())

    /** The sheet state whose isImperialVolumeMass formatNutritionLabelsAction reads for the main portion. */
    val imperialStateFlow: MutableStateFlow<FoodUiState> get() = _uiState
}
