/*
 * Creates a custom serving for the given item through the view model's servings repository and, on
 * success, publishes the repository's returned servings to the view model. The full list is stored
 * in customServings, and only the servings whose referenceID matches the item go to itemServings.
 * The last serving name is recorded, and the error, saving and saved flags are then posted.
 */
package app.database.coroutines

import androidx.compose.runtime.snapshots.SnapshotStateList as DateList
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import java.util.ArrayList

internal class CreateServingsTask(private val viewModel: DatabaseViewModel, private val item: RegularItem, private val name: String, private val portion: Double, private val servingUnit: String) {

    suspend fun run() {
        println("createNewServingsssssss")
        when (val result = viewModel.servingsRepository.createServings(item, name, portion, servingUnit)) {
            is Response.Success<*> -> {
                val all = DateList<CustomServing>()
                // The success payload is cast to a collection of CustomServing and copied into a
                // Compose snapshot-state list.
                all.addAll(result.data as Collection<CustomServing>)
                viewModel.lastServingName = name
                val filtered = DateList<CustomServing>().apply {
                    // Keep only the servings that belong to this item
                    val sourceList = all
                    val destinationList = ArrayList<CustomServing>()
                    for (element in sourceList) {
                        val servingItem = element
                        // Each serving is compared with the item's real object ID. For example, if
                        // three servings come back and one carries that ID, itemServings holds
                        // just that one.
                        if (servingItem.referenceID == item.fetchRealObjectID()) {
                            destinationList.add(servingItem)
                        }
                    }
                    addAll(destinationList)
                }
                viewModel.customServings.value = all
                viewModel.itemServings.value = filtered
                // postValue queues these LiveData updates for the main thread, so the flags can
                // change after the two lists have already been assigned directly.
                viewModel.servingError.postValue(null)
                viewModel.isSavingServing.postValue(false)
                viewModel.isServingSaved.postValue(true)
                viewModel.servingsUpdated.postValue(true)
            }
            is Response.Error -> Unit
        }
    }
}
