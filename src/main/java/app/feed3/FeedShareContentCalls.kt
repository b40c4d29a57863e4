package app.feed3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import profilemodel.Profile

/**
 * [FeedShareSheetBody] in the compiled form, under the name the comments' share sheet
 * (PostCommentsContent mode 1) calls it by: the same twenty arguments in order (the profile lists and
 * the two profile callbacks untyped), then the composer and its changed flags.
 */
@Suppress("UNCHECKED_CAST")
fun FeedShareContent(
    selectedProfiles: List<*>,
    profiles: List<*>,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    isSending: Boolean,
    scrollState: ScrollState,
    listState: LazyListState,
    onClose: () -> Unit,
    onSearchClick: () -> Unit,
    onProfileClick: Function1<*, *>,
    onToggleProfile: Function1<*, *>,
    onSend: () -> Unit,
    onCopyLinkClick: () -> Unit,
    onMoreOptionsClick: () -> Unit,
    onWhatsAppClick: () -> Unit,
    onInstagramClick: () -> Unit,
    onFacebookClick: () -> Unit,
    onMessengerClick: () -> Unit,
    onTelegramClick: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    (@Composable {
        FeedShareSheetBody(
            selectedProfiles as List<Profile>,
            profiles as List<Profile>,
            isLoading,
            isLoadingMore,
            isSending,
            scrollState,
            listState,
            onClose,
            onSearchClick,
            { profile: Profile -> (onProfileClick as (Any?) -> Any?)(profile) },
            { profile: Profile -> (onToggleProfile as (Any?) -> Any?)(profile) },
            onSend,
            onCopyLinkClick,
            onMoreOptionsClick,
            onWhatsAppClick,
            onInstagramClick,
            onFacebookClick,
            onMessengerClick,
            onTelegramClick,
            modifier,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
