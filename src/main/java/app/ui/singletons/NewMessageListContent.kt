package app.ui.singletons

import app.newmessage.NewMessageUiState

/**
 * The new-message list's content under the name NewMessageContent builds it by: [LazyListBuilder]'s
 * list mode, which takes the same arguments in the same order.
 */
class NewMessageListContent(
    uiState: NewMessageUiState,
    isLoadingSuggestedPeople: Boolean,
    suggestedPeople: List<*>,
    onProfileSelected: (Any) -> Unit,
    onAction: (Any) -> Unit,
    followingProfileIds: Set<*>,
    onSuggestedProfileClick: (Any) -> Unit,
    onFollowClick: Function2<*, *, *>,
    onSeeAllClick: () -> Unit,
) : (Any) -> Unit by LazyListBuilder(
    uiState, isLoadingSuggestedPeople, suggestedPeople, onProfileSelected, onAction,
    followingProfileIds, onSuggestedProfileClick, onFollowClick, onSeeAllClick
)
