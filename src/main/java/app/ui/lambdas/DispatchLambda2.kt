package app.ui.lambdas

import androidx.compose.runtime.MutableState
import app.social.messages.LoadContacts
import app.social.messages.MessagesViewModel
import profilemodel.Profile

/**
 * The messages list's pull-to-refresh (app.list.MessagesScreenKt's onRefresh): reloads the signed-in
 * profile's conversations, forced, as the screen's first load (SearchQuerySubmitLambda) does unforced.
 * Nothing happens while [profileState] holds no profile or a blank id.
 */
class DispatchLambda2(
    private val profileState: MutableState<Profile?>,
    private val viewModel: MessagesViewModel,
) : () -> Unit {
    override fun invoke() {
        val id = profileState.value?.id?.takeIf { it.isNotBlank() } ?: return
        viewModel.dispatch(LoadContacts(id, true))
    }
}
