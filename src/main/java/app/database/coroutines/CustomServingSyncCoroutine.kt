/*
 * Deletes one custom serving through the repository, then removes every entry that shares its
 * documentID from both the view model's full list and its displayed list.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import app.sync3.AuthRepository2

class CustomServingSyncCoroutine(
    private val viewModel: DatabaseViewModel,
    private val serving: CustomServing
) {
    suspend fun run() {
        (viewModel.customServingUseCase.repository as AuthRepository2).deleteCustomServing(serving)
        val customServing = serving

        // Every entry with a matching documentID is removed from both lists, not just the first one.
        viewModel.customServings.value.removeIf { it.documentID == customServing.documentID }
        viewModel.displayedCustomServings.value.removeIf { it.documentID == customServing.documentID }

        println("servingCustom ${viewModel.customServings.value.map { it.toString() }}")
        viewModel.customServings.value = viewModel.customServings.value
    }
}
