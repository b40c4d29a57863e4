package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem

/**
 * Reloads the repetitive items, selects the one with the uid of [item] and marks the list as loaded.
 */
internal suspend fun selectRepetitiveItem(
    viewModel: DatabaseViewModel,
    item: RepetitiveRegularItem,
) {
    when (val response =
        viewModel.shareCollectionUseCase.repository.fetchRepetitiveItems()) {
        is Response.Success -> {
            // If no fetched item matches the uid, the current repetitiveItemFlow value is left
            // unchanged.
            response.data.firstOrNull { it.uid == item.uid }?.let {
                viewModel.repetitiveItemFlow.value = it
            }
            // Set only on success; an Error response leaves both the loaded flag and the list
            // untouched.
            viewModel.repetitiveItemsLoaded.value = true
            viewModel.repetitiveItemsList.value = response.data
        }
        is Response.Error -> Unit
    }
}
