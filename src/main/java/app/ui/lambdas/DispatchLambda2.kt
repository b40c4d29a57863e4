package app.ui.lambdas

import androidx.compose.runtime.MutableState
import app.social.messages.LoadContacts
import app.social.messages.MessagesViewModel
import profilemodel.Profile

/**
 * The messages screen's pull-to-refresh (app.list.MessagesScreenKt's onRefresh): reloads the conversations of the
 * shown profile as a forced refresh, as SearchQuerySubmitLambda loads them when the profile changes. A missing or
 * blank profile id dispatches nothing.
 */
class DispatchLambda2(
    private val profileState: MutableState<Profile?>,
    private val viewModel: MessagesViewModel,
) : () -> Unit {
    override fun invoke() {
        val id = profileState.value?.id?.takeIf { !it.isBlank() }
        if (id != null) {
            viewModel.dispatch(LoadContacts(id, true))
        }
    }
}
