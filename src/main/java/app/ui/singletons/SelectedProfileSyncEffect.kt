package app.ui.singletons

import androidx.compose.runtime.MutableState
import app.newmessage.Initialize
import app.newmessage.NewMessageViewModel
import kotlinx.coroutines.CoroutineScope
import profilemodel.Profile

/**
 * The new message screen's effect keyed on the selected profile's id ("sincroniza el perfil seleccionado con
 * NewMessageViewModel"): a known, non-blank id initializes the view model with it (the view model ignores a blank
 * one, and refreshes in place when the id is the one it already holds).
 */
class SelectedProfileSyncEffect(
    private val viewModel: NewMessageViewModel,
    private val profileState: MutableState<Profile?>,
) : suspend (CoroutineScope) -> Unit {
    /** The compiled form's creation call: [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: NewMessageViewModel, profileState: MutableState<Profile?>, completion: kotlin.coroutines.Continuation<*>?) :
        this(viewModel, profileState)

    override suspend fun invoke(scope: CoroutineScope) {
        val id = profileState.value?.id?.takeIf { !it.isBlank() } ?: return
        viewModel.onAction(Initialize(id))
    }
}
