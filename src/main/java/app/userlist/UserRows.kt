package app.userlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The rows of the paged user list (WhatsNewContentLambda kind 5), in the compiled form it calls them. */
object UserRows {
    /**
     * Guess: one user's row showing the item's id, with a primary action (add) and a secondary one;
     * the primary action reads "✓" once added and "…" while pending.
     */
    @JvmStatic
    fun userRow(
        modifier: Modifier?,
        item: UserListItem,
        isAdded: Boolean,
        isPending: Boolean,
        onPrimaryClick: () -> Any?,
        onSecondaryClick: () -> Any?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { UserRow(modifier ?: Modifier, item, isAdded, isPending, onPrimaryClick, onSecondaryClick) } as (Composer, Int) -> Unit)(composer, 0)
}

/** Guess: [UserRows.userRow]: the id, then the primary action and the secondary action as clickable texts. */
@Composable
fun UserRow(
    modifier: Modifier,
    item: UserListItem,
    isAdded: Boolean,
    isPending: Boolean,
    onPrimaryClick: () -> Any?,
    onSecondaryClick: () -> Any?,
) {
    Row(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BasicText(item.id, Modifier.weight(1f).clickable { onSecondaryClick() })
        BasicText(
            if (isAdded) "✓" else if (isPending) "…" else "+",
            Modifier.clickable(enabled = !isPending) { onPrimaryClick() },
        )
    }
}
