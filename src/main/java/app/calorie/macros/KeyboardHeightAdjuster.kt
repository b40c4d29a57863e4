/*
 * Scrolls the recipe list when the keyboard appears, choosing item 2 when little height remains
 * above the keyboard and item 1 otherwise. It resets isAdjusting, waits briefly, and skips the
 * scroll while certain bottom sheets are open; scrollIndex is passed as the scroll offset.
 */
package app.calorie.macros

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import kotlinx.coroutines.delay

class KeyboardHeightAdjuster(
    private val enabled: Boolean,
    private val lazyListState: LazyListState,
    private val scrollIndex: Int,
    private val keyboardHeight: State<Dp>,
    private val isAdjusting: MutableState<Boolean>,
    private val uiState: MutableState<RecipeUiState>,
    private val focusedFieldHeight: MutableState<Dp>,
    private val contentHeight: MutableState<Dp>
) {

    suspend fun run() {
        // Does nothing when disabled or when the keyboard height is zero or below.
        if (!enabled || keyboardHeight.value <= 0.dp) return
        isAdjusting.value = false

        // When the quantity field is focused, its measured height is subtracted instead of the
        // keyboard height.
        val keyboardHeightDp = if (uiState.value.isQuantityFocused) focusedFieldHeight.value else keyboardHeight.value

        // Example: content 800.dp minus keyboard 300.dp gives 500.dp; a keyboard taller than the
        // content gives 0.dp.
        val availableSpace = (contentHeight.value - keyboardHeightDp)
            .coerceIn(minimumValue = 0.dp, maximumValue = contentHeight.value)

        delay(50)
        Log.d("RecipeIme", "--------------------------")
        Log.d("RecipeIme", "contentHeightInDp =" + contentHeight.value)
        Log.d("RecipeIme", "isKeyboardHeight =" + keyboardHeight.value)
        Log.d("RecipeIme", "availableSpace =" + availableSpace)

        // Skip the scroll while one of these bottom sheets is open
        val isOpenTag = uiState.value.bottomSheetManager?.bottomSheetTagOpened?.value?.let { tags ->
            val names = listOf(
                "TAG_FOOD_DESCRIPTION",
                "TAG_RECIPE_REVIEW",
                "TAG_RECIPE_FEEDBACK_AI",
                "addFoodWithoutModifiedBaseRecipe"
            )
            names.any { tagName -> tags.contains(tagName) }
        } ?: false
        if (isOpenTag) return

        // With 500.dp available the list goes to item 1; with 300.dp or less, to item 2.
        if (availableSpace <= 300.dp) {
            lazyListState.scrollToItem(index = 2, scrollOffset = scrollIndex)
        } else {
            lazyListState.scrollToItem(index = 1, scrollOffset = scrollIndex)
        }
    }
}
