package app.recipe.editor

import android.net.Uri
import app.goals.DailyGoals
import app.meal.MealTypes as ColorProviderKt
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition

/**
 * The state of creating a recipe, shared by the database tab's recipe import (from a link:
 * [query], [queryLink] and the recipe read from it: [name], [imageUri], [foods], ...) and the
 * recipe editor (what the user types and picks: [recipeName], [recipePhoto], [ingredients],
 * [selectedTags], ...), and the one-shot results that the screens show once and clear
 * ([recipeCreated], [foodCreated], [recipeUpdated], [toastMessage]).
 */
data class CreateRecipeUiState(
    // How the screen was opened and the user's settings
    val isEditMode: Boolean = false,
    val isEdit: Boolean = false,
    val isFromLink: Boolean = false,
    val origin: String = "",
    val isEnglish: Boolean = false,
    val isPremium: Boolean = false,
    val isKj: Boolean = false,
    val isImperialMassVolume: Boolean = false,
    val country: String = "",
    val language: String = "",
    val macroPositions: ArrayList<MacroPosition> = arrayListOf(),
    /** The day's calorie and macro targets (DailyGoalsCalculator), which the import is built with. */
    val dailyGoals: DailyGoals? = null,
    // Import from a link
    val text: String = "",
    val query: String = "",
    val queryLink: String = "",
    val isLoading: Boolean = false,
    val isLoadingBelderia: Boolean = false,
    val hasError: Boolean = false,
    val isCountVisible: Boolean = false,
    val count: Int = 0,
    val isMessageVisible: Boolean = false,
    val messageRes: Int = 0,
    val creationTypeSelected: String = "",
    val foundLink: String = "",
    val showImportErrors: Boolean = false,
    val importErrors: List<String> = emptyList(),
    val recipe: Recipe? = null,
    val name: String = "",
    val imageUri: Uri? = null,
    val servings: String = "1",
    val preparationTime: String = "",
    val portion: String = "",
    val nutritionLabel: NutritionLabel? = null,
    val recipeTags: List<ColorProviderKt> = emptyList(),
    val foods: ArrayList<Food> = arrayListOf(),
    val cookingSteps: List<String> = emptyList(),
    // The editor
    val recipeDummy: Recipe? = null,
    val recipeName: String = "",
    val recipePhoto: Uri? = null,
    val cookingTime: String = "15",
    val selectedTags: Set<ColorProviderKt> = emptySet(),
    val ingredients: List<Food> = emptyList(),
    val hasChanged: Boolean = false,
    val isSaving: Boolean = false,
    val isSaveAttempted: Boolean = false,
    val isOptionsBottomSheetOpen: Boolean = false,
    val isMainBottomSheetOpen: Boolean = false,
    val isCookingStepsBottomSheetOpen: Boolean = false,
    // Results shown once, then cleared by the screen
    val toastMessage: String = "",
    val snackbarMessage: String? = null,
    val message: String? = null,
    val error: String? = null,
    val createdRecipe: Recipe? = null,
    val recipeCreated: Recipe? = null,
    val recipeUpdated: Recipe? = null,
    val foodCreated: Food? = null,
    // The link import when the site blocks reading it (the recipe is then read from a web view)
    val isBlockedByWebsites: Boolean = false,
    val nutritionalValuesIsLoading: Boolean = false,
    val isReported: Boolean = false,
    /** The cooked-weight sheet (original and prepared weight) that the editor opens and the recipe screen shows. */
    val editWeightState: EditWeightState = EditWeightState(),
    /** One-shot: closes the start-recipe modal; the screen clears it to null (a guess: the time it was sent, so each close is a new value). */
    val closeStartRecipeModalEvent: Long? = null,
    /** The database tab's history is to be loaded again (set by refreshHistory's ClearStateCoroutine). Guess: nothing reads it yet. */
    val refreshFood: Boolean = false,
) {
    val isKJ: Boolean get() = isKj

    /** Guess: the create-recipe sheet (RecipeComposables) is the main bottom sheet, shown while [isMainBottomSheetOpen]. */
    val isVisible: Boolean get() = isMainBottomSheetOpen

    /** Guess: the create-recipe sheet's error dialog shows while the state [hasError]. */
    val showErrorDialog: Boolean get() = hasError

    /** The nutrition label shown for the recipe: the imported recipe's, or an empty one. */
    val nutritionLabelCalculated: NutritionLabel get() = nutritionLabel ?: NutritionLabel()

    /** The servings typed, at least 1. */
    fun servingsCount(): Int = (servings.toIntOrNull() ?: 1).coerceAtLeast(1)

    /** The editor's changes: a copy with only the given fields replaced. */
    fun copyWith(
        servings: String = this.servings,
        cookingTime: String = this.cookingTime,
        cookingSteps: List<String> = this.cookingSteps,
        recipeName: String = this.recipeName,
        recipePhoto: Uri? = this.recipePhoto,
        recipeDummy: Recipe? = this.recipeDummy,
        selectedTags: Set<ColorProviderKt> = this.selectedTags,
        isCookingStepsBottomSheetOpen: Boolean = this.isCookingStepsBottomSheetOpen,
        hasChanged: Boolean = this.hasChanged,
        toastMessage: String = this.toastMessage,
        // The link import's fields, under the names its blocked-site state uses: the message shown
        // ([messageRes]), the text searched ([query]) and the link found in it ([queryLink]), as setQuery sets them.
        isLoading: Boolean = this.isLoading,
        isBlockedByWebsites: Boolean = this.isBlockedByWebsites,
        nutritionalValuesIsLoading: Boolean = this.nutritionalValuesIsLoading,
        showMessageSearch: Int = this.messageRes,
        isReported: Boolean = this.isReported,
        messageText: String = this.query,
        url: String = this.queryLink,
        // The database tab's names: [showLoading] (resetMealStateCoroutine) is [isLoading]; the recipe
        // edit's result (UpdateRecipe): [recipeStored] is the updated recipe ([recipeUpdated]), taken
        // with [uploadRecipeOk], which is not kept, and [editRecipeMessage] the failure's [toastMessage].
        showLoading: Boolean? = null,
        uploadRecipeOk: Boolean = false,
        recipeStored: Recipe? = this.recipeUpdated,
        editRecipeMessage: String? = null,
    ): CreateRecipeUiState = copy(
        servings = servings,
        cookingTime = cookingTime,
        cookingSteps = cookingSteps,
        recipeName = recipeName,
        recipePhoto = recipePhoto,
        recipeDummy = recipeDummy,
        selectedTags = selectedTags,
        isCookingStepsBottomSheetOpen = isCookingStepsBottomSheetOpen,
        hasChanged = hasChanged,
        toastMessage = editRecipeMessage ?: toastMessage,
        isLoading = showLoading ?: isLoading,
        isBlockedByWebsites = isBlockedByWebsites,
        nutritionalValuesIsLoading = nutritionalValuesIsLoading,
        messageRes = showMessageSearch,
        isReported = isReported,
        query = messageText,
        queryLink = url,
        recipeUpdated = recipeStored,
    )

    /** The state without the ingredient [food] (matched by its unique id), marked as changed. */
    fun withoutFood(food: Food, user: User): CreateRecipeUiState =
        copy(ingredients = ingredients.filter { it.uniqueID != food.uniqueID }, hasChanged = true)
}
