/*
 * Builds the Compose screen that lists a group's pending join requests and lets the user accept or
 * decline each one. ManageGroupScreen reads the view model's state and passes it to MemberList.
 * MemberList shows one RequestItem row per pending request and asks for more requests as the user
 * scrolls down. Every user choice, whether accept, decline or load more, goes back to the view
 * model as a ManageGroupActions value through the single onAction callback.
 */
package app.groups.ui

import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose2.resolveColor
import app.functions.ManageMembersViewModel
import app.functions.ManageGroupUiState
import components.ActionIconButton as ActionButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import profilemodel.Profile
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.manageGroup.ManageGroupActions
import unnamed.TextStyles

/**
 * Renders one pending request: avatar, username and nickname, an accept button, and a menu button
 * that holds the decline option. It keeps no request data of its own and only reports the user's
 * choice through onAccept or onDecline.
 */
@Composable
fun RequestItem(
    profile: Profile,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) {


    // Uses rememberSaveable, so an open menu stays open after a configuration change such as
    // rotation.
    val menuExpanded = rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Placeholder, error and fallback all use the same default image, so a missing photoURL or
        // a failed load still shows a round 40dp avatar.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(profile.photoURL)
                .placeholder(R.drawable.default_profile_img_2)
                .error(R.drawable.default_profile_img_2)
                .fallback(R.drawable.default_profile_img_2)
                .crossfade(true)
                .build(),
            contentDescription = profile.username,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        // The weight(1f) makes the name column take the leftover width, which pushes the accept
        // and menu buttons to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = profile.username,
                style = TextStyles.primary14(),
                color = resolveColor(R.color.winteriaMoon)
            )
            Text(
                text = profile.nickname,
                style = TextStyles.secondary14(),
                color = resolveColor(R.color.paynesGray)
            )
        }
        // Accept acts at once with no confirmation, while decline needs two taps through the menu.
        Button(
            text = stringResource(R.string.accept_request_btn),
            onClick = onAccept,
            modifier = Modifier
                .height(32.dp)
                .padding(end = 12.dp),
            textStyle = TextStyles.primary14(),
            backgroundColor = resolveColor(R.color.acceptButtonBackground),
            cornerRadius = 44,
            padding = PaddingValues(horizontal = 24.dp, vertical = 6.dp),
            fontColor = resolveColor(R.color.acceptButtonText)
        )
        Box {

            // Decline request button with options
            ActionButton(
                painterResource(R.drawable.vertical_menu_dots),
                "Decline request",
                size = 32.dp,
                iconSize = 14.dp,
                tint = resolveColor(R.color.winteriaMoon),
                onClick = { menuExpanded.value = true }
            )

            // Choosing the item closes the menu before calling onDecline, and dismissing the menu
            // only closes it without declining.
            DropDownMenuCompose(
                modifier = Modifier
                    .background(resolveColor(R.color.oxfordBlue2))
                    .align(Alignment.CenterEnd),
                expanded = menuExpanded.value,
                items = listOf(
                    DropDownItem(
                        key = "decline-request",
                        title = stringResource(R.string.decline_request_label),
                        textColor = R.color.red,
                        onClick = {
                            menuExpanded.value = false
                            onDecline()
                        }
                    )
                ),
                false,
                backgroundColor = resolveColor(R.color.oxfordBlue2),
                content = {},
                onDismissRequest = { menuExpanded.value = false }
            )
        }
    }
}

/**
 * Shows the pending requests in a lazy list and turns scroll position into paging actions, with
 * ManageGroupUiState as the only input.
 */
@Composable
fun MemberList(
    onBackClick: () -> Unit,
    uiState: ManageGroupUiState,
    onAction: (ManageGroupActions) -> Unit
) {

    val listState = rememberLazyListState()
    // Detectamos cuándo el usuario está cerca del final y queremos cargar más
    LaunchedEffect(listState, uiState.pendingRequests.size, uiState.pendingRequestsNextCursor, uiState.isLoadingMorePendingRequests, uiState.isLoading) {
        // snapshotFlow emits only when the last visible index changes, and emits 0 when no item is
        // visible.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect {
                val lastVisibleIndex = it
                // Loading is requested only when no load is running and the last visible index is
                // 6 or more. For example, once the seventh row (index 6) scrolls into view, a
                // request goes out; scrolling to index 7 while the first load is still running
                // sends nothing.
                if(!uiState.isLoading && !uiState.isLoadingMorePendingRequests && lastVisibleIndex>=6) {
                    // With a next cursor, the action carries the index that triggered it.
                    if (uiState.pendingRequestsNextCursor != null) {
                        onAction(ManageGroupActions.LoadMorePendingRequests(lastVisibleIndex))

                    } else if (uiState.pendingRequestsNextCursor == null) {
                        // Without a cursor, the action is sent with no index.
                        onAction(ManageGroupActions.LoadMorePendingRequests())
                    }
                }
            }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(resolveColor(R.color.cardColored1))
    ){

        DropdownMenuField(
            hint = stringResource(R.string.manage_members_label),
            onBackClick = onBackClick
        )

        // The Spacer and the list's top contentPadding each add 16dp, which gives 32dp between the
        // header and the first row.
        Spacer(modifier = Modifier.height(16.dp))

        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 18.dp, end = 18.dp),
            contentPadding = PaddingValues(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        )  {

            // Keying rows by request.id keeps each row's saved menu state with its own profile
            // when requests are removed or added above it.
            items(
                items = uiState.pendingRequests,
                key = { request -> request.id }
            ) { profile ->

                RequestItem(
                    profile = profile,
                    onAccept = { onAction(ManageGroupActions.AcceptRequest(profile)) },
                    onDecline = { onAction(ManageGroupActions.DeclineRequest(profile)) }
                )
            }

        }

    }
}

/**
 * Connects the view model to the list. The view model's onAction receives every action MemberList
 * produces.
 */
@Composable
fun ManageGroupScreen(
    viewModel: ManageMembersViewModel,
    groupId: Long,
    onBackClick: () -> Unit
) {

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
    // screen in the background does not receive or redraw state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    MemberList(
        onBackClick = onBackClick,
        uiState = uiState,
        onAction = viewModel::onAction,
    )

}
