package app.follow.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.groups.coroutines.SuggestedPeopleNavAction
import app.list.SuggestedProfileLambda

/**
 * The suggested-people item that [FollowListBuilder] appends after a connections tab's rows: the
 * [SuggestedPeopleSection], as ComposeLambda3's last item shows it, with [onSeeAllClick] opening the
 * suggested people and [onFollowClick] following a card's person. Guess: the first flag goes in the
 * place ComposeLambda3 gives its first flag (the section's isLoading); [kind] picks nothing else.
 */
class SuggestedPeopleContent(
    private val isFollowingTab: Boolean,
    private val suggestedPeople: List<*>,
    private val followingProfileIds: Set<String>,
    private val onSuggestedProfileClick: (String) -> Unit,
    private val onSeeAllClick: SuggestedPeopleNavAction,
    private val onFollowClick: SuggestedProfileLambda,
    private val kind: Int,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        SuggestedPeopleSection(
            isFollowingTab,
            suggestedPeople,
            followingProfileIds,
            { onSuggestedProfileClick(it as String) },
            onFollowClick,
            onSeeAllClick,
        )
    }
}
