package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notifications4.noRippleClickable
import coil.compose.AsyncImage
import profilemodel.Profile

/**
 * The owner's hand-over dialog before leaving a group (ManageGroupScreensKt): lists [candidates]
 * (the group's admins and members without the owner) to pick the new owner from. Picking one calls
 * [onSelect]; the transfer button, enabled once the pick is recorded ([hasAssignedUser]) and no
 * transfer runs ([isAssigningOwner]), calls [onTransfer] with it. When the group's [members] are
 * not loaded yet, [onLoadMembers] asks for them; [isLoading] shows a progress indicator meanwhile.
 * Cancel calls [onDismiss]; a tap outside or the back key [onDismissRequest].
 */
@Composable
fun TransferOwnershipDialog(
    members: List<Profile>,
    candidates: List<Profile>,
    isLoading: Boolean,
    isAssigningOwner: Boolean,
    hasAssignedUser: Boolean,
    onSelect: (Profile) -> Unit,
    onLoadMembers: () -> Unit,
    onTransfer: (Profile) -> Unit,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    val selected = remember { mutableStateOf<Profile?>(null) }
    LaunchedEffect(Unit) {
        if (members.isEmpty() && !isLoading) onLoadMembers()
    }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = stringResource(2132085207)) },
        text = {
            if (isLoading && candidates.isEmpty()) {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                    items(candidates, key = { it.id }) { profile ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .noRippleClickable {
                                    selected.value = profile
                                    onSelect(profile)
                                }
                                .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            AsyncImage(
                                model = profile.pictureUrl,
                                contentDescription = profile.name,
                                modifier = Modifier.size(40.dp).clip(CircleShape).background(colorResource(2131102449), CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                            Text(text = profile.name, modifier = Modifier.weight(1f), maxLines = 1)
                            RadioButton(
                                selected = selected.value?.id == profile.id,
                                onClick = {
                                    selected.value = profile
                                    onSelect(profile)
                                },
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            val pick = selected.value
            TextButton(
                onClick = { if (pick != null) onTransfer(pick) },
                enabled = pick != null && hasAssignedUser && !isAssigningOwner,
            ) { Text(text = stringResource(2132088342)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(2132083256)) }
        },
    )
}
