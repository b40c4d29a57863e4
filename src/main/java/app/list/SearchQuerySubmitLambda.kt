/*
 * Loads contacts for the selected profile when the block runs. It reads queryState once and, if
 * the id is present and not blank, dispatches LoadContacts with that id and false to the view
 * model.
 */
package app.list

import androidx.compose.runtime.MutableState
import app.social.messages.LoadContacts
import app.social.messages.MessagesViewModel
import kotlinx.coroutines.CoroutineScope
import profilemodel.Profile

class SearchQuerySubmitLambda(
    val queryState: MutableState<Profile?>,
    val sink: MessagesViewModel
) : suspend (CoroutineScope) -> Unit {
    /** The compiled form's creation call (MessagesScreenKt): [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(queryState: MutableState<Profile?>, sink: MessagesViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(queryState, sink)

        override suspend fun invoke(scope: CoroutineScope) {
            // Unlike the suggested-data block, this id is not trimmed, so a non-blank id is passed
            // on exactly as stored.
            val id = queryState.value?.id?.takeIf { !it.isBlank() }
            if (id != null) {
                sink.dispatch(LoadContacts(id, false))
            }
        }
}
