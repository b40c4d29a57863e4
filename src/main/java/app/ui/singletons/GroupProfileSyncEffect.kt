package app.ui.singletons

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.SocialSearchUiState
import app.list.SearchQueryDispatchLambda
import kotlinx.coroutines.CoroutineScope
import profilemodel.Profile

/**
 * The new message screen's effect keyed on the selected profile's id ("sincroniza el perfil seleccionado con
 * GroupViewModel"), with the same arguments as the messages screen's [SearchQueryDispatchLambda], which it runs:
 * suggestions for the profile are requested when none are loaded or loading.
 */
class GroupProfileSyncEffect(
    private val viewModel: GroupFeedViewModel,
    private val profileState: MutableState<Profile?>,
    private val searchState: State<SocialSearchUiState>,
) : suspend (CoroutineScope) -> Unit {
    /** The compiled form's creation call: [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        viewModel: GroupFeedViewModel,
        profileState: MutableState<Profile?>,
        searchState: State<SocialSearchUiState>,
        completion: kotlin.coroutines.Continuation<*>?,
    ) : this(viewModel, profileState, searchState)

    override suspend fun invoke(scope: CoroutineScope) =
        SearchQueryDispatchLambda(viewModel, profileState, searchState)(scope)
}
