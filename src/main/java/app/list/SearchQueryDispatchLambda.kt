/*
 * Requests suggested people for the current profile's id when this coroutine block runs. It reads
 * queryState and chatState at invocation time, not when the block is created. It sends
 * LoadSuggestedData to the view model only if there is a query and the state holds no suggestions
 * and is not already loading them.
 */
package app.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.LoadSuggestedData
import app.groups.coroutines.SocialSearchUiState
import kotlinx.coroutines.CoroutineScope
import profilemodel.Profile

class SearchQueryDispatchLambda(
    val sender: GroupFeedViewModel,
    val queryState: MutableState<Profile?>,
    val chatState: State<SocialSearchUiState>

) : suspend (CoroutineScope) -> Unit {
    /** The compiled form's creation call (MessagesScreenKt): [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(sender: GroupFeedViewModel, queryState: MutableState<Profile?>, chatState: State<SocialSearchUiState>, completion: kotlin.coroutines.Continuation<*>?) : this(sender, queryState, chatState)

    override suspend fun invoke(scope: CoroutineScope) {
        // A null profile or null id yields an empty string, and trimming makes an id of only
        // spaces count as blank too.
        val query = queryState.value?.id.orEmpty().trim()
        if (query.isBlank()) return
        if (chatState.value.suggestedPeople.isEmpty() && !chatState.value.isLoadingSuggestedPeople) {
            sender.onEvent(
                LoadSuggestedData(
                    query
                )
            )
        }
    }

}
