/*
 * Runs one of two click actions, chosen by argument order: built with (state, uiState) it opens
 * the cover menu on the ImageView held in the state, and built with (uiState, state) it flips a
 * Boolean state.
 */
package app.calorie.macros

import android.widget.ImageView
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class CoverMenuToggle private constructor(
    private val caseIndex: Int,
    private val uiState: RecipeUiState,
    private val androidViewDelegate: MutableState<*>,
) : Function0<Unit> {

    constructor(
        androidViewDelegate: MutableState<*>,
        uiState: RecipeUiState,
    ) : this(0, uiState, androidViewDelegate)

    constructor(
        uiState: RecipeUiState,
        expandedDelegate: MutableState<*>,
    ) : this(1, uiState, expandedDelegate)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
            // Returns without acting while the state holds no ImageView.
            0 -> uiState.openCoverMenuCreateByUser(androidViewDelegate.value as ImageView? ?: return)
            else -> if (!uiState.isLoading) {
                // The toggle is skipped while uiState.isLoading is true, so the Boolean keeps its
                // value until loading ends.
                val currentValue: Boolean = (androidViewDelegate.value as Boolean)
                (androidViewDelegate as MutableState<Boolean>).value = !currentValue
            }
        }
    }
}
