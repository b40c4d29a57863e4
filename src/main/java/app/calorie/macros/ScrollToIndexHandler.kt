/*
 * Consumes a one-shot scroll request held in scrollToIndex: it scrolls to the requested item,
 * using the paired value or defaultIndex as the offset, then resets the request to (-1, null)
 * through the view model so it runs only once.
 */
package app.calorie.macros

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class ScrollToIndexHandler(private val defaultIndex: Int, private val lazyListState: LazyListState, private val viewModel: RecipeDescriptionViewModel, private val uiState: MutableState<RecipeUiState>) {

    suspend fun run() {
        // -1 marks that no request is pending.
        if (uiState.value.scrollToIndex.first == -1) return
        Log.d("RecipeScrollTo", "scrollToIndex -> ${uiState.value.scrollToIndex}")
        val specificIndex = uiState.value.scrollToIndex.second ?: defaultIndex
        uiState.value.scrollToIndex.first?.let { lazyListState.scrollToItem(it, specificIndex) }
        viewModel.setUiState(uiState.value.copy(scrollToIndex = Pair(-1, null)))
    }

}
