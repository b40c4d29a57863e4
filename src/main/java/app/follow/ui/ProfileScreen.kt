package app.follow.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.feed.BackstackPusher
import app.feed4.FeedViewModel
import app.feed4.LoadProfileData
import app.functions.BackStackAction
import app.plan.coroutines.PlanActionCallback
import profilemodel.Profile
import profilemodel.ProfileRelationship

/**
 * The profile detail screen (ProfileDetailContentLambda, ProfileScreenContent): a top bar with the
 * user name and a back arrow ([onClose]), the profile's header ([ProfileSectionComposable]) and its
 * posts ([PostsCollapsingLayout]) in one list, from [profileState]'s profile once loaded, else
 * [profile]. Its navigation callbacks are the back stack's (app.feed4.Callback2, typed `(Any) -> Unit`
 * so both callers' handlers fit); [onOpenProfile] (kind 0) opens the edit screen for a profile,
 * [onCreatePlanClick] (kind 1) the connections of a [app.feed4.ConnectionTab], [onFollowingClick]
 * a post's picture (group id, image url), [actionProvider] reports a changed relationship.
 * Guess: [username] is the viewer's id LoadProfileData asks for, as [SubmitLambda] passes it; the
 * callbacks whose target the callers do not show are accepted and not drawn.
 */
@Composable
fun ProfileScreen(
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    profileId: String,
    isOwnProfile: Boolean,
    username: String,
    profileState: FeedViewModel,
    profile: Profile,
    onClose: () -> Unit,
    onMessageClick: (Any) -> Unit,
    onFollowersClick: (Any) -> Unit,
    onFollowingClick: BackstackPusher,
    onOpenProfile: (Any) -> Unit,
    onNavigateToPlanCard: PlanActionCallback,
    onCreatePlanClick: (Any) -> Unit,
    onBackStackAction: BackStackAction,
    onReportDateSelected: (Any) -> Unit,
    onNavigateToLogin: (Any) -> Unit,
    onRecipeClick: BackStackAction,
    actionProvider: (String, ProfileRelationship) -> Unit,
    onNavigateToEditRecipe: (Any) -> Unit,
    onPlanDisplayTypeSelected: (Any) -> Unit,
) {
    val uiState by profileState.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(profileId) {
        profileState.handleEvent(LoadProfileData(profileId, username, false))
    }
    val shownProfile = uiState.profile ?: profile
    val relationship = shownProfile.relationship ?: ProfileRelationship()
    val isFollowing = relationship.isFollowing
    val onRetry = remember(profileState, profileId, username) { SubmitLambda(profileState, profileId, username, true) }
    // Kind 0 of the back stack's callback wants the Profile itself; only the own profile opens the editor.
    val onSelect: (Any?) -> Unit = { selected -> if (isOwnProfile && selected != null) onOpenProfile(selected) }
    val onMessage: (Any?) -> Unit = { onMessageClick(shownProfile) }
    /** Guess: following reports the new relationship to the shared relations holder, which the connection lists read. */
    val onFollowClick: () -> Unit = { actionProvider(shownProfile.id, relationship.copy(isFollowing = true)) }
    val onPicture: (Any?, Any?) -> Unit = { groupId, imageUrl -> if (groupId != null) onFollowingClick(groupId, imageUrl) }
    val noAction: (Any?) -> Unit = {}

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = shownProfile.username.ifEmpty { profileId }) },
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            item(key = "profile_header") {
                ProfileSectionComposable(
                    0f,
                    uiState.isLoading && uiState.profile == null && shownProfile.id.isEmpty(),
                    profileId,
                    shownProfile,
                    isOwnProfile,
                    isFollowing,
                    sharedTransitionScope,
                    uiState.groups,
                    noAction,
                    noAction,
                    noAction,
                    noAction,
                    onFollowClick,
                    onSelect,
                    noAction,
                    onSelect,
                    onPicture,
                    onRetry,
                    onRetry,
                    onMessage,
                )(0f)
            }
            // The flags go in by what PostsCollapsingLayout.invoke checks in each slot: loading items
            // while the profile loads, the private state when the posts may not be seen, loading
            // items while the posts load, the empty state (with retry) after an error.
            PostsCollapsingLayout(
                uiState.isLoading,
                uiState.profilePosts,
                isOwnProfile || !shownProfile.isPrivate || isFollowing,
                uiState.isLoadingPosts,
                uiState.errorFailure != null,
                uiState.errorMessage,
                sharedTransitionScope,
                animatedContentScope,
                noAction,
                noAction,
                noAction,
                onPicture,
                noAction,
                emptyMap(),
                profileId,
                shownProfile,
                isFollowing,
                { onRetry() },
                noAction,
                { onRetry() },
            )(this)
        }
    }
}
