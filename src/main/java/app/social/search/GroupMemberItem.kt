/*
 * Renders one group row by working out the member and pending status and handing them, with
 * remembered callbacks, to GroupCard. The card reads its width from selectedState and can write
 * back both that width and cachedFlag through the handlers.
 */
package app.social.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import group.model.Group
import group.model.GroupRelationship
import app.groups.model.placeholder
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupMemberStatus

@Composable
fun LazyItemScope.GroupMemberItem(
    s: Int,
    memberIds: Set<Long?>,
    isCurrentUser: Boolean,
    onInviteClick: (Group) -> Unit,
    onDeleteClick: (Group) -> Unit,
    selectedState: MutableState<Dp>,
    cachedFlag: MutableState<Boolean>
) {
    val contact = Group.placeholder()
    // Only the item with s equal to 0 gets an 18 dp start inset.
    val padding = Modifier.padding(start = if (s == 0) 18.dp else 0.dp)
    val locState = selectedState.value

    val isMember: Boolean
    val isPending: Boolean

    val relationship: GroupRelationship? = contact.relationship
    run {
        // Either the flag or the MEMBER status is enough for membership, and a null relationship
        // gives false.
        if (relationship?.isMember == true || relationship?.memberStatus == GroupMemberStatus.MEMBER) {
            isMember = true
        } else {
            isMember = false
        }
    }
    run {
        if (relationship?.memberStatus == GroupMemberStatus.PENDING) {
            isPending = true
        } else {
            // Without a PENDING status, a group still counts as pending when its id is in
            // memberIds.
            isPending = memberIds.contains(contact.groupId)
        }
    }

    val inviteClickHandler = remember(onInviteClick, contact) { { onInviteClick(contact) } }
    val deleteClickHandler = remember(onDeleteClick, contact) { { onDeleteClick(contact) } }
    // These have no keys, so the same lambdas survive recomposition and write straight into the
    // MutableStates passed in.
    val cachedFlagHandler: (Boolean) -> Unit = remember { { cachedFlag.value = it } }
    val widthHandler: (Dp) -> Unit = remember { { selectedState.value = it } }

    GroupCard(
        isCurrentUser,
        padding,
        width = locState,
        group = contact,
        isMember = isMember,
        isPending = isPending,
        onInviteClick = inviteClickHandler,
        onDeleteClick = deleteClickHandler,
        onCachedFlagChange = cachedFlagHandler,
        onWidthChange = widthHandler
    )
}
