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
        override suspend fun invoke(scope: CoroutineScope) {
            // Null profile, null id, and blank ids such as "  " all become null, so nothing is
            // dispatched.
            val id = queryState.value?.id?.takeIf { !it.isBlank() }
            if (id != null) {
                sink.dispatch(LoadContacts(id, false))
            }
        }
}
