/*
 * Builds the group management screen in Compose: ManageGroupScreen collects the view model's state
 * and hands it, with the navigation callbacks, to ManageGroupContent, which lays out cards of
 * option rows and drives the leave, transfer-ownership and delete dialogs. Four remembered
 * booleans decide which dialog is shown, and confirming one dialog closes it and may open the
 * next, so delete always passes through two dialogs. User decisions leave this code only as
 * ManageGroupActions sent through onAction. OptionItem, IconOptionItem, InfoCard and
 * HorizontalDivider are shared styling pieces, each using a fixed colour resource.
 */
package app.groups.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.functions.ManageGroupUiState
import app.functions.ManageMembersViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.manageGroup.ManageGroupActions
import components.ManageGroupTopBar
import components.TransferOwnershipDialog
import confirmation.DeleteGroupDialog
import dialogs.ConfirmationDialog
import errors.ErrorMessage
import app.notifications4.onClickModifier as clickableOption
import spacers.BottomSpacer
import theme.optionLabel

// Simple option row; the icon and text switch to the highlight colour when requested.
@Composable
fun OptionItem(
    text: String,
    iconRes: Int,
    onClick: () -> Unit,
    highlighted: Boolean = false
) {
    // The one chosen colour tints both the icon and the label, so a highlighted row changes colour
    // as a whole.
    val color = if (highlighted) {
        colorResource(2131102309)
    } else {
        colorResource(2131099869)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickableOption(onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "Option Icon",
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(color)
            )
            Text(text = text, color = color, style = TextStyle.optionLabel())
        }
    }
}

@Composable
fun InfoCard(content: @Composable ColumnScope.() -> Unit) {
    // The border and the surface get the same 24.dp rounded shape, so the outline follows the
    // clipped corners.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .border(0.5.dp, colorResource(2131102465), RoundedCornerShape(24.dp)),
        shape = RoundedCornerShape(24.dp),
        color = colorResource(2131102751)
    ) {
        Column { content() }
    }
}

@Composable
fun ManageGroupContent(
    onBack: () -> Unit,
    onAddMember: () -> Unit,
    onLeave: () -> Unit,
    onDelete: () -> Unit,
    uiState: ManageGroupUiState,
    onAction: (ManageGroupActions) -> Unit
) {
    // These flags use remember, not rememberSaveable, so they survive recomposition but an open
    // dialog is lost if the activity is recreated.
    val showLeaveDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showDeleteConfirmation = remember { mutableStateOf(false) }
    val showTransferDialog = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(colorResource(2131102751))
    ) {
        ManageGroupTopBar(onBack = onBack, title = stringResource(2132085421))
        Spacer(modifier = Modifier.height(24.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp)
        ) {
            // onLeave and onDelete go only to ManageGroupOptions; the leave and delete cards below
            // work through the local dialog flags and onAction instead.
            InfoCard { ManageGroupOptions(uiState, onAddMember, onLeave, onDelete) }
            Spacer(modifier = Modifier.height(32.dp))
            InfoCard { LeaveGroupOption(uiState, showLeaveDialog) }
            // The delete card is composed only when uiState.isAdmin() is true.
            if (uiState.isAdmin()) {
                Spacer(modifier = Modifier.height(32.dp))
                InfoCard { DeleteGroupOption(uiState, showDeleteDialog) }
            }
        }
        BottomSpacer()
    }

    if (showLeaveDialog.value) {
        // The owner leaving: depends on whether other admins or members remain
        val mustTransferOwnership = uiState.isAdmin() && uiState.admins.isEmpty() && uiState.members.isNotEmpty()
        val canLeave = uiState.isAdmin() && uiState.admins.isNotEmpty()
        val groupWillBeDeleted = uiState.isAdmin() && uiState.admins.isEmpty() && uiState.members.isEmpty()
        // mustTransferOwnership and groupWillBeDeleted can never both be true, because one needs
        // members and the other needs none, so the order of the when branches only matters for the
        // else.
        val title = when {
            mustTransferOwnership -> stringResource(2132085207)
            canLeave -> stringResource(2132085212)
            groupWillBeDeleted -> stringResource(2132085210)
            else -> stringResource(2132085212)
        }
        val message = when {
            mustTransferOwnership -> stringResource(2132085206)
            canLeave -> stringResource(2132085211)
            groupWillBeDeleted -> stringResource(2132085209)
            else -> stringResource(2132085213)
        }
        // groupWillBeDeleted is tested first; a non-admin, with all three flags false, gets the
        // second text, and both mustTransferOwnership and canLeave get the else text.
        val confirmText = when {
            groupWillBeDeleted -> stringResource(2132085208)
            !mustTransferOwnership && !canLeave -> stringResource(2132087728)
            else -> stringResource(2132088342)
        }
        val dismissColor = colorResource(2131102750)
        val confirmColor = colorResource(2131102304)
        ConfirmationDialog(
            title = title,
            message = message,
            confirmText = confirmText,
            dismissText = stringResource(2132083256),
            onConfirm = {
                showLeaveDialog.value = false
                when {
                    // Confirming closes this dialog and then opens either the transfer dialog or
                    // the final delete confirmation, skipping the first delete dialog; every other
                    // case sends LeaveGroup at once.
                    mustTransferOwnership -> showTransferDialog.value = true
                    groupWillBeDeleted -> showDeleteConfirmation.value = true
                    else -> onAction(ManageGroupActions.LeaveGroup)
                }
            },
            onDismiss = { showLeaveDialog.value = false },
            onDismissRequest = { showLeaveDialog.value = false },
            confirmColor = confirmColor,
            dismissColor = dismissColor
        )
    }

    if (showTransferDialog.value) {
        // The current user is filtered out so they cannot pick themselves as the new owner.
        val candidates = uiState.availableUsers.filter { it.id != uiState.currentUserId }
        val hasAssignedUser = uiState.transferAssignedUserId != null
        // The arguments are positional, so their order must match TransferOwnershipDialog's
        // parameters; the two members lists and the five lambdas are easy to mix up.
        TransferOwnershipDialog(
            uiState.members,
            candidates,
            uiState.isLoading,
            uiState.isAssigningOwner,
            hasAssignedUser,
            { member -> onAction(ManageGroupActions.SelectNewOwner(member)) },
            { onAction(ManageGroupActions.LoadMembers) },
            { member ->
                showTransferDialog.value = false
                // The dialog is hidden before the transfer is requested, so it does not stay open
                // while the view model works.
                onAction(ManageGroupActions.TransferOwnership(member))
            },
            {
                showTransferDialog.value = false
                // Both closing paths clear the chosen owner, so a reopened dialog starts with
                // nothing selected.
                onAction(ManageGroupActions.ClearNewOwner)
            },
            {
                showTransferDialog.value = false
                onAction(ManageGroupActions.ClearNewOwner)
            }
        )
    }

    if (showDeleteDialog.value) {
        val title = stringResource(2132083834)
        val message = stringResource(2132083833)
        val confirmText = stringResource(2132083847)
        val dismissColor = colorResource(2131102750)
        val confirmColor = colorResource(2131102304)
        // First of two delete steps: confirming here only moves to DeleteGroupDialog, and nothing
        // is sent to the view model yet.
        ConfirmationDialog(
            title = title,
            message = message,
            confirmText = confirmText,
            dismissText = stringResource(2132083256),
            onConfirm = {
                showDeleteConfirmation.value = true
                showDeleteDialog.value = false
            },
            onDismiss = { showDeleteDialog.value = false },
            onDismissRequest = { showDeleteDialog.value = false },
            confirmColor = confirmColor,
            dismissColor = dismissColor
        )
    }

    if (showDeleteConfirmation.value) {
        // The first lambda is the only path that sends DeleteGroup; the second just closes the
        // dialog.
        DeleteGroupDialog(
            {
                showDeleteConfirmation.value = false
                onAction(ManageGroupActions.DeleteGroup)
            },
            { showDeleteConfirmation.value = false }
        )
    }
}

@Composable
fun HorizontalDivider() {
    // Fully qualified because an unqualified call here would resolve to this same function and
    // recurse forever.
    androidx.compose.material3.HorizontalDivider(
        modifier = Modifier.padding(vertical = 18.dp),
        thickness = 0.5.dp,
        color = colorResource(2131102465)
    )
}

// Option row ending in a navigation arrow; disabled rows are dimmed and not clickable.
@Composable
fun IconOptionItem(
    text: String,
    iconRes: Int,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Built step by step so the click handler is attached only when enabled; a disabled row gets
    // no click handling at all, not just a dimmed look.
    var modifier = Modifier
        .fillMaxWidth()
        .height(44.dp)
    if (enabled) {
        modifier = modifier.then(Modifier.clickableOption(onClick))
    }
    // The 0.25 alpha covers the whole row, the arrow included, while the tint colours stay the
    // same for both states.
    val rowModifier = if (!enabled) modifier.then(Modifier.alpha(0.25f)) else modifier
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "Option Icon",
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(2131099869))
            )
            Text(text = text, color = colorResource(2131099869), style = TextStyle.optionLabel())
        }
        // The trailing arrow is always drawn and always uses the default colour, unlike
        // OptionItem, which has no arrow and can be highlighted.
        Image(
            painter = painterResource(2131230970),
            contentDescription = "Navigation Arrow Right",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(colorResource(2131099869))
        )
    }
}

@Composable
fun ManageGroupScreen(
    groupId: Long,
    viewModel: ManageMembersViewModel,
    onBack: () -> Unit,
    onAddMember: () -> Unit,
    onLeave: () -> Unit,
    onDelete: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen shows the latest state once it becomes visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    ManageGroupContent(
        onBack = onBack,
        onAddMember = onAddMember,
        onLeave = onLeave,
        onDelete = onDelete,
        uiState = uiState,
        onAction = viewModel::onAction
    )

    // Composed after the content so the error appears above it whenever errorFailure is not null;
    // dismiss and retry go straight to the view model rather than through ManageGroupContent.
    uiState.errorFailure?.let { failure ->
        ErrorMessage(
            failure,
            { viewModel.onAction(ManageGroupActions.DismissError) },
            { viewModel.onAction(ManageGroupActions.Retry) }
        )
    }
}
