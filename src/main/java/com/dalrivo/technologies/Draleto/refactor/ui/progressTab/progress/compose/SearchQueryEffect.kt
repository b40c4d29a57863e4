package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.foundation.text.input.TextFieldState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The search row's query effect (FragmentCollector's search field runs it in a LaunchedEffect keyed on the field's
 * text, so it runs again on each change): forwards the field's current query to [onQueryChange]. Guess: the query is
 * handed on as a String. [completion] is the compiled form's continuation slot and is not used.
 */
class SearchQueryEffect(
    private val onQueryChange: (Any?) -> Unit,
    private val state: TextFieldState,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onQueryChange(state.text.toString())
    }
}
