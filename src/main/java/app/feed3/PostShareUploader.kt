/*
 * Reads the profiles selected in profilesState at call time, maps them to their ids, and passes
 * those ids to the presenter's shareToChats along with the message, the two optional Long values
 * and senderIdx, all as a no-argument callback.
 */
package app.feed3

import androidx.compose.runtime.MutableState
import app.feed2.FeedPostListItem
import app.location.permission.ShareTarget
import profilemodel.Profile

class PostShareUploader(
    private val presenter: MelbeTroViewModel,
    target: String?,
    private val sharedItem: FeedPostListItem,
    private val message: ShareTarget,
    private val onSuccess: Long?,
    private val onFailure: Long?,
    private val senderIdx: String?,
    private val profilesState: MutableState<*>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // profilesState must hold a List of Profile when invoked, or this cast throws; selections
        // made after construction are still included.
        val selectedProfiles = profilesState.value as List<Profile>
        val selectedIds = selectedProfiles.map { it.id }
        when (kind) {
            0 -> {
                presenter.shareToChats(selectedIds, message, onSuccess, onFailure, senderIdx)
            }

            else -> {
                presenter.shareToChats(selectedIds, message, onSuccess, onFailure, senderIdx)
            }
        }
    }
}
