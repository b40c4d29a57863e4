package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.models.BackAction
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChangeMacroValueData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import nutrition.model.NutrientTargets

/**
 * Everything the recipe screen renders (RecipeDescriptionViewModel holds it): the recipe, its
 * scaled ingredients and nutrition, the macro texts the user is editing, the screen's flags and
 * the actions its views call. The recipe variant of FoodUiState.
 */
data class RecipeUiState(
    val recipe: Recipe? = null,
    val recipeName: String = "",
    val recipeServingDescription: String = "",
    val ingredientList: List<RecipeIngredientUiState> = ArrayList(),
    val foodList: List<Food> = ArrayList(),
    val imageUrl: String? = null,
    val pictureUrl: String? = null,
    val displayImage: Boolean = false,
    val isLoadingImage: Boolean = false,
    val croppedImageBitmap: Bitmap? = null,
    val isLoading: Boolean = false,
    val interfaceState: Enum<*>? = null,
    val isInitialDataReady: Boolean = false,
    val goBack: Boolean = false,
    val backActionState: BackAction? = null,
    val isShowingArcRecipe: Boolean = false,
    val homeDimensions: Pair<Int, Int> = Pair(0, 0),
    val shouldShowLoading: Boolean = false,
    // Nutrition
    val nutritionLabel: NutritionLabel? = null,
    val nutritionalLabelCalculated: NutritionLabel = NutritionLabel(),
    val nutrientsTarget: NutrientTargets = NutrientTargets(),
    val macrosOrder: List<MacroPosition> = ArrayList(),
    val kcalToShow: String = "",
    val iskj: Boolean = false,
    val currentCustomMacroData: Boolean = false,
    val caloriesNew: String = "",
    val proteinsNew: String = "",
    val carbsNew: String = "",
    val fatsNew: String = "",
    val kcalMacroText: String? = null,
    val protMacroText: String? = null,
    val carbsMacroText: String? = null,
    val fatsMacroText: String? = null,
    val isEditingKcalMacro: Boolean = false,
    val isEditingProtMacro: Boolean = false,
    val isEditingCarbsMacro: Boolean = false,
    val isEditingFatsMacro: Boolean = false,
    val estimatedCalories: String? = null,
    val estimatedProtein: String? = null,
    val estimatedCarbs: String? = null,
    val estimatedFats: String? = null,
    val showSnackbarPostNuckView: Boolean = false,
    val showSnackbarPostConfirmView: Boolean = false,
    val showSnackbarPostFatsView: Boolean = false,
    val showSnackbarPostPremium: Boolean = false,
    // Servings
    val selectedServingText: String? = null,
    val servingSelectedText: String? = null,
    val spinnerText: String? = null,
    val selectedNumberOfServingsText: String? = null,
    val selectedNumberOfServingsInt: Boolean = true,
    val servingOptions: List<String> = ArrayList(),
    val isNumberSelected: Boolean = true,
    val isQuantityFocused: Boolean = false,
    val isQuantityKeyboardVisible: Boolean = false,
    // Where the screen was opened from
    val isRecipeUnlock: Boolean = false,
    val isCompareFood: Boolean = false,
    val isUpdatingRecipeArgs: Boolean = false,
    val isVisibleMealsOptionsArrow: Boolean = false,
    val insertBtnText: String? = null,
    val canAnimateFoodItem: Boolean = false,
    // Sections and rating
    val isRecipeCalorieBreakdownVisible: Boolean = false,
    val isRecipeCookingStepsVisible: Boolean = false,
    val isRecipeRatingInserted: Boolean = false,
    val isResetRating: Boolean = false,
    val newRating: Double? = null,
    val playlistsCount: Int = 0,
    /** How many recipes the user has unlocked (free users may unlock a few). */
    val unlockedRecipeIdSize: Int = 0,
    val isDeleting: Boolean = false,
    val isRemoveModeClosed: Boolean = false,
    val isScrollInProgress: Boolean = false,
    val isScrollingLazyColumn: Boolean = false,
    val showImageFullScreen: Boolean = false,
    /** The list index to scroll to and its offset; -1 when there is nothing to scroll to. */
    val scrollToIndex: Pair<Int?, Int?> = Pair(-1, null),
    val bottomSheetManager: BottomSheetStateManager? = null,
    // Actions
    val actionHideKeyboard: () -> Unit = {},
    val navigateToPaywall: () -> Unit = {},
    val actionDeleteIngredient: (RecipeIngredientUiState) -> Unit = {},
    val actionQuantityChange: (String) -> Unit = {},
    val actionShowImageFullScreen: (String, ImageView) -> Unit = { _, _ -> },
    val changeMacroValue: (ChangeMacroValueData) -> Unit = {},
    val onCaloriesBreakdownVisibilityChange: (Boolean) -> Unit = {},
    val onStepsVisibilityChange: (Boolean) -> Unit = {},
    val openCoverMenuCreateByUser: (ImageView) -> Unit = {},
    val openRecipeMenu: (View) -> Unit = {},
    val macroValueGainFocus: (String) -> Unit = {},
    val updateSelectedNumberOfServingType: (String) -> Unit = {},
    val actionAddIngredient: () -> Unit = {},
    val actionClickOnLeaveReviewBtn: (Recipe?) -> Unit = {},
    val onClickRecipeFeedback: () -> Unit = {},
    val onClickCompareFoodBtn: () -> Unit = {},
    val unlockRecipeAction: () -> Unit = {},
    val saveRecipeInFavorite: (Boolean) -> Unit = {},
    val onClickAddRecipe: () -> Unit = {},
    val onClickDeleteRecipe: () -> Unit = {}
) {
    /** Whether the recipe shown is one of the Belderia collection's. */
    fun isBelderiaRecipe(): Boolean = recipe?.isBelderiaRecipe() == true
}
