/*
 * Composable header section that lays out one centered, full-width column holding a skeleton while
 * the profile is marked empty, or else the full ProfileHeader. Every stored value and callback is
 * forwarded to ProfileHeader, apart from onSelect, which is wrapped once per profile so the header
 * receives a zero-argument callback. The column's top padding comes from elevation, and its bottom
 * padding is fixed at 30 dp.
 */
package app.follow.ui

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import profilemodel.Profile

class ProfileSectionComposable : @Composable (Float) -> Unit {

    private val onReportClick: (Any?) -> Unit
    /**
     * Read as a raw dp count for the top padding: 24f gives Dp(24f), the same as 24.dp.
     */
    private val elevation: Float
    private val profileId: String
    private val isFollowing: Boolean
    private val content: (Any?, Any?) -> Unit
    /**
     * When true, the skeleton replaces the header and none of the profile callbacks are passed on.
     */
    private val isEmpty: Boolean
    private val isOwn: Boolean
    private val onMessageClick: (Any?) -> Unit
    private val items: List<Any>
    private val onShareClick: (Any?) -> Unit
    private val profile: Profile
    private val sharedTransitionScope: SharedTransitionScope
    private val onRetry: () -> Unit
    private val onSelect: (Any?) -> Unit
    private val onEmptyAction: () -> Unit
    private val onCommentClick: (Any?) -> Unit
    private val onItemClick: (Any?) -> Unit
    private val onLikeClick: (Any?) -> Unit
    private val onEditClick: (Any?) -> Unit
    private val onFollowClick: () -> Unit

    constructor(
        elevation: Float,
        isEmpty: Boolean,
        profileId: String,
        profile: Profile,
        isOwn: Boolean,
        isFollowing: Boolean,
        sharedTransitionScope: SharedTransitionScope,
        items: List<Any>,
        onItemClick: (Any?) -> Unit,
        onLikeClick: (Any?) -> Unit,
        onCommentClick: (Any?) -> Unit,
        onShareClick: (Any?) -> Unit,
        onFollowClick: () -> Unit,
        onEditClick: (Any?) -> Unit,
        onReportClick: (Any?) -> Unit,
        onSelect: (Any?) -> Unit,
        content: (Any?, Any?) -> Unit,
        onRetry: () -> Unit,
        onEmptyAction: () -> Unit,
        onMessageClick: (Any?) -> Unit,
    ) {
        this.elevation = elevation
        this.isEmpty = isEmpty
        this.profileId = profileId
        this.profile = profile
        this.isOwn = isOwn
        this.isFollowing = isFollowing
        this.sharedTransitionScope = sharedTransitionScope
        this.items = items
        this.onItemClick = onItemClick
        this.onLikeClick = onLikeClick
        this.onCommentClick = onCommentClick
        this.onShareClick = onShareClick
        this.onFollowClick = onFollowClick
        this.onEditClick = onEditClick
        this.onReportClick = onReportClick
        this.onSelect = onSelect
        this.content = content
        this.onRetry = onRetry
        this.onEmptyAction = onEmptyAction
        this.onMessageClick = onMessageClick
    }

    @Composable
    override fun invoke(progress: Float) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = Dp(elevation), bottom = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (isEmpty) {
                // ProfileSkeletonScreen takes no arguments, so the skeleton looks the same for
                // every profile.
                ProfileSkeletonScreen()
            } else {
                // remember keeps one ProfileActionCallback across recompositions and builds a new
                // one only when onSelect or profile changes, so ProfileHeader sees a stable
                // callback; kind 3 calls onSelect with the profile on each click.
                val onSelectProfile = remember(onSelect, profile) {
                    ProfileActionCallback(onSelect, profile, 3)
                }
                // Arguments go by position, so their order must match ProfileHeader's parameters;
                // the sixth is true only when profileId equals profile.id, so a profile whose id
                // differs from profileId gives false.
                ProfileHeader(
                    null,
                    profile,
                    isOwn,
                    isFollowing,
                    sharedTransitionScope,
                    profileId == profile.id,
                    null,
                    items,
                    onItemClick,
                    onLikeClick,
                    onCommentClick,
                    onShareClick,
                    onFollowClick,
                    onEditClick,
                    onReportClick,
                    onSelectProfile,
                    content,
                    onRetry,
                    onEmptyAction,
                    onMessageClick,
                )
            }
        }
    }
}
