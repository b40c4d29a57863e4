/*
 * Counts loadingProgress from 0 to 99, one step every 80 ms, while the interface state is named
 * LOADING, then sets isFinished so later calls return at once.
 */
package app.calorie.macros

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import kotlinx.coroutines.delay

class LoadingStateWatcher(private val isFinished: MutableState<Boolean>, private val uiState: MutableState<RecipeUiState>, private val loadingProgress: MutableState<Int?>) {
    suspend fun run() {
        if (isFinished.value) return
        if (uiState.value.interfaceState?.name != "LOADING") return
        val step = 80L
        for (progress in 0..99) {
            loadingProgress.value = progress
            delay(step)
        }
        isFinished.value = true
    }

}
