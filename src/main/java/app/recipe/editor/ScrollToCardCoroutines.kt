package app.recipe.editor

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The coroutines that ValidateAndSaveAction launches when a check fails: each scrolls the recipe
// editor's list to the card that needs input, centred by the card's measured height, and then
// raises that card's highlight. The cards are the list's items 2 (general data), 3 (meal types)
// and 4 (ingredients), in the order the checks run (ScrollRevealStep2/3/4). The trailing
// continuation is unused.

/** Scrolls to the general data card (item 2) and highlights it. */
class ScrollToGeneralCard(
    private val listState: LazyListState,
    private val cardHeight: MutableIntState,
    private val highlight: MutableState<Boolean>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ScrollRevealStep2(listState, cardHeight, highlight)
}

/** Scrolls to the meal types card (item 3) and highlights it. */
class ScrollToMealCard(
    private val listState: LazyListState,
    private val cardHeight: MutableIntState,
    private val highlight: MutableState<Boolean>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ScrollRevealStep3(listState, cardHeight, highlight)
}

/** Scrolls to the ingredients card (item 4) and highlights it. */
class ScrollToIngredientCard(
    private val listState: LazyListState,
    private val cardHeight: MutableIntState,
    private val highlight: MutableState<Boolean>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ScrollRevealStep4(listState, cardHeight, highlight)
}
