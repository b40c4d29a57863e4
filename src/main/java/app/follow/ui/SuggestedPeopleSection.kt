package app.follow.ui

import androidx.compose.runtime.Composable
import app.social.search.PeopleSection
import profilemodel.Profile

/**
 * The connections list's suggested people (ComposeLambda3's last item): the search screen's
 * [PeopleSection], whose follow callback takes (follow, profile) as [app.list.SuggestedProfileLambda]
 * reads it; a card opens [onProfileClick] with the person's id and "see all" runs [onSeeAllClick].
 * Guess: the first flag is PeopleSection's isLoading.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun SuggestedPeopleSection(
    isLoading: Boolean,
    people: List<*>,
    followingProfileIds: Set<*>,
    onProfileClick: (Any) -> Unit,
    onFollowClick: (Any?, Any?) -> Any,
    onSeeAllClick: () -> Unit,
) {
    PeopleSection(
        isLoading = isLoading,
        people = people as List<Profile>,
        followingProfileIds = followingProfileIds as Set<String>,
        onPersonClick = { onProfileClick(it) },
        onFollowClick = { follow, profile -> onFollowClick(follow, profile) },
        onSeeAllClick = onSeeAllClick,
    )
}
