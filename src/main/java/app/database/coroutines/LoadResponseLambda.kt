/*
 * Fetches an item for the query and selected key, sending an empty string when the key is null,
 * and always emits the Response. On success it appends data's first element when present and
 * clears isLoading; an Error changes no state.
 */
package app.database.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun LiveDataScope<Any>.LoadResponseLambda(viewModel: DatabaseViewModel, query: String) {
    val response = viewModel.itemUseCase.repository.fetchItem(query, viewModel.selectedKey.value ?: "")

    when (response) {
        is Response.Success -> {
            val currentList = ArrayList(viewModel.addedItems.value)
            response.data?.let { newItem ->
                currentList.add(newItem.first)
            }
            viewModel.addedItems.value = currentList
            viewModel.isLoading.value = false
        }

        is Response.Error -> {
        }
    }

    emit(response)
}
