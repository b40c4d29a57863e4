package app.feed3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import navigation.FeedCallback
import socialfeed.FeedBackstackHandler

/**
 * [SocialFeedRoute] in the call form of the feed's nav entry (NavHostContent): the navigation
 * callbacks come as its kind-picked callables (ActionLambda, Initializer), whose results are
 * dropped, and the animated scope as the nav display's local, which is always provided inside an
 * entry.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SocialFeedRoute(
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope?,
    goToProfile: (String) -> Any?,
    goToGroup: (String) -> Any?,
    goToCreateGroup: () -> Any?,
    goToCreatePost: () -> Any?,
    goToMessages: () -> Any?,
    goToChat: (String) -> Any?,
    callback: FeedCallback?,
    goToSearch: () -> Any?,
    goToMyGroups: () -> Any?,
    goToSuggestedGroups: () -> Any?,
    goToSuggestedPeople: () -> Any?,
    goToReport: (String) -> Any?,
    backstack: FeedBackstackHandler?,
    onBack: (() -> Unit)?,
) {
    SocialFeedRoute(
        sharedTransitionScope = sharedTransitionScope,
        animatedContentScope = requireNotNull(animatedContentScope),
        goToProfile = { goToProfile(it) },
        goToGroup = { goToGroup(it) },
        goToCreateGroup = { goToCreateGroup() },
        goToCreatePost = { goToCreatePost() },
        goToMessages = { goToMessages() },
        goToChat = { goToChat(it) },
        callback = callback,
        goToSearch = { goToSearch() },
        goToMyGroups = { goToMyGroups() },
        goToSuggestedGroups = { goToSuggestedGroups() },
        goToSuggestedPeople = { goToSuggestedPeople() },
        goToReport = { goToReport(it) },
        backstack = backstack,
        onBack = onBack,
    )
}
