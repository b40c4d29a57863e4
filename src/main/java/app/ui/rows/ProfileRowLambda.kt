package app.ui.rows

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import app.newmessage.BackAction
import app.newmessage.NewMessageUiState
import app.ui.singletons.NewMessageComposables
import profilemodel.Profile

/**
 * One profile row of the new-message list (LazyListBuilder): the screen's [NewMessageComposables.ContactItem]
 * for the profile at the index, selecting it with [onSelect] on a click. Guess: [onAction] is the
 * view model's onAction, and reaching the last row asks it for the next page ([BackAction], which
 * the view model guards against a missing cursor or a load in flight) unless one is already loading.
 * [mode] is the lambda kind the compiled caller passes.
 */
class ProfileRowLambda(
    private val profiles: List<*>,
    private val onSelect: (Any) -> Unit,
    private val uiState: NewMessageUiState,
    private val onAction: (Any) -> Unit,
    private val mode: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val profile = profiles[index] as Profile
        NewMessageComposables.ContactItem(profile, { onSelect(profile) }, currentComposer, 0)
        val loadingMore = if (uiState.hasSearchText) uiState.isLoadingMoreSearchProfiles else uiState.isLoadingMoreProfiles
        if (index == profiles.lastIndex && !loadingMore) {
            LaunchedEffect(profiles.size) { onAction(BackAction) }
        }
    }
}
