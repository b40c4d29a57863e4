/*
 * Builds a social search screen in Jetpack Compose. SocialSearchRoute reads the UI state of a
 * GroupFeedViewModel and values from two activity-scoped view models, then hands that state and a
 * set of callbacks to the stateless SearchScreen. SearchScreen shows a search field above a
 * crossfade between two views: a result list, with a shimmering skeleton while the first results
 * load, and a browse view of the user's groups, suggested groups and suggested people. User
 * actions flow back up as callbacks, which the route turns into view-model calls such as
 * SearchTextChanged events, joinGroup and toggleFollow. The route needs a user id from the
 * ChartData state before it loads or shows anything.
 */
package app.social.search

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.SearchTextChanged
import app.groups.coroutines.SocialSearchUiState
import app.menu.coroutines.UserDataViewModel
import section.SectionHeader
import theme.SearchTextStyle
import toolbar.SocialTopBar
import extensions.findActivity
import app.social.routes.SocialViewModel as ChartData
import profilemodel.Profile
import group.model.Group

/**
 * Rounded single-line search text field.
 */
@Composable
fun SearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
) {
    // Modifier order matters here. The first horizontal padding insets the pill background by 18dp
    // from the screen edges. The later start 4dp and end 18dp padding sits inside the background
    // and keeps the text and clear button away from its rounded ends.
    BasicTextField(
        value         = query,
        onValueChange = onQueryChange,
        modifier      = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 18.dp)
            .background(colorResource(2131102489), RoundedCornerShape(100))
            .onFocusChanged { onFocusChange(it.isFocused) }
            .padding(start = 4.dp, end = 18.dp),
        textStyle     = SearchTextStyle.copy(color = colorResource(2131099869)),
        singleLine    = true,
        cursorBrush   = SolidColor(colorResource(2131099869)),
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f gives the text all the width the clear button does not take, so the
                // button stays at the end of the field.
                Box(modifier = Modifier.weight(1f)) {
                    innerTextField()
                }
                // The clear button exists only while there is text. Clicking it sends an empty
                // string through the same onQueryChange path as typing, so in SocialSearchRoute it
                // becomes a SearchTextChanged event with empty text.
                if (query.isNotEmpty()) {
                    IconButton(onClick = { onQueryChange("") }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        },
    )
}

/**
 * Shimmering placeholder row: a round avatar and two text lines.
 */
@Composable
fun LoadingSkeleton(
    modifier: Modifier,
) {
    // The row's width comes from the caller's modifier plus full width, with the same 18dp side
    // inset as the search field.
    Row(
        modifier          = modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip gives this block its circle, so the background can use RectangleShape. The
        // shimmer gets the same shape so it stays inside the circle.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(colorResource(2131102449), RectangleShape)
                .shimmerForegroundEffect(CircleShape),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            // The two bars take 46% and 28% of the column width. In a 300dp column that is about
            // 138dp and 84dp, so the lower line is shorter.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.46f)
                    .height(15.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(2131102449), RectangleShape)
                    .shimmerForegroundEffect(RoundedCornerShape(10.dp)),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.28f)
                    .height(13.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(2131102449), RectangleShape)
                    .shimmerForegroundEffect(RoundedCornerShape(10.dp)),
            )
        }
    }
}

/**
 * Shows a skeleton only while loading with nothing to show yet. Once any results exist they are
 * listed, even if a search is still running.
 */
@Composable
fun SearchResults(
    searchResults: List<Any>,
    isLoading:     Boolean,
    onResultClick: (Any) -> Unit,
    progress:      Float?,
) {
    // These two flags set the isVisible value given to each item. showResults turns true only
    // after a loading phase has been seen and has then finished.
    val hasStartedLoading = remember { mutableStateOf(false) }
    val showResults = remember { mutableStateOf(false) }
    // Trace: while isLoading is true and the list is empty, the skeleton shows and loading is
    // marked as started. When results arrive with isLoading false, the effect below runs with keys
    // (false, false) and sets showResults to true. If results are never preceded by a loading
    // state, showResults stays false.
    if (isLoading && searchResults.isEmpty()) {
        // Keyed on Unit, this runs once each time this branch enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { hasStartedLoading.value = true }
        LoadingIndicator()
    } else {
        // Reruns only when isLoading changes or when the list switches between empty and
        // non-empty. New results replacing a non-empty list do not relaunch it.
        LaunchedEffect(isLoading, searchResults.isEmpty()) {
            // Covers results that appear while a search is still running. Loading is recorded here
            // and items get isVisible false; the later run with isLoading false flips them to
            // true.
            if (isLoading) hasStartedLoading.value = true
            showResults.value = hasStartedLoading.value && !isLoading
        }
        LazyColumn(
            modifier            = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // Every item gets the same progress value and visibility flag. The click passes the
            // raw result back, so the caller decides what kind of result it is.
            items(searchResults) { result ->
                SearchResultItem(
                    result    = result,
                    progress  = progress,
                    isVisible = showResults.value,
                    onClick   = { onResultClick(result) },
                )
            }
        }
    }
}

/**
 * Shows a single skeleton row in a full-size list, used while a search has no results yet.
 */
@Composable
fun LoadingIndicator() {
    LazyColumn(
        modifier            = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        item { LoadingSkeleton(modifier = Modifier) }
    }
}

/**
 * A stateless layout driven by SocialSearchUiState. isSearchMode picks the result list or the
 * browse sections, and every user action leaves through the callbacks.
 */
@Composable
fun SearchScreen(
    state:              SocialSearchUiState,
    onQueryChange:      (String) -> Unit,
    onCreateGroupClick: () -> Unit,
    onMyGroupClick:     (String) -> Unit = {},
    onSeeAllMyGroups:   () -> Unit = {},
    onGroupClick:       (String) -> Unit = {},
    onJoinClick:        (String) -> Unit = {},
    onSeeAllGroups:     () -> Unit = {},
    onPersonClick:      (String) -> Unit = {},
    onFollowClick:      (String, Boolean) -> Unit = { _, _ -> },
    onSeeAllPeople:     () -> Unit = {},
    onResultClick:      (Any) -> Unit,
    onFocusChange:      (Boolean) -> Unit = {},
    progress:           Float?,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(16.dp))

        // The field always shows state.searchText, so typed text appears only after the caller
        // feeds it back into the state.
        SearchField(
            query         = state.searchText,
            onQueryChange = onQueryChange,
            onFocusChange = onFocusChange,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Crossfades between the two modes. The lambda reads its own isSearchMode parameter rather
        // than state.isSearchMode, so the outgoing content keeps showing its own mode during the
        // fade.
        AnimatedContent(
            targetState    = state.isSearchMode,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label          = "SearchModeTransition",
        ) { isSearchMode ->
            if (isSearchMode) {
                SearchResults(
                    searchResults = state.searchResults,
                    isLoading     = state.isSearching,
                    onResultClick = onResultClick,
                    progress      = progress,
                )
            } else {
                // The browse view scrolls vertically as one column, while each section scrolls its
                // cards sideways in its own LazyRow.
                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    // This section receives state.userGroups. With an empty list it draws nothing,
                    // so the view then starts at the suggested groups.
                    RecentSearchesSection(
                        recent             = state.userGroups,
                        onCreateGroupClick = onCreateGroupClick,
                        onItemClick        = onMyGroupClick,
                        onSeeAllClick      = onSeeAllMyGroups,
                    )

                    GroupsSection(
                        isLoading          = state.isLoadingSuggestedGroups,
                        groups             = state.suggestedGroups,
                        joiningGroupIds    = state.joiningGroupIds,
                        onCreateGroupClick = onCreateGroupClick,
                        onGroupClick       = onGroupClick,
                        onJoinClick        = onJoinClick,
                        onSeeAllClick      = onSeeAllGroups,
                    )

                    // The loading flag and the following set come straight from state, so a follow
                    // button changes only once state.followingProfileIds changes.
                    PeopleSection(
                        isLoading           = state.isLoadingSuggestedPeople,
                        people              = state.suggestedPeople,
                        followingProfileIds = state.followingProfileIds,
                        onPersonClick       = onPersonClick,
                        onFollowClick       = { follow, profile -> onFollowClick(profile.id, follow) },
                        onSeeAllClick       = onSeeAllPeople,
                    )
                }
            }
        }
    }
}

/**
 * Connects the screen to the view models and to navigation. ChartData supplies the user id, and
 * UserDataViewModel supplies the progress value passed down to search result items.
 */
@Composable
fun SocialSearchRoute(
    socialSearchViewModel: GroupFeedViewModel,
    onCreateGroupClick:    () -> Unit,
    onSeeAllMyGroups:      () -> Unit,
    onGroupClick:          (String) -> Unit,
    onSeeAllGroups:        () -> Unit,
    onPersonClick:         (String) -> Unit,
    onSeeAllPeople:        () -> Unit,
    onResultClick:         (Any) -> Unit,
    onBack:                () -> Unit,
) {
    // View models are scoped to the hosting activity when there is one.
    val activity = LocalContext.current.findActivity()
    val chartData = if (activity != null) hiltViewModel<ChartData>(activity) else hiltViewModel<ChartData>()
    // collectAsState keeps collecting regardless of lifecycle, unlike the
    // collectAsStateWithLifecycle calls below.
    val chartState by chartData.state.collectAsState()
    val userData = if (activity != null) {
        hiltViewModel<UserDataViewModel>(activity)
    } else {
        hiltViewModel<UserDataViewModel>()
    }
    val progress by userData.progress.collectAsStateWithLifecycle()

    // Nothing is shown until the user id is known.
    val userId = chartState?.userId ?: return

    // Because of the return above, this state, the loading effect and the back handler are set up
    // only once the user id is known. Until then, system back is not intercepted here.
    val state by socialSearchViewModel.uiState.collectAsStateWithLifecycle()
    // loadContent runs on first composition and again whenever one of the three refresh flags
    // changes. It receives the state as it was when the effect launched.
    LaunchedEffect(state.refreshUserGroups, state.refreshSuggestedGroups, state.refreshSuggestedPeople) {
        socialSearchViewModel.loadContent(userId, state)
    }
    // The search is cleared before onBack, so the query and results are reset when the screen is
    // left. The top bar's back button follows the same order.
    BackHandler {
        socialSearchViewModel.clearSearch()
        onBack()
    }

    // The background colour follows the system dark-theme setting.
    val backgroundColor = if (isSystemInDarkTheme()) colorResource(2131099868) else colorResource(2131100674)
    Column(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        SocialTopBar(
            onBackClick = {
                socialSearchViewModel.clearSearch()
                onBack()
            },
            title       = stringResource(state.title),
        )
        // onMyGroupClick and onGroupClick both go to the same onGroupClick route, and focus
        // changes are dropped.
        SearchScreen(
            state              = state,
            onQueryChange      = { socialSearchViewModel.onEvent(SearchTextChanged(it)) },
            onCreateGroupClick = onCreateGroupClick,
            onMyGroupClick     = onGroupClick,
            onSeeAllMyGroups   = onSeeAllMyGroups,
            onGroupClick       = onGroupClick,
            onJoinClick        = { socialSearchViewModel.joinGroup(it) },
            onSeeAllGroups     = onSeeAllGroups,
            onPersonClick      = onPersonClick,
            onFollowClick      = { profileId, follow -> socialSearchViewModel.toggleFollow(profileId, follow) },
            onSeeAllPeople     = onSeeAllPeople,
            onResultClick      = onResultClick,
            onFocusChange      = {},
            progress           = progress,
        )
    }
}

/**
 * Shows one row of cards led by a create-group card, which appears even when no suggestions are
 * loaded.
 */
@Composable
fun GroupsSection(
    isLoading:          Boolean,
    groups:             List<Group>,
    joiningGroupIds:    Set<Long>,
    onCreateGroupClick: () -> Unit,
    onGroupClick:       (String) -> Unit,
    onJoinClick:        (String) -> Unit,
    onSeeAllClick:      () -> Unit,
) {
    // Each height is a single state object handed to every card of its kind. All suggested group
    // cards therefore read the same height, and any change to it reaches all of them. The create
    // card keeps its own 146dp value.
    val groupCardHeight = remember { mutableStateOf(194.dp) }
    val createCardHeight = remember { mutableStateOf(146.dp) }
    Column {
        SectionHeader(
            title         = stringResource(2132087837),
            onSeeAllClick = onSeeAllClick,
        )
        Spacer(modifier = Modifier.height(14.dp))
        LazyRow(
            contentPadding        = PaddingValues(end = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                CreateGroupCard(cardHeight = createCardHeight, onClick = onCreateGroupClick)
            }
            // isLoading is passed to each card, so with an empty groups list no card can show a
            // loading look. Group ids are Long here and are turned into strings for the callbacks;
            // for example, 42 becomes "42".
            items(groups) { group ->
                SuggestedGroupCard(
                    group       = group,
                    isLoading   = isLoading,
                    isJoining   = group.id in joiningGroupIds,
                    cardHeight  = groupCardHeight,
                    onClick     = { onGroupClick(group.id.toString()) },
                    onJoinClick = { onJoinClick(group.id.toString()) },
                )
            }
        }
    }
}

// The follow callback takes (follow, profile), as the messages screen's SuggestedProfileLambda reads it (via
// SearchItemContent); SearchScreen adapts its (profileId, follow) callback to that.
@Composable
fun PeopleSection(
    isLoading:           Boolean,
    people:              List<Profile>,
    followingProfileIds: Set<String>,
    onPersonClick:       (String) -> Unit,
    onFollowClick:       (Boolean, Profile) -> Unit,
    onSeeAllClick:       () -> Unit,
) {
    // All person cards share this one height state, which starts at 176dp.
    val cardHeight = remember { mutableStateOf(176.dp) }
    Column {
        SectionHeader(
            modifier      = Modifier,
            title         = stringResource(2132087838),
            onSeeAllClick = onSeeAllClick,
        )
        Spacer(modifier = Modifier.height(14.dp))
        LazyRow(
            contentPadding        = PaddingValues(end = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The follow flag is the opposite of the current state. If the person's id is already
            // in followingProfileIds the card asks for false, which means unfollow; otherwise it
            // asks for true.
            items(people) { person ->
                SuggestedPersonCard(
                    person        = person,
                    isLoading     = isLoading,
                    isFollowing   = person.id in followingProfileIds,
                    cardHeight    = cardHeight,
                    onClick       = { onPersonClick(person.id) },
                    onFollowClick = { onFollowClick(person.id !in followingProfileIds, person) },
                )
            }
        }
    }
}

/**
 * Draws the groups passed in from state.userGroups. One height state is shared by the create card
 * and every group card in this row.
 */
@Composable
fun RecentSearchesSection(
    recent:             List<Group>,
    onCreateGroupClick: () -> Unit,
    onItemClick:        (String) -> Unit,
    onSeeAllClick:      () -> Unit,
) {
    // An empty list hides the whole section, header and create card included. In that case the
    // create card appears only in GroupsSection.
    if (recent.isEmpty()) return
    val cardHeight = remember { mutableStateOf(154.dp) }
    // The 12dp gap between header and row comes from spacedBy here, instead of the 14dp Spacer the
    // other two sections use.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionHeader(
            title         = stringResource(2132087835),
            onSeeAllClick = onSeeAllClick,
        )
        LazyRow(
            contentPadding        = PaddingValues(end = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                CreateGroupCard(cardHeight = cardHeight, onClick = onCreateGroupClick)
            }
            items(recent) { group ->
                UserGroupCard(
                    group      = group,
                    cardHeight = cardHeight,
                    onClick    = { onItemClick(group.id.toString()) },
                )
            }
        }
    }
}
