/*
 * Renders the screen for managing a group's members: a toolbar with invite and more-options
 * actions, a search field, and a paged member list with per-member removal. ManageGroupScreen
 * collects the view model's ui state and passes it down to ManageGroupContent, which sends every
 * user intent back as a ManageGroupActions value through onAction. Paging is driven from the
 * list's scroll position, and only while no search query is entered. Removing a member takes two
 * steps: a row's menu picks the member into local state, and a bottom sheet confirms the removal
 * before the action is sent.
 */
package app.groups.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.ActionIconButton as ActionButton
import app.dialogs.ManageMemberBottomSheet
import app.functions.GroupBackStackAction
import app.functions.ManageGroupUiState
import app.functions.ManageMembersViewModel
import paywall.BackstackActionLambda
import app.search.SearchField
import app.toolbar.DropdownMenuField
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.groups.ui.NutrientDropdownMenu
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.manageGroup.ManageGroupActions
import profilemodel.Profile
import unnamed.TextStyles

/**
 * Stateless apart from the selected member and the list scroll state, so it can be driven by any
 * ManageGroupUiState without a view model.
 */
@Composable
fun ManageGroupContent(
    state: ManageGroupUiState,
    onAction: (ManageGroupActions) -> Unit,
    onInviteMember: () -> Unit,
    onBack: () -> Unit,
    onMoreOptions: () -> Unit,
) {
    // A non-null value shows the confirmation sheet at the end of this function; a row's menu sets
    // it, and remove, cancel and dismiss all reset it to null.
    var selectedMember by rememberSaveable { mutableStateOf<Profile?>(null) }
    val listState = rememberLazyListState()
    // A query made only of whitespace counts as no search, which keeps the full paged list and
    // lets paging run.
    val isSearchMode = state.manageMembersQuery.isNotBlank()

    // Requests the next page when the list is scrolled near its end.
    LaunchedEffect(
        listState,
        state.filteredManageMembers.size,
        state.membersNextCursor,
        state.isLoadingMoreMembers,
        state.isLoading,
        state.manageMembersQuery
    ) {
        // The state parameter is a plain value captured by this lambda, so the effect keys above
        // restart the flow whenever a state field it reads changes; without them the flow would go
        // on comparing against a stale list size. Only the scroll layout is snapshot state here,
        // and snapshotFlow emits a pair only when it differs from the last one.
        snapshotFlow {
            // With no visible items the index falls back to 0, so an empty list still reaches the
            // threshold check below.
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            last to state.filteredManageMembers.size
        }.collect { (lastVisible, totalItems) ->
            val canLoadMore = state.manageMembersQuery.isBlank() &&
                    state.membersNextCursor != null &&
                    !state.isLoadingMoreMembers &&
                    !state.isLoading
            // The load fires once the last visible index is within three of the end. For example,
            // with 20 items the threshold is 17, so index 17 triggers it. With 2 items, 2 - 3 is
            // clamped to 0, so any visible item triggers it. The isLoadingMoreMembers check stops
            // repeat requests while a page is in flight.
            if (canLoadMore && lastVisible >= (totalItems - 3).coerceAtLeast(0)) {
                onAction(ManageGroupActions.LoadMoreMembers)
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.bg_pri))) {
        DropdownMenuField(
            title = stringResource(R.string.manage_group_title),
            onBack = onBack,
            rightAction1 = {
                CompositionLocalProvider(LocalContentColor provides colorResource(R.color.text_pri_inv)) {
                    // The tint is passed explicitly as well as provided through LocalContentColor,
                    // so the icon gets the inverse text color either way.
                    SimpleDropDownMenuWithoutText(
                        onInviteMember = onInviteMember,
                        onMoreOptions = onMoreOptions,
                        iconTintColor = colorResource(R.color.text_pri_inv)
                    )
                }
            }
        )

        Spacer(Modifier.height(16.dp))

        SearchField(
            value = state.manageMembersQuery,
            onValueChange = { onAction(ManageGroupActions.OnManageMembersQueryChange(it)) },
            placeholder = stringResource(R.string.search_member),
            modifier = Modifier.padding(horizontal = 18.dp),
            onClear = {
                if (state.manageMembersQuery.isNotEmpty()) {
                    // Clearing an already empty query sends nothing, so the view model receives no
                    // redundant query change.
                    onAction(ManageGroupActions.OnManageMembersQueryChange(""))
                }
            },
            showClearButton = true
        )

        Spacer(Modifier.height(24.dp))

        // The order of branches matters: an empty result while a search is still running shows the
        // shimmer, and the empty-state art appears only once it finishes. Outside search mode, an
        // empty list still falls through to the LazyColumn, so no placeholder appears there.
        when {
            isSearchMode && state.isSearchingManageMembers && state.filteredManageMembers.isEmpty() -> {
                LoadingPlaceholder(modifier = Modifier.fillMaxSize().padding(start = 18.dp, end = 18.dp))
            }

            isSearchMode && state.filteredManageMembers.isEmpty() -> {
                NoMembersPlaceholder(modifier = Modifier.fillMaxSize().padding(start = 18.dp, end = 18.dp))
            }

            else -> {
                // listState is shared with the paging effect above, so the list must stay in this
                // branch for its scroll position to drive loading.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(start = 18.dp, end = 18.dp),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    items(
                        items = state.filteredManageMembers,
                        key = { member -> member.id }
                    ) { member ->
                        MemberRow(
                            profile = member,
                            onRemove = { selectedMember = member }
                        )
                    }
                    // The footer is an extra list item, so while it shows, the last visible index
                    // can equal the member count; the loading flag already blocks another request
                    // at that point.
                    if (state.isLoadingMoreMembers) {
                        item("manage_members_loading_more") {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                                contentAlignment = Alignment.Center
                            ) { CircularProgressIndicator() }
                        }
                    }
                }
            }
        }
    }

    // The sheet is composed after the Column, so it is not laid out inside the list area. The
    // captured member is reused by the remove callback even if the list changes meanwhile.
    selectedMember?.let { member ->
        val title = stringResource(R.string.delete_member_title, member.username)
        // When the group is loaded and not private, the role label uses the nutrition string; a
        // private group or a null group gets the member string.
        val roleText = state.group?.takeIf { !it.isPrivate }?.let { stringResource(R.string.nutrition) }
            ?: stringResource(R.string.member)
        ManageMemberBottomSheet(
            title = title,
            roleText = roleText,
            removeText = stringResource(R.string.delete_group),
            cancelText = stringResource(R.string.cancel),
            onRemove = {
                onAction(ManageGroupActions.OnRemoveMember(member.id))
                selectedMember = null
            },
            onCancel = { selectedMember = null },
            onDismiss = { selectedMember = null },
            removeTextColor = colorResource(R.color.text_pri_red),
            cancelTextColor = colorResource(R.color.bg_btn_sec),
        )
    }
}

@Composable
fun ManageGroupScreen(
    groupId: Long,
    viewModel: ManageMembersViewModel,
    groupBackStackAction: GroupBackStackAction,
    backstackAction: BackstackActionLambda,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // off-screen updates do not recompose this screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Back goes to groupBackStackAction and more options to backstackAction, while invite only
    // calls the view model's tracking method.
    ManageGroupContent(
        state = state,
        onAction = viewModel::onAction,
        onInviteMember = viewModel::trackMemberInviteFromManageGroup,
        onBack = groupBackStackAction,
        onMoreOptions = backstackAction
    )
}

@Composable
fun MemberRow(profile: Profile, onRemove: () -> Unit) {
    // Saved per row. Inside the lazy list, the member-id key keeps this flag tied to its member
    // across scrolling.
    var showMenu by rememberSaveable { mutableStateOf(false) }

    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The same default image covers loading, load failure and a null URL, so the avatar slot
        // is never empty.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(profile.photoURL)
                .placeholder(R.drawable.default_profile_image)
                .error(R.drawable.default_profile_image)
                .fallback(R.drawable.default_profile_image)
                .crossfade(true)
                .build(),
            contentDescription = profile.username,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.avatar_bg)),
            contentScale = ContentScale.Crop
        )

        Column(modifier = Modifier.weight(1f).padding(start = 12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = profile.username,
                style = unnamed.TextStyles.primary14(),
                color = colorResource(R.color.text_pri)
            )
            Text(
                text = profile.email,
                style = unnamed.TextStyles.secondary14(),
                color = colorResource(R.color.text_ter)
            )
        }

        Box {
            ActionButton(
                painter = painterResource(R.drawable.ic_dots),
                onClick = { showMenu = true },
                briefText = "Remove member",
                size = 32.dp,
                tintColor = colorResource(R.color.text_pri),
                iconSize = 14.dp
            )

            // The menu holds a single entry. The anchor slot is empty because the enclosing Box
            // positions the menu next to the dots button, and expansion follows showMenu alone
            // since forcedOpen is false.
            NutrientDropdownMenu(
                modifier = Modifier
                    .background(colorResource(R.color.bg_menu))
                    .align(Alignment.CenterEnd),
                expanded = showMenu,
                items = listOf(
                    DropDownItem(
                        key = "remove-member",
                        option = stringResource(R.string.delete_group),
                        textColorRes = R.color.text_pri_red
                    ) {
                        // The menu is closed before onRemove runs, so it does not stay open behind
                        // the confirmation sheet that the callback brings up.
                        showMenu = false
                        onRemove()
                    }
                ),
                forcedOpen = false,
                containerColor = colorResource(R.color.bg_menu),
                anchor = {},
                dismissMenu = { showMenu = false }
            )
        }
    }
}

@Composable
fun LoadingPlaceholder(modifier: Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Six skeleton rows mirror the MemberRow layout: a 40dp circular avatar, two text bars at
        // 35% and 50% width, and a 28dp trailing circle for the action button.
        repeat(6) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .shimmerForegroundEffect(shape = CircleShape)
                )
                Column(
                    modifier = Modifier.weight(1f).padding(start = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .height(18.dp)
                            .fillMaxWidth(0.35f)
                            .shimmerForegroundEffect()
                    )
                    Box(
                        modifier = Modifier
                            .height(18.dp)
                            .fillMaxWidth(0.5f)
                            .shimmerForegroundEffect()
                    )
                }
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .shimmerForegroundEffect(shape = CircleShape)
                )
            }
        }
    }
}

@Composable
fun NoMembersPlaceholder(modifier: Modifier) {
    // This 30dp padding is added inside the 18dp horizontal padding the caller already passes, so
    // the text wraps well inside the list margins.
    Column(
        modifier = modifier.padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_no_group),
            contentDescription = null,
            modifier = Modifier.size(88.dp)
        )

        Spacer(Modifier.height(16.dp))
        // The texts are centered, so wrapped title and description lines stay centered under the
        // 88dp image.
        Text(
            text = stringResource(R.string.no_member_added_title),
            style = unnamed.TextStyles.tertiary16(),
            color = colorResource(R.color.text_pri),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.no_member_added_desc),
            style = unnamed.TextStyles.secondary14(),
            color = colorResource(R.color.text_sec),
            textAlign = TextAlign.Center
        )
    }
}
