/*
 * Builds the composable body of a lazy-list item: a SectionCard with 18 dp horizontal padding
 * whose measured height is written into the shared MutableIntState after every layout pass. The
 * private kind picks between two layouts, and which public constructor is called decides kind.
 * Kind 1 also applies the highlight modifier driven by visibleState and hands it a callback that
 * sets visibleState back to false. Kind 0 skips the highlight and instead passes visibleState to
 * the content builder. In both cases the card's content comes from extension builders on onClick
 * that receive the shared state.
 */
package app.recipe.editor

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import modifiers.highlight
import androidx.compose.runtime.Composable

class ListItemContent private constructor(
    private val kind: Int,
    private val onClick: (Any?) -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val scope: MutableIntState,
    private val state: CreateRecipeUiState
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * visibleState as the last parameter selects kind 0, the layout without a highlight.
     */
    constructor(
        scope: MutableIntState,
        state: CreateRecipeUiState,
        onClick: (Any?) -> Unit,
        visibleState: MutableState<Boolean>
    ) : this(0, onClick, visibleState, scope, state)

    /**
     * visibleState as the second parameter selects kind 1, the highlighted layout.
     */
    constructor(
        scope: MutableIntState,
        visibleState: MutableState<Boolean>,
        state: CreateRecipeUiState,
        onClick: (Any?) -> Unit
    ) : this(1, onClick, visibleState, scope, state)

    /**
     * The incoming flags are not forwarded; the composable body always runs with 0.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        (@Composable {
        if (kind != 0) {
            // Remembers the measured item height so the list can centre it when scrolling to it.
            val openCustomAddButton = remember<(LayoutCoordinates) -> Unit> { { scope.intValue = it.size.height } }
            val highlighted = visibleState.value
            val onHighlightShown = remember<() -> Unit> { { visibleState.value = false } }
            SectionCard(
                modifier = Modifier.onGloballyPositioned(openCustomAddButton).highlight(highlighted, onHighlightShown).padding(horizontal = 18.dp),
                content = onClick.composeLambdas(state)
            )
        } else {
            // Remembering the lambda gives onGloballyPositioned the same callback across
            // recompositions, while every layout still overwrites the stored height.
            val openCustomOverrideDialog = remember<(LayoutCoordinates) -> Unit> { { scope.intValue = it.size.height } }
            SectionCard(
                modifier = Modifier.onGloballyPositioned(openCustomOverrideDialog).padding(horizontal = 18.dp),
                content = onClick.composeContent(state, visibleState)
            )
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
