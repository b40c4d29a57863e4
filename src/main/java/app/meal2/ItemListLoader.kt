package app.meal2

import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * The secondary constructor accepts a user repository but discards it; only recordRepository is
 * kept.
 */
class ItemListLoader(
    private val recordRepository: MealRepository
) {

    constructor(recordRepository: MealRepository, userRepository: UserRepository2) : this(recordRepository)

    /**
     * Wraps the single id in a one-element list because the repository fetches by a list of ids.
     */
    suspend fun loadItems(recordCompiledId: String):Response<*> {
        val compiledRecordIds = listOf(recordCompiledId)
        return  recordRepository.fetchItems(compiledRecordIds)
    }


    /**
     * The favourite item [itemId] that user [userId] saved (a Recipe with [isRecipe], else a Food),
     * read again by UpdateFavoritesLambda after a favourite changes: MealRepository.loadFavoriteItem,
     * as PlanViewModel.fetchMealItemFromCreator reads it.
     */
    suspend fun fetchMealItem(userId: String, itemId: String, isRecipe: Boolean): Response<Any?> =
        recordRepository.loadFavoriteItem(userId, itemId, isRecipe)
}
