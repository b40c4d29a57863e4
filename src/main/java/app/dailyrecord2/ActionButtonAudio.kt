package app.dailyrecord2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.groups.coroutines.GroupResult
import app.social.search.SearchResultItem
import group.model.Group

/**
 * The state that AuthRepository2 keeps under the button's name (beside the [ActionButton]
 * composable of the same package): the URL of the last Tallaria audio file it uploaded.
 */
object ActionButton {
    /** The last uploaded audio file's URL, null until an upload returned one (guess: no reader in the tree yet). */
    var lastAudioUrl: String? = null

    /**
     * The last input text kept for Tallaria's voice log, which the log-item sheet hands on as the
     * voice log's last argument (LogItemBottomSheetLazyValues); null until one is kept (guess: no
     * writer in the tree yet).
     */
    var lastInputText: String? = null

    /**
     * A group's row in compiled form (app.ui.ListItemContent entry type 1: the group, the click, the
     * composer and its change word). Guess: the same row as the other group entries
     * (PermissionComposables.GroupCard): picture, name and members count, the whole row taking the click.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun GroupEntry(group: Group, onClick: () -> Unit, composer: Composer, changed: Int) =
        (@Composable { SearchResultItem(GroupResult(group), null, true, onClick) } as (Composer, Int) -> Unit)(composer, 0)
}
