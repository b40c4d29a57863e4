package app.groups.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The manage-group top bar's actions (ManageGroupContent's rightAction1, "the invite / more-options
 * menu"): icon buttons without labels, tinted [iconTintColor]. Guess: an add icon invites a member,
 * as the admins screen's top bar (ManageGroupScreenKt) adds with Icons.Default.Add, and a
 * more-options icon opens the group's options.
 */
@Composable
fun SimpleDropDownMenuWithoutText(
    onInviteMember: () -> Unit,
    onMoreOptions: () -> Unit,
    iconTintColor: Color,
) {
    Row {
        IconButton(onClick = onInviteMember) {
            Icon(Icons.Default.Add, contentDescription = null, tint = iconTintColor)
        }
        IconButton(onClick = onMoreOptions) {
            Icon(Icons.Default.MoreVert, contentDescription = null, tint = iconTintColor)
        }
    }
}
