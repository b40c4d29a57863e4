package app.feed3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import profilemodel.Profile

/**
 * [FeedShareSearchContent] in the compiled form the share sheet content (ContentSlotLambda kind 0)
 * calls it by: the same thirteen arguments, the profile lists and the two profile callbacks
 * untyped, then the composer and its changed flags.
 */
@Suppress("UNCHECKED_CAST")
fun FeedShareSearchContent(
    query: String,
    selectedProfiles: List<*>,
    profiles: List<*>,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    isSending: Boolean,
    listState: LazyListState,
    onClose: () -> Unit,
    onQueryChange: (String) -> Unit,
    onProfileClick: (Any?) -> Any?,
    onToggleProfile: (Any?) -> Any?,
    onSend: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    (@Composable {
        FeedShareSearchContent(
            query,
            selectedProfiles as List<Profile>,
            profiles as List<Profile>,
            isLoading,
            isLoadingMore,
            isSending,
            listState,
            onClose,
            onQueryChange,
            { profile: Profile -> onProfileClick(profile) },
            { profile: Profile -> onToggleProfile(profile) },
            onSend,
            modifier,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
