package app.social.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.follow.ui.SuggestedPeopleSection

/**
 * The new-message list's suggested people card (LazyListBuilder, built from NewMessageContent's
 * isLoadingSuggestedPeople, suggestedPeople, followingProfileIds, profile click, follow (onRetry)
 * and "see all" arguments): the search screen's people section, [SuggestedPeopleSection].
 * [kind] is the lambda kind the compiled caller passes.
 */
class ListCard(
    private val isLoading: Boolean,
    private val people: List<*>,
    private val followingProfileIds: Set<*>,
    private val onProfileClick: (Any) -> Unit,
    private val onFollowClick: Function2<*, *, *>,
    private val onSeeAllClick: () -> Unit,
    private val kind: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: LazyItemScope) {
        SuggestedPeopleSection(
            isLoading,
            people,
            followingProfileIds,
            onProfileClick,
            onFollowClick as (Any?, Any?) -> Any,
            onSeeAllClick,
        )
    }
}
