/*
 * Saves an edited serving, then, if its documentID is in servingItems, replaces that entry with a
 * copy. It then rebuilds regularServings from the servings whose referenceID matches the item's
 * real object id, clears the pending serving and sets the loading and updated flags.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import androidx.compose.runtime.snapshots.SnapshotStateList as DateList
import app.exercise.search.flowletters.j
import app.exercise.search.flowletters.k

internal suspend fun DatabaseViewModel.updateServing(
    serving: CustomServing,
    regularItem: RegularItem
) {
    val index = servingItems.value.indexOfFirst { it.documentID == serving.documentID }
    println("======= index $index ========")
    servingRepository.updateServing(serving)
    println("======= index $index ========")
    // The index is looked up before the repository write. An unlisted serving (index -1) is still
    // saved but changes no local list or flag.
    if (index != -1) {
        servingItems.value.set(index, serving.copy())
        servingItems.j(servingItems.value)
        regularServings.k(null, DateList<CustomServing>().apply {
            addAll(
                servingItems.value.filter { it.referenceID == regularItem.fetchRealObjectID() }
            )
        })
        pendingServing.postValue(null)
        isLoading.postValue(false)
        isUpdated.postValue(true)
        lastServingName = serving.name
    }
}
