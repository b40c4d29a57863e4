package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.dailyrecord2.ActionButton
import app.groups.coroutines.GroupResult
import app.social.search.SearchResultItem
import group.model.Group

/**
 * A group's row in compiled form, as [ListItemContent] (entry type 1) calls it on [ActionButton]: the
 * group, the click, the composer and its change word. Guess: the same row as the other group entries
 * (permissions.PermissionComposables.GroupCard): picture, name and members count, the whole row taking
 * the click.
 */
@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun ActionButton.GroupEntry(group: Group, onClick: () -> Unit, composer: Composer, changed: Int) =
    (@Composable { SearchResultItem(GroupResult(group), null, true, onClick) } as (Composer, Int) -> Unit)(composer, 0)
