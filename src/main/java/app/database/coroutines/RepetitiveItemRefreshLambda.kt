/*
 * Applies an edited repetitive item, then reloads all repetitive items and republishes them on the
 * view model. The edited item is reselected by uid, the list is marked loaded, and onComplete runs
 * last.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import java.util.Date

internal suspend fun refreshRepetitiveItem(
    viewModel: DatabaseViewModel,
    updatedItem: RepetitiveRegularItem,
    updatedItemsList: List<Date>,
    updatedSortedItemsList: List<Date>,
    onComplete: () -> Unit,
) {
    // 1. Apply the changes of the repetitive item
    viewModel.repetitiveItemSync.applyRepetitiveItem(
        updatedItem, updatedItemsList, updatedSortedItemsList,
    )
    // 2. Fetch and set the latest repetitive items
    val resultRepetitiveItems = viewModel.shareCollectionUseCase.repository.fetchRepetitiveItems()
    // On error both flows keep their old values; if the uid is absent from the list, only the list
    // changes.
    if (resultRepetitiveItems is Response.Success) {
        resultRepetitiveItems.data.firstOrNull {
            it.uid == updatedItem.uid
        }.also {
            if (it != null) viewModel.repetitiveItemFlow.value = it
        }
        viewModel.repetitiveItemsList.value = resultRepetitiveItems.data
    }
    // Runs on success and error alike, so onComplete follows every finished fetch.
    viewModel.repetitiveItemsLoaded.value = true
    onComplete()
}
