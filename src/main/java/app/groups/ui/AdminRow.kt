package app.groups.ui

import androidx.compose.runtime.Composable
import profilemodel.Profile

/**
 * An admin's row in the manage-group admins list (ListItemRenderer): [MemberRow] with the group
 * owner's id as the id it marks with its label, and the delete menu only when [canRemove].
 * Guess: the admin row is the four-argument [MemberRow] of this screen.
 */
@Composable
fun AdminRow(admin: Profile, ownerProfileId: String?, canRemove: Boolean, onRemove: () -> Unit) {
    MemberRow(admin, ownerProfileId, canRemove, onRemove)
}
