/*
 * Builds the group search screen in two layers. SearchRoute gets its three view models through
 * Hilt and prefers the activity's scope when one exists. It collects their state, starts
 * listening, loads data and updates the user id through launched effects. It then passes the ui
 * state and callbacks that turn user actions into GroupEvent messages to SearchContent.
 * SearchContent maps these onto GroupSection with the list fixed to MY_GROUPS.
 */
package app.social.search

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import androidx.activity.compose.LocalActivity
import app.feed.FeedViewModel
import app.groups.coroutines.GroupEvent
import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.SocialSearchUiState
import app.menu.coroutines.UserDataViewModel
import app.paywall4.ActivityContextResolver
import app.ui.GroupListState
import app.ui3.GroupSection
import group.model.Group

@Composable
fun SearchContent(
    uiState: SocialSearchUiState,
    onBack: () -> Unit,
    onMyGroupClick: (Group) -> Unit,
    onGroupSelected: (Group) -> Unit,
    onJoinGroupClick: (Group) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onCreateGroupClick: () -> Unit,
    onSeeAllSuggestedGroupsClick: () -> Unit,
) {
    // Arguments are positional, so their order must follow GroupSection's parameters; the title
    // comes from a string resource.
    GroupSection(
        stringResource(2132087835),
        uiState.userGroups,
        uiState.isSearchMode,
        GroupListState.MY_GROUPS,
        onMyGroupClick,
        onSeeAllSuggestedGroupsClick,
        Modifier,
        true,
        onBack,
        true,
        uiState.suggestedGroups,
        uiState.isLoadingUserGroups,
        uiState.joiningGroupIds,
        onGroupSelected,
        onJoinGroupClick,
        onSearchQueryChange,
        onCreateGroupClick,
    )
}

@Composable
fun SearchRoute(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onGroupSelected: (Group) -> Unit,
    onCreateGroupClick: () -> Unit,
    onSeeAllSuggestedGroupsClick: () -> Unit,
) {
    // These default-scoped instances stay in use only when no ComponentActivity is found.
    var socialSearchViewModel: GroupFeedViewModel = hiltViewModel()
    var feedViewModel: FeedViewModel = hiltViewModel()
    var userDataViewModel: UserDataViewModel = hiltViewModel()

    val activity: Activity? = LocalActivity.current
    val componentActivity = if (activity != null) ActivityContextResolver.findComponentActivity(activity) else null
    // When an activity is available, the view models are taken from its scope instead
    if (componentActivity != null) {
        socialSearchViewModel = hiltViewModel(componentActivity)
        feedViewModel = hiltViewModel(componentActivity)
        userDataViewModel = hiltViewModel(componentActivity)
    }

    // uiState is collected only while the lifecycle is at least STARTED; profile is collected for
    // as long as this is composed.
    val uiState by socialSearchViewModel.uiState.collectAsStateWithLifecycle()
    val profile by feedViewModel.profile.collectAsState()
    val initialized = rememberSaveable { mutableStateOf(false) }

    // Reruns when the profile id or either group list changes, so the view model is told the
    // current user again after each change; before the profile loads it receives null.
    LaunchedEffect(profile?.id, uiState.userGroups, uiState.suggestedGroups) {
        socialSearchViewModel.setCurrentUserId(userId = profile?.id)
        initialized.value = true
    }

    // Unit and the constant key below never change, so each of these effects runs once per entry
    // into composition.
    LaunchedEffect(Unit) {
        socialSearchViewModel.onEvent(GroupEvent.StartListening)
    }

    LaunchedEffect("One") {
        userDataViewModel.loadUserData()
    }

    // A my-group click sends SelectGroup before calling onGroupSelected, while the plain selection
    // callback skips the event; search queries are sent with a null filter.
    SearchContent(
        uiState,
        onBack,
        { group ->
            socialSearchViewModel.onEvent(GroupEvent.SelectGroup(group))
            onGroupSelected(group)
        },
        onGroupSelected,
        { group -> socialSearchViewModel.onEvent(GroupEvent.JoinGroup(group)) },
        { query -> socialSearchViewModel.onEvent(GroupEvent.SearchGroup(query = query, filter = null)) },
        onCreateGroupClick,
        onSeeAllSuggestedGroupsClick,
    )
}
