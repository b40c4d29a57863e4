/*
 * Renders a group's admin-management screen in Jetpack Compose. ManageGroupScreen collects the
 * view model's ManageGroupUiState and passes it, with the view model's onAction, to the stateless
 * ManageGroupContent. The content lists the group's admins, drawing each one with MemberRow. It
 * keeps two pieces of saveable local state: whether the add sheet is open, and which profile is
 * waiting to be removed. Choosing remove in a row only records that profile, and RemoveMember is
 * sent only after the confirmation dialog is confirmed. The add sheet gets members and search
 * results with admins filtered out, and its callbacks become SearchMembers, ClearSearch and
 * AddAdmin actions.
 */
package app.groups.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.functions.GroupBackStackAction
import app.functions.ManageGroupUiState
import app.functions.ManageMembersViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.groups.ui.AdminDropdownMenu as f
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.manageGroup.ManageGroupActions
import components.AddMembersSheet
import app.ui.callbacks2.ScreenTopBar
import dialogs.ConfirmationDialog
import app.notifications4.noRippleClickable as clickableNoRipple
import profilemodel.Profile
import unnamed.labelTextStyle
import unnamed.primaryTextStyle
import unnamed.secondaryTextStyle

// ── MemberRow ────────────────────────────────────────────────────
@Composable
fun MemberRow(
    member: Profile,
    currentUserId: String?,
    isAdmin: Boolean,
    onDelete: () -> Unit,
) {
    // Holds whether this row's menu is expanded. rememberSaveable keeps the flag across
    // configuration changes, and both the item click and a dismiss request set it back to false.
    val showMenu = rememberSaveable { mutableStateOf(false) }

    // The info column takes weight 1f, so the avatar keeps its fixed 40dp and the trailing label
    // or menu icon is pushed to the end of the row.
    Row(
        modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {
        // ── Avatar ────────────────────────────────────────────────
        val request = ImageRequest.Builder(LocalContext.current)
            .data(member.photoUrl)
            .crossfade(true)
            .build()
        // Crop scaling with the circle clip fills the 40dp circle without distortion. The
        // background colour shows while the image loads or when photoUrl gives no image.
        AsyncImage(
            model = request,
            contentDescription = member.nickname,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(colorResource(2131102449)),
            contentScale = ContentScale.Crop
        )

        // ── Info ──────────────────────────────────────────────────
        Column(
            modifier = Modifier.weight(1f).padding(start = 12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = member.nickname,
                    color = colorResource(2131099869),
                    style = primaryTextStyle()
                )
                // The badge and its 4dp gap are added only for premium members, so other nicknames
                // have no trailing space.
                if (member.isPremium) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(2131233644),
                        contentDescription = "Premium Icon",
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
            Text(
                text = member.username,
                color = colorResource(2131102475),
                style = secondaryTextStyle()
            )
        }

        // The checks run in order, so the current user's own row shows the label even when isAdmin
        // is true. Other rows get the menu only when isAdmin is true, and nothing at all
        // otherwise.
        if (currentUserId == member.id) {
            // The current user gets an outlined label instead of a menu
            Box(
                modifier = Modifier
                    .border(0.5.dp, colorResource(2131102465), RoundedCornerShape(100))
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(
                    text = stringResource(2132086304),
                    color = colorResource(2131102475),
                    style = labelTextStyle()
                )
            }
        } else if (isAdmin) {
            // ── Delete ────────────────────────────────────────────
            Box {
                // The icon has no ripple, and its only effect is to set showMenu to true.
                Image(
                    painter = painterResource(2131232911),
                    contentDescription = "Open Menu",
                    modifier = Modifier.size(18.dp).clickableNoRipple { showMenu.value = true },
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )

                // The single item's click closes the menu before calling onDelete, so the menu is
                // not left expanded. Dismissing without choosing only closes it.
                f(
                    modifier = Modifier.background(colorResource(2131099744)).align(Alignment.CenterEnd),
                    expanded = showMenu.value,
                    items = listOf(
                        DropDownItem(
                            id = "remove-admin",
                            text = stringResource(2132087197),
                            textColor = 2131102304,
                            onClick = {
                                showMenu.value = false
                                onDelete()
                            })
                    ),
                    showIcons = false,
                    backgroundColor = colorResource(2131099744),
                    anchor = {},
                    onDismissRequest = { showMenu.value = false }
                )
            }
        }
    }
}

// ── ManageGroupScreen ────────────────────────────────────────────

@Composable
fun ManageGroupScreen(
    viewModel: ManageMembersViewModel, groupId: Long, onBack: GroupBackStackAction
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes the content.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Passing viewModel::onAction as a function reference keeps ManageGroupContent unaware of the
    // view model, so any state and action sink can drive it.
    ManageGroupContent(onBack, uiState, viewModel::onAction)
}

// ── ManageGroupContent ───────────────────────────────────────────

@Composable
fun ManageGroupContent(
    onBack: () -> Unit,
    uiState: ManageGroupUiState,
    onAction: (ManageGroupActions) -> Unit
) {
    // Both values survive configuration changes. A non-null selectedResult is what makes the
    // remove confirmation dialog appear below.
    val showAddDialog = rememberSaveable { mutableStateOf(false) }
    val selectedResult = rememberSaveable {
        mutableStateOf<Profile?>(null)
    }

    // Builds a set of admin ids again only when the admins list changes, so the two filters below
    // look up ids in a set instead of scanning the list for each member.
    val adminMembers = remember(uiState.admins) {
        uiState.admins.map { it.id }.toSet()
    }

    // Admins are left out of the member and search lists
    val visibleMembers = remember(uiState.members, adminMembers) {
        // Example: members with ids a, b and c and an admin with id b give visibleMembers [a, c].
        // This is recomputed only when members or the admin set change.
        uiState.members.filter { it.id !in adminMembers }
    }

    // The same filter is applied to search results, so someone who is already an admin is not
    // offered as a candidate to add.
    val visibleSearchResults = remember(uiState.searchMembers, adminMembers) {
        uiState.searchMembers.filter { it.id !in adminMembers }
    }
    Column(
        modifier = Modifier.fillMaxSize().background(colorResource(2131102751))
    ) {
        // The Add button only opens the sheet; nothing reaches the view model until the sheet's
        // callbacks fire.
        ScreenTopBar(
            onBackClick = onBack,
            title = stringResource(2132082822),
            actions = {
                IconButton(onClick = { showAddDialog.value = true }) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            })
        Spacer(modifier = Modifier.height(16.dp))

        // Only admins are listed here; the other members appear only inside the add sheet.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(start = 18.dp, end = 18.dp),
            contentPadding = PaddingValues(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // isAdmin says whether the current user is among the admins, is the same for every
            // row, and decides whether rows show the menu. onDelete only stores this admin as
            // pending removal.
            items(uiState.admins) { admin ->
                MemberRow(
                    member = admin,
                    currentUserId = uiState.currentUserId,
                    isAdmin = uiState.admins.any { it.id == uiState.currentUserId },
                    onDelete = { selectedResult.value = admin })
            }
        }
    }

    // ── Remove confirmation ───────────────────────────────────
    selectedResult.value?.let { member ->
        val isSelf = member.id == uiState.currentUserId
        // The text depends on whether the pending profile is the current user; the strings for
        // another member take the nickname as a format argument. Confirming sends RemoveMember
        // with the id and clears the selection. Both dismiss paths clear it without sending
        // anything, which hides the dialog.
        ConfirmationDialog(
            title = if (isSelf) stringResource(2132087204)
            else stringResource(2132087198, member.nickname),
            message = if (isSelf) stringResource(2132087205)
            else stringResource(2132087199, member.nickname),
            confirmText = stringResource(2132087197),
            dismissText = stringResource(2132083256),
            onConfirm = {
                onAction(ManageGroupActions.RemoveMember(member.id))
                selectedResult.value = null
            },
            onDismiss = { selectedResult.value = null },
            onDismissRequest = { selectedResult.value = null },
            confirmColor = colorResource(2131102304),
            dismissColor = colorResource(2131102750)
        )
    }

    // ── Add members ───────────────────────────────────────────
    if (showAddDialog.value) {
        // Arguments are passed by position: filtered members, filtered search results, the current
        // query, the searching flag, and a boolean that is true whenever errorMessage is non-null.
        // Then come the search, clear, add and close callbacks.
        AddMembersSheet(
            visibleMembers,
            visibleSearchResults,
            uiState.searchQuery,
            uiState.isSearching,
            uiState.errorMessage != null,
            { onAction(ManageGroupActions.SearchMembers(it)) },
            { onAction(ManageGroupActions.ClearSearch) },
            { onAction(ManageGroupActions.AddAdmin(it)) },
            {
                // Closing hides the sheet and also sends ClearSearch, so the view model is asked
                // to drop the search whenever the sheet is dismissed.
                showAddDialog.value = false
                onAction(ManageGroupActions.ClearSearch)
            }
        )
    }
}
