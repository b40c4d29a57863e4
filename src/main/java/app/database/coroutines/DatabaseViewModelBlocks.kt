package app.database.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope

/**
 * [DatabaseViewModel.addRecipe]'s block: sends the "addRecipe" analytics event through
 * [DatabaseViewModel.addRecipeEvent] with the values addRecipe was given ([quantity] as the method,
 * [source] as the meal type, as AddMultipleDaysAction passes "breakfast" there). Guess: [position] is
 * the search result's position; the list position is not known here (-1) and the recipe is not a
 * recommendation.
 */
class AddRecipeBlock(
    private val viewModel: DatabaseViewModel,
    private val quantity: Int,
    private val isFavorite: Boolean,
    private val name: String,
    private val recipe: Recipe,
    private val origin: String,
    private val source: String?,
    private val addMethod: String,
    private val databaseLanguage: String,
    private val country: String,
    private val position: Int?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addRecipeEvent.logAddRecipe(
            quantity,
            isFavorite,
            name,
            recipe,
            origin,
            source ?: "",
            addMethod,
            -1,
            false,
            databaseLanguage,
            country,
            position
        )
    }
}

/**
 * [DatabaseViewModel.deleteMealItem]'s block: removes [mealItem] from the diary through the meal
 * repository (MealRepository.deleteMealItem, as [DatabaseViewModel.deleteFood] does for a food) on the
 * day the item was registered, and emits the repository's response (the day's record) for the caller
 * to observe. Guess: [isRecipeItem], [flag], [source] and [confirmation] only describe the deletion for
 * the screens and are not needed by the removal itself.
 */
@Suppress("unused")
class DeleteMealItemLiveDataBlock(
    private val viewModel: DatabaseViewModel,
    private val mealItem: MealItem,
    private val meal: Meal,
    private val isRecipeItem: Boolean,
    private val flag: Boolean,
    private val source: String?,
    private val confirmation: Boolean
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(viewModel.mealPlanRepository.deleteMealItem(mealItem, mealItem.registrationDate, true))
    }
}

/**
 * [DatabaseViewModel.renameFavorite]'s block. Its callers (FavoriteDeleteAction) call it right before
 * [DatabaseViewModel.removeFavorite], which only drops the favourite from the local list: this is the
 * remote half, deleting the favourite stored as [firestoreId] (MealRepository.deleteFavorite, logged
 * with [name]). Guess: nothing is deleted without a [firestoreId].
 */
class ResetMealStateCoroutine(
    private val viewModel: DatabaseViewModel,
    private val firestoreId: String?,
    private val name: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = firestoreId ?: return
        viewModel.mealPlanRepository.deleteFavorite(id, name)
    }
}

/**
 * [DatabaseViewModel.translateBarcode]'s block: copies the food found for [barcode] in [sourceCountry]
 * into the database of [targetCountry] through the duplicate check's search repository
 * (DuplicateCheckUseCase.cloneFoodToCountry). Its callers (FoodDetailDialog's saveFood, through
 * cloneFoodBarcode) read no answer.
 */
class TranslateBarcodeBlock(
    private val viewModel: DatabaseViewModel,
    private val barcode: String,
    private val sourceCountry: String,
    private val targetCountry: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.duplicateCheckUseCase.cloneFoodToCountry(barcode, sourceCountry, targetCountry)
    }
}
