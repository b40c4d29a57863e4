package belderia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Clears the last adjust result (adjustResultFlow back to null) on the view model's scope, the
 * body ResetStateCoroutine holds; the recipe sheet calls it once it has handled a result
 * (RecipeDescriptionCollector case 3), so the same result is not handled twice.
 */
fun BelderiaViewModel.resetState() {
    viewModelScope.launch {
        adjustResultFlow.emit(null)
    }
}
