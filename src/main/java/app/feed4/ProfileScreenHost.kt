/*
 * Entry composable for the profile area. It creates a saveable back stack seeded with startRoute,
 * resolves the feed, relationship and user data view models, and starts a one-time effect. It then
 * renders ProfileNavContentLambda inside a SharedTransitionLayout. The FeedViewModel is keyed by
 * profileId, and its collected UI state is passed down as profileSharedState.
 */
package app.feed4

import app.feed4.Callback2 as PopBackstackAction
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.savedstate.serialization.SavedStateConfiguration
import app.functions.BackStackAction
import app.groups.coroutines.SuggestedPeopleNavAction
import app.menu.coroutines.UserDataViewModel
import app.navigation.NetworkableUsbMethodSet
import extensions.findActivity
import app.social.routes.ProfileStartRoute
import app.social.SocialRelationsViewModel as ScreenLambdaHolder
import profilemodel.Profile

/**
 * Hosts the profile navigation: resolves the view models and shows the profile screens
 * inside a shared transition layout.
 */
@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    profileId: String,
    showHeader: Boolean,
    startRoute: ProfileStartRoute,
    title: String,
    goBack: () -> Unit,
    onAction: PopBackstackAction,
    onRefresh: PopBackstackAction,
    backStackAction3: BackStackAction,
    backStackAction: BackStackAction,
    profileFeedState: SuggestedPeopleNavAction,
    onSelect: PopBackstackAction,
    backStackAction2: BackStackAction,
    onTab: PopBackstackAction,
    onNavigate: PopBackstackAction,
    onBack: PopBackstackAction,
    profile: Profile,
) {
    val activity = LocalContext.current.findActivity()
    // The stack is saved across configuration changes and process recreation. startRoute only
    // seeds a stack that has no saved state, so passing a different startRoute later does not
    // reset an existing stack.
    val backStack = rememberNavBackStack(
        SavedStateConfiguration(builderAction = NetworkableUsbMethodSet(26)),
        startRoute
    )
    // View models are scoped to the activity when there is one, otherwise to the local store owner.
    val viewModel: FeedViewModel = activity?.let { hiltViewModel(it, "profile-$profileId") }
        ?: hiltViewModel(key = "profile-$profileId")
    // Collection stops while the lifecycle is below STARTED. The State object is passed down
    // instead of its value, so only its readers recompose when it changes.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // No key is given here, so every ProfileScreen in the same activity shares one relationship
    // view model and one user data view model. The FeedViewModel is per profile: profileId "42"
    // gives key "profile-42" and "7" gives "profile-7", so these are separate instances.
    val relationshipViewModel: ScreenLambdaHolder = activity?.let { hiltViewModel(it) } ?: hiltViewModel()
    val userDataViewModel: UserDataViewModel = activity?.let { hiltViewModel(it) } ?: hiltViewModel()

    // Keyed on Unit, so the effect starts once when ProfileScreen enters composition and is
    // cancelled when it leaves. The UserDataEffect built on later recompositions is ignored.
    LaunchedEffect(Unit, UserDataEffect(userDataViewModel))

    // The layout's SharedTransitionScope, passed on as this, is shared by every profile entry, so
    // shared elements can animate between destinations.
    SharedTransitionLayout {
        ProfileNavContentLambda(
            screenScope = backStack,
            profileViewModel = relationshipViewModel,
            profileId = profileId,
            showHeader = showHeader,
            title = title,
            feedViewModel = viewModel,
            profile = profile,
            goBack = goBack,
            onAction = onAction,
            onRefresh = onRefresh,
            backStackAction = backStackAction,
            onSelect = onSelect,
            onTab = onTab,
            backStackAction2 = backStackAction2,
            onNavigate = onNavigate,
            onBack = onBack,
            backStackAction3 = backStackAction3,
            profileFeedState = profileFeedState,
            profileSharedState = uiState
        )(this)
    }
}
