/*
 * Deletes a bookmark through FetchRechangesLambda on the IO dispatcher and, on success, removes
 * the matching entries from the view model's selected foods list.
 */
package app.rechange

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.toMutableStateList

class ReloadBookmarksLambda(val viewModel: RechangeViewModel, val query: String) : suspend (TaskScope) -> Any? {
    override suspend fun invoke(scope: TaskScope): Any? {
        val defaultIo = Dispatchers.IO
        val response = withContext(
            Dispatchers.IO,
            FetchRechangesLambda(viewModel, query)
        ) as Response<*>
        when (response) {
            is Response.Success -> {
                val selectedFoodsList = viewModel.selectedFoodsList
                // Works on a copy of the current list, so the state is replaced in one updateState
                // call instead of being changed in place.
                val currentList = (selectedFoodsList.value as Collection<*>).toMutableStateList()
                val recipeFilter = FilterLambda(query, 0)
                currentList.removeIf { recipeFilter(it) as Boolean }
                val simpleFoodFilter = FilterLambda(query, 1)
                // For the query "abc", a recipe bookmark with firestoreId "abc" and a simple food
                // bookmark with uniqueId "abc" are both removed, while all other entries stay.
                currentList.removeIf { simpleFoodFilter(it) as Boolean }
                selectedFoodsList.updateState(null, currentList)
                println((response.data as Boolean).toString())
            }
            is Response.Error -> {
                println(response.failure.message.toString())
            }
        }
        return Unit
    }
}
