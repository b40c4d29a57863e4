/*
 * Saves an item's favorites, then reloads that item into the food-editing state. Because it is a
 * suspend (CoroutineScope) -> Unit, an instance can be passed where such a block is expected.
 * History is refreshed only when the save succeeds, but the reload runs after either outcome.
 */
package app.database.coroutines

import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import kotlinx.coroutines.flow.update

internal class UpdateFavoritesLambda(
    private val viewModel: DatabaseViewModel,
    private val itemId: String,
    private val favorites: HashMap<String, Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // Fails with a NullPointerException before any write when there is no current user.
            val user = viewModel.userRepository.getCurrentUser()!!
            when (val response = viewModel.foodRepository.updateFavorites(
                itemId,
                favorites
            )) {
                is Response.Success<*> -> {
                    viewModel.refreshHistory()
                }

                is Response.Error -> viewModel.registerFailureInCrashlytics(
                    response.failure,
                    "Databaseviewmodel",
                    "fail updateFoodInFavorites"
                )
            }
                when (val response = viewModel.itemListLoader.fetchMealItem(
                    user.userID,
                    itemId,
                    false
                )) {
                    is Response.Success<*> -> {
                        // The cast fails with a ClassCastException if the item is not a Food; a
                        // fetch error leaves the state as it was.
                        val data = response.data as Food
                        // update applies the copy atomically, changing only editingFood and
                        // keeping the other state fields.
                        viewModel.createFoodState.update { state ->
                            state.copy(
                                editingFood = data
                            )
                        }
                    }

                    is Response.Error -> {}
                }
    }
}
